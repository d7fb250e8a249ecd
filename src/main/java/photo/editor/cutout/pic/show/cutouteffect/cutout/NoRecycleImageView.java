/*
 * Adds one string to DMIgnoreRecycleImageView: setFromName stores the given name, null included,
 * in fromName, and the constructor only forwards to the parent.
 */
package photo.editor.cutout.pic.show.cutouteffect.cutout;

import android.content.Context;
import android.util.AttributeSet;

import org.nordavia.lib.view.image.DMIgnoreRecycleImageView;

/** Image view that skips drawing once its bitmap is recycled; setFromName names it. */
public class NoRecycleImageView extends DMIgnoreRecycleImageView {
    public String fromName;

    public NoRecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFromName(String name) {
        fromName = name;
    }
}
