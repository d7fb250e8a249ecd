/*
 * Collects final handles on the toolbar's root, the frame inside it, the horizontal scroll view,
 * eleven ToolBarView buttons and the pager row. Code that shows or hides tools reaches each button
 * by field. The binding only stores what it is given, so every field points at whatever view the
 * caller passed in that slot.
 */
package square.ui.main.binding;

import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import photo.editor.cutout.pic.show.uiview.ToolBarView;

/** Views of square_ui_main_toolbar_view: the scrolling row of the square editor's tool buttons. */
public class ToolbarBinding {
    public final FrameLayout root;
    public final FrameLayout frameLayout;
    public final HorizontalScrollView bottomScrollView;
    public final ToolBarView adjustItem;
    public final ToolBarView backgroundItem;
    public final ToolBarView blurItem;
    public final ToolBarView cropItem;
    public final ToolBarView filterItem;
    public final ToolBarView glitchItem;
    public final ToolBarView ratioItem;
    public final ToolBarView scaleItem;
    public final ToolBarView scrawlItem;
    public final ToolBarView stickerItem;
    public final ToolBarView textItem;
    public final LinearLayout pagerLayout;

    /**
     * Eleven consecutive ToolBarView parameters, plus root and frameLayout which are both
     * FrameLayout, mean argument order is the only thing that ties a button to its field. A caller
     * that passes blurItem where cropItem belongs compiles cleanly, and the crop button's field
     * then points at the blur view. No argument is checked for null.
     */
    public ToolbarBinding(FrameLayout root, FrameLayout frameLayout, HorizontalScrollView bottomScrollView,
                          ToolBarView adjustItem, ToolBarView backgroundItem, ToolBarView blurItem, ToolBarView cropItem,
                          ToolBarView filterItem, ToolBarView glitchItem, ToolBarView ratioItem, ToolBarView scaleItem,
                          ToolBarView scrawlItem, ToolBarView stickerItem, ToolBarView textItem, LinearLayout pagerLayout) {
        this.root = root;
        this.frameLayout = frameLayout;
        this.bottomScrollView = bottomScrollView;
        this.adjustItem = adjustItem;
        this.backgroundItem = backgroundItem;
        this.blurItem = blurItem;
        this.cropItem = cropItem;
        this.filterItem = filterItem;
        this.glitchItem = glitchItem;
        this.ratioItem = ratioItem;
        this.scaleItem = scaleItem;
        this.scrawlItem = scrawlItem;
        this.stickerItem = stickerItem;
        this.textItem = textItem;
        this.pagerLayout = pagerLayout;
    }
}
