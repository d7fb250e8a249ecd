/*
 * Keeps final references to the frame panel's root and its three lists, so panel code reaches them
 * through fields. The field named radioRecyclerview holds the RatioView.
 */
package square.databinding;

import android.widget.FrameLayout;

import photo.editor.cutout.pic.show.uiview.BackgroundItemRecyclerView;
import photo.editor.cutout.pic.show.uiview.ColorRecyclerView;
import photo.editor.cutout.pic.show.uiview.RatioView;

/** Views of square_ui_frame_view: the gradient, colour and ratio lists of the frame panel. */
public class SquareUiFrameViewBinding {
    public final FrameLayout root;
    public final BackgroundItemRecyclerView backgroundRecyclerview;
    public final ColorRecyclerView colorRecyclerview;
    public final RatioView radioRecyclerview;

    /**
     * Assigns each argument once, unchecked. backgroundRecyclerview, colorRecyclerview and
     * radioRecyclerview have different types, so a swapped pair fails to compile rather than
     * mis-binding.
     */
    public SquareUiFrameViewBinding(FrameLayout root, BackgroundItemRecyclerView backgroundRecyclerview,
                                    ColorRecyclerView colorRecyclerview, RatioView radioRecyclerview) {
        this.root = root;
        this.backgroundRecyclerview = backgroundRecyclerview;
        this.colorRecyclerview = colorRecyclerview;
        this.radioRecyclerview = radioRecyclerview;
    }
}
