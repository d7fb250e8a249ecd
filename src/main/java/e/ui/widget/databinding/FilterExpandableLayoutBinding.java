/*
 * Gives callers direct references to the views of one expandable filter group, so the header icon,
 * name and list are reached as fields; the constructor sets every view once and the final fields
 * keep it.
 */
package e.ui.widget.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import photo.editor.cutout.pic.show.uiview.BaseRecyclerView;
import photo.editor.cutout.pic.show.uiview.filterbar.RoundedCornerImageView;

/** Views of filter_view_expandable: the group header and the list that expands beside it. */
public class FilterExpandableLayoutBinding {
    public final LinearLayout root;
    public final FrameLayout contentLayout;
    public final RoundedCornerImageView groupIcon;
    public final TextView groupName;
    public final FrameLayout headerLayout;
    public final BaseRecyclerView listView;

    /**
     * Stores each argument as given, with no null check, so a null view shows up only when a
     * caller uses that field.
     */
    public FilterExpandableLayoutBinding(LinearLayout root, FrameLayout contentLayout, RoundedCornerImageView groupIcon,
                                         TextView groupName, FrameLayout headerLayout, BaseRecyclerView listView) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.groupIcon = groupIcon;
        this.groupName = groupName;
        this.headerLayout = headerLayout;
        this.listView = listView;
    }
}
