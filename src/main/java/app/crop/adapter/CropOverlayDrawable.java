/*
 * Draws a crop frame: a border, a rule-of-thirds grid, four corner handles and, optionally,
 * handles at the middle of each edge. setBounds grows the given rect by half the clip-point size
 * on each side, and draw shrinks it back by the same amount. As a result, the frame lands on the
 * caller's rect while the corner handles centered on its corners stay inside the drawable's
 * bounds. Alpha and color filters are ignored.
 */
package app.crop.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import photo.editor.cutout.pic.show.R;

import androidx.core.content.ContextCompat;

public class CropOverlayDrawable extends Drawable {

    /**
     * Shared by the border and all four grid lines.
     */
    public Paint borderPaint;
    public Context context;
    public Drawable clipPointDrawable;
    public Drawable topLeftHandle;
    public Drawable topRightHandle;
    public Drawable bottomLeftHandle;
    public Drawable bottomRightHandle;
    public Drawable horizontalEdgeHandle;
    public Drawable verticalEdgeHandle;

    /**
     * Edge handles are drawn only when this is true and both edge drawables are non-null; the
     * constructor leaves both null, so they stay hidden until assigned.
     */
    public boolean showEdgeHandles = false;

    public CropOverlayDrawable(Context context) {
        borderPaint = new Paint();
        borderPaint.setColor(0xFF2CC9EA);
        // Hairline stroke, one pixel wide.
        borderPaint.setStrokeWidth(1);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);

        // The later color call wins, so the border and grid are white.
        borderPaint.setColor(0xFFFFFFFF);

        this.context = context;
        // Never drawn itself; its intrinsic size sets how far the bounds are grown and then inset.
        this.clipPointDrawable = ContextCompat.getDrawable(context, R.drawable.ui_crop_clip_point);

