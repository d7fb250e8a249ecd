/*
 * The bottom panel that lists background groups as a horizontal, scrollable row of
 * BackgroundExpandableLayout tiles. applyLayoutParams creates the scroll view, registers the panel
 * as an observer of the shared BackgroundData and starts loading. Each notification, and each
 * postUpdate, rebuilds the row with one tile per group. The shared listener closes any other open
 * group when one opens and scrolls the row as a group grows.
 */
package photo.editor.cutout.pic.show.uiview.background;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import app.background.model.BackgroundData;

import lib.core.app.AppHolder;

import photo.editor.cutout.pic.show.uiview.BaseBottomView;

/**
 * Background list view on bottom inflater
 */
public class BackgroundView extends BaseBottomView<Drawable> implements Observer {
    /**
     * Created in applyLayoutParams; the rebuild methods and onAttachedToWindow use it, so that
     * method must run first.
     */
    public HorizontalScrollView scrollView;
    public BackgroundData backgroundManager;
    /**
     * Tiles in group order, cleared and refilled on each rebuild; the listener walks this list to
     * collapse open groups.
     */
    public final List<BackgroundExpandableLayout> expandableLayouts = new ArrayList<>();

    /**
     * itemGap is in dp and sets the scroll step per group; openedPosition is the index of the last
     * group opened.
     */
    public int itemGap = 80, openedPosition = 0;

    public BackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void applyLayoutParams(Context context, FrameLayout toolbarLayout, FrameLayout content) {
        super.applyLayoutParams(context, toolbarLayout, content);
        showTool = true;
        setTitle("Background");
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        scrollView = new HorizontalScrollView(context);
        scrollView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        content.addView(scrollView, layoutParams);

        backgroundManager = BackgroundData.getInstance(getContext());
        // The observer is registered before load is called, so a notification sent while loading
        // reaches update.
        backgroundManager.addObserver(this);
        backgroundManager.load();
    }

    @Override
    public void bindPosition(int position) {

    }

    @Override
    public void postUpdate() {
        // The old tiles are dropped first, so the row holds exactly one tile per current group.
        scrollView.removeAllViews();
        expandableLayouts.clear();
        super.postUpdate();

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        int gap = AppHolder.dpToPx(getContext(), 10F);
        linearLayout.setPadding(0, gap, 0, gap);

        for (BackgroundData.BackgroundGroup g : backgroundManager.groups) {
            BackgroundExpandableLayout expandableLayout = new BackgroundExpandableLayout(getContext(), null);
            // indexOf finds the first equal group, so each tile's position is its index in groups
            // as long as no two groups are equal.
            expandableLayout.setGroupPosition(backgroundManager.groups.indexOf(g));
            expandableLayout.setBackgroundGroup(g);
            expandableLayout.setonExpandableLayoutListener(expandableListener);

            expandableLayouts.add(expandableLayout);
            linearLayout.addView(expandableLayout, layoutParams);
        }
        scrollView.addView(linearLayout, layoutParams);
    }

    // Scrolls along while a group expands and collapses the other groups when one opens
    public BackgroundExpandableLayout.OnExpandableLayoutListener expandableListener = new BackgroundClickListener() {
        @Override
        public void onExpandableLayoutUpdate(int position) {
            // Scrolls to a multiple of the gap. For example, if dpToPx turns 80 dp into 160 px,
            // position 3 scrolls to 480 px.
            int scrollX = AppHolder.dpToPx(getContext(), itemGap) * position;
            scrollView.smoothScrollTo(scrollX, 0);
        }

        @Override
        public void onExpandableLayoutOpened(int position, int totalWidth) {
            // The gap times the passed width is negative, for example -(80 * 150) = -12000 before
            // conversion, so scrollBy moves left. HorizontalScrollView stops the scroll at the
            // start of the row.
            int scrollSize = AppHolder.dpToPx(getContext(), -itemGap * totalWidth);
            for (BackgroundExpandableLayout v : expandableLayouts) {
                // Open groups close at once, without animation, before the new one loads.
                if (v.expanded) {
                    v.binding.contentLayout.getLayoutParams().width = 0;
                    v.binding.contentLayout.invalidate();
                    v.binding.contentLayout.setVisibility(View.GONE);
                    v.expanded = false;
                }
            }
            // The left scroll happens only when the group that opens lies to the right of the last
            // opened one.
            if (position > openedPosition) {
                scrollView.scrollBy(scrollSize, 0);
            }
            openedPosition = position;
        }
    };

    @Override
    public void update(Observable o, Object arg) {
        // Rebuilds the row the same way as postUpdate, but calls the base postUpdate directly.
        scrollView.removeAllViews();
        expandableLayouts.clear();
        super.postUpdate();

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        int gap = AppHolder.dpToPx(getContext(), 10F);
        linearLayout.setPadding(0, gap, 0, gap);

        for (BackgroundData.BackgroundGroup g : backgroundManager.groups) {
            BackgroundExpandableLayout expandableLayout = new BackgroundExpandableLayout(getContext(), null);
            expandableLayout.setGroupPosition(backgroundManager.groups.indexOf(g));
            expandableLayout.setBackgroundGroup(g);
            expandableLayout.setonExpandableLayoutListener(expandableListener);

            expandableLayouts.add(expandableLayout);
            linearLayout.addView(expandableLayout, layoutParams);
        }
        scrollView.addView(linearLayout, layoutParams);
    }

    /**
     * The data source outlives this panel, so the panel listens to it only while it is on the
     * screen, and a change that came while it was away rebuilds the row when it comes back.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // java.util.Observable ignores an observer that is already added, so registering again
        // after applyLayoutParams does not add it twice.
        backgroundManager.addObserver(this);
        // The row is rebuilt only if it was built before and the number of groups changed while
        // the panel was detached.
        if (scrollView.getChildCount() > 0 && expandableLayouts.size() != backgroundManager.groups.size()) {
            update(backgroundManager, null);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        backgroundManager.deleteObserver(this);
    }

    /**
     * Static helper that forwards a selection to the panel with the last argument set to true.
     */
    public static void refreshItem(BackgroundView view, Drawable object, int position) {
        view.setSelection(object, position, true);
    }

    /** The expandable-layout listener through which item clicks reach this panel. */
    public abstract class BackgroundClickListener implements BackgroundExpandableLayout.OnExpandableLayoutListener {
        public final BackgroundView backgroundView = BackgroundView.this;
    }
}
