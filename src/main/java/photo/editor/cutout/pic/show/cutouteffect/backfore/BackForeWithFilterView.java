/*
 * Composites a cut-out bitmap (mainBitmap) between an optional full-view background image and an
 * optional full-view foreground image, with a numeric mode from a JSON parameter string picking
 * extra filtering or blending. setPaths must run first: it stores basePath, file names, mode,
 * placement and gradient colors that applyFilter and drawLayers read later. setBitmap or
 * setBitmapInRect then passes the bitmap to applyFilter, which may swap mainBitmap for a filtered
 * copy (through a callback for the tone-curve and lookup modes) and invalidates. onDraw builds
 * fitMatrix once and calls drawLayers; loadBitmap reuses drawLayers at a requested width for
 * export, and reset recycles the decoded layer images so the next draw decodes them again from
 * their paths.
 */
package photo.editor.cutout.pic.show.cutouteffect.backfore;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import lib.image.bitmap.util.BitmapUtils;

import java.io.File;
import java.io.FileInputStream;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import app.base.core.filter.callback.FilterResultCallback;

import app.cutout.effects.BitmapProcessor;
import app.editor.gesture.matrix.MatrixTransformBase;
import app.editor.transform.ViewMatrixController;

import org.json.JSONArray;
import org.json.JSONObject;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class BackForeWithFilterView extends View implements BitmapProcessor, View.OnLayoutChangeListener {
    /**
     * The three layer bitmaps are decoded lazily in drawLayers from basePath plus the matching
     * path field, and recycle-and-null in reset forces a fresh decode.
     */
    public Bitmap backBitmap;
    public Bitmap foreBitmap;
    public Bitmap multiBitmap;
    public String backPath;
    public String forePath;
    public String multiPath;
    public String acvPath;
    public String mapPath;

    /**
     * Shared by every draw in drawLayers and applyFilter; its color filter and xfermode are set
     * per mode and put back to null after use, so later draws use normal source-over blending.
     */
    public Paint paint = new Paint();

    public PorterDuffXfermode screenMode = new PorterDuffXfermode(PorterDuff.Mode.SCREEN);
    public PorterDuffXfermode dstInMode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    public PorterDuffXfermode multiplyMode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
    public PorterDuffXfermode dstAtopMode = new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP);

    public BackForeWithFilterView(Context context) {
        super(context);
        init();
    }

    public BackForeWithFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BackForeWithFilterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The layout listener is registered outside the try, so width changes still reach fitMatrix
     * even if the touch handler fails to build.
     */
    public final void init() {
        try {
            touchHandler = new MatrixTransformBase(new ViewMatrixController(this));

            paint.setDither(true);
            paint.setAntiAlias(true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        addOnLayoutChangeListener(this);
    }

    public MatrixTransformBase touchHandler;
    /**
     * Maps mainBitmap pixels to view coordinates; stays null until the first draw with a live
     * mainBitmap and a non-zero view size, and onLayoutChange rescales it afterwards.
     */
    public Matrix fitMatrix;

    public Bitmap mainBitmap;
    public ColorMatrixColorFilter saturationFilter;
    /**
     * Mode number read from "f_type"; 0 when the key is missing or not an integer, which takes
     * none of the special branches.
     */
    public int filterType;
    /**
     * Read from "w_percent" and "h_percent"; 0 when absent, which leaves the fit scale unshrunk.
     */
    public float widthPercent;
    public float heightPercent;

    public String basePath;

    @Override
    public void onDraw(Canvas canvas) {
        int w = this.getWidth();
        int h = this.getHeight();
        if (w > 0 && h > 0) {
            // Example: a 1080x1920 view and a 2000x1000 bitmap give scale = min(0.54, 1.92) =
            // 0.54; with widthPercent 0.5 it becomes 0.54 * 0.5 * 0.9 = 0.243.
            if (mainBitmap != null && !mainBitmap.isRecycled() && fitMatrix == null) {
                fitMatrix = new Matrix();

                boolean isInitRect = false;
                int bw = 0;
                int bh = 0;
                // A crop rect with positive size replaces the bitmap size in the fit, so the
                // cropped region, not the whole bitmap, is what fills the view.
                if (cropRect != null && cropRect.width() > 0 && cropRect.height() > 0) {
                    bw = (int) cropRect.width();
                    bh = (int) cropRect.height();
                    isInitRect = true;
                } else {
                    bw = mainBitmap.getWidth();
                    bh = mainBitmap.getHeight();
                }
                float scale = Math.min(w / (float) bw, h / (float) bh);
                // width percent wins over height percent; the fit scale is only shrunk when one is set
                if (widthPercent > 0) {
                    scale = scale * widthPercent * 0.9f;
                } else if (heightPercent > 0) {
                    scale = scale * heightPercent * 0.9f;
                }
                fitMatrix.postScale(scale, scale);

                // initPos 0 centers, 1 pins to bottom-right, 2 to top-right, 3 to bottom-left, 4
                // to top-left; any other value leaves the scaled bitmap at the origin. Example: w
                // = 1080 and bw * scale = 540 with initPos 1 shifts x by 540.
                if (initPos == 0) {
                    fitMatrix.postTranslate((w - bw * scale) / 2, (h - bh * scale) / 2);
                } else if (initPos == 1) {
                    fitMatrix.postTranslate(w - bw * scale, h - bh * scale);
                } else if (initPos == 2) {
                    fitMatrix.postTranslate(w - bw * scale, 0);
                } else if (initPos == 3) {
                    fitMatrix.postTranslate(0, h - bh * scale);
                } else if (initPos == 4) {
                    fitMatrix.postTranslate(0, 0);
                }

                // Recentres on the crop rect after placement: if the mapped rect's center is at
                // (300, 400) in a 1080x1920 view, the matrix shifts by (240, 560), so the crop
                // center lands on the view center whatever initPos chose.
                if (isInitRect) {
                    RectF src = new RectF(cropRect);
                    fitMatrix.mapRect(src);

                    fitMatrix.postTranslate(-(src.centerX() - w / 2f), -(src.centerY() - h / 2f));
                }
            }

            if (mainBitmap == null) {
                return;
            }
            // A recycled mainBitmap is decoded again from "just.tmp" in the app's external files
            // directory; if that yields null, nothing is drawn this frame.
            if (mainBitmap.isRecycled()) {
                try {
                    mainBitmap = BitmapUtils.decodeBitmap(getContext(), getContext().getExternalFilesDir(null).getAbsolutePath() + File.separator + "just.tmp");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            if (mainBitmap != null && !mainBitmap.isRecycled()) {
                drawLayers(canvas, fitMatrix, w, h, false);
            }
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (fitMatrix != null) {
            // Only width changes count, and the scale pivots on the view origin; a width going
            // from 1000 to 500 halves both axes of the placement.
            int oldW = oldRight - oldLeft;

            int newW = right - left;
            // keep the placed bitmap proportional to the new view width
            if (oldW != newW) {
                float scale = newW / (float) oldW;
                fitMatrix.postScale(scale, scale);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Returns false when the handler throws, so the event is reported as not consumed.
            return touchHandler.onTouchEvent(event);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public Bitmap userBackground;
    /**
     * Corners of cropRect in the order left-top, right-top, left-bottom, right-bottom, filled by
     * setBitmapInRect.
     */
    public float[] cropPoints;
    public RectF cropRect;
    /**
     * Parsed from "g_color"; an entry Color.parseColor rejects is stored as 0, which is fully
     * transparent.
     */
    public int[] gradientColors;
    public int initPos;

    /**
     * Draw order is background image, user background (mode 9), crop silhouette (mode 5),
     * mainBitmap with mode-specific paint, then foreground. isSaveBitmap is true only from
     * loadBitmap and skips the background image in mode 8. Any exception stops the remaining
     * layers, leaving a partly drawn canvas.
     */
    public final void drawLayers(Canvas canvas, Matrix matrix, int w, int h, boolean isSaveBitmap) {
        try {
            // Mode 9 never decodes backPath; the user-supplied background takes its place below.
            // Both backgrounds are stretched to w x h without keeping aspect ratio.
            if ((backBitmap == null || backBitmap.isRecycled()) && !TextUtils.isEmpty(backPath) && filterType != 9) {
                this.backBitmap = BitmapUtils.decodeBitmap(getContext(), this.basePath + File.separator + backPath);
            }
            if (null != backBitmap) {
                if (!(filterType == 8 && isSaveBitmap)) {
                    canvas.drawBitmap(backBitmap, null, new RectF(0, 0, w, h), paint);
                }
            }
            if (filterType == 9 && null != userBackground && !userBackground.isRecycled()) {
                canvas.drawBitmap(userBackground, null, new RectF(0, 0, w, h), paint);
            }
            // Builds an offscreen w x h bitmap, fills the crop quadrilateral in white, then draws
            // mainBitmap enlarged 1.1x about the crop center with DST_IN, keeping white only where
            // the enlarged bitmap is opaque; the normal-size draw further down lands on top of
            // this white silhouette.
            if (filterType == 5 && cropPoints != null) {
                Bitmap destBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas destCanvas = new Canvas(destBitmap);

                Matrix tempMatrix = new Matrix(matrix);
                float[] points = cropPoints.clone();
                tempMatrix.mapPoints(points);

                Path path = new Path();
                // Points are visited 0-1, 2-3, 6-7, 4-5 (left-top, right-top, right-bottom,
                // left-bottom) so the path goes round the quadrilateral instead of crossing
                // itself.
                path.moveTo(points[0], points[1]);
                path.lineTo(points[2], points[3]);
                path.lineTo(points[6], points[7]);
                path.lineTo(points[4], points[5]);
                path.lineTo(points[0], points[1]);
                paint.setStyle(Paint.Style.FILL);

                RectF rect = new RectF(cropRect);
                tempMatrix.mapRect(rect);
                tempMatrix.postScale(1.1f, 1.1f, rect.centerX(), rect.centerY());

                paint.setColor(Color.WHITE);
                destCanvas.drawPath(path, paint);

                paint.setXfermode(dstInMode);
                destCanvas.drawBitmap(mainBitmap, tempMatrix, paint);
                paint.setXfermode(null);
                canvas.drawBitmap(destBitmap, null, new RectF(0, 0, w, h), paint);
            }

            // Mode 1 draws mainBitmap in grayscale through a zero-saturation color matrix, built
            // once and cached; the filter is removed right after the main draw so the foreground
            // keeps its colors.
            if (filterType == 1) {
                if (saturationFilter == null) {
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    saturationFilter = new ColorMatrixColorFilter(cm);
                }
                paint.setColorFilter(saturationFilter);
            }
            // Mode 4 screen-blends mainBitmap onto the layers already drawn; the xfermode is
            // cleared after the main draw.
            if (filterType == 4) {
                paint.setXfermode(screenMode);
            }
            // Mode 6 draws mainBitmap normally, then multiplies the multi image stretched over the
            // whole canvas, darkening the background and the cut-out alike; on failure the
            // xfermode is still cleared.
            if (filterType == 6 && !TextUtils.isEmpty(multiPath)) {
                try {
                    if ((multiBitmap == null || multiBitmap.isRecycled()) && !TextUtils.isEmpty(multiPath)) {
                        multiBitmap = BitmapUtils.decodeBitmap(getContext(), this.basePath + File.separator + multiPath);
                    }
                    canvas.drawBitmap(mainBitmap, matrix, paint);
                    paint.setXfermode(multiplyMode);
                    canvas.drawBitmap(multiBitmap, null, new RectF(0, 0, w, h), paint);
                    paint.setXfermode(null);
                } catch (Throwable e) {
                    paint.setXfermode(null);
                    e.printStackTrace();
                }
            } else {
                // Mode 10 skips the plain draw here because mainBitmap is drawn inside the
                // foreground layer below.
                if (filterType != 10) {
                    canvas.drawBitmap(mainBitmap, matrix, paint);
                }
            }
            if (filterType == 1) {
                paint.setColorFilter(null);
            }
            if (filterType == 4) {
                paint.setXfermode(null);
            }
            // The foreground is decoded in every mode, not only mode 10.
            if ((foreBitmap == null || foreBitmap.isRecycled()) && !TextUtils.isEmpty(forePath)) {
                this.foreBitmap = BitmapUtils.decodeBitmap(getContext(), this.basePath + File.separator + forePath);
            }
            if (foreBitmap != null) {
                // Mode 10: inside a separate layer the foreground is drawn, then mainBitmap with
                // DST_ATOP, whose result takes mainBitmap's alpha and shows foreground colors
                // where the foreground is opaque and mainBitmap's own pixels elsewhere; the
                // foreground is then drawn once more over the whole canvas.
                if (filterType == 10) {
                    int count = canvas.saveLayer(0, 0, w, h, null, Canvas.ALL_SAVE_FLAG);
                    canvas.drawBitmap(foreBitmap, null, new RectF(0, 0, w, h), paint);
                    paint.setXfermode(dstAtopMode);
                    canvas.drawBitmap(mainBitmap, matrix, paint);
                    paint.setXfermode(null);
                    canvas.restoreToCount(count);
                }
                canvas.drawBitmap(foreBitmap, null, new RectF(0, 0, w, h), paint);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public Bitmap loadBitmap(int maxSide) {
        try {
            int width = this.getWidth();
            int height = this.getHeight();
            if (width > 0 && height > 0) {
                int nw = maxSide;
                int nh = (int) (nw / (width / (float) height));
                Bitmap temp = Bitmap.createBitmap(nw, nh, Bitmap.Config.ARGB_8888);
                final Canvas canvas = new Canvas(temp);
                Matrix matrix = new Matrix();
                if (fitMatrix != null) {
                    matrix.set(fitMatrix);
                    float scale = nw / (float) width;
                    matrix.postScale(scale, scale);
                }
                drawLayers(canvas, matrix, temp.getWidth(), temp.getHeight(), true);
                return temp;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void setPaths(String basePath, String paramJsonStr) {
        try {
            this.basePath = basePath;

            JSONObject paramJsonObj = new JSONObject(paramJsonStr);
            filterType = getJsonInt(paramJsonObj, "f_type");
            initPos = getJsonInt(paramJsonObj, "init_pos");
            widthPercent = getJsonFloat(paramJsonObj, "w_percent");
            heightPercent = getJsonFloat(paramJsonObj, "h_percent");
            acvPath = getJsonString(paramJsonObj, "acvPath");
            mapPath = getJsonString(paramJsonObj, "mapPath");
            backPath = getJsonString(paramJsonObj, "backPath");
            forePath = getJsonString(paramJsonObj, "forePath");
            multiPath = getJsonString(paramJsonObj, "multiPath");

            JSONArray colorArr = paramJsonObj.getJSONArray("g_color");
            if (colorArr != null && colorArr.length() > 0) {
                gradientColors = new int[colorArr.length()];
                for (int i = 0; i < colorArr.length(); i++) {
                    int c = 0;
                    try {
                        c = Color.parseColor(colorArr.getString(i));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    gradientColors[i] = c;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the value as a string and parses it, so both 3 and "3" give 3, while "2.0" fails
     * Integer.valueOf and gives 0.
     */
    public final int getJsonInt(JSONObject paramJsonObject, String key) {
        try {
            return Integer.valueOf(paramJsonObject.getString(key));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }

    public final String getJsonString(JSONObject paramJsonObject, String key) {
        try {
            return paramJsonObject.getString(key);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    public final float getJsonFloat(JSONObject paramJsonObject, String key) {
        try {
            return Float.valueOf(paramJsonObject.getString(key));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0.0f;
    }

    @Override
    public void reset() {
        try {
            if (backBitmap != null && !backBitmap.isRecycled()) {
                backBitmap.recycle();
                backBitmap = null;
            }
            if (foreBitmap != null && !foreBitmap.isRecycled()) {
                foreBitmap.recycle();
                foreBitmap = null;
            }
            if (multiBitmap != null && !multiBitmap.isRecycled()) {
                multiBitmap.recycle();
                multiBitmap = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setBitmapInRect(Bitmap bitmap, RectF rect) {
        this.cropRect = rect;
        if (rect != null) {
            float[] points = new float[8];
            points[0] = rect.left;
            points[1] = rect.top;
            points[2] = rect.right;
            points[3] = rect.top;
            points[4] = rect.left;
            points[5] = rect.bottom;
            points[6] = rect.right;
            points[7] = rect.bottom;

            this.cropPoints = points;
        }
        applyFilter(bitmap);
    }

    @Override
    public void setBitmap(Bitmap b) {
        applyFilter(b);
    }

    /**
     * mainBitmap is set to the unfiltered input first, so draws before the filter callback show
     * the original. fitMatrix is not reset, so a new bitmap keeps the earlier placement.
     */
    public final void applyFilter(Bitmap originalBitmap) {
        mainBitmap = originalBitmap;

        if (filterType == 2 && !TextUtils.isEmpty(acvPath)) { // acv
            String filePath = this.basePath + File.separator + acvPath;

            // A plain GPUImageFilter is the fallback when the curve file cannot be read, so the
            // callback still delivers an output bitmap.
            GPUImageFilter filter = new GPUImageFilter();
            try {
                GPUImageToneCurveFilter curveFilter = new GPUImageToneCurveFilter();
                curveFilter.setFromCurveFileInputStream(new FileInputStream(new File(filePath)));
                filter = curveFilter;
            } catch (Throwable e) {
                e.printStackTrace();
            }
            BitmapUtils.applyFilter(originalBitmap, filter, new FilterResultCallback() {
                @Override
                public void onFilterResult(Bitmap output) {
                    mainBitmap = output;

                    invalidate();
                }
            });
        } else if (filterType == 3 && !TextUtils.isEmpty(mapPath)) {
            String filePath = this.basePath + File.separator + mapPath;

            // Used when the lookup image cannot be opened or decodes to null.
            GPUImageFilter filter = new GPUImageFilter();
            try {
                GPUImageLookupFilter lookupFilter = new GPUImageLookupFilter();
                FileInputStream inputStream = new FileInputStream(new File(filePath));
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                if (bitmap != null) {
                    lookupFilter.setBitmap(bitmap);
                    filter = lookupFilter;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            BitmapUtils.applyFilter(originalBitmap, filter, new FilterResultCallback() {
                @Override
                public void onFilterResult(Bitmap output) {
                    mainBitmap = output;

                    invalidate();
                }
            });
        } else if (filterType == 7 && gradientColors != null) {
            // tint the bitmap's opaque pixels with a horizontal gradient
            try {
                // Works on a mutable ARGB_8888 copy, so the input bitmap is not altered.
                Bitmap tinted = mainBitmap.copy(Bitmap.Config.ARGB_8888, true);
                Canvas canvas = new Canvas(tinted);
                int save = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
                // Drawing the copy into the layer gives the layer the copy's alpha, which the
                // SRC_IN gradient then keeps: the gradient appears only where the bitmap has
                // coverage.
                canvas.drawBitmap(tinted, 0, 0, paint);

                Paint gradientPaint = new Paint();
                // The gradient runs left to right across the full width at mid height; null
                // positions spread the colors evenly and CLAMP repeats the end colors beyond the
                // edges.
                gradientPaint.setShader(new LinearGradient(0, canvas.getHeight() / 2f, canvas.getWidth(), canvas.getHeight() / 2f, gradientColors, null, Shader.TileMode.CLAMP));
                gradientPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), gradientPaint);

                canvas.restoreToCount(save);

                mainBitmap = tinted;
            } catch (Throwable e) {
                e.printStackTrace();
            }

            invalidate();
        } else {
            invalidate();
        }
    }

    /**
     * Drawn only in mode 9, stretched to the full canvas below mainBitmap.
     */
    public void setUserBg(Bitmap bitmap) {
        this.userBackground = bitmap;

        invalidate();
    }
}
