/*
 * A progress-spinner dialog the user cannot dismiss, so the code that shows it must call dismiss.
 */
package photo.editor.cutout.pic.show;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** A spinner that cannot be cancelled; onShown, when set, runs once the dialog shows. */
public class LoadingDialog extends Dialog {
    public Runnable onShown;

    public LoadingDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCancelable(false);
        // onShown is read when the dialog shows, so it must be set before show().
        setOnShowListener(dialog -> {
            if (onShown != null) {
                onShown.run();
            }
        });
    }
}
