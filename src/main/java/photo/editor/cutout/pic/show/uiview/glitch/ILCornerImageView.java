/*
 * Draws the image normally, then paints the corners outside a rounded rectangle in a solid color
 * over it, so the picture looks rounded against a background of that color. Each onDraw builds a
 * view-sized offscreen layer and fills it with cornerColor. It then clears the rounded interior
 * through the shared paint, copies the layer onto the canvas and recycles it. The color and radius
 * are read once from the CornerImageView attributes.
 */
package photo.editor.cutout.pic.show.uiview.glitch;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import photo.editor.cutout.pic.show.R;

public class ILCornerImageView extends AppCompatImageView {


    /**
     * Shared by every draw; onDraw changes its color and xfermode temporarily and sets both back
     * before it ends.
     */
    public final Paint paint = new Paint();


    public int cornerColor = 0;
    public int cornerRadius = 0;


    public ILCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Both attributes are optional; anything missing falls back to the defaults below.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CornerImageView);
        cornerColor = a.getColor(R.styleable.CornerImageView_cornerColor, Color.TRANSPARENT);
        // Truncated to whole pixels. The defaults (transparent, 0) draw nothing visible.
        cornerRadius = (int) a.getDimension(R.styleable.CornerImageView_corner, 0);
        a.recycle();
        paint.setColor(cornerColor);
        paint.setDither(true);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The image is drawn first so that the corner layer lands on top of it.
        super.onDraw(canvas);
        try {
            // Throws for a zero width or height, e.g. before layout. The catch below swallows it,
            // so only the image is drawn.
            Bitmap layer = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(layer);
            Rect bounds = new Rect(0, 0, getWidth(), getHeight());
            // The whole layer starts as cornerColor.
            c.drawRect(bounds, paint);
            // Keep the corner color only inside the rounded rect
            paint.setColor(Color.TRANSPARENT);
            // A transparent source under DST_IN clears the fill inside the rounded rect.
            // cornerColor is left only in the corners, which then cover the image's corners.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            RectF roundRect = new RectF(0, 0, getWidth(), getHeight());
            // The same radius on both axes gives circular corners; with radius 0 the whole layer
            // is cleared and nothing shows.
            c.drawRoundRect(roundRect, cornerRadius, cornerRadius, paint);
            // Detached before the bitmap is recycled.
            c.setBitmap(null);
            // The paint is a field reused by the next onDraw, so its color and xfermode must be
            // restored.
            paint.setColor(cornerColor);
            paint.setXfermode(null);
            if (layer != null && !layer.isRecycled()) {
                // Drawn unscaled at the origin, because the layer has exactly the view's size.
                canvas.drawBitmap(layer, 0, 0, null);
                layer.recycle();
            }
        } catch (Exception e) {
        }
    }
}
