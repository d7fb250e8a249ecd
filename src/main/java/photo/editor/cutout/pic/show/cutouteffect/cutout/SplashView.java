/*
 * Shows a photo with an editable cut-out mask and lets the user paint, erase, pan and pinch-zoom
 * it. setBitmaps stores the photo and seeds the mask bitmap from an overlay. onTouch turns finger
 * moves into BoundedPath strokes in bitmap coordinates and updates the view matrix. onDraw burns
 * pending stroke segments into the mask, draws the photo tinted by the mask, and paints a circular
 * magnifier into previewCanvas. Touch and drawing share state through fields such as currentPath,
 * touchPoint, touchState and actionMode, and a ControlStateListener hears when the undo, redo,
 * save and reset flags flip.
 */
package photo.editor.cutout.pic.show.cutouteffect.cutout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import app.editor.animation.BoundedPath;
import app.editor.animation.ContainerHideListener;
import app.editor.animation.ViewHideListener;
import lib.core.app.AppHolder;

import com.clb.picshow.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Registers itself as its own touch listener in initPaints and uses the MATRIX scale type, so
 * imageMatrix alone decides where the photo lands on screen and how touches map back onto it.
 */
public class SplashView extends AppCompatImageView implements View.OnTouchListener {
    /**
     * The photo being cut out; every mask bitmap is created at its size, and the drawing code
     * returns early while it is null or recycled.
     */
    public Bitmap sourceBitmap;
    /**
     * Committed zoom factor; pinch changes build up in scaleDelta and are folded in here on the
     * next ACTION_DOWN or ACTION_POINTER_DOWN.
     */
    public float scale;
    /**
     * Zoom actually applied by the last applyMatrix after clamping; new strokes divide the
     * on-screen brush width by it.
     */
    public float currentScale;
    /**
     * Edited in place by applyMatrix and passed to every drawBitmap call that draws the photo or
     * the mask on screen.
     */
    public Matrix imageMatrix;
    public TouchPointListener touchPointListener;
    public ControlStateListener controlStateListener;
    /**
     * PNG copy of the photo as Base64, so getForeResultBitmap can decode the photo again when
     * sourceBitmap is null.
     */
    public String encodedSource = null;
    public Bitmap splashCircleBitmap;
    /**
     * Starting mask contents; drawOverlay wipes a mask canvas and copies this bitmap into it.
     */
    public Bitmap overlayBitmap;
    /**
     * The mask, the same size as the photo: opaque pixels mark what is kept. Strokes are drawn
     * into it through resultCanvas, and a DST_IN composite with it cuts the photo.
     */
    public Bitmap resultBitmap;
    /**
     * Finger position at ACTION_DOWN in view pixels, compared against touchSlop before a stroke
     * may start.
     */
    public float downX;
    public float downY;

    public Paint brushPaint;
    public Paint clearPaint;
    public Paint circlePaint;
    public Paint outlinePaint;
    public Paint maskPaint;
    public Canvas resultCanvas;
    /**
     * Canvas of the magnifier image; onDraw returns before drawing the magnifier while it is null.
     */
    public Canvas previewCanvas = null;
    /**
     * Circle-shaped alpha mask for the magnifier, rebuilt whenever the preview width changes.
     */
    public Bitmap previewMaskBitmap = null;

