/*
 * Draws a white ring outline whose arc grows with progress; setProgress stores the value and
 * invalidates so onDraw redraws.
 */
package photo.editor.cutout.pic.show.cutouteffect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring that fills clockwise from the top as progress goes from 0 to 1. */
public class CircularProgressView extends View {
    public float progress;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF bounds = new RectF();

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 3);
        paint.setColor(Color.WHITE);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the ring, which is drawn centred on the oval's edge,
        // inside the view.
        float inset = paint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // An angle of -90 starts the arc at twelve o'clock; progress 0.25 sweeps 90 degrees and
        // ends at three o'clock.
        canvas.drawArc(bounds, -90, 360 * progress, false, paint);
    }
}
