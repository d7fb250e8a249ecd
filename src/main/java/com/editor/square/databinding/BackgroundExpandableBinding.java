/*
 * Holds an expandable background group's views: the header with icon and name, the content frame
 * with its list, and a progress bar.
 */
package com.editor.square.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import photo.editor.cutout.pic.show.uiview.BaseRecyclerView;
import photo.editor.cutout.pic.show.uiview.filterbar.RoundedCornerImageView;

/** Views of background_view_expandable: the group header, its list and the download spinner. */
public class BackgroundExpandableBinding {
    public final LinearLayout root;
    public final FrameLayout contentLayout;
    /**
     * Rounded image view that shows the group's icon in the header.
     */
    public final RoundedCornerImageView groupIcon;
    public final TextView groupName;
    public final LinearLayout headerLayout;
    public final BaseRecyclerView listView;
    public final ProgressBar progressBar;

    /**
     * References are stored as given, without null checks. The binding owns nothing and only
     * points into an inflated layout, so it must not outlive that layout.
     */
    public BackgroundExpandableBinding(LinearLayout root, FrameLayout contentLayout, RoundedCornerImageView groupIcon,
                                       TextView groupName, LinearLayout headerLayout, BaseRecyclerView listView,
                                       ProgressBar progressBar) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.groupIcon = groupIcon;
        this.groupName = groupName;
        this.headerLayout = headerLayout;
        this.listView = listView;
        this.progressBar = progressBar;
    }
}
