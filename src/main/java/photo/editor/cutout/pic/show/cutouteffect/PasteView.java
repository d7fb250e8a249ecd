/*
 * Stacks three layers in drawEffect: the background image, the fitted cut-out and the foreground
 * image. onDraw calls it at view size and loadBitmap calls it at export size. setPaths must come
 * first, since until then every image lookup yields null. Config images are decoded lazily into a
 * cache and recycled by reset, and subclasses change only the middle layer by overriding drawBody.
 */
package photo.editor.cutout.pic.show.cutouteffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.cutout.effects.BitmapProcessor;
import lib.image.bitmap.util.BitmapUtils;

/**
 * The "paste" effect view. Its config ("view" in config.json) names images in the effect folder:
 * "backPath" fills the view, the cut-out is fitted, centred, into "rect" ([left, top, right,
 * bottom] as fractions of the view; the whole view when absent), and "forePath" is drawn on top.
 * With a person rect only that part of the cut-out is fitted. Exports draw the same at any width.
 */
public class PasteView extends View implements BitmapProcessor {
    public String basePath;
    public JSONObject params = new JSONObject();
    /**
     * Shared by every draw and export, so the cut-out's place scales with the output size.
     */
    public float[] placeRect = {0, 0, 1, 1};
    /**
     * Keyed by file name, not by config key, so two keys naming the same file share one decoded
     * bitmap.
     */
    public Map<String, Bitmap> images = new HashMap<>();
    public Bitmap mainBitmap;
    /**
     * In mainBitmap's pixels, since it is the fit's source rect; null or empty means the whole
     * bitmap.
     */
    public RectF personRect;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public PasteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPaths(String basePath, String paramJsonStr) {
        this.basePath = basePath;
        try {
            params = new JSONObject(paramJsonStr);
            JSONArray rect = params.optJSONArray("rect");
            // Reading stops at four entries; a shorter array throws from getDouble, and the catch
            // keeps the entries read so far.
            for (int i = 0; rect != null && i < 4; i++) {
                placeRect[i] = (float) rect.getDouble(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The image the config names under key, decoded from the effect folder once. */
    public Bitmap image(String key) {
        String name = params.optString(key);
        // A key the config lacks returns null, and that layer is skipped.
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        Bitmap bitmap = images.get(name);
        // A cached bitmap recycled elsewhere is decoded again and replaces the stale entry.
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = BitmapUtils.decodeBitmap(getContext(), basePath + File.separator + name);
            images.put(name, bitmap);
        }
        return bitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawEffect(canvas, getWidth(), getHeight());
    }

    public void drawEffect(Canvas canvas, int w, int h) {
        RectF full = new RectF(0, 0, w, h);
        Bitmap back = image("backPath");
        if (back != null) {
            canvas.drawBitmap(back, null, full, paint);
        }
        if (mainBitmap != null && !mainBitmap.isRecycled()) {
            RectF src = personRect != null && !personRect.isEmpty() ? personRect
                    : new RectF(0, 0, mainBitmap.getWidth(), mainBitmap.getHeight());
            Matrix matrix = new Matrix();
            // CENTER scales evenly and centres: a 100×200 source in a 400×400 target scales by 2
            // to 200×400, offset 100 from the left.
            matrix.setRectToRect(src, new RectF(placeRect[0] * w, placeRect[1] * h,
                    placeRect[2] * w, placeRect[3] * h), Matrix.ScaleToFit.CENTER);
            drawBody(canvas, matrix, full);
        }
        Bitmap fore = image("forePath");
        if (fore != null) {
            canvas.drawBitmap(fore, null, full, paint);
        }
    }

    public void drawBody(Canvas canvas, Matrix matrix, RectF full) {
        canvas.drawBitmap(mainBitmap, matrix, paint);
    }

    /** Renders at width, keeping the view's aspect; null before the view has a size. */
    @Override
    public Bitmap loadBitmap(int width) {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        // Height keeps the view's aspect: a 1080×1440 view exported at width 2048 gets
        // round(2730.67) = 2731.
        Bitmap out = Bitmap.createBitmap(width, Math.round(width * getHeight() / (float) getWidth()),
                Bitmap.Config.ARGB_8888);
        drawEffect(new Canvas(out), out.getWidth(), out.getHeight());
        return out;
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        // personRect is left as it is, so a rect from an earlier setBitmapInRect still applies to
        // this bitmap.
        mainBitmap = bitmap;
        invalidate();
    }

    @Override
    public void setBitmapInRect(Bitmap bitmap, RectF rect) {
        // Set before setBitmap so the redraw its invalidate triggers sees both values.
        personRect = rect;
        setBitmap(bitmap);
    }

    @Override
    public void reset() {
        // Only the cached config images are recycled and mainBitmap is not touched; later image
        // calls decode them again.
        for (Bitmap bitmap : images.values()) {
            BitmapUtils.recycleBitmap(bitmap);
        }
        images.clear();
    }
}
