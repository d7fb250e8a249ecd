/*
 * Save callback for the finished collage. Either outcome hides the progress dialog. A successful
 * save opens BpShareActivity with the saved image's URI, its path and the bitmap's width, with no
 * transition animation.
 */
package app.callback;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import lib.base.core.util.storage.bitmap.SaveCallback;

import photo.editor.cutout.pic.show.activity.BpShareActivity;
import photo.editor.cutout.pic.show.activity.TemplateCollageActivity;

public class CollageShareCallback implements SaveCallback {
    public final Bitmap bitmap;
    public final TemplateCollageActivity activity;

    public CollageShareCallback(TemplateCollageActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void onFailed(Exception e) {
        activity.hideProcessDialog();
    }

    @Override
    public void onSaved(String path, Uri uri) {
        activity.hideProcessDialog();
        // The activity's resumed flag acts as a latch: the first result sets it and launches the
        // share screen, and any result arriving while it is still true returns without launching
        // again.
        if (activity.resumed) {
            return;
        } else {
            activity.resumed = true;
        }
        Intent intent = new Intent(activity, BpShareActivity.class);
        intent.putExtra("keyShareBmp", uri.toString());
        intent.putExtra("shareBmpWidth", bitmap.getWidth());
        intent.putExtra("keyShareBmpPath", path);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }
}
