/*
 * A plain holder for three views of one layout, filled once through the constructor; the fields
 * are final, so the references never change.
 */
package library.square.ui.databinding;

import android.widget.LinearLayout;
import android.widget.SeekBar;

import photo.editor.cutout.pic.show.uiview.BaseRecyclerView;

/** Views of activity_glitch: the intensity bar and the effect list. */
public class ActivityGlitchBinding {
    public final LinearLayout rootView;
    public final SeekBar progress;
    public final BaseRecyclerView recyclerview;

    public ActivityGlitchBinding(LinearLayout rootView, SeekBar progress, BaseRecyclerView recyclerview) {
        this.rootView = rootView;
        this.progress = progress;
        this.recyclerview = recyclerview;
    }
}
