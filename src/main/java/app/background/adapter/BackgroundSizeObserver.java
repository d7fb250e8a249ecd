/*
 * Receives one background group and opens the layout to show it. Each emission sets the item count
 * and item width on the layout and sizes the list to hold every item. It then installs a
 * BackgroundAdapter and animates the list's width from zero to its full size. Subscribe, error and
 * completion events are ignored.
 */
package app.background.adapter;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.LinearLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import lib.core.app.AppHolder;

import app.background.model.BackgroundData;

import photo.editor.cutout.pic.show.uiview.background.BackgroundExpandableLayout;

public class BackgroundSizeObserver implements Observer<Object> {

    public final BackgroundExpandableLayout layout;

    public BackgroundSizeObserver(BackgroundExpandableLayout layout) {
        this.layout = layout;
    }

    /**
     * The Disposable is not kept, so this observer cannot cancel its own subscription.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * Errors are dropped silently; the layout just stays as it was.
     */
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(Object o) {

        // Every emission is assumed to be a BackgroundGroup; any other object throws
        // ClassCastException here.
        BackgroundData.BackgroundGroup backgroundGroup = (BackgroundData.BackgroundGroup) o;
        // childCount must be set before the factory is installed, because
        // BackgroundAdapter.getCount reads it.
        layout.childCount = backgroundGroup.items.size();
        // Each item is 80 dp wide, converted to pixels for the current screen density.
        layout.itemWidth = AppHolder.dpToPx(layout.getContext(), 80.0F);
        // Sets the list's full width up front, for example 5 items at 240 px each gives 1200 px,
        // so all items fit in one horizontal row.
        layout.binding.listView.getLayoutParams().width = layout.itemWidth * layout.childCount;
        layout.binding.listView.setOrientation(LinearLayout.HORIZONTAL);
        layout.binding.listView.setHolderFactory(new BackgroundAdapter(layout, backgroundGroup));
        layout.binding.contentLayout.setVisibility(View.VISIBLE);
        // Expand from zero to the full width of all items
        ValueAnimator animator = ValueAnimator.ofInt(0, layout.itemWidth * layout.childCount);
        // On each frame, the animated width goes to updateWidth on the layout.
        animator.addUpdateListener(animation -> layout.updateWidth(animation));
        // animDuration is a Number truncated to whole milliseconds.
        animator.setDuration(layout.animDuration.intValue());
        animator.start();
    }
}
