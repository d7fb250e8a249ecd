/*
 * Gives crop-screen code final, typed handles on the crop image, the top row with its two buttons,
 * and the list below, without a lookup per access.
 */
package square.lib.crop.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import photo.editor.cutout.pic.show.uiview.BaseRecyclerView;
import photo.editor.cutout.pic.show.uiview.cropview.CropImageView;

/** Views of view_crop: the crop image, the back / accept row and the ratio list. */
public class CropViewBinding {
    public final FrameLayout root;
    public final CropImageView imgDisplay;
    public final FrameLayout lyTop;
    public final ImageView overlayAccept;
    public final ImageView overlayBack;
    public final BaseRecyclerView recyclerview;

    /**
     * Stores references only. Two FrameLayout and two ImageView parameters share a type, so
     * swapping root with lyTop, or overlayAccept with overlayBack, compiles and wires the wrong
     * view silently.
     */
    public CropViewBinding(FrameLayout root, CropImageView imgDisplay, FrameLayout lyTop, ImageView overlayAccept,
                           ImageView overlayBack, BaseRecyclerView recyclerview) {
        this.root = root;
        this.imgDisplay = imgDisplay;
        this.lyTop = lyTop;
        this.overlayAccept = overlayAccept;
        this.overlayBack = overlayBack;
        this.recyclerview = recyclerview;
    }
}
