/*
 * Shows one filter group as a header (icon and name) beside a horizontal list of that group's
 * filters, which opens and closes by animating the width of the content container. initItems must
 * run before expanding, because it sets count and itemWidth, whose product is both the open width
 * and the list width. A header click either animates the list closed, or reports onExpandRequested
 * and then calls expand(); collapse() closes at once with no animation. List rows show each filter
 * with a like button and an async filtered preview, and report clicks through onItemChosen.
 * toggleLike keeps the likes string in shared storage, and the static cacheVersion decides when
 * the icon cache folder is cleared.
 */
package photo.editor.cutout.pic.show.uiview.filterbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import photo.editor.cutout.pic.show.R;

import app.photo.editor.ui.bottombar.filter.resource.FilterItemsAdapter;

import app.filter.icon.GpuFilterIcon;

import com.bumptech.glide.Glide;

import e.ui.widget.databinding.FilterExpandableLayoutBinding;

import java.io.File;

import lib.core.app.AppHolder;

import photo.editor.cutout.pic.show.uiview.BaseRecyclerView;

public class FilterExpandableLayout extends LinearLayout {
    /**
     * Shared by all instances. initItems overwrites it with the app's versionCode times 10 (120
     * for versionCode 12), and each row bind compares it with the stored cache version.
     */
    public static int cacheVersion = 5;
    /**
     * Becomes true only when an expand animation reaches full width, and false when a collapse
     * animation ends or collapse() runs. Both expand() and collapse() check it first.
     */
    public Boolean expanded = false;
    /**
     * Stays null in edit mode, where no animation is set up.
     */
    public Integer animDuration;

    public ExpandableLayoutListener listener;

    public FilterExpandableLayoutBinding binding;

    /**
     * Number of filters in the group, set by initItems.
     */
    public int count;
    /**
     * Group index passed to initItems and reported back through the listener.
     */
    public int index;
    /**
     * Pixel width of one list item (80dp); itemWidth * count is the open width.
     */
    public int itemWidth;

    public FilterExpandableLayout(Context context) {
        this(context, null);
    }

