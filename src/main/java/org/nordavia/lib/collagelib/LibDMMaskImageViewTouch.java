/*
 * Draws the cell in an offscreen layer. The shape goes in first as an alpha stencil: the mask
 * bitmap, else the path, else the full rectangle. The photo follows with SRC_IN, so only covered
 * pixels keep it, and an optional border is drawn outside the layer. The photo's placement is a
 * centre-crop matrix followed by userMatrix, which pinches scale and one-finger drags translate.
 * onTouchEvent and the delayed long-press runnable share one gesture state, which on release
 * becomes a drop, a tap or nothing.
 */
package org.nordavia.lib.collagelib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * One cell of a collage: shows its photo centre-cropped inside the cell's shape (a path, or a mask
 * image), pans and zooms it by touch, reports taps, and after a long press reports where the photo
 * was dropped, so that two cells can swap photos.
 */
public class LibDMMaskImageViewTouch extends View {

    public interface CellListener {
        void onTap(LibDMMaskImageViewTouch view);

        /** x and y are in the parent's coordinates. */
        void onDrop(LibDMMaskImageViewTouch view, float x, float y);
    }

    /** Long press (and so swapping) is on for every cell or for none. */
    public static boolean isLongclick = true;

    public Bitmap bitmap;
    /** The unfiltered photo behind what the cell shows. */
    public Bitmap sourceBitmap;
    public int index;
    public CellListener listener;
    public Path shape;
    public Bitmap mask;
    /**
     * Rounds the corners of the path or full rectangle; 0 or less keeps them sharp.
     */
    public float radius;
    public boolean drawRectangle;
    /**
     * Upper bound on userMatrix's scale, applied only while a pinch runs; changing it does not
     * rescale a photo already zoomed past it.
     */
    public float maxZoom = 4f;
    /** Pan and zoom on top of the centre crop. */
    public final Matrix userMatrix = new Matrix();

    /**
     * Draws the stencil; only its alpha matters to the SRC_IN step.
     */
    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private float lastX, lastY, downX, downY;
    private boolean moved, longPressed;
    /**
     * Only sets a flag; the drop itself is reported on release.
     */
    private final Runnable longPress = () -> longPressed = true;

    public LibDMMaskImageViewTouch(Context context) {
        super(context);
        // SRC_IN keeps the photo only where the layer already holds the shape, weighted by the
        // shape's alpha.
        imagePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4f);
        borderPaint.setColor(Color.rgb(255, 64, 129));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float[] values = new float[9];
                userMatrix.getValues(values);
                // Clamps the step so that userMatrix's scale stays within 1..maxZoom. Example: at
                // scale 3 with maxZoom 4, a factor of 1.5 becomes min(1.5, 4/3) = 1.33, landing at
                // 4. At scale 1 a factor of 0.8 is raised to 1, so zooming out stops at the crop.
                // MSCALE_X is the whole scale while userMatrix holds only uniform scales and
                // translations, as this class gives it.
                float factor = Math.max(1f / values[Matrix.MSCALE_X], Math.min(detector.getScaleFactor(), maxZoom / values[Matrix.MSCALE_X]));
                userMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                invalidate();
                return true;
            }
        });
    }

    public void setIsLongclick(boolean longclick) {
        // Though called on one cell, it writes the static field.
        isLongclick = longclick;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setDrowRectangle(boolean draw) {
        drawRectangle = draw;
        invalidate();
    }

    public void setShape(Path shape, Bitmap mask, float radius) {
        this.shape = shape;
        this.mask = mask;
        this.radius = radius;
        invalidate();
    }

    /** Shows bitmap; reset puts the photo back to its plain centre crop. */
    public void setBitmap(Bitmap bitmap, boolean reset) {
        this.bitmap = bitmap;
        if (reset) {
            // Without reset, the previous pan and zoom carry over to the new bitmap.
            userMatrix.reset();
        }
        invalidate();
    }

    /** matrix is not used: every caller hands null, so the photo starts at its plain centre crop. */
    public void initBitmap(Bitmap bitmap, boolean reset, Matrix matrix, float maxZoom) {
        // The new limit takes effect from the next pinch.
        this.maxZoom = maxZoom;
        setBitmap(bitmap, reset);
    }

    /** The centre crop of the photo into this cell, then the user's pan and zoom. */
    public Matrix getImageMatrix() {
        Matrix matrix = new Matrix();
        // The larger ratio makes the photo cover the whole cell. Example: for a 300 x 300 cell and
        // a 600 x 400 photo the ratios are 0.5 and 0.75. The scale is 0.75, the scaled size 450 x
        // 300, shifted by (-75, 0) to centre it.
        float scale = Math.max(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
        // userMatrix is applied after the crop, in view coordinates, the same space as the
        // detector's focus point and the drag deltas.
        matrix.postConcat(userMatrix);
        return matrix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until there is a usable bitmap and the view has a size.
        if (bitmap == null || bitmap.isRecycled() || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The layer separates the stencil from what is already on the canvas, so SRC_IN composes
        // against the shape alone.
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        // A path effect changes path and rectangle outlines only, so it has no effect on a mask
        // bitmap.
        shapePaint.setPathEffect(radius > 0 ? new CornerPathEffect(radius) : null);
        if (mask != null && !mask.isRecycled()) {
            // The mask is stretched to the view's bounds and takes precedence over shape.
            canvas.drawBitmap(mask, null, new Rect(0, 0, getWidth(), getHeight()), shapePaint);
        } else if (shape != null) {
            canvas.drawPath(shape, shapePaint);
        } else {
            canvas.drawRect(0, 0, getWidth(), getHeight(), shapePaint);
        }
        canvas.drawBitmap(bitmap, getImageMatrix(), imagePaint);
        canvas.restoreToCount(save);
        if (drawRectangle) {
            // Drawn after the layer is restored so the shape does not clip it. The 2-pixel inset
            // is half the 4-pixel stroke, which keeps the line inside the view.
            canvas.drawRect(2, 2, getWidth() - 2, getHeight() - 2, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event reaches the scale detector first, so pinches are tracked alongside the
        // one-finger logic.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                moved = longPressed = false;
                if (isLongclick) {
                    postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                }
                // Returning true on down is what makes the view receive the rest of the gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Once the finger passes the touch slop from its down point, the gesture counts as
                // a move from then on. A pending long press is cancelled, but one that already
                // fired is kept, so the finger can travel to the drop target.
                if (Math.hypot(event.getX() - downX, event.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    moved = true;
                    if (!longPressed) {
                        removeCallbacks(longPress);
                    }
                }
                // Panning waits for the slop, stops after a long press and ignores multi-finger
                // and pinch moves. The last point is still updated below, so the next delta does
                // not jump.
                if (moved && !longPressed && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    userMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                removeCallbacks(longPress);
                if (listener != null) {
                    if (longPressed) {
                        // Example: a release at (40, 10) in a cell whose left is 300 and top is
                        // 200 reports (340, 210).
                        listener.onDrop(this, getLeft() + event.getX(), getTop() + event.getY());
                    } else if (!moved) {
                        // A tap is a release that never passed the slop and never long-pressed.
                        listener.onTap(this);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture reports nothing; only the pending long press is dropped.
                removeCallbacks(longPress);
                return true;
            default:
                return true;
        }
    }
}
