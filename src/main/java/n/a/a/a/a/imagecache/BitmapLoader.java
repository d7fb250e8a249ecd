/*
 * Loads a list of image URIs into bitmaps on the calling thread, which blocks until every URI is
 * done. For each URI, loadBitmap reads the file path and orientation from the media store, decodes
 * a subsampled copy, then scales and rotates it. If that yields nothing, a synchronous Glide load
 * is tried, and a URI that still fails is skipped. The listener gets onLoadStart, then the list of
 * results, or onError if any step throws.
 */
package n.a.a.a.a.imagecache;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;
import lib.image.bitmap.util.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class BitmapLoader {
    public Context context;
    public List<Uri> uris;
    public int maxSize;

    /**
     * Set through the public listener field before loadBitmaps runs. A positive value from
     * getSampleSize replaces maxSize as the target size for that index.
     */
    public interface Callback {
        void onLoadStart();
        void onLoaded(List<Bitmap> bitmaps);
        void onError();
        int getSampleSize(int index);
    }

    public BitmapLoader.Callback listener;

    public BitmapLoader(Context context, List<Uri> uris, int maxSize) {
        new Handler();
        this.context = context;
        this.uris = uris;
        this.maxSize = maxSize;
    }

    public void loadBitmaps() {
        try {
            if (listener != null) {
                listener.onLoadStart();
            }

            ArrayList<Bitmap> result = new ArrayList<>();

            // Results keep URI order but not positions: a URI that yields no bitmap is dropped, so
            // result.get(i) need not match uris.get(i).
            for (int i = 0; i < uris.size(); i++) {
                Uri u = uris.get(i);
                Bitmap bitmap = loadBitmap(u, i);

                if (bitmap == null || bitmap.isRecycled()) {
                    // Fall back to loading the image synchronously through the image library
                    RequestBuilder<Bitmap> request = Glide.with(context).asBitmap().load(uris.get(i));
                    // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so this fallback decodes
                    // at full size and ignores maxSize. get() blocks, and if it throws, the whole
                    // load ends in onError, losing bitmaps already decoded.
                    FutureTarget<Bitmap> target = request.submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
                    bitmap = target.get();
                }

                if (bitmap != null && !bitmap.isRecycled()) {
                    result.add(bitmap);
                }
            }

            if (listener != null) {
                listener.onLoaded(result);
            }

        } catch (Exception e) {
            if (listener != null) {
                listener.onError();
            }
        }
    }


    public Bitmap loadBitmap(Uri uri, int idx) {
        Bitmap result = null;

        ContentResolver cr = context.getContentResolver();
        // A null or empty cursor makes this return null, which sends loadBitmaps to the Glide
        // fallback.
        Cursor c = cr.query(uri, null, null, null, null);

        if (c != null && c.moveToFirst()) {
            String path;
            String rotation;
            try {
                path = c.getString(c
                        .getColumnIndex(MediaStore.Images.Media.DATA));
                rotation = c.getString(
                        c.getColumnIndex(MediaStore.Images.Media.ORIENTATION));
            } finally {
                c.close();
            }

            if (path != null) {
                int targetSize = maxSize;
                if (listener != null) {
                    int targetSizeCallback = listener.getSampleSize(idx);
                    if (targetSizeCallback > 0) {
                        targetSize = targetSizeCallback;
                    }
                }

                // The first pass with inJustDecodeBounds reads only the dimensions, from which
                // calculateInSampleSize picks a subsampling factor for targetSize before the
                // second pass decodes pixels.
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, opts);
                opts.inSampleSize = BitmapUtils.calculateInSampleSize(opts, targetSize,
                        targetSize);
                opts.inJustDecodeBounds = false;
                opts.inPurgeable = true;
                opts.inInputShareable = true;

                Bitmap rawBitmap = BitmapFactory.decodeFile(path, opts);
                if (rawBitmap != null) {
                    // scaleToSize may return its input, so the raw bitmap is recycled only when a
                    // different one came back.
                    Bitmap matrixBitmap = BitmapUtils.scaleToSize(rawBitmap, targetSize);
                    if (rawBitmap != matrixBitmap) {
                        BitmapUtils.recycleBitmap(rawBitmap);
                    }

                    result = matrixBitmap;
                }

                int rotate = 0;
                // Orientation is a rotation in degrees. Null or empty means none, and a
                // non-numeric value throws, which loadBitmaps turns into onError.
                if (rotation != null && !"".equals(rotation)) {
                    rotate = Integer.parseInt(rotation);
                }

                if (rotate != 0 && result != null) {
                    Matrix matrix = new Matrix();
                    int width = result.getWidth();
                    int height = result.getHeight();
                    // A turn of 90 or 270 swaps the sides, so a 1200×800 bitmap comes out
                    // 800×1200.
                    matrix.setRotate(rotate);
                    Bitmap newBitmap = Bitmap.createBitmap(result, 0, 0, width,
                            height, matrix, true);

                    if (result != newBitmap && !result.isRecycled()) {
                        result.recycle();
                    }
                    result = newBitmap;
                }
            }
        } else if (c != null) {
            c.close();
        }

        return result;
    }
}
