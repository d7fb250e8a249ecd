/*
 * Builds the filter bar without a RecyclerView: a HorizontalScrollView holding one row of
 * FilterExpandableLayouts, one per group, all sharing expandListener. applyLayoutParams creates
 * scrollView and adds it to root, and postUpdate fills it, so postUpdate needs applyLayoutParams
 * to have run first. When a header asks to expand, every group is collapsed and the scroll
 * position is adjusted. Expanding groups then scroll to their slot, chosen filters go to
 * setSelection, and like changes reload group 0.
 */
package photo.editor.cutout.pic.show.uiview.filterbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import app.filter.icon.GpuFilterIcon;

import lib.image.bitmap.util.BitmapUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lib.core.app.AppHolder;

import photo.editor.cutout.pic.show.uiview.BaseBottomView;

public class FilterView extends BaseBottomView<GpuFilterIcon> {
    /**
     * Group names, parallel to groupIcons by index; index 0 is the liked group.
     */
    public final String[] filterNames = {"like", "Fresh", "Season", "Classic", "Sweet", "Lomo", "Film", "Fade", "B&W"};

    public final List<Bitmap> groupIcons = Arrays.asList(BitmapUtils.loadAssetBitmap(getResources(), "filter/group/like.png"),
                                                         BitmapUtils.loadAssetBitmap(getResources(), "filter/group/fresh.png"),
                                                         BitmapUtils.loadAssetBitmap(getResources(), "filter/group/season.png"),
                                                         BitmapUtils.loadAssetBitmap(getResources(), "filter/group/classic.png"),
                                                         BitmapUtils.loadAssetBitmap(getResources(), "filter/group/sweet.png"),
                                                         BitmapUtils.loadAssetBitmap(getResources(), "filter/group/lomo.png"),
                                                         BitmapUtils.loadAssetBitmap(getResources(), "filter/group/film.png"),
                                                         BitmapUtils.loadAssetBitmap(getResources(), "filter/group/fade.png"),
                                                         BitmapUtils.loadAssetBitmap(getResources(), "filter/group/bw.png"));

    /**
     * Every group layout in index order, so layouts.get(0) is the liked group.
     */
    public final List<FilterExpandableLayout> layouts = new ArrayList<FilterExpandableLayout>();
    public HorizontalScrollView scrollView;
    
    /**
     * In dp; converted to pixels where it is used.
     */
    public int itemWidth = 80;
    /**
     * Index of the last group whose header asked to expand.
     */
    public int selectedIndex = 0;
    public FilterExpandableLayout.ExpandableLayoutListener expandListener = new FilterExpandableLayout.ExpandableLayoutListener() {
        @Override
        public void onExpandRequested(int index, int dw) {
            // These collapses are instant, so the widths change before the scroll below.
            for (FilterExpandableLayout layout : layouts) {
                layout.collapse();
            }

            if (index > selectedIndex) {
                // When moving to a group further right, scrolls left by itemWidth * dw dp, where
                // dw is the requested group's item count; for 6 items that is -480 dp.
                scrollView.scrollBy(AppHolder.dpToPx(getContext(), -itemWidth * dw), 0);
            }

            selectedIndex = index;
        }

        @Override
        public void onExpanded(int index) {
            // Called on every frame of the expand animation. The target x is 80 dp times the group
            // index, for example 480 px for group 3 at a density of 2.
            scrollView.smoothScrollTo(AppHolder.dpToPx(getContext(), itemWidth) * index, 0);
        }

        @Override
        public void onItemChosen(GpuFilterIcon filter, int itemIndex, int index, String like) {
            setSelection(filter, itemIndex, true);
        }

        @Override
        public void onFavoriteChanged() {
            // Rebuilds the liked group's list from the stored likes string.
            layouts.get(0).initItems(0);
        }
    };

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindPosition(int index) {

    }

    @Override
    public void postUpdate() {
        super.postUpdate();

        LinearLayout layout = new LinearLayout(getContext());
        // One WRAP_CONTENT params object is reused for every group and for the row itself.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        layout.setOrientation(LinearLayout.HORIZONTAL);

        int dp10 = AppHolder.dpToPx(getContext(), 10f);
        layout.setPadding(0, dp10, 0, dp10);

        for (Bitmap icon : groupIcons) {
            FilterExpandableLayout expandLayout = new FilterExpandableLayout(getContext());
            // The icon's position in groupIcons, which picks the matching name and group.
            int i = groupIcons.indexOf(icon);
            expandLayout.setGroupName(filterNames[i]);
            expandLayout.setGroupIcon(icon);
            expandLayout.initItems(i);
            expandLayout.setonExpandableLayoutListener(expandListener);

            layouts.add(expandLayout);

            layout.addView(expandLayout, params);
        }

        // The whole row is the single child of the scroll view.
        scrollView.addView(layout, params);
    }

    @Override
    public void applyLayoutParams(Context context, FrameLayout parent, FrameLayout root) {
        super.applyLayoutParams(context, parent, root);

        showTool = true;
        setTitle("Filter");
        
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        scrollView = new HorizontalScrollView(context);
        scrollView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        root.addView(scrollView, layoutParams);
    }
}
