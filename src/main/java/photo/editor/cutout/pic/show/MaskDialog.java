/*
 * The same non-cancellable spinner as LoadingDialog, under its own type.
 */
package photo.editor.cutout.pic.show;

import android.content.Context;

/** The spinner shown while the person mask is loaded or computed. */
public class MaskDialog extends LoadingDialog {

    public MaskDialog(Context context) {
        super(context);
    }
}
