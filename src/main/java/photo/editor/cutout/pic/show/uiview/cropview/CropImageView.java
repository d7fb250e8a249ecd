/*
 * Keeps two rects in view coordinates: imageRect, where the fitted picture is drawn, and frame,
 * the crop selection kept inside it. Fitting is lazy: while resetFrame is set, the next draw or
 * getCropImage fits imageRect and resets the frame through setFloatRationWH. Touches pick a target
 * on down, then move or resize on move. getCropImage maps the frame back to bitmap pixels.
 */
package photo.editor.cutout.pic.show.uiview.cropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.crop.adapter.CropOverlayDrawable;

/**
 * Shows bitmapDrawable fitted into the view with a crop frame over it. Dragging inside the frame
 * moves it, dragging near a corner resizes it; a ratio above 0 keeps the frame at that width over
 * height, 0 leaves it free.
 */
public class CropImageView extends View {
    public BitmapDrawable bitmapDrawable;
    /** Set when a new bitmap comes in: the next draw fits the picture and puts the frame on all of it. */
    public boolean resetFrame;
    public float ratio;
    public final RectF imageRect = new RectF();
    public final RectF frame = new RectF();
    public final CropOverlayDrawable overlay;
    /** What a drag moves: -1 nothing, 0 the whole frame, 1 to 4 the corners from top left, clockwise. */
    public int dragTarget = -1;
    /**
     * Position of the previous event, updated on every event so that each move uses the step since
     * the last one.
     */
    public float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        overlay = new CropOverlayDrawable(context);
    }

    /** ratio is width over height, e.g. 4:3 is 1.333; 0 frees the frame and puts it on the whole picture. */
    public void setFloatRationWH(float ratio) {
        this.ratio = ratio;
        // Before the first fit there is no picture rect; the ratio is kept, and fitImage applies
        // it later.
        if (imageRect.isEmpty()) {
            return;
        }
        frame.set(imageRect);
        if (ratio > 0) {
            float w = imageRect.width(), h = imageRect.height();
            // Shrinks whichever side is too long: an 800×600 picture at ratio 2 keeps width 800
            // and gets height 400, and at ratio 1 it gets 600×600.
            if (w / h > ratio) {
                w = h * ratio;
            } else {
                h = w / ratio;
            }
            frame.set(imageRect.centerX() - w / 2, imageRect.centerY() - h / 2, imageRect.centerX() + w / 2, imageRect.centerY() + h / 2);
        }
        invalidate();
    }

    /** The part of the bitmap under the frame, at the bitmap's own resolution. */
    public Bitmap getCropImage() {
        // Fits imageRect when the crop is asked for before any draw; needs bitmapDrawable to be
        // set.
        fitIfReset();
        Bitmap bitmap = bitmapDrawable.getBitmap();
        // One scale serves both axes because fitImage keeps the aspect: a 2000-pixel bitmap shown
        // 500 wide gives 4, so a frame 50 in starts at pixel 200.
        float scale = bitmap.getWidth() / imageRect.width();
        int left = Math.max(0, Math.round((frame.left - imageRect.left) * scale));
        int top = Math.max(0, Math.round((frame.top - imageRect.top) * scale));
        // Clamping keeps createBitmap's rect inside the bitmap despite rounding, and at least 1
        // pixel each way.
        int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(frame.width() * scale)));
        int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(frame.height() * scale)));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    public void fitIfReset() {
        if (resetFrame && getWidth() > 0) {
            resetFrame = false;
            fitImage();
        }
    }

    public void fitImage() {
        Bitmap bitmap = bitmapDrawable.getBitmap();
        int pad = overlay.getHandleWidth();
        // Fits inside a margin of one handle width per side: a 1080×1200 view, margin 40 and a
        // 2000×1500 bitmap give min(0.5, 0.747) = 0.5, so 1000×750 placed at (40, 225).
        float scale = Math.min((getWidth() - 2f * pad) / bitmap.getWidth(), (getHeight() - 2f * pad) / bitmap.getHeight());
        float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
        imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        setFloatRationWH(ratio);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetFrame = true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (bitmapDrawable == null || getWidth() == 0) {
            return;
        }
        fitIfReset();
        Rect image = new Rect();
        imageRect.round(image);
        bitmapDrawable.setBounds(image);
        bitmapDrawable.draw(canvas);
        // The picture outside the frame is dimmed.
        canvas.save();
        canvas.clipRect(frame, Region.Op.DIFFERENCE);
        canvas.drawColor(0x99000000);
        canvas.restore();
        Rect bounds = new Rect();
        frame.round(bounds);
        overlay.setBounds(bounds);
        overlay.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The target is kept until the gesture ends; moves never pick it again.
                dragTarget = findTarget(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragTarget == 0) {
                    // The step is clamped so the frame stays in imageRect: with 10 pixels of room
                    // on the left, a 30-pixel drag left moves it only 10.
                    float dx = Math.max(imageRect.left - frame.left, Math.min(imageRect.right - frame.right, x - lastX));
                    float dy = Math.max(imageRect.top - frame.top, Math.min(imageRect.bottom - frame.bottom, y - lastY));
                    frame.offset(dx, dy);
                } else if (dragTarget > 0) {
                    // The pointer is clamped to imageRect before the corner follows it.
                    moveCorner(Math.max(imageRect.left, Math.min(imageRect.right, x)), Math.max(imageRect.top, Math.min(imageRect.bottom, y)));
                }
                invalidate();
                break;
            default:
                dragTarget = -1;
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    public int findTarget(float x, float y) {
        float reach = overlay.getHandleWidth();
        float[][] corners = {{frame.left, frame.top}, {frame.right, frame.top}, {frame.right, frame.bottom}, {frame.left, frame.bottom}};
        // Corners are tested before the interior, so a touch near a corner resizes rather than
        // moves; when corners overlap, the first in order wins.
        for (int i = 0; i < 4; i++) {
            if (Math.abs(x - corners[i][0]) <= reach && Math.abs(y - corners[i][1]) <= reach) {
                return i + 1;
            }
        }
        return frame.contains(x, y) ? 0 : -1;
    }

    /** Moves the dragged corner to (x, y), the opposite corner staying; a set ratio follows the width. */
    public void moveCorner(float x, float y) {
        // Before the ratio step, each side is at least two handle widths.
        float min = overlay.getHandleWidth() * 2;
        boolean left = dragTarget == 1 || dragTarget == 4, top = dragTarget == 1 || dragTarget == 2;
        float fixedX = left ? frame.right : frame.left, fixedY = top ? frame.bottom : frame.top;
        float w = Math.max(min, Math.abs(x - fixedX)), h = Math.max(min, Math.abs(y - fixedY));
        if (ratio > 0) {
            // Height is capped by the room between the fixed edge and the picture's edge, and
            // width follows: ratio 2, 400 of room and a 1000-wide drag give 800×400.
            float maxH = top ? fixedY - imageRect.top : imageRect.bottom - fixedY;
            h = Math.min(w / ratio, maxH);
            w = h * ratio;
        }
        frame.set(left ? fixedX - w : fixedX, top ? fixedY - h : fixedY, left ? fixedX : fixedX + w, top ? fixedY : fixedY + h);
    }
}