        // Four separate instances from one resource, so each corner keeps its own bounds.
        this.topLeftHandle = this.context.getDrawable(R.drawable.crop);
        this.topRightHandle = this.context.getDrawable(R.drawable.crop);
        this.bottomLeftHandle = this.context.getDrawable(R.drawable.crop);
        this.bottomRightHandle = this.context.getDrawable(R.drawable.crop);
        this.horizontalEdgeHandle = null;
        this.verticalEdgeHandle = null;
    }

    /**
     * Used by setBounds to grow the requested rect.
     */
    public int getHandleHeight() {
        return this.clipPointDrawable.getIntrinsicHeight();
    }

    public int getHandleWidth() {
        return this.clipPointDrawable.getIntrinsicWidth();
    }

    public void draw(Canvas canvas) {
        int left = getBounds().left;
        int top = getBounds().top;
        int right = getBounds().right;
        int bottom = getBounds().bottom;
        // Undoes the growth from setBounds. Example: a 0..400 rect with a 40 px clip point becomes
        // bounds -20..420, and this inset gives back 0..400.
        left += this.clipPointDrawable.getIntrinsicWidth() / 2;
        top += this.clipPointDrawable.getIntrinsicHeight() / 2;
        right -= this.clipPointDrawable.getIntrinsicWidth() / 2;
        bottom -= this.clipPointDrawable.getIntrinsicHeight() / 2;
        int width = right - left;
        int height = bottom - top;
        canvas.drawRect(new Rect(left, top, right, bottom), this.borderPaint);
        // Integer division runs before the float cast: width 400 puts the lines at 133 and 266.
        float third_x = (float) (width / 3);
        canvas.drawLine(third_x + ((float) left), (float) top, third_x + ((float) left), (float) bottom, this.borderPaint);
        third_x = (float) (width * 2 / 3);
        canvas.drawLine(third_x + ((float) left), (float) top, third_x + ((float) left), (float) bottom, this.borderPaint);
        float third_y = (float) (height / 3);
        canvas.drawLine((float) left, third_y + ((float) top), (float) right, third_y + ((float) top), this.borderPaint);
        third_y = (float) (height * 2 / 3);
        canvas.drawLine((float) left, third_y + ((float) top), (float) right, third_y + ((float) top), this.borderPaint);

        // The top-left handle's rect is centered on the frame's top-left corner, spanning half its
        // intrinsic size each way.
        Rect r = new Rect(left - this.topLeftHandle.getIntrinsicWidth() / 2, top - this.topLeftHandle.getIntrinsicHeight() / 2, left + this.topLeftHandle.getIntrinsicWidth() / 2, top + this.topLeftHandle.getIntrinsicHeight() / 2);
        this.topLeftHandle.setBounds(r);

        this.topLeftHandle.draw(canvas);
        r = new Rect(right - this.topRightHandle.getIntrinsicWidth() / 2, top - this.topRightHandle.getIntrinsicHeight() / 2, right + this.topRightHandle.getIntrinsicHeight() / 2, top + this.topRightHandle.getIntrinsicHeight() / 2);
        this.topRightHandle.setBounds(r);

        this.topRightHandle.draw(canvas);
        r = new Rect(left - this.bottomLeftHandle.getIntrinsicWidth() / 2, bottom - this.bottomLeftHandle.getIntrinsicHeight() / 2, left + this.bottomLeftHandle.getIntrinsicWidth() / 2, bottom + this.bottomLeftHandle.getIntrinsicWidth() / 2);
        this.bottomLeftHandle.setBounds(r);

        this.bottomLeftHandle.draw(canvas);
        r = new Rect(right - this.bottomRightHandle.getIntrinsicWidth() / 2, bottom - this.bottomRightHandle.getIntrinsicHeight() / 2, right + this.bottomRightHandle.getIntrinsicHeight() / 2, bottom + this.bottomRightHandle.getIntrinsicHeight() / 2);
        this.bottomRightHandle.setBounds(r);

        this.bottomRightHandle.draw(canvas);
        if (this.showEdgeHandles && this.horizontalEdgeHandle != null && this.verticalEdgeHandle != null) {
            // Edge handles sit at the midpoint of each side.
            int middle_x = (left + right) / 2;
            int middle_y = (top + bottom) / 2;
            Drawable edgeHandle = this.horizontalEdgeHandle;
            // Offsets are a third of the horizontal edge handle's size. A 30 by 12 handle gives
            // offsets 10 and 4, so a 20 by 8 rect on the top and bottom edges, with the axes
            // swapped for the vertical handles.
            int offset_x = edgeHandle.getIntrinsicWidth() / 3;
            int offset_y = (edgeHandle == null ? getHandleHeight() : edgeHandle.getIntrinsicHeight()) / 3;
            this.horizontalEdgeHandle.setBounds(new Rect(middle_x - offset_x, top - offset_y, middle_x + offset_x, top + offset_y));
            this.horizontalEdgeHandle.draw(canvas);
            this.horizontalEdgeHandle.setBounds(new Rect(middle_x - offset_x, bottom - offset_y, middle_x + offset_x, bottom + offset_y));
            this.horizontalEdgeHandle.draw(canvas);
            this.verticalEdgeHandle.setBounds(new Rect(left - offset_y, middle_y - offset_x, left + offset_y, middle_y + offset_x));
            this.verticalEdgeHandle.draw(canvas);
            this.verticalEdgeHandle.setBounds(new Rect(right - offset_y, middle_y - offset_x, right + offset_y, middle_y + offset_x));
            this.verticalEdgeHandle.draw(canvas);
        }
    }

    /* Bounds of the CropOverlayDrawable */
    @Override
    public void setBounds(Rect bounds) {
        // Grows the rect by half a handle each way so handles centered on its corners are not
        // clipped. Only this Rect overload is overridden.
        Rect clipArea = new Rect(
                bounds.left - getHandleWidth() / 2,
                bounds.top - getHandleHeight() / 2,
                bounds.right + getHandleWidth() / 2,
                bounds.bottom + getHandleHeight() / 2);
        super.setBounds(clipArea);
    }

    public void setAlpha(int alpha) {
    }

    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // Reported translucent because only lines and handles are painted over the image below.
        return PixelFormat.TRANSLUCENT;
    }

}
