/*
 * Custom view that paints one color swatch in one of two modes. In oval mode it fills a circle
 * with color; when selected it draws a smaller disc and an outer ring with an unpainted band
 * between them. Otherwise it fills a rounded rectangle, inset by padding, with a rotated linear
 * gradient from startColor to endColor; when selected it shrinks that inset through an animation
 * and draws a check bitmap in the center. The constructor reads the look from styled attributes,
 * and setColor is the only setter that requests a redraw.
 */
package photo.editor.cutout.pic.show.uiview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import photo.editor.cutout.pic.show.R;

import lib.core.app.AppHolder;

public class ColorView extends View {
    /**
     * Inset used only while selected in rectangle mode; animateSelection moves it from padding
     * down to 0.
     */
    public float marginSize;
    public float padding;
    public boolean oval;
    public int color;
    public boolean selected;
    public int startColor;
    public int endColor;
    public float round;
    public float rotate;
    public Paint paint;

    public ColorView(Context context) {
        this(context, null);
    }

    public void animateSelection(boolean select) {
        this.selected = select;
        if (oval) {
            invalidate();
        } else {
            // The animation runs from padding to 0 whether selecting or deselecting, but after
            // deselection onDraw uses padding, so only a selected rectangle visibly grows out to
            // the view edges over 300 ms.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(padding,  0);
            valueAnimator.addUpdateListener(animation -> {
                marginSize = (float) animation.getAnimatedValue();
                invalidate();
            });
            valueAnimator.setDuration(300);
            valueAnimator.start();
        }
    }

    public ColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        selected = false;
        paint.setAntiAlias(true);
        paint.setDither(true);
        // Every attribute has a default, so the one-argument constructor, which passes null attrs,
        // gets a transparent, unselected, non-oval swatch with round and padding from
        // AppHolder.dpToPx for 5 and no rotation; recycle releases the TypedArray once the values
        // are copied.
        TypedArray typedArray =  getContext().obtainStyledAttributes(attrs, R.styleable.ColorBackgroundView);
        color = typedArray.getColor(R.styleable.ColorBackgroundView_itemColor, Color.TRANSPARENT);
        selected = typedArray.getBoolean(R.styleable.ColorBackgroundView_selected, false);
        oval = typedArray.getBoolean(R.styleable.ColorBackgroundView_isOval, false);
        round = typedArray.getDimension(R.styleable.ColorBackgroundView_round, AppHolder.dpToPx(getContext(), 5));
        padding = typedArray.getDimension(R.styleable.ColorBackgroundView_padding, AppHolder.dpToPx(getContext(), 5));
        startColor = typedArray.getColor(R.styleable.ColorBackgroundView_startColor, Color.TRANSPARENT);
        endColor = typedArray.getColor(R.styleable.ColorBackgroundView_endColor, Color.TRANSPARENT);
        rotate = typedArray.getFloat(R.styleable.ColorBackgroundView_rotate, 0);
        typedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (oval) {
            int centerX = getWidth() / 2;
            int centerY = getHeight() / 2;
            // Example: a 100 by 80 view gives center (50, 40), radius 40 and ringWidth 10; when
            // selected the disc has radius 20, the transparent stroke covers 20 to 30, and the
            // colored stroke centered at 35 with width 10 covers 30 to 40.
            float radius = Math.min(centerX, centerY);
            float ringWidth = radius / 4;
            if (selected) {
                paint.setColor(color);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX, centerY, radius / 2, paint);
                // Drawing with transparent paint leaves the pixels beneath unchanged, so this
                // stroke leaves a gap between disc and ring instead of painting it.
                paint.setColor(Color.TRANSPARENT);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(ringWidth);
                canvas.drawCircle(centerX, centerY, radius / 2 + ringWidth / 2, paint);
                paint.setColor(color);
                canvas.drawCircle(centerX, centerY, radius - ringWidth / 2, paint);
            } else {
                paint.setColor(color);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX, centerY, radius, paint);
            }
        } else {
            float left = selected ? marginSize : padding;
            float top = left;
            float right = getWidth() - left;
            float bottom = getHeight() - left;
            LinearGradient linear = new LinearGradient(left, top, right, bottom, startColor, endColor, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            // setRotate turns the gradient by rotate degrees about the canvas origin, not the view
            // center; CLAMP extends the end colors past the ends of the gradient line.
            matrix.setRotate(rotate);
            linear.setLocalMatrix(matrix);
            paint.setShader(linear);
            RectF rect = new RectF(left, top, right, bottom);
            canvas.drawRoundRect(rect, round, round, paint);
            if (selected) {
                int centerX = getWidth() / 2;
                int centerY = getHeight() / 2;
                // The check icon is decoded from resources on every selected draw and drawn at its
                // own pixel size, centered on the view.
                Bitmap selectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_choosed);
                int bitmapWidth = selectedBitmap.getWidth();
                int bitmapHeight = selectedBitmap.getHeight();
                canvas.drawBitmap(selectedBitmap, null, new Rect(centerX - bitmapWidth / 2, centerY - bitmapHeight / 2, centerX + bitmapWidth / 2, centerY + bitmapHeight / 2), paint);
            }
        }
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    /**
     * This setter and the ones below store the value without calling invalidate, so the change
     * only shows on the next redraw.
     */
    public void setMarginSize(float size) {
        marginSize = size;
    }

    public void setOval(boolean oval) {
        this.oval = oval;
    }

    public void setPadding(float padding) {
        this.padding = padding;
    }

    public void setRotate(float angle) {
        this.rotate = angle;
    }

    public void setRound(float round) {
        this.round = round;
    }
}
