package app.background.adapter;

import android.animation.ValueAnimator;
import android.view.View;

import f.a.l.b;

import lib.core.app.AppHolder;

import app.background.model.BackgroundData;

import photo.editor.cutout.pic.show.uiview.background.BackgroundExpandableLayout;

/**
 * Lays out the expandable background strip when a group arrives. Subscribe, error and completion
 * are ignored, so an upstream error is dropped silently.
 */
public class BackgroundSizeObserver implements f.a.h_2 {

    public final BackgroundExpandableLayout layout;

    public BackgroundSizeObserver(BackgroundExpandableLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onSubscribe(b d) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(Object o) {

        // Every emission must be a BackgroundGroup, or this cast throws.
        BackgroundData.BackgroundGroup backgroundGroup = (BackgroundData.BackgroundGroup) o;
        BackgroundExpandableLayout layout = this.layout;
        // itemCount must be set before the factory is installed, because
        // BackgroundAdapter.getCount reads it.
        layout.itemCount = backgroundGroup.items.size();
        layout.itemWidth = AppHolder.dpToPx(layout.getContext(), 80.0F);
        // The list is made exactly wide enough for every item. For example, 5 items at 80dp give
        // 400dp. An empty group gives width 0 and a 0-to-0 animation.
        layout.views.recyclerView.getLayoutParams().width = layout.itemWidth * layout.itemCount;
        layout.views.recyclerView.setOrientation(0);
        layout.views.recyclerView.setHolderFactory(new BackgroundAdapter(layout, backgroundGroup));
        layout.views.contentLayout.setVisibility(View.VISIBLE);
        // Expand from zero to the full width of all items
        ValueAnimator animator = ValueAnimator.ofInt(0, layout.itemWidth * layout.itemCount);
        animator.addUpdateListener(animation -> layout.onExpandUpdate(animation));
        animator.setDuration(layout.animationDuration.intValue());
        animator.start();
    }
}
