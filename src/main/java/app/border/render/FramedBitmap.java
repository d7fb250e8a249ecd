/*
 * Holds a rendered frame bitmap, which createBorderResult may leave null, together with its four
 * insets measured in the framed photo's pixels.
 */
package app.border.render;

import android.graphics.Bitmap;

public class FramedBitmap {
    public Bitmap bitmap;
    public int bottom;
    public int left;
    public int right;
    public int top;

    public FramedBitmap(Bitmap bitmap, int left, int top, int right, int bottom) {
        this.bitmap = bitmap;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
