/*
 * Paints a filled triangle whose top edge spans the view and whose tip is at the bottom centre;
 * the colour starts white and can be changed.
 */
package org.nordavia.lib.widget.pointer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/** A small downward triangle marking the picked colour. */
public class DMGalleryPointerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DMGalleryPointerView(Context context) {
        super(context);
        paint.setColor(0xffffffff);
    }

    public void setTriangleColor(int color) {
        paint.setColor(color);
        // Redraws so the new colour shows at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on each draw so it follows the current size.
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() / 2f, getHeight());
        path.close();
        canvas.drawPath(path, paint);
    }
}
