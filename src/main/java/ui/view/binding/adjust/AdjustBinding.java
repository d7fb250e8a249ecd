/*
 * Holds final references to the two lists, the progress label and the seek bar of the adjust
 * layout. Nothing here links the seek bar to the label, so keeping them in step is up to the
 * caller.
 */
package ui.view.binding.adjust;

import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import photo.editor.cutout.pic.show.uiview.BaseRecyclerView;

/** Views of the seekbar layout used by AdjustView. */
public class AdjustBinding {
    public final LinearLayout root;
    public final BaseRecyclerView adjustRecyclerview;
    public final BaseRecyclerView colorRecyclerview;
    public final TextView progressTxt;
    public final SeekBar seekBar;

    /**
     * adjustRecyclerview and colorRecyclerview are adjacent BaseRecyclerView parameters, so
     * exchanging them compiles and binds each field to the other list.
     */
    public AdjustBinding(LinearLayout root, BaseRecyclerView adjustRecyclerview, BaseRecyclerView colorRecyclerview,
                         TextView progressTxt, SeekBar seekBar) {
        this.root = root;
        this.adjustRecyclerview = adjustRecyclerview;
        this.colorRecyclerview = colorRecyclerview;
        this.progressTxt = progressTxt;
        this.seekBar = seekBar;
    }
}
