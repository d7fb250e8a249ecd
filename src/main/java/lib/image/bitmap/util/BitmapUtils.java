/*
 * Static helpers with no shared state. The asset loaders return null when an asset cannot be read,
 * while loadBitmap reads a content Uri on a new thread: bounds first, then a decode at
 * calculateInSampleSize's power of two, then scaleToSize, with the result posted to the main
 * thread. The applyFilter overloads run GPUImage either synchronously or on a single-thread
 * executor.
 */
package lib.image.bitmap.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.util.concurrent.Executors;

import app.base.core.filter.callback.FilterResultCallback;
import app.filter.gpu.GpuCallbackRelay;
import app.filter.gpu.GpuFilterParams;
import app.filter.gpu.GpuFilterTask;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import lib.core.app.AppHolder;
import org.nordavia.lib.filter.gpu.GPUFilterType;

/** Bitmap decoding from assets, resources, files and Uris, scaling and recycling. */
public class BitmapUtils {

    /**
     * Called on the main thread with loadBitmap's result, null when the Uri could not be decoded.
     */
    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }

    public static Bitmap loadAssetBitmap(Resources resources, String path) {
        return decodeAssetBitmap(resources, path, 1);
    }

    public static Bitmap loadAssetBitmap(Context context, String path) {
        return loadAssetBitmap(context.getResources(), path);
    }

    /** Decodes an asset at 1 / sampleSize of its size; null when it cannot be read. */
    public static Bitmap decodeAssetBitmap(Resources resources, String path, int sampleSize) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sampleSize;
        // open throws for a missing asset, which is caught here; data that will not decode makes
        // decodeStream itself return null.
        try (InputStream in = resources.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in, null, opts);
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap getImageFromAssetsFile(Context context, String path) {
        return loadAssetBitmap(context.getResources(), path);
    }

    /** A drawable of this app named name, or null. */
    public static Bitmap getImageFromResources(Resources resources, String name) {
        // getIdentifier returns 0 when no drawable of that name exists in the fixed package, which
        // maps to null.
        int id = resources.getIdentifier(name, "drawable", "photo.editor.cutout.pic.show");
        return id == 0 ? null : BitmapFactory.decodeResource(resources, id);
    }

    public static Bitmap loadResBitmap(Context context, int id) {
        return BitmapFactory.decodeResource(context.getResources(), id);
    }

    public static Bitmap decodeBitmap(Context context, String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** The largest power of two that keeps the decoded size at or above width x height. */
    public static int calculateInSampleSize(BitmapFactory.Options opts, int width, int height) {
        int sample = 1;
        // Doubles while one more halving still meets both targets: 4000 x 3000 against 1000 x 1000
        // gives 2, as 4000 / 4 = 1000 passes but 3000 / 4 = 750 fails. opts must already hold the
        // bounds.
        while (opts.outWidth / (sample * 2) >= width && opts.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        return sample;
    }

    /** Scales so that the longer side is size; returns the input when it already is. */
    public static Bitmap scaleToSize(Bitmap bitmap, int size) {
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // The same object comes back here, so callers must not recycle the input when the sizes
        // already match.
        if (longer == size) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        // One factor on both axes keeps the aspect ratio and also enlarges small bitmaps: 2000 x
        // 1500 to 1280 gives 0.64 and 1280 x 960.
        float scale = size / (float) longer;
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Decodes uri off the main thread with its longer side at most maxSize, then hands the bitmap
     * (null when it cannot be read) to callback on the main thread.
     */
    public static void loadBitmap(Context context, Uri uri, int maxSize, BitmapCallback callback) {
        // Bound to the main looper, so the callback lands on the main thread whichever thread
        // calls this.
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap bitmap = null;
            try {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // The first pass decodes only the bounds into opts and allocates no pixels.
                opts.inJustDecodeBounds = true;
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    BitmapFactory.decodeStream(in, null, opts);
                }
                // maxSize is both targets, so 4000 x 3000 at 1280 gives sample 2 and decodes 2000
                // x 1500.
                opts.inSampleSize = calculateInSampleSize(opts, maxSize, maxSize);
                opts.inJustDecodeBounds = false;
                // Reopened because the bounds pass has already consumed the first stream.
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(in, null, opts);
                }
                // Sampling only halves, so the result can still exceed maxSize; here 2000 x 1500
                // is scaled to 1280 x 960.
                if (bitmap != null && Math.max(bitmap.getWidth(), bitmap.getHeight()) > maxSize) {
                    bitmap = scaleToSize(bitmap, maxSize);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Copied into an effectively final local because the posted lambda cannot capture the
            // reassigned bitmap.
            Bitmap result = bitmap;
            handler.post(() -> callback.onBitmapLoaded(result));
        }).start();
    }

    public static Bitmap applyFilter(Context context, Bitmap bitmap, GPUFilterType filterType) {
        return applyFilter(bitmap, AppHolder.createFilter(context, filterType));
    }

    /**
     * Renders filter onto a new bitmap with GPUImage. Where no GL context can be made (no OpenGL
     * ES 2, as on a JVM host), GpuRenderStandIn stands in for the device.
     */
    public static Bitmap applyFilter(Bitmap bitmap, GPUImageFilter filter) {
        try {
            // Renders synchronously on the calling thread, with GPUImage built from
            // AppHolder.appContext.
            GPUImage gpuImage = new GPUImage(AppHolder.appContext);
            gpuImage.setFilter(filter);
            return gpuImage.getBitmapWithFilterApplied(bitmap);
        } catch (Throwable noGl) {
            return GpuRenderStandIn.render(bitmap, filter);
        }
    }

    /** Renders on a worker thread and hands the result to callback on the calling thread. */
    public static void applyFilter(Bitmap bitmap, GPUImageFilter filter, FilterResultCallback callback) {
        GpuFilterParams params = new GpuFilterParams();
        params.bitmap = bitmap;
        params.filter = filter;
        // Each call gets its own single-thread executor, so concurrent calls do not queue behind
        // one another.
        params.executor = Executors.newSingleThreadExecutor();
        // The relay also gets params, so the task and the relay share the same bitmap, filter,
        // executor and callback.
        params.callback = new GpuCallbackRelay(params, callback);
        params.executor.execute(new GpuFilterTask(params));
    }

    /** The stickers of one page of the sticker bar. */
    public static com.galmerix.libsticker.sticker2.DMStickerModeManager getModeManager(Context context,
            com.galmerix.libsticker.sticker2.DMStickerModeManager.StickerMode mode) {
        return new com.galmerix.libsticker.sticker2.DMStickerModeManager(context, mode);
    }
}
