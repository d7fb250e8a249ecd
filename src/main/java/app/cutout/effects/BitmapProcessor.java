/*
 * Declares operations for an image processor: reset, load a bitmap by resource id, and set bitmaps
 * or path strings.
 */
package app.cutout.effects;

import android.graphics.Bitmap;
import android.graphics.RectF;

public interface BitmapProcessor {

    void reset();

    Bitmap loadBitmap(int resId);

    void setBitmap(Bitmap inBitmap);

    void setPaths(String fgPath, String mPath);

    void setBitmapInRect(final Bitmap bitmap, final RectF rectF) ;
}
