/*
 * BitmapSaveTask posts exactly one of these per save, on the main looper.
 */
package lib.base.core.util.storage.bitmap;

import android.net.Uri;

/** Told on the main thread whether a bitmap was written, and where. */
public interface SaveCallback {
    void onSaved(String path, Uri uri);

    void onFailed(Exception e);
}
