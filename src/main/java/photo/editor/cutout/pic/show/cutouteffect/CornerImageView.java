/*
 * Draws the image, then overlays solid patches of the corner color outside a rounded rect, so the
 * picture looks rounded against that color. Color and radius are read once from styled attributes
 * into one shared paint. Each draw builds, draws and recycles a view-sized overlay, then restores
 * the paint's color and mode so the next draw starts from the same state.
 */
package photo.editor.cutout.pic.show.cutouteffect;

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

import com.clb.picshow.R;

public class CornerImageView extends AppCompatImageView {
    public int cornerColor;
    public int cornerRadius;
    public Paint paint;

    public CornerImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.paint = new Paint();
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet,R.styleable.CornerImageView);
        this.cornerColor = obtainStyledAttributes.getColor(R.styleable.CornerImageView_cornerColor, Color.TRANSPARENT);
        // Truncated to whole pixels; at zero the rounded rect covers the whole view, so the
        // overlay is wiped entirely and nothing of it stays visible.
        this.cornerRadius = (int) obtainStyledAttributes.getDimension(R.styleable.CornerImageView_corner, 0.0f);
        obtainStyledAttributes.recycle();
        this.paint.setColor(this.cornerColor);
        this.paint.setDither(true);
        this.paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            // Fill with the corner color, then cut out the rounded rect so only the corners remain
            Bitmap createBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(createBitmap);
            canvas2.drawRect(new Rect(0, 0, getWidth(), getHeight()), this.paint);
            this.paint.setColor(Color.TRANSPARENT);
            // The zero-alpha source under DST_IN wipes the destination only inside the rounded
            // rect, leaving the corner fill outside it.
            this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas2.drawRoundRect(new RectF(0.0f, 0.0f, (float) getWidth(), (float) getHeight()), (float) this.cornerRadius, (float) this.cornerRadius, this.paint);
            canvas2.setBitmap(null);
            // Restoring here matters: otherwise the next draw's fill would use a transparent color
            // in DST_IN mode.
            this.paint.setColor(this.cornerColor);
            this.paint.setXfermode(null);
            if (createBitmap != null && !createBitmap.isRecycled()) {
                canvas.drawBitmap(createBitmap, 0.0f, 0.0f, null);
                createBitmap.recycle();
            }
        } catch (Exception unused) {
        }
    }
}
