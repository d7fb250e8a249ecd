/*
 * Holds the template bottom bar's views: a horizontally scrolling root, a linear row and one
 * ToolBarView for each editing tool.
 */
package collage.template.bottom.databinding;

import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import photo.editor.cutout.pic.show.uiview.ToolBarView;

/** The views of view_template_bottom_bar. */
public class ViewTemplateBottomBarBinding {
    /**
     * Outermost view, the one to attach to a parent. Because it is a HorizontalScrollView, its
     * content can be wider than the screen.
     */
    public final HorizontalScrollView root;
    public final LinearLayout bottomButtonFl;
    public final ToolBarView lyAdjust;
    public final ToolBarView lyBackground;
    public final ToolBarView lyBlur;
    public final ToolBarView lyFilter;
    public final ToolBarView lyFrame;
    public final ToolBarView lyLayout;
    public final ToolBarView lyScale;
    public final ToolBarView lySticker;
    public final ToolBarView lyText;

    /**
     * Each argument is stored unchanged. Nothing is looked up or checked here, so every tool view
     * must come from the same inflated layout.
     */
    public ViewTemplateBottomBarBinding(HorizontalScrollView root, LinearLayout bottomButtonFl, ToolBarView lyAdjust, ToolBarView lyBackground,
                                        ToolBarView lyBlur, ToolBarView lyFilter, ToolBarView lyFrame, ToolBarView lyLayout,
                                        ToolBarView lyScale, ToolBarView lySticker, ToolBarView lyText) {
        this.root = root;
        this.bottomButtonFl = bottomButtonFl;
        this.lyAdjust = lyAdjust;
        this.lyBackground = lyBackground;
        this.lyBlur = lyBlur;
        this.lyFilter = lyFilter;
        this.lyFrame = lyFrame;
        this.lyLayout = lyLayout;
        this.lyScale = lyScale;
        this.lySticker = lySticker;
        this.lyText = lyText;
    }
}
