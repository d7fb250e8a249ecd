/*
 * Draws the image as usual, then a white 2 px outline over its edge.
 */
package org.nordavia.lib.view.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.appcompat.widget.AppCompatImageView;

/** Image tile with a thin white border, as in the border colour gallery. */
public class DMBorderImageView extends AppCompatImageView {
    public final Paint paint = new Paint();

    public DMBorderImageView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The 2 px stroke is centred on a rect inset by 1, so it covers exactly the outer two
        // pixels of the view and sits over the image drawn by super.
        canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, paint);
    }
}
