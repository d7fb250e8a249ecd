/*
 * Listener that paints each delivered bitmap at the top-left of a fixed canvas with the given
 * paint and then recycles it; the square view argument is not stored.
 */
package app.gallery2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import photo.editor.cutout.pic.show.view.CSSquareView;

public class DrawBitmapCallback implements CSSquareView.OnBitmapReadyListener {

    public final Canvas canvas;
    public final Paint paint;

    public DrawBitmapCallback(CSSquareView squareView, Canvas canvas, Paint paint) {
        this.canvas = canvas;
        this.paint = paint;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
        // The bitmap is freed right after one draw, so whoever delivered it must not use it again.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
