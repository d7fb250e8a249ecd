/*
 * Callback that receives a loaded icon bitmap.
 */
package app.photo.lib.listener;

import android.graphics.Bitmap;

public interface IconBitmapListener {
    void onBitmapLoaded(Bitmap bitmap);
}
