/*
 * Sticker whose bitmap is a public field, read on every draw and hit-test, so replacing it takes
 * effect at once.
 */
package edit.image.sticker;

import android.graphics.Bitmap;

import app.sticker.Sticker;

/** A sticker showing one bitmap. */
public class BitmapSticker extends Sticker {
    public Bitmap bitmap;

    public BitmapSticker(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }
}