    /**
     * When set, the next onDraw rebuilds the whole mask from the overlay and every entry of
     * strokes, so changes to that list take effect there. The flag is cleared only when actionMode
     * is 2 during such a rebuild.
     */
    public boolean pendingErase = false;
    /**
     * With the value 2, the trim after each add leaves only the newest stroke in recentStrokes:
     * the second add reaches size 2 and drops index 0.
     */
    public int maxRecentStrokes = 2;
    /**
     * Stroke in progress since the finger passed the slop; ACTION_UP sets it to null, so the next
     * move past the slop starts a new stroke.
     */
    public BoundedPath currentStroke = null;
    /**
     * Holds only the segment added since the last frame: onDraw paints it into the mask, then
     * restarts it at touchPoint, while currentStroke keeps the full path.
     */
    public BoundedPath currentPath = new BoundedPath();
    /**
     * Every stroke in drawing order, replayed when pendingErase is set; its last entry supplies
     * the magnifier's width when no stroke is active.
     */
    public ArrayList<BoundedPath> strokes = new ArrayList<>();
    public ArrayList<BoundedPath> recentStrokes = new ArrayList<>();
    /**
     * Cleared whenever a new stroke begins.
     */
    public ArrayList<BoundedPath> undoneStrokes = new ArrayList<>();
    /**
     * Brush width in screen pixels. A new stroke stores it divided by currentScale, e.g. 30 at
     * zoom 2 gives 15 bitmap pixels, so it paints at the width seen on screen.
     */
    public int strokeWidth = 30;
    /**
     * Edge style of brushPaint: 1 is hard and 2 is blurred by a 5 px BlurMaskFilter (see
     * setPaintEdgeStyle). New strokes copy it into shapeType.
     */
    public int brushStyle = 1;
    /**
     * Magnifier state: 1 right after ACTION_DOWN, 2 while a stroke moves, 3 after a finger lifts,
     * and 0 once the down frame's magnifier is drawn. onDraw draws the magnifier only for 1 and 2.
     */
    public int touchState = 3;
    /**
     * onDraw branch selector used when pendingErase is false: 1 replays recentStrokes into the
     * mask. During a pendingErase rebuild, 2 clears the flag. Every draw pass that applies strokes
     * resets it to 0.
     */
    public int actionMode = 0;
    /**
     * Copied into each new stroke's shapeStyle: 1 paints the mask, and any other value (setAddMode
     * uses 2) clears it.
     */
    public int eraseMode = 1;
    /**
     * True while a second finger is down; strokes are not applied, and move events pan and zoom
     * instead.
     */
    public boolean multiTouching = false;
    public boolean hasDrawn = false;
    public PointF lastPoint = new PointF();
    public PointF pinchCenter = new PointF();
    public PointF touchPoint = new PointF();
    /**
     * Pinch zoom not yet committed to scale; applyMatrix applies scale + scaleDelta.
     */
    public float scaleDelta = 0F;
    public float defaultScale = 1F;
    /**
     * Finger spread at the previous pinch move; 0 means the next move only seeds it.
     */
    public float lastDistance = 0F;
    public float[] startTranslation = new float[]{0, 0};
    /**
     * Pan offset in view pixels, applied after the scale about the view centre.
     */
    public float[] translation = new float[]{0, 0};
    /**
     * The view rectangle (left, top, right, bottom) mapped through imageMatrix, i.e. where the
     * photo's unscaled frame lies on screen; onTouch inverts touches with it.
     */
    public float[] imageBounds = new float[4];
    /**
     * Makes the first onDraw compute the matrix, by which time the view has its size.
     */
    public boolean needsFit = true;
    /**
     * Pointer count of the last handled move; when it changes, one move event is skipped so the
     * gesture does not jump between one and two fingers.
     */
    public int lastPointerCount = 0;
    public boolean moveMode = false;
    public boolean blackAndWhite = false;
    public boolean addMode = true;
    public boolean showResult = false;
    /**
     * Stays true from ACTION_POINTER_DOWN until ACTION_UP, so lifting back to one finger after a
     * pinch does not start a stroke.
     */
    public boolean multiTouchSeen;
    /**
     * Default threshold, replaced in initPaints by the platform's scaled touch slop.
     */
    public float touchSlop = 3.0F;
    public Context context;
    /**
     * Last states reported to controlStateListener; each callback fires only when its flag flips.
     */
    public boolean saveEnabled;
    public boolean undoEnabled;
    public boolean redoEnabled;
    public boolean resetEnabled;
    /**
     * When false, onDraw draws only the plain ImageView content, with no mask, strokes or
     * magnifier.
     */
    public boolean touchEnabled = true;

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // context must be set before initPaints, which reads the drawable resource and the touch
        // slop through it.
        this.context = context;
        initPaints();
    }

    public SplashView(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    /**
     * A non-null out replaces the photo, recycles any earlier mask and starts a new one at its
     * size as a copy of overlay. A null out only sets sourceBitmap to null; the old mask and
     * encodedSource are kept.
     */
    public void setBitmaps(Bitmap out, Bitmap overlay) {
        sourceBitmap = out;
        if (sourceBitmap != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the copy decoded later matches these pixels.
            out.compress(Bitmap.CompressFormat.PNG, 100, stream);
            encodedSource = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
        }
        overlayBitmap = overlay;
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            sourceBitmap = null;
        } else {
            if(resultBitmap != null && !resultBitmap.isRecycled()){
                resultBitmap.recycle();
                resultBitmap = null;
            }
            resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            resultCanvas = new Canvas(resultBitmap);
            // Without an overlay the new mask stays fully transparent, so nothing of the photo is
            // kept until strokes are painted.
            drawOverlay(resultCanvas);
        }
    }

    public final void initPaints() {
        // Mask brush: white, with round caps and joins. Its Xfermode and mask filter are switched
        // per stroke in onDraw and by the mode setters.
        brushPaint = new Paint();
        brushPaint.setColor(Color.WHITE);
        brushPaint.setStrokeWidth(strokeWidth);
        brushPaint.setAlpha(255);
        brushPaint.setAntiAlias(true);
        brushPaint.setDither(true);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);

        // Used only to clip the magnifier: DST_IN keeps preview pixels where previewMaskBitmap is
        // opaque, i.e. inside its circle.
        clearPaint = new Paint();
        clearPaint.setAntiAlias(true);
        clearPaint.setDither(true);
        clearPaint.setStyle(Paint.Style.FILL);
        clearPaint.setStrokeWidth(1.0F);
        clearPaint.setColor(Color.WHITE);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        circlePaint = new Paint();
        circlePaint.setDither(true);
        circlePaint.setAntiAlias(true);

        // Draws the ring around the magnifier.
        outlinePaint = new Paint();
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(Color.WHITE);
        outlinePaint.setStrokeWidth(5.0F);

        maskPaint = new Paint();
        // Each output channel depends only on mask alpha A: red 0.957A, green 0, blue 0.69A, alpha
        // 0.5A. Kept areas are therefore overlaid at half opacity, and transparent mask areas
        // leave the photo unchanged.
        ColorMatrix colorMatrix = new ColorMatrix(new float[]{
                0.0F, 0.0F, 0.0F, 0.957F, 0.0F,
                0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                0.0F, 0.0F, 0.0F, 0.6900000095367432F, 0.0F,
                0.0F, 0.0F, 0.0F, 0.5F, 0.0F});
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
        maskPaint.setColorFilter(colorFilter);
        maskPaint.setAntiAlias(true);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.setOnTouchListener(this);
        this.setScaleType(ImageView.ScaleType.MATRIX);

        // A failed decode leaves splashCircleBitmap null; onDraw then skips the brush circle in
        // the magnifier.
        try {
            splashCircleBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.splash_circle);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        imageMatrix = this.getImageMatrix();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Clamps the total zoom to 0.5–10, scales about the view centre, then pans. For example, scale
     * 0.4 with scaleDelta 0.05 falls below 0.5, so both scale and the applied zoom become 0.5 and
     * the pending pinch is dropped.
     */
    public void applyMatrix() {
        imageBounds[0] = 0.0F;
        imageBounds[1] = 0.0F;
        imageBounds[2] = getWidth();
        imageBounds[3] = getHeight();
        float newScale = scale + scaleDelta;
        if (newScale < 0.5F) {
            newScale = 0.5F;
            scale = 0.5F;
            scaleDelta = 0.0F;
        }

        if (newScale > 10.0F) {
            newScale = 10.0F;
            scale = 10.0F;
            scaleDelta = 0.0F;
        }

        imageMatrix.setScale(newScale, newScale, imageBounds[2] / 2.0F, imageBounds[3] / 2.0F);
        imageMatrix.postTranslate(translation[0], translation[1]);
        // Valid as a rectangle because the matrix only scales and translates, so the first corner
        // stays top-left and the second bottom-right.
        imageMatrix.mapPoints(imageBounds);

        currentScale = newScale;
    }

    /**
     * Returns a new photo-sized bitmap holding the photo cut by the mask. When sourceBitmap is
     * null, the photo is first decoded from encodedSource and stored back into sourceBitmap; a
     * missing copy or a failing decode ends in the catch and returns null.
     */
    public Bitmap getForeResultBitmap() {
        if (sourceBitmap != null) {
            Bitmap bitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The offscreen layer lets the DST_IN pass keep photo pixels only where the mask is
            // opaque, leaving transparency elsewhere.
            int saveLayer = canvas.saveLayer(0.0F, 0.0F, (float)canvas.getWidth(), (float)canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
            brushPaint.setXfermode(null);
            canvas.drawBitmap(sourceBitmap, new Matrix(), brushPaint);
            // brushPaint is shared with onDraw, so its Xfermode is reset to null after the
            // composite.
            brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(resultBitmap, new Matrix(), brushPaint);
            brushPaint.setXfermode(null);
            canvas.restoreToCount(saveLayer);
            return bitmap;
        } else {
            try {
                Bitmap bitmap;
                if (encodedSource != null) {
                    try {
                        byte[] bytes = Base64.decode(encodedSource, Base64.DEFAULT);
                        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        bitmap = null;
                    }
                } else {
                    bitmap = null;
                }

                sourceBitmap = bitmap;
                bitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                int saveLayer = canvas.saveLayer(0.0F, 0.0F, (float)canvas.getWidth(), (float)canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
                brushPaint.setXfermode(null);
                canvas.drawBitmap(sourceBitmap, new Matrix(), brushPaint);
                brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                canvas.drawBitmap(resultBitmap, new Matrix(), brushPaint);
                brushPaint.setXfermode(null);
                canvas.restoreToCount(saveLayer);
                return bitmap;
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Returns the live mask, not a copy; later strokes keep changing it.
     */
    public Bitmap getResultBitmap() {
        return resultBitmap;
    }

    /**
     * Each frame first applies pending strokes to the mask, then draws the photo and mask through
     * imageMatrix and, during a touch, the magnifier. Any error in a frame is printed and the rest
     * of that frame is skipped.
     */
    @Override
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (!touchEnabled) {
            return;
        }

        try {
            // Result mode draws only the cut-out: the photo and mask composited in a layer with
            // DST_IN, as in getForeResultBitmap but through imageMatrix. No strokes are applied.
            if (showResult) {
                if (needsFit) {
                    needsFit = false;
                    applyMatrix();
                }

                if (sourceBitmap == null || sourceBitmap.isRecycled()) {
                    return;
                }

                // A missing or recycled mask is recreated from the overlay alone.
                if (resultBitmap == null || resultBitmap.isRecycled()) {
                    resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    resultCanvas = new Canvas(resultBitmap);
                    drawOverlay(resultCanvas);
                }

                if (resultBitmap == null || resultBitmap.isRecycled()) {
                    return;
                }

                int saveLayer = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
                canvas.drawBitmap(sourceBitmap, imageMatrix, brushPaint);
                brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                canvas.drawBitmap(resultBitmap, imageMatrix, brushPaint);
                brushPaint.setXfermode(null);
                canvas.restoreToCount(saveLayer);

                return;
            }
            // draw background
            if (blackAndWhite) {
                canvas.drawColor(Color.BLACK);
            } else {
                canvas.drawColor(Color.TRANSPARENT);
            }

            if (needsFit) {
                needsFit = false;
                applyMatrix();
            }

            if (sourceBitmap == null || sourceBitmap.isRecycled()) {
                return;
            }

            if (resultBitmap == null || resultBitmap.isRecycled()) {
                resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                resultCanvas = new Canvas(resultBitmap);
                drawOverlay(resultCanvas);
            }

            if (resultBitmap == null || resultBitmap.isRecycled()) {
                return;
            }
            // apply pending strokes to the mask
            if (!multiTouching && !moveMode) {
                // Remembers the brush edge style so it can be restored after strokes are replayed
                // with their own styles.
                int shapeType = brushStyle;

                if (pendingErase) {
                    // redraw all strokes on top of the overlay
                    drawOverlay(resultCanvas);

                    for (BoundedPath strokePathPath : strokes) {
                        if (strokePathPath != null && !strokePathPath.isEmpty()) {
                            int pathShapeType = strokePathPath.shapeType;
                            setPaintEdgeStyle(pathShapeType);

                            // Blurred strokes are drawn 5 px thinner but never under 1: width 20
                            // draws at 15, width 4 at 1.
                            if (pathShapeType == 2) {
                                float strokeWidth = strokePathPath.strokeWidth - 5.0F;

                                if (strokeWidth < 1.0F) {
                                    strokeWidth = 1.0F;
                                }

                                brushPaint.setStrokeWidth(strokeWidth);
                            } else {
                                brushPaint.setStrokeWidth(strokePathPath.strokeWidth);
                            }

                            // shapeStyle 1 paints opaque white into the mask; other values use
                            // CLEAR, which erases it.
                            if (strokePathPath.shapeStyle == 1) {
                                brushPaint.setXfermode(null);
                            } else {
                                brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                            }

                            resultCanvas.drawPath(strokePathPath, brushPaint);
                        }
                    }

                    // Restores the Xfermode of the current add or erase mode, since the loop left
                    // whatever the last stroke needed.
                    if (addMode) {
                        brushPaint.setXfermode(null);
                    } else {
                        brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                    }

                    // Only actionMode 2 ends the rebuild; otherwise the full replay repeats on
                    // every frame.
                    if (actionMode == 2) {
                        pendingErase = false;
                    }
                } else if (actionMode == 1) {
                    // Draws the newest stroke (see maxRecentStrokes) in full over the current mask
                    // without wiping it first.
                    for (BoundedPath strokePathPath : recentStrokes) {
                        if (strokePathPath != null && !strokePathPath.isEmpty()) {
                            int pathShapeType = strokePathPath.shapeType;
                            setPaintEdgeStyle(pathShapeType);

                            if (pathShapeType == 2) {
                                float strokeWidth = strokePathPath.strokeWidth - 5.0F;

                                if (strokeWidth < 1.0F) {
                                    strokeWidth = 1.0F;
                                }

                                brushPaint.setStrokeWidth(strokeWidth);
                            } else {
                                brushPaint.setStrokeWidth(strokePathPath.strokeWidth);
                            }

                            if (strokePathPath.shapeStyle == 1) {
                                brushPaint.setXfermode(null);
                            } else {
                                brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                            }

                            resultCanvas.drawPath(strokePathPath, brushPaint);
                        }
                    }

                    if (addMode) {
                        brushPaint.setXfermode(null);
                    } else {
                        brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                    }
                } else if (currentPath != null && !currentPath.isEmpty() && currentStroke != null && !currentStroke.isEmpty()) {
                    int pathShapeType = currentStroke.shapeType;
                    setPaintEdgeStyle(pathShapeType);

                    if (pathShapeType == 2) {
                        float strokeWidth = currentStroke.strokeWidth - 5.0F;

                        if (strokeWidth < 1.0F) {
                            strokeWidth = 1.0F;
                        }

                        brushPaint.setStrokeWidth(strokeWidth);
                    } else {
                        brushPaint.setStrokeWidth(currentStroke.strokeWidth);
                    }

                    // Drawn with brushPaint's current Xfermode, set by setAddMode or a replay, not
                    // by the stroke's shapeStyle.
                    resultCanvas.drawPath(currentPath, brushPaint);
                    // Restarting at touchPoint, the last point added, lets the next frame continue
                    // from here without redrawing earlier segments.
                    currentPath.reset();
                    currentPath.moveTo(touchPoint.x, touchPoint.y);
                }

                // Every pass that applies strokes resets actionMode, so a replay request lasts one
                // frame.
                actionMode = 0;
                setPaintEdgeStyle(shapeType);
            }
            // draw the image and the mask
            if (blackAndWhite) {
                // Black-and-white shows only the mask; otherwise the photo is drawn with the mask
                // tinted on top through maskPaint.
                canvas.drawBitmap(resultBitmap, imageMatrix, null);
            } else {
                canvas.drawBitmap(sourceBitmap, imageMatrix, null);
                canvas.drawBitmap(resultBitmap, imageMatrix, maskPaint);
            }

            // draw the magnifier preview
            if (touchPointListener != null && (touchState == 1 || touchState == 2)) {
                if (previewCanvas == null) {
                    return;
                }

                // Uses the active stroke's width, or the last finished stroke's width when none is
                // active; with no strokes at all nothing is drawn.
                BoundedPath boundedPath = currentStroke;

                if (currentStroke == null || currentStroke.isEmpty()) {
                    if (strokes.size() <= 0) {
                        return;
                    }

                    boundedPath = strokes.get(strokes.size() - 1);
                }

                if (previewCanvas != null) {
                    int lineWidth;
                    int scale;

                    // The sample size is strokeWidth percent of the preview width, in bitmap
                    // pixels, capped by the photo width or height; scale is the brush circle size
                    // in preview pixels, 100 unless capped. E.g. width 15 and a 300 px preview
                    // give a 45 px sample and a 100 px circle. With a 40 px wide photo the sample
                    // becomes 40 and the circle 100*45/40 = 112 by integer division.
                    int width = previewCanvas.getWidth();
                    if ((int) (boundedPath.strokeWidth / 100 * width) > sourceBitmap.getWidth()) {
                        lineWidth = sourceBitmap.getWidth();
                        scale = 100 * (int) (boundedPath.strokeWidth / 100 * width) / sourceBitmap.getWidth();
                    } else if ((int) (boundedPath.strokeWidth / 100 * width) > sourceBitmap.getHeight()) {
                        lineWidth = sourceBitmap.getHeight();
                        scale = 100 * (int) (boundedPath.strokeWidth / 100 * width) / sourceBitmap.getHeight();
                    } else {
                        scale = 100;
                        lineWidth = (int) (boundedPath.strokeWidth / 100 * width);
                    }

                    previewCanvas.drawColor(Color.BLACK);

                    // Square sample of lineWidth bitmap pixels centred on the touch point,
                    // stretched over the whole preview.
                    Rect from = new Rect((int) (touchPoint.x - (float) lineWidth / 2), (int) (touchPoint.y - (float) lineWidth / 2),
                            (int) (touchPoint.x + (float) lineWidth / 2), (int) (touchPoint.y + (float) lineWidth / 2));
                    Rect to = new Rect(0, 0, previewCanvas.getWidth(), previewCanvas.getHeight());

                    previewCanvas.drawBitmap(sourceBitmap, from, to, null);
                    // Mask tint drawn over the sample, as in the main view.
                    previewCanvas.drawBitmap(resultBitmap, from, to, maskPaint);

                    if (splashCircleBitmap != null && !splashCircleBitmap.isRecycled()) {
                        Rect splashFrom = new Rect(0, 0, splashCircleBitmap.getWidth(), splashCircleBitmap.getHeight());
                        // Centres a square of side scale in the preview: for width 300 and scale
                        // 100 it spans 100 to 200.
                        int dstSize = (int) ((width - scale) / 2F);
                        Rect splashTo = new Rect(dstSize, dstSize , (int) ((width + scale) / 2F), (int) ((width + scale) / 2F));

                        previewCanvas.drawBitmap(splashCircleBitmap, splashFrom, splashTo, circlePaint);
                    }

                    // Rebuilt only when missing, recycled or of a different width; it is sized
                    // width by width.
                    if (previewMaskBitmap == null || previewMaskBitmap.isRecycled() || previewMaskBitmap.getWidth() != width) {
                        recycleBitmap(previewMaskBitmap);
                        previewMaskBitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_4444);
                        Canvas maskCanvas = new Canvas(previewMaskBitmap);
                        maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                        Paint paint = new Paint();
                        paint.setStyle(Paint.Style.FILL);
                        paint.setColor(Color.WHITE);

                        maskCanvas.drawCircle(width / 2F, width / 2F, width / 2F - 1F, paint);
                    }

                    // DST_IN with the circle keeps only the round magnifier; then a ring is
                    // stroked 3 px inside the edge.
                    previewCanvas.drawBitmap(previewMaskBitmap, 0F, 0F, clearPaint);
                    previewCanvas.drawCircle(width / 2F, width / 2F, width / 2F - 3F, outlinePaint);
                }

                // A down frame shows the magnifier once; state 0 stops later frames from drawing
                // it until the stroke moves (state 2).
                if (touchState == 1) {
                    touchState = 0;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles every gesture and consumes the event. mappedX and mappedY invert imageMatrix using
     * imageBounds. With a 1000 px view zoomed 2x about its centre, imageBounds spans -500 to 1500,
     * so a touch at x 0 maps to (0 + 500) / 2000 * 1000 = 250, the bitmap column under the finger.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int pointerCount = event.getPointerCount();
        float eventX = event.getX();
        float[] bounds = imageBounds;
        float mappedX = (eventX - bounds[0]) / (bounds[2] - bounds[0]) * (float)getWidth();
        float eventY = event.getY();
        bounds = imageBounds;
        float mappedY = (eventY - bounds[1]) / (bounds[3] - bounds[1]) * (float)getHeight();

        PointF point;
        switch(event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The first move after the finger count changes only records the new count, so no
                // movement is applied from a different pointer layout.
                if (lastPointerCount != pointerCount) {
                    lastPointerCount = pointerCount;
                    break;
                }

                if (!multiTouching) {
                    if (!moveMode) {
                        float touchX = event.getX();
                        float touchY = event.getY();

                        // A stroke starts only after the finger moves beyond touchSlop from the
                        // down point, never after a pinch in the same gesture and never in result
                        // mode.
                        if ((Math.abs(touchX - downX) > touchSlop || Math.abs(touchY - downY) > touchSlop) && !multiTouchSeen && !showResult) {
                            // First move past the slop: create the stroke, record it in strokes
                            // and recentStrokes, and report that redo is gone and that undo and
                            // save are available.
                            if (currentStroke == null) {
                                currentStroke = new BoundedPath();
                                currentStroke.reset();
                                undoneStrokes.clear();

                                BoundedPath stroke = currentStroke;
                                stroke.shapeStyle = eraseMode;
                                stroke.shapeType = brushStyle;
                                stroke.strokeWidth = strokeWidth / currentScale;
                                this.recentStrokes.add(stroke);
                                this.strokes.add(currentStroke);

                                // With maxRecentStrokes 2 this leaves only the stroke just added.
                                if (this.recentStrokes.size() >= this.maxRecentStrokes) {
                                    this.recentStrokes.remove(0);
                                }

                                currentPath.reset();
                                currentPath.moveTo(mappedX, mappedY);
                                currentStroke.moveTo(mappedX, mappedY);

                                if (redoEnabled) {
                                    redoEnabled = false;

                                    if (controlStateListener != null) {
                                        controlStateListener.onRedoStateChanged(false);
                                    }
                                }

                                if (!saveEnabled) {
                                    saveEnabled = true;

                                    if (controlStateListener != null) {
                                        controlStateListener.onSaveStateChanged(true);
                                    }
                                }

                                if (!undoEnabled) {
                                    undoEnabled = true;

                                    if (controlStateListener != null) {
                                        controlStateListener.onUndoStateChanged(true);
                                    }

                                }
                                applyMatrix();
                            }

                            // Segments are added only after the finger moves at least 3 bitmap
                            // pixels along either axis from touchPoint.
                            if (Math.abs(touchPoint.y - mappedY) >= 3.0F || Math.abs(touchPoint.x - mappedX) >= 3.0F) {
                                if (touchPointListener != null) {
                                    point = new PointF(event.getX(), event.getY());
                                    // move the brush cursor and the preview of the container along with the finger
                                    SplashContainerView container = ((SplashContainerView.SplashTouchListener) touchPointListener).container;
                                    SplashView splashView = container.splashView;
                                    if (splashView == null || !splashView.showResult) {
                                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.pointerImageView.getLayoutParams();
                                        if (layoutParams != null && layoutParams.gravity == Gravity.CENTER) {
                                            container.hidePointer();
                                        }
                                        // Margins offset the cursor image's top-left corner from
                                        // the finger by half of container.strokeWidth on each
                                        // axis.
                                        float halfCursor = container.strokeWidth / 2.0F;
                                        layoutParams.leftMargin = (int) (point.x - halfCursor);
                                        layoutParams.topMargin = (int) (point.y - halfCursor);
                                        if (!container.touchActive) {
                                            container.touchActive = true;
                                            container.previewImageView.setVisibility(View.VISIBLE);
                                            container.pointerImageView.setVisibility(View.VISIBLE);
                                        }
                                        // The corner zone is 100 dp in pixels plus 50. Entering
                                        // the bottom-left zone animates the preview from offset
                                        // pixels below its place up to it. Entering the top-left
                                        // zone animates it down by offset and keeps it there.
                                        // previewMoved records which one ran, so each animation
                                        // starts only on a change.
                                        int edgeMargin = AppHolder.dpToPx(container.context, 100.0F) + 50;
                                        if (point.x - halfCursor <= edgeMargin
                                                && point.y + halfCursor >= container.containerHeight - edgeMargin) {
                                            if (!container.previewMoved) {
                                                container.previewMoved = true;
                                                if (container.splashView != null) {
                                                    int offset = container.containerHeight - AppHolder.dpToPx(container.context, 100.0F);
                                                    Animation animation = new TranslateAnimation(0.0F, 0.0F, offset, 0.0F);
                                                    animation.setDuration(500L);
                                                    animation.setFillAfter(true);
                                                    animation.setAnimationListener(new ContainerHideListener(container));
                                                    container.previewImageView.startAnimation(animation);
                                                }
                                            }
                                        } else if (point.x - halfCursor <= edgeMargin && point.y - halfCursor <= edgeMargin
                                                && container.previewMoved) {
                                            container.previewMoved = false;
                                            if (container.splashView != null) {
                                                int offset = container.containerHeight - AppHolder.dpToPx(container.context, 100.0F);
                                                Animation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, offset);
                                                animation.setDuration(500L);
                                                animation.setFillAfter(true);
                                                animation.setAnimationListener(new ViewHideListener(container));
                                                container.previewImageView.startAnimation(animation);
                                            }
                                        }
                                        container.pointerImageView.setLayoutParams(layoutParams);
                                    }
                                }

                                // Adds a quadratic segment ending at the new point, with its
                                // control point halfway from touchPoint, to both the per-frame
                                // path and the full stroke.
                                float midY = (touchPoint.y + mappedY) / 2.0F;
                                float midX = (touchPoint.x + mappedX) / 2.0F;

                                currentPath.quadTo(midX, midY, mappedX, mappedY);
                                currentStroke.quadTo(midX, midY, mappedX, mappedY);
                                touchState = 2;
                                lastPoint.set(event.getX(), event.getY());
                                // touchPoint becomes the start of the next segment, and onDraw
                                // reuses it to restart currentPath.
                                touchPoint.set(mappedX, mappedY);
                                hasDrawn = true;
                                invalidate();
                            }

                            // Grows currentPath's recorded bounds on every move past the slop.
                            // Minimums only accept non-negative coordinates, and per event each
                            // axis updates either its minimum or its maximum.
                            BoundedPath path = currentPath;

                            if (mappedX < path.minX && mappedX >= 0.0F) {
                                currentPath.minX = mappedX;
                            } else if (mappedX > path.maxX) {
                                currentPath.maxX = mappedX;
                            }

                            if (mappedY < currentPath.minY && mappedY >= 0.0F) {
                                currentPath.minY = mappedY;
                            } else if (mappedY > currentPath.maxY) {
                                currentPath.maxY = mappedY;
                            }
                        }
                    } else {
                        // Move mode pans by the finger's screen movement since the last event.
                        float dx = event.getX() - lastPoint.x;
                        float dy = event.getY() - lastPoint.y;
                        bounds = translation;
                        bounds[0] += dx;
                        bounds[1] += dy;
                        lastPoint.set(event.getX(), event.getY());
                        applyMatrix();

                        if (!saveEnabled) {
                            saveEnabled = true;

                            if (controlStateListener != null) {
                                controlStateListener.onSaveStateChanged(true);
                            }
                        }

                        if (!resetEnabled) {
                            resetEnabled = true;

                            if (controlStateListener != null) {
                                controlStateListener.onResetStateChanged(true);
                            }
                        }
                        invalidate();
                    }
                } else {
                    // Each two-finger move tells the listener the stroke has stopped.
                    if (touchPointListener != null) {
                        point = touchPoint;
                        ((SplashContainerView.SplashTouchListener) touchPointListener).onTouchStop(point);
                    }

                    if (pointerCount <= 1) break;

                    // lastDistance is 0 after ACTION_POINTER_DOWN, so the first pinch move only
                    // seeds it and adds no zoom.
                    if (lastDistance == 0.0F) {
                        lastDistance = getDistance(event);
                        lastPoint.set(event.getX(), event.getY());
                    }

                    float distance = getDistance(event);
                    // Zoom changes by the relative change in finger spread: 200 to 220 px adds
                    // 0.1, and a following 220 to 198 px subtracts 0.1.
                    scaleDelta = distance / lastDistance - 1.0F + scaleDelta;
                    lastDistance = distance;
                    bounds = translation;
                    // Pans by the first pointer's movement; the zoom itself stays centred on the
                    // view.
                    bounds[0] += event.getX() - lastPoint.x;
                    bounds[1] += event.getY() - lastPoint.y;
                    lastPoint.set(event.getX(), event.getY());
                    applyMatrix();

                    if (!saveEnabled) {
                        saveEnabled = true;

                        if (controlStateListener != null) {
                            controlStateListener.onSaveStateChanged(true);
                        }
                    }

                    if (!resetEnabled) {
                        resetEnabled = true;

                        if (controlStateListener != null) {
                            controlStateListener.onResetStateChanged(true);
                        }
                    }

                    invalidate();
                }
                break;
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Commits any pinch zoom left in scaleDelta before the new gesture.
                scale += scaleDelta;
                touchState = 1;
                multiTouching = false;
                lastPoint.set(event.getX(), event.getY());
                touchPoint.set(mappedX, mappedY);
                scaleDelta = 0.0F;
                lastPointerCount = 1;
                applyMatrix();
                break;
            case MotionEvent.ACTION_UP:
                // Ending the stroke here means the next move past the slop creates a new one.
                currentStroke = null;
                multiTouchSeen = false;
                touchState = 3;
                lastPoint.set(event.getX(), event.getY());

                if (touchPointListener != null) {
                    point = touchPoint;
                    ((SplashContainerView.SplashTouchListener) touchPointListener).onTouchStop(point);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (pointerCount < 1) {
                    break;
                }
                // Blocks drawing until ACTION_UP and commits pending zoom, so the pinch measures
                // from the current scale.
                multiTouchSeen = true;
                multiTouching = true;
                scale += scaleDelta;
                scaleDelta = 0F;
                lastDistance = 0F;
                pinchCenter.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                lastPointerCount = pointerCount;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of two fingers stops pan and zoom, but multiTouchSeen still blocks
                // drawing.
                multiTouching = false;
                if (touchPointListener != null) {
                    point = touchPoint;
                    ((SplashContainerView.SplashTouchListener) touchPointListener).onTouchStop(point);
                }
                touchState = 3;
                break;
        }

        // Returning true for every action keeps the rest of the gesture coming to this listener.
        return true;
    }

    public void setTouchPointListener(TouchPointListener listener) {
        touchPointListener = listener;
    }

    public void setControlStateListener(ControlStateListener listener) {
        controlStateListener = listener;
    }

    /**
     * Straight-line distance between the first two pointers; callers must ensure at least two are
     * down.
     */
    public final float getDistance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Wipes the canvas and copies the overlay at the origin; with no usable overlay it leaves the
     * canvas as it was.
     */
    public final void drawOverlay(Canvas canvas) {
        if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            canvas.drawBitmap(overlayBitmap, 0.0F, 0.0F, null);
        }
    }

    /**
     * Only the flag changes; later single-finger moves pan instead of drawing.
     */
    public void setMoveMode(boolean moveMode) {
        this.moveMode = moveMode;
    }

    /**
     * Sets the committed and default zoom together and drops any pending pinch.
     */
    public void setDefaultScale(float value) {
        scale = defaultScale = value;
        scaleDelta = 0.0F;
        applyMatrix();
        invalidate();
    }

    /**
     * Switches the blur only when the style differs from brushStyle; values other than 1 and 2
     * update brushStyle but keep the current filter.
     */
    public void setPaintEdgeStyle(int style) {
        if (brushStyle != style) {
            if (style == 1) {
                brushPaint.setMaskFilter(null);
            } else if (style == 2) {
                brushPaint.setMaskFilter(new BlurMaskFilter(5.0F, BlurMaskFilter.Blur.NORMAL));
            }

            brushStyle = style;
        }
    }

    /**
     * Maps 1 or 3 to the blurred style 2 and any other value to the hard style 1, setting the
     * filter directly.
     */
    public void setPaintBrushStyle(int style) {
        if (style != 1 && style != 3) {
            brushStyle = 1;
            brushPaint.setMaskFilter(null);
        } else {
            brushStyle = 2;
            brushPaint.setMaskFilter(new BlurMaskFilter(5.0F, BlurMaskFilter.Blur.NORMAL));
        }

    }

    /**
     * Leaves result and move modes, and sets both the brush's Xfermode and eraseMode for new
     * strokes: 1 paints, 2 uses CLEAR.
     */
    public void setAddMode(boolean addMode) {
        this.addMode = addMode;
        showResult = false;
        moveMode = false;

        if (this.addMode) {
            eraseMode = 1;
            brushPaint.setXfermode(null);
        } else {
            brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            eraseMode = 2;
        }

        invalidate();
    }

    /**
     * Also leaves result mode.
     */
    public void setBlackAndWhiteMode(boolean blackAndWhite) {
        this.blackAndWhite = blackAndWhite;
        showResult = false;
        invalidate();
    }

    /**
     * onDraw's result path draws the photo with brushPaint, so a CLEAR left over from erase mode
     * is removed here.
     */
    public void setShowResultMode(boolean showResult) {
        this.showResult = showResult;
        brushPaint.setXfermode(null);
        invalidate();
    }

    /**
     * Prints and swallows any error; null and already recycled bitmaps are skipped.
     */
    public final void recycleBitmap(Bitmap bitmap) {
        try {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The value is in screen pixels: an active stroke takes it unchanged, while a new stroke
     * divides it by currentScale.
     */
    public void setStrokeWidth(int value) {
        strokeWidth = value;
        if (currentStroke != null) {
            currentStroke.strokeWidth = value;
        }
    }

    /**
     * Receives touchPoint, the last stroke point in bitmap coordinates, when a finger lifts or a
     * second finger moves.
     */
    public interface TouchPointListener {
        void onTouchStop(PointF point);
    }

    /** Tells the screen when undo, redo, reset (pan / zoom) and clear (any edit) become available. */
    public interface ControlStateListener {
        /**
         * Fired with true when a stroke starts while undo was not yet enabled.
         */
        void onUndoStateChanged(boolean enabled);

        /**
         * Fired with false when a new stroke begins while redo was enabled.
         */
        void onRedoStateChanged(boolean enabled);

        /**
         * Fired with true on the first pan or pinch while reset was not yet enabled.
         */
        void onResetStateChanged(boolean enabled);

        /**
         * Fired with true on the first stroke, pan or pinch while save was not yet enabled.
         */
        void onSaveStateChanged(boolean enabled);
    }
}
