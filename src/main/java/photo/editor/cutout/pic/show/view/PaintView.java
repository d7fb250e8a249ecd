/*
 * Freehand drawing surface that keeps finished strokes in an offscreen ARGB bitmap sized to the
 * view. Each frame it draws that bitmap plus the stroke in progress. Touch input builds a smoothed
 * Path; when the finger lifts, a draw stroke is painted into the bitmap with drawPaint and a copy
 * is kept in paths, while an eraser stroke is painted with a CLEAR paint that wipes bitmap pixels.
 * The bitmap exists only after the first layout pass with a non-zero size, and eraser mode must be
 * entered through setEraserModel so that its paint exists before the first eraser touch.
 */
package photo.editor.cutout.pic.show.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedList;

public class PaintView extends View {

    /**
     * Holds every committed stroke; onLayout creates it, so it stays null until the view has a
     * non-zero size.
     */
    public Bitmap bitmap;
    public Canvas bitmapCanvas;
    public Path currentPath;
    public Path currentEraserPath;
    public Paint bitmapPaint;
    public Paint drawPaint;
    public Paint eraserPaint;
    /**
     * Copies of each finished draw stroke, each with a snapshot of drawPaint taken at that moment,
     * in drawing order; eraser strokes are not recorded.
     */
    public LinkedList<PaintStroke> paths;
    public LinkedList<PaintStroke> undonePaths;

    /**
     * The previous touch point, shared by both modes, serves as the curve's control point and as
     * the reference for the 3px movement threshold.
     */
    public float lastX, lastY;

    public class PaintStroke {
        public Path path;
        public Paint paint;

        public PaintStroke(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setBackgroundColor(Color.TRANSPARENT);
        // A software layer gives this view its own buffer, so the CLEAR eraser preview drawn in
        // onDraw wipes only this view's pixels.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        // A stroke 31px wide with round caps and joins, blue until setPaintColor changes it.
        drawPaint.setStrokeWidth(31);
        drawPaint.setAntiAlias(true);
        drawPaint.setColor(Color.BLUE);
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setStrokeJoin(Paint.Join.ROUND);
        drawPaint.setStrokeCap(Paint.Cap.ROUND);


        bitmapPaint = new Paint(Paint.DITHER_FLAG);

        paths = new LinkedList<>();
        undonePaths = new LinkedList<>();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
            // The committed bitmap is drawn first and the unfinished path on top of it; only the
            // active mode's path is shown.
            if (!eraserMode) {
                if (currentPath != null) {
                    canvas.drawPath(currentPath, drawPaint);
                }
            } else {
                if (currentEraserPath != null) {
                    canvas.drawPath(currentEraserPath, eraserPaint);
                }
            }

        }
    }

    public boolean eraserMode;

    /**
     * eraserPaint is copied from drawPaint only on the first call. Later setPaintColor calls never
     * reach it, and its CLEAR mode stays fixed; it starts 30px wide until the width bar moves.
     */
    public void setEraserModel(boolean eraserModel) {
        this.eraserMode = eraserModel;

        if (eraserPaint == null) {
            eraserPaint = new Paint(drawPaint);
            eraserPaint.setStrokeWidth(30);
            eraserPaint.setColor(0);
            eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
    }

    public void setPaintColor(int color) {
        drawPaint.setColor(color);
    }

    /**
     * The bitmap is rebuilt after a layout pass that gives the view a new, non-zero size, once the
     * size is final. What the old bitmap holds is drawn into the new one at the same place.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        post(() -> {
            // Skips a zero size and a bitmap whose size already matches, so repeated layouts keep
            // the same bitmap and its strokes.
            if (getWidth() == 0 || getHeight() == 0 || bitmap != null && bitmap.getWidth() == getWidth() && bitmap.getHeight() == getHeight()) {
                return;
            }
            Bitmap old = bitmap;
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(bitmap);
            bitmapCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            bitmapCanvas.drawColor(Color.TRANSPARENT);
            if (old != null) {
                // The old bitmap is drawn at 0,0, so shrinking crops its right and bottom edges
                // and growing leaves the new area transparent.
                bitmapCanvas.drawBitmap(old, 0, 0, null);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (!eraserMode) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    currentPath = new Path();
                    float startX = event.getX();
                    float startY = event.getY();
                    lastX = startX;
                    lastY = startY;
                    currentPath.moveTo(startX, startY);
                    break;

                case MotionEvent.ACTION_MOVE:
                    float moveX = event.getX();
                    float moveY = event.getY();
                    // Moves under 3px on both axes add nothing to the path, yet lastX and lastY
                    // still advance. Each segment uses the previous point as its control point and
                    // the midpoint as its end: from (10,10) to (20,16), the curve ends at (15,13),
                    // which rounds off corners.
                    if (Math.abs(moveX - lastX) >= 3 || Math.abs(moveY - lastY) >= 3) {
                        currentPath.quadTo(lastX, lastY, (moveX + lastX) / 2, (moveY + lastY) / 2);
                    }
                    lastX = moveX;
                    lastY = moveY;
                    break;

                case MotionEvent.ACTION_UP:
                    // The live path is painted into the bitmap, then stored as a copy with a copy
                    // of drawPaint, so later colour changes don't alter the stored stroke.
                    // Resetting the path and setting it to null ends the live preview.
                    bitmapCanvas.drawPath(currentPath, drawPaint);
                    Path path = new Path(currentPath);
                    Paint paint = new Paint(drawPaint);
                    paths.add(new PaintStroke(path, paint));
                    currentPath.reset();
                    currentPath = null;
                    break;
            }
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    currentEraserPath = new Path();
                    float startX = event.getX();
                    float startY = event.getY();
                    lastX = startX;
                    lastY = startY;
                    currentEraserPath.moveTo(startX, startY);
                    break;

                case MotionEvent.ACTION_MOVE:
                    float moveX = event.getX();
                    float moveY = event.getY();
                    if (Math.abs(moveX - lastX) >= 3 || Math.abs(moveY - lastY) >= 3) {
                        currentEraserPath.quadTo(lastX, lastY, (moveX + lastX) / 2, (moveY + lastY) / 2);
                    }
                    lastX = moveX;
                    lastY = moveY;
                    break;

                case MotionEvent.ACTION_UP:
                    // Wipes the bitmap with CLEAR; eraser strokes are not added to paths.
                    bitmapCanvas.drawPath(currentEraserPath, eraserPaint);
                    currentEraserPath.reset();
                    currentEraserPath = null;
                    break;
            }
        }
        invalidate();

        return true;
    }

}
