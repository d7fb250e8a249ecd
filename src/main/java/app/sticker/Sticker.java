/*
 * Base for stickers. Subclasses supply the bitmap, and the one matrix places it both for drawing
 * and for hit-testing, so the two always agree.
 */
package app.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/** An image placed on a sticker canvas: its bitmap drawn through its own matrix. */
public abstract class Sticker {
    /** Told when the sticker is tapped without being moved. */
    public interface OnTapListener {
        void onTap(Sticker sticker);
    }

    public final Matrix matrix = new Matrix();
    public OnTapListener tapListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public abstract Bitmap getBitmap();

    public void draw(Canvas canvas) {
        Bitmap bitmap = getBitmap();
        // A null or recycled bitmap is skipped instead of drawn.
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, matrix, paint);
        }
    }

    /** True when the view point (x, y) falls on the sticker's bitmap. */
    public boolean contains(float x, float y) {
        Bitmap bitmap = getBitmap();
        Matrix inverse = new Matrix();
        // A matrix that cannot be inverted, such as one scaled to zero, never reports a hit.
        if (bitmap == null || !matrix.invert(inverse)) {
            return false;
        }
        float[] p = {x, y};
        // Maps the view point back into bitmap pixels. For example, a translation by (100, 50)
        // turns (120, 60) into (20, 10), which is inside a 40×40 bitmap. Points on the edges count
        // as inside.
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= bitmap.getWidth() && p[1] <= bitmap.getHeight();
    }
}
