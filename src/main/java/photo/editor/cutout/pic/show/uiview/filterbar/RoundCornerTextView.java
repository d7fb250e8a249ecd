/*
 * Draws a rounded rectangle in backgroundColor, with 8 dp corners, behind its text.
 * setBackgroundColor is overridden to only store the color and redraw, so it does not set the
 * view's normal background. onDraw paints the shape at the measured size before the text. The
 * color starts transparent, so nothing shows until it is set.
 */
package photo.editor.cutout.pic.show.uiview.filterbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import lib.core.app.AppHolder;

public class RoundCornerTextView extends AppCompatTextView {
    
    public int backgroundColor = Color.TRANSPARENT;
    public ShapeDrawable background;

    public RoundCornerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        int r = AppHolder.dpToPx(getContext(), 8f);
        float[] outerRadii = new float[]{r, r, r, r, r, r, r, r};
        // With a null inset the inner radii are unused, so this gives the same solid shape as the
        // other constructor.
        RoundRectShape roundRectShape = new RoundRectShape(outerRadii, null, outerRadii);
        background = new ShapeDrawable(roundRectShape);
    }

    public RoundCornerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        int r = AppHolder.dpToPx(getContext(), 8f);
        background = new ShapeDrawable(new RoundRectShape(new float[]{r, r, r, r, r, r, r, r}, null, null));
    }

    @Override
    public void onDraw(Canvas canvas) {
        background.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight());
        background.getPaint().setColor(backgroundColor);
        background.draw(canvas);

        super.onDraw(canvas);
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        invalidate();
    }
}
