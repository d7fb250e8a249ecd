/*
 * Holds final references to the home screen's root RelativeLayout, an ImageView named addImage,
 * and two FrameLayouts named for creation and template fragments; the constructor only stores what
 * it receives.
 */
package photo.editor.cutout.pic.show.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/** The views of the home screen layout. */
public class ActivityHomeBinding {
    public final RelativeLayout root;
    public final ImageView addImage;
    public final FrameLayout creationFragment;
    public final FrameLayout templateFragment;

    public ActivityHomeBinding(RelativeLayout root, ImageView addImage, FrameLayout creationFragment, FrameLayout templateFragment) {
        this.root = root;
        this.addImage = addImage;
        this.creationFragment = creationFragment;
        this.templateFragment = templateFragment;
    }
}
