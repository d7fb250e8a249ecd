/*
 * Holds the views of a bottom tool panel, passed in already found. The class does no lookup of its
 * own.
 */
package app.ui.view.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/** Views of view_bottom_base: the title row (toolTitle) with close / ok, and the content frame. */
public class BaseBottomViewBinding {
    /**
     * Outermost view of the layout, the one to attach to a parent.
     */
    public final FrameLayout root;
    public final ImageView close;
    public final FrameLayout content;
    public final FrameLayout imgSubClose;
    public final ImageView ok;
    public final TextView title;
    public final FrameLayout toolTitle;
    public final FrameLayout topContent;

    /**
     * Every argument is stored as given, with no null checks. The binding only keeps references
     * into the layout.
     */
    public BaseBottomViewBinding(FrameLayout root, ImageView close, FrameLayout content, FrameLayout imgSubClose,
                                 ImageView ok, TextView title, FrameLayout toolTitle, FrameLayout topContent) {
        this.root = root;
        this.close = close;
        this.content = content;
        this.imgSubClose = imgSubClose;
        this.ok = ok;
        this.title = title;
        this.toolTitle = toolTitle;
        this.topContent = topContent;
    }
}
