/*
 * Shows the filter groups as a horizontal RecyclerView in which each row is one
 * FilterExpandableLayout holding one group's filters. filterNames and groupIcons run in parallel
 * by group index, and the row count comes from filterNames, so each bound row takes its icon and
 * name from both and loads that group's items. Selecting a row expands its layout and deselecting
 * collapses it. An expanding layout reports each animation frame so its row is selected and
 * scrolled into view. A chosen filter is passed to setSelection, and a change of likes rebinds row
 * 0 so the liked group reloads.
 */
package photo.editor.cutout.pic.show.uiview.filterbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import photo.editor.cutout.pic.show.R;

import app.filter.icon.GpuFilterIcon;

import lib.image.bitmap.util.BitmapUtils;

import java.util.Arrays;
import java.util.List;

import lib.core.app.AppHolder;

import photo.editor.cutout.pic.show.uiview.BaseBottomRecyclerView;
import photo.editor.cutout.pic.show.uiview.BaseRecyclerView;

public class ExpandableFilterView extends BaseBottomRecyclerView<GpuFilterIcon> {
    /**
     * Group names by index; index 0 is the group of liked filters, and the length sets the number
     * of rows.
     */
    public final String[] filterNames = {"like", "Fresh", "Season", "Classic", "Sweet", "Lomo", "Film", "Fade", "B&W"};
    
    /**
     * Icons in the same order as filterNames. onBind reads get(index) for every row, so this list
     * needs at least as many entries as filterNames. It is loaded once for each view instance,
     * when the view is constructed.
     */
    public List<Bitmap> groupIcons = Arrays.asList(BitmapUtils.loadAssetBitmap(getResources(), "filter/group/like.png"),
                                                   BitmapUtils.loadAssetBitmap(getResources(), "filter/group/fresh.png"),
                                                   BitmapUtils.loadAssetBitmap(getResources(), "filter/group/season.png"),
                                                   BitmapUtils.loadAssetBitmap(getResources(), "filter/group/classic.png"),
                                                   BitmapUtils.loadAssetBitmap(getResources(), "filter/group/sweet.png"),
                                                   BitmapUtils.loadAssetBitmap(getResources(), "filter/group/lomo.png"),
                                                   BitmapUtils.loadAssetBitmap(getResources(), "filter/group/film.png"),
                                                   BitmapUtils.loadAssetBitmap(getResources(), "filter/group/fade.png"),
                                                   BitmapUtils.loadAssetBitmap(getResources(), "filter/group/bw.png"));

    public ExpandableFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindPosition(int index) {

    }

    @Override
    public void applyLayoutParams(Context context, FrameLayout parent, FrameLayout root) {
        super.applyLayoutParams(context, parent, root);

        showTool = true;
        setTitle("Filter");

        recyclerView.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerView.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setSpacing(AppHolder.dpToPx(getContext(), 15f), 0);

        // Rows are built by this factory, one per group name.
        recyclerView.setHolderFactory(new BaseRecyclerView.ItemViewHolder.HolderFactory() {
            @Override
            public int getCount() {
                return filterNames.length;
            }

            @Override
            public int getLayoutId() {
                return R.layout.filter_item;
            }

            @Override
            public BaseRecyclerView.ItemViewHolder createHolder(View view) {
                return new BaseRecyclerView.ItemViewHolder(view) {
                    // The row's root view itself. initView casts itemView, so the root of
                    // filter_item must be a FilterExpandableLayout.
                    public FilterExpandableLayout expandableLayout;
                    @Override
                    public void onBind(final int index) {
                        expandableLayout.setGroupIcon(groupIcons.get(index));
                        expandableLayout.setGroupName(filterNames[index]);
                        // Reloads the group's items and likes from storage on every bind, which is
                        // how row 0 picks up like changes after notifyItemChanged(0).
                        expandableLayout.initItems(index);
                        // A fresh listener on every bind, replacing any earlier one on the
                        // recycled layout.
                        expandableLayout.setonExpandableLayoutListener(new FilterExpandableLayout.ExpandableLayoutListener() {
                            @Override
                            public void onExpandRequested(int position, int count) {

                            }

                            @Override
                            public void onExpanded(int position) {
                                // expand() calls this on every animation frame, not only at full
                                // width, so the selection and scroll repeat while the group opens.
                                ExpandableFilterView.this.recyclerView.selectPosition(position);
                                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                if (layoutManager != null) {
                                    // Offset 0 puts the expanding group's left edge at the start
                                    // of the list.
                                    layoutManager.scrollToPositionWithOffset(position, 0);
                                }
                            }

                            @Override
                            public void onItemChosen(GpuFilterIcon filter, int itemIndex, int position, String like) {
                                // itemIndex is the filter's position within its group; the group
                                // index and the likes string are not used here.
                                setSelection(filter, itemIndex, true);
                            }

                            @Override
                            public void onFavoriteChanged() {
                                // Row 0 is the liked group; rebinding it runs initItems(0) again
                                // with the new likes string.
                                ExpandableFilterView.this.recyclerView.notifyItemChanged(0);
                            }
                        });
                    }

                    @Override
                    public void onItemClick(int position) {

                    }

                    @Override
                    public void initView() {
                        expandableLayout = (FilterExpandableLayout) itemView;
                    }

                    @Override
                    public void onSelected() {
                        // Selection drives expansion, so the RecyclerView's selected row is the
                        // open group.
                        expandableLayout.expand();
                    }

                    @Override
                    public void onDeselected() {
                        expandableLayout.collapse();
                    }
                };
            }
        });
    }
}
