/*
 * Plain holder for the template adjust bar's views. Its fields are final and set once in the
 * constructor.
 */
package collage.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/** The views of view_template_adjust: four value buttons and the slider they share. */
public class SpaceBinding {
    public final LinearLayout root;
    public final ImageView angleButton;
    public final ImageView roundButton;
    public final ImageView sideButton;
    public final ImageView sizeButton;
    public final SeekBar seekBar;

    /**
     * Parameters are stored unchanged. Nothing is looked up or checked here, so the caller must
     * pass views from the right layout.
     */
    public SpaceBinding(LinearLayout root, ImageView angleButton, ImageView roundButton, ImageView sideButton, ImageView sizeButton, SeekBar seekBar) {
        this.root = root;
        this.angleButton = angleButton;
        this.roundButton = roundButton;
        this.sideButton = sideButton;
        this.sizeButton = sizeButton;
        this.seekBar = seekBar;
    }
}
