/*
 * Holds final references to views that have already been inflated, so callers reach them through
 * fields instead of repeated lookups. Nothing here inflates, finds or wires the views.
 */
package square.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import photo.editor.cutout.pic.show.uiview.BaseRecyclerView;

/** Views of square_blur_view: the bitmap list, the choose-background and reset buttons, the bar. */
public class SquareBlurViewBinding {
    public final LinearLayout root;
    public final BaseRecyclerView bitmapList;
    public final ImageView chooseBg;
    public final ImageView imageView1;
    public final SeekBar seekBlur;

    /**
     * Stores each argument as given, with no check, so a null argument stays null in its field.
     */
    public SquareBlurViewBinding(LinearLayout root, BaseRecyclerView bitmapList, ImageView chooseBg,
                                 ImageView imageView1, SeekBar seekBlur) {
        this.root = root;
        this.bitmapList = bitmapList;
        this.chooseBg = chooseBg;
        this.imageView1 = imageView1;
        this.seekBlur = seekBlur;
    }
}
