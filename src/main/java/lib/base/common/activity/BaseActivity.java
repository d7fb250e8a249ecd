/*
 * Activity base that shows and hides one lazily created, non-cancelable progress dialog, posting
 * every change to the UI thread.
 */
package lib.base.common.activity;

import android.app.Dialog;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

/** An activity with a progress dialog that may be shown and dismissed from any thread. */
public class BaseActivity extends AppCompatActivity {
    public Dialog processDialog;

    public void showProcessDialog() {
        runOnUiThread(() -> {
            // A finishing activity does not show a new dialog, so the call does nothing.
            if (isFinishing()) {
                return;
            }
            // Created on the first call and reused on later ones.
            if (processDialog == null) {
                processDialog = new Dialog(this);
                processDialog.setContentView(new ProgressBar(this));
                processDialog.setCancelable(false);
            }
            processDialog.show();
        });
    }

    public void dismissProcessDialog() {
        runOnUiThread(() -> {
            // Dismisses only while showing, so extra calls do nothing.
            if (processDialog != null && processDialog.isShowing()) {
                processDialog.dismiss();
            }
        });
    }

    public void hideProcessDialog() {
        dismissProcessDialog();
    }
}
