/*
 * A static holder: appContext and cachedBitmap are shared slots that screens set and read, and the
 * methods are stateless helpers. Filtering runs two ways: applyCpuFilter maps every pixel through
 * lookup tables built from a CPUFilterType's curve points, while createFilter builds a GPUImage
 * filter from a GPUFilterType's asset for applyGpuFilter to render.
 */
package lib.core.app;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;

import android.graphics.BitmapFactory;
import android.graphics.PointF;

import app.filter.cpu.curve.settings.ToneCurveSettings;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import lib.image.bitmap.util.BitmapUtils;
import org.nordavia.lib.filter.cpu.CPUFilterType;
import org.nordavia.lib.filter.gpu.GPUFilterType;

/**
 * App-wide helpers: the application context, the bitmap handed from the mask screen to the paste
 * screen, dp / px conversion, screen width, string preferences and the cache directory.
 */
public class AppHolder {
    /**
     * BitmapUtils.applyFilter builds its GPUImage from this context.
     */
    public static Context appContext;
    public static Bitmap cachedBitmap;

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to nearest: 90 dp at density 2.75
        // is 247.5, giving 248 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(Context context, float px) {
        // Inverse of dpToPx with the same rounding: 248 px at density 2.75 is 90.18, giving 90 dp.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The value stored under key in the preferences file name, or null. */
    public static String getString(Context context, String name, String key) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putString(Context context, String name, String key, String value) {
        // apply() commits to memory at once and writes to disk in the background, so a getString
        // right after already sees the new value.
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** The app's cache directory path, ending in "/". */
    public static String getCacheDir(Context context) {
        return context.getCacheDir().getAbsolutePath() + "/";
    }

    public static String getFileNameFromPath(String path) {
        return new File(path).getName();
    }

    /**
     * Catmull-Rom spline through knots[0..numKnots) at x in 0..1; the first and last knot only
     * shape the ends (CurvePoints repeats its end points for that).
     */
    public static float interpolate(float x, int numKnots, float[] knots) {
        // n knots give n minus 3 spans, each drawn between its two middle knots, so numKnots must
        // be at least 4.
        int spans = numKnots - 3;
        // x is clamped to 0..1, then stretched over the spans: with 6 knots, x 0.5 becomes 1.5,
        // which is span 1 at local 0.5, between knots[2] and knots[3].
        x = Math.max(0f, Math.min(1f, x)) * spans;
        // With 6 knots, x 1 would give span 3 and read knots[6]; the cap keeps it in span 2 at
        // local 1.
        int span = Math.min((int) x, numKnots - 4);
        x -= span;
        float k0 = knots[span], k1 = knots[span + 1], k2 = knots[span + 2], k3 = knots[span + 3];
        // Cubic coefficients chosen so that at local 0 the result is k1 and at local 1 the terms
        // sum to k2, so the curve passes through every inner knot.
        float c3 = -0.5f * k0 + 1.5f * k1 - 1.5f * k2 + 0.5f * k3;
        float c2 = k0 - 2.5f * k1 + 2f * k2 - 0.5f * k3;
        float c1 = -0.5f * k0 + 0.5f * k2;
        return ((c3 * x + c2) * x + c1) * x + k1;
    }

    /** A new bitmap: bitmap's pixels through the red, green and blue tone curves of type. */
    public static Bitmap applyCpuFilter(Context context, Bitmap bitmap, CPUFilterType type) {
        ToneCurveSettings settings = new ToneCurveSettings();
        for (int c = 0; c < 3; c++) {
            float[] p = type.points[c];
            // Points come as flat x, y pairs; a null array adds no points to that channel.
            for (int i = 0; p != null && i < p.length; i += 2) {
                settings.curves[c].insertPoint(p[i], p[i + 1]);
            }
        }
        settings.redCurve = settings.curves[0].buildLookupTable();
        settings.greenCurve = settings.curves[1].buildLookupTable();
        settings.blueCurve = settings.curves[2].buildLookupTable();
        settings.width = bitmap.getWidth();
        settings.height = bitmap.getHeight();
        int[] pixels = new int[settings.width * settings.height];
        bitmap.getPixels(pixels, 0, settings.width, 0, 0, settings.width, settings.height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // Alpha is kept and each colour byte is swapped for its table entry, so 0xFF336699
            // looks up red[0x33], green[0x66] and blue[0x99]. Entries are shifted in without
            // masking, so they must stay within 0..255.
            pixels[i] = (p & 0xff000000) | settings.redCurve[(p >> 16) & 0xff] << 16
                    | settings.greenCurve[(p >> 8) & 0xff] << 8 | settings.blueCurve[p & 0xff];
        }
        Bitmap result = Bitmap.createBitmap(settings.width, settings.height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, settings.width, 0, 0, settings.width, settings.height);
        return result;
    }

    public static Bitmap applyGpuFilter(Bitmap bitmap, GPUImageFilter filter) {
        return BitmapUtils.applyFilter(bitmap, filter);
    }

    /**
     * The GPUImage filter of type: tone curves from an .acv asset or a lookup from a PNG asset,
     * grouped with a vignette (Lomo) or a levels step (Fade); a plain filter when there is no asset.
     */
    public static GPUImageFilter createFilter(Context context, GPUFilterType type) {
        // A type without an asset gets the pass-through GPUImageFilter and skips the Lomo and Fade
        // grouping.
        if (type.asset == null) {
            return new GPUImageFilter();
        }
        GPUImageFilter filter;
        try (InputStream in = context.getAssets().open(type.asset)) {
            // The extension alone picks the kind: ".acv" is read as tone curves and anything else
            // is decoded as a lookup image.
            if (type.asset.endsWith(".acv")) {
                GPUImageToneCurveFilter curves = new GPUImageToneCurveFilter();
                curves.setFromCurveFileInputStream(in);
                filter = curves;
            } else {
                GPUImageLookupFilter lookup = new GPUImageLookupFilter();
                lookup.setBitmap(BitmapFactory.decodeStream(in));
                filter = lookup;
            }
        } catch (Exception e) {
            // A read or decode failure also falls back to the pass-through filter, without the
            // group step.
            return new GPUImageFilter();
        }
        if (type.group == GPUFilterType.LOMO) {
            // Lomo adds a black vignette centred on the image, starting at 0.3 and fully dark by
            // 0.75.
            return new GPUImageFilterGroup(Arrays.asList(filter,
                    new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[]{0f, 0f, 0f}, 0.3f, 0.75f)));
        }
        if (type.group == GPUFilterType.FADE) {
            GPUImageLevelsFilter levels = new GPUImageLevelsFilter();
            // Input levels stay 0, 1 and 1, while output is squeezed into 0.12..0.92, lifting
            // blacks and dimming whites.
            levels.setMin(0f, 1f, 1f, 0.12f, 0.92f);
            return new GPUImageFilterGroup(Arrays.asList(filter, levels));
        }
        return filter;
    }
}
