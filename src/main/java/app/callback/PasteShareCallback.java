/*
 * Closes the progress dialog when saving the paste result ends. On success it recycles the saved
 * bitmap and opens the share screen with the saved file's uri, path and width. The activity's
 * resumed flag makes sure the share screen is started only once.
 */
package app.callback;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import lib.base.core.util.storage.bitmap.SaveCallback;

import photo.editor.cutout.pic.show.activity.BpShareActivity;
import photo.editor.cutout.pic.show.activity.PasteActivity;

/**
 * The bitmap held here is the saved image. onSaved recycles it, so it must not be used after a
 * successful save.
 */
public class PasteShareCallback implements SaveCallback {
    public final PasteActivity activity;
    public final Bitmap bitmap;

    public PasteShareCallback(PasteActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void onFailed(Exception e) {
        // On failure, only the dialog is closed. The bitmap is neither recycled nor shared.
        activity.dismissProgressDialog();
    }

    @Override
    public void onSaved(String path, Uri uri) {
        activity.dismissProgressDialog();
        // Once resumed is set, later save callbacks return early, so the share screen does not
        // open twice.
        if (activity.resumed) {
            return;
        }
        // The width is read before the bitmap is recycled, because it is still needed for the
        // share intent.
        int width = bitmap.getWidth();
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        activity.resumed = true;
        Intent intent = new Intent(activity, BpShareActivity.class);
        intent.putExtra("keyShareBmp", uri.toString());
        intent.putExtra("shareBmpWidth", width);
        intent.putExtra("keyShareBmpPath", path);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }
}