    public FilterExpandableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterExpandableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root returns this layout itself, so the LinearLayout cast
        // below holds.
        View view = View.inflate(getContext(), R.layout.filter_view_expandable, FilterExpandableLayout.this);
        int id;
        id = R.id.contentLayout;
        FrameLayout contentLayout = view.findViewById(id);
        if (contentLayout == null) {
            // Each required child is looked up in turn, and a missing one stops construction with
            // its ID named.
            throw new NullPointerException("Missing required view with ID: ".concat("contentLayout"));
        }
            id = R.id.groupIcon;
        RoundedCornerImageView groupIcon = view.findViewById(id);
        if (groupIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("groupIcon"));
        }
            id = R.id.groupName;
        TextView groupName = view.findViewById(id);
        if (groupName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("groupName"));
        }
            id = R.id.headerLayout;
        FrameLayout headerLayout = view.findViewById(id);
        if (headerLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("headerLayout"));
        }
            id = R.id.listView;
        BaseRecyclerView listView = view.findViewById(id);
        if (listView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("listView"));
        }
        binding = new FilterExpandableLayoutBinding((LinearLayout) view, contentLayout, groupIcon, groupName, headerLayout, listView);
        // The layout editor preview skips the click handling and keeps the content visible.
        if (!isInEditMode()) {
            animDuration = 500;
            binding.headerLayout.setOnClickListener(clickedView -> {
                if (expanded) {
                    // animate the list closed
                    if (expanded) {
                        // Runs from full width down to 0. expanded stays true until the last
                        // frame, and the content is hidden only when the width reaches 0.
                        ValueAnimator animator = ValueAnimator.ofInt(itemWidth * count, 0);
                        animator.addUpdateListener(
                                animation -> {
                                    int value = (int) animation.getAnimatedValue();
                                    ViewGroup.LayoutParams params = binding.contentLayout.getLayoutParams();
                                    params.width = value;
                                    binding.contentLayout.requestLayout();
                                    if (value == 0) {
                                        expanded = false;
                                        binding.contentLayout.setVisibility(View.GONE);
                                    }
                                });
                        animator.setDuration(animDuration);
                        animator.start();
                    }
                } else {
                    if (listener != null) {
                        // The second argument is the item count, which FilterView uses to work out
                        // its scroll.
                        listener.onExpandRequested(index, count
                        );
                    }
                    expand();
                }
            });
            // Starts closed; expand() makes it visible before animating.
            binding.contentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the filters of the given group into the list.
     * @param group index of the group, 0 is the group of liked filters
     */
    public void initItems(int group) {
        this.index = group;
        try {
            PackageInfo packageInfo = this.getContext().getPackageManager().getPackageInfo(this.getContext().getApplicationInfo().packageName, 0);
            // If the package lookup fails, the previous cacheVersion is kept, which starts at 5.
            cacheVersion = packageInfo.versionCode * 10;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The likes string is read once here and handed to both the item source and every row, so
        // a later like change is only seen after initItems runs again.
        String likes = AppHolder.getString(this.getContext(), "FilterLike", "IsFilterLike");
        FilterItemsAdapter adapter = new FilterItemsAdapter(this.getContext(), group, likes);
        count = adapter.getCount();
        GpuFilterIcon[] items = new GpuFilterIcon[count];
        for (int i = 0; i < count; i++) {
            items[i] = (GpuFilterIcon) adapter.getItem(i);
        }
        itemWidth = AppHolder.dpToPx(getContext(), 80f);//width of one item
        ViewGroup.LayoutParams params = binding.listView.getLayoutParams();
        // With 6 items at a density of 2, each item is 160 px and the list is 960 px wide.
        params.width = itemWidth * count;
        binding.listView.setOrientation(LinearLayout.HORIZONTAL);
        // Hands the list a new factory over the freshly loaded items.
        binding.listView.setHolderFactory(new FilterItemAdapter(this, items, group, likes));
    }


    public FrameLayout getContentLayout() {
        return binding.contentLayout;
    }

    public FrameLayout getHeaderLayout() {
        return binding.headerLayout;
    }

    public void setGroupIcon(Bitmap icon) {
        binding.groupIcon.setImageBitmap(icon);
    }

    public void setGroupName(String name) {
        binding.groupName.setText(name);
    }

    /**
     * Animates the content width from 0 to itemWidth * count, then marks the layout open; with
     * count 0 the target is 0, so the first frame already marks it open. listener.onExpanded is
     * called on every frame, not just the last.
     */
    public void expand() {
        if (expanded) {
            return;
        }
        binding.contentLayout.setVisibility(View.VISIBLE);

        ValueAnimator animator = ValueAnimator.ofInt(0, itemWidth * count);
        animator.addUpdateListener(
                animation -> {
                    int value = (int) animation.getAnimatedValue();
                    ViewGroup.LayoutParams params = binding.contentLayout.getLayoutParams();
                    params.width = value;
                    binding.contentLayout.requestLayout();
                    if (value == itemWidth * count) {
                        expanded = true;
                    }
                    if (listener != null) {
                        listener.onExpanded(index);
                    }
                });
        animator.setDuration(animDuration);
        animator.start();
    }

    /**
     * Closes instantly, without the header's animation. It acts only once expanded is true, so
     * during an expand animation it returns without change.
     */
    public void collapse() {
        if (!expanded) {
            return;
        }

        ViewGroup.LayoutParams params = binding.contentLayout.getLayoutParams();
        params.width = 0;
        binding.contentLayout.invalidate();
        binding.contentLayout.setVisibility(View.GONE);
        expanded = false;
    }

    /**
     * Callbacks to the owner of a group. The header passes count as dw, and onItemChosen carries
     * the filter, its position in the group, the group index and the likes string.
     */
    public interface ExpandableLayoutListener {
        void onExpandRequested(int index, int dw);
        void onExpanded(int index);
        void onItemChosen(GpuFilterIcon filter, int itemIndex, int index, String like);
        void onFavoriteChanged();
    }

    public void setonExpandableLayoutListener(ExpandableLayoutListener listener) {
        this.listener = listener;
    }

    /**
     * Row factory for one group's list, over the items array loaded by initItems.
     */
    private class FilterItemAdapter extends BaseRecyclerView.ItemViewHolder.HolderFactory {
        private final FilterExpandableLayout layout;
        private final GpuFilterIcon[] items;
        private final int groupIndex;
        private final String likeKey;

        public FilterItemAdapter(FilterExpandableLayout layout, GpuFilterIcon[] items, int groupIndex, String likeKey) {
            super();
            this.layout = layout;
            this.items = items;
            this.groupIndex = groupIndex;
            this.likeKey = likeKey;
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public int getLayoutId() {
            return R.layout.recyclerview_filteritem;
        }

        @Override
        public BaseRecyclerView.ItemViewHolder createHolder(View view) {
            return new BaseRecyclerView.ItemViewHolder(view) {
                public ImageView filterIconView;
                public ImageView iconView;
                public TextView nameView;
                public ImageView selectView;
                public ImageView likeView;

                @Override
                public void onBind(final int index) {
                    // index is the row's position, which is also its position in items.
                    final GpuFilterIcon item = items[index];
                    final Bitmap icon = item.getIconBitmap();
                    likeView.setSelected(item.liked);
                    // The item named ORI gets no like button.
                    if (item.getName().equals("ORI")) {
                        likeView.setVisibility(View.GONE);
                    } else {
                        likeView.setVisibility(View.VISIBLE);
                    }
                    likeView.setOnClickListener(v -> {
                        // toggleLike stores the change and calls setLiked; notifying the row
                        // rebinds it, so likeView.setSelected reads the new state.
                        toggleLike(layout, item);
                        RecyclerView.Adapter adapter = layout.binding.listView.getAdapter();
                        if (adapter != null) {
                            adapter.notifyItemChanged(index);
                        }
                    });

                    nameView.setText(item.getShowText());

                    // This check runs on every row bind. With cacheVersion 120 and a stored "50",
                    // the folder is deleted and "120" stored, so later binds skip the deletion.
                    String storedVersion = AppHolder.getString(layout.getContext(), "LidowFilterIcon", "FilterIconVersion");
                    File cacheFolder = new File(layout.getContext().getFilesDir().getPath().concat("/LidowFilterIcon"));
                    // clear the icon cache when it was written by an older version
                    if (storedVersion == null || Integer.parseInt(storedVersion) < cacheVersion) {
                        deleteRecursive(cacheFolder);
                        AppHolder.putString(layout.getContext(), "LidowFilterIcon", "FilterIconVersion", cacheVersion + "");
                    }
                    // Recreated after a deletion, or on first use.
                    if (!cacheFolder.exists()) {
                        cacheFolder.mkdirs();
                    }

                    // The plain icon shows at once, and the filtered preview is laid over it when
                    // ready.
                    Glide.with(layout.getContext())
                            .load(icon)
                            .centerCrop()
                            .into(iconView);

                    // Hidden on each bind so a recycled row shows no earlier preview; it stays
                    // hidden if the async result is null.
                    filterIconView.setVisibility(View.GONE);
                    item.getAsyncIconBitmap(bmp -> {
                        if (bmp != null) {
                            Glide.with(layout.getContext())
                                    .load(bmp)
                                    .centerCrop()
                                    .into(filterIconView);

                            filterIconView.setVisibility(View.VISIBLE);
                        }
                    });
                }

                @Override
                public void onItemClick(int position) {
                    if (layout.listener != null) {
                        // position indexes items, as in onBind.
                        layout.listener.onItemChosen(items[position], position, groupIndex, likeKey);
                    }
                }

                @Override
                public void initView() {
                    iconView = itemView.findViewById(R.id.item_icon);
                    filterIconView = itemView.findViewById(R.id.item_icon_filter);
                    likeView = itemView.findViewById(R.id.imageLike);
                    nameView = itemView.findViewById(R.id.textView1);
                    selectView = itemView.findViewById(R.id.item_icon_select_view);
                }

                @Override
                public void onSelected() {
                    selectView.setVisibility(View.VISIBLE);
                    nameView.setSelected(true);
                }

                @Override
                public void onDeselected() {
                    // INVISIBLE rather than GONE, so the row keeps its size when deselected.
                    selectView.setVisibility(View.INVISIBLE);
                    nameView.setSelected(false);
                }
            };
        }
    }

    /**
     * Likes are one comma-joined string of "name,filterType,iconFileName" entries. For example,
     * liking A then B gives "A,T,a.png,B,T,b.png". An entry is matched whole, with the commas
     * around it.
     */
    public static void toggleLike(FilterExpandableLayout layout, GpuFilterIcon filterItem) {
        // The entry is matched on all three parts, so the same name with another type or icon is a
        // separate entry.
        String filterDesc = String.format("%s,%s,%s", filterItem.getName(), filterItem.getFilterType().toString(), filterItem.getIconFileName());
        String saveName = "IsFilterLike";
        String likes = AppHolder.getString(layout.getContext(), "FilterLike", saveName);
        // Null or empty storage starts the list with this single entry and no leading comma.
        if (likes == null || likes.isEmpty()) {
            filterItem.setLiked(true);
            likes = filterDesc;
        } else if (("," + likes + ",").contains("," + filterDesc + ",")) {
            filterItem.setLiked(false);
            // Removes ",entry," with one comma left in its place, then the outer commas. Removing
            // B from the example leaves "A,T,a.png".
            likes = ("," + likes + ",").replace("," + filterDesc + ",", ",");
            // Math.max keeps the end index at least 1: removing the only entry turns ",A,T,a.png,"
            // into ",", and substring(1, 1) gives an empty string.
            likes = likes.substring(1, Math.max(1, likes.length() - 1));
        } else {
            filterItem.setLiked(true);
            likes = likes + "," + filterDesc;
        }
        // Saved before notifying, so a listener that reloads group 0 reads the new string.
        AppHolder.putString(layout.getContext(), "FilterLike", saveName, likes);

        if (layout.listener != null) {
            layout.listener.onFavoriteChanged();
        }
    }

    /**
     * Deletes a file, or a directory after its contents depth first, since File.delete removes
     * only empty directories. A path that does not exist is left alone, and when listFiles returns
     * null the code goes straight to deleting the directory.
     */
    public static void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isFile()) {
            fileOrDirectory.delete();
            return;
        }

        if (fileOrDirectory.isDirectory()) {
            File[] childFiles = fileOrDirectory.listFiles();
            if (childFiles == null || childFiles.length == 0) {
                fileOrDirectory.delete();
            } else {
                for (File child : childFiles) {
                    deleteRecursive(child);
                }
                fileOrDirectory.delete();
            }
        }
    }
}
