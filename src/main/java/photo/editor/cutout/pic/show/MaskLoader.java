/*
 * Produces a person mask for a bitmap on a pool thread and returns it to a callback on the main
 * thread. It first tries the mask file on disk and keeps it only if its size equals the bitmap's.
 * Otherwise it asks the segmentation service, saves the decoded label map over the mask file, and
 * writes the first person's box to a JSON file in the cache directory. maskFile must be set before
 * processBitmap runs.
 */
package photo.editor.cutout.pic.show;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.alibaba.fastjson.JSON;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.editor.task.ExecutorHolder;
import lib.core.app.AppHolder;
import photo.editor.cutout.pic.show.cutouteffect.CutOutItem;
import photo.editor.cutout.pic.show.cutouteffect.PersonSegService;
import photo.editor.cutout.pic.show.cutouteffect.cutout.CutoutPicRect;

/**
 * Finds the person mask of an image: the cached mask file when one of the image's size exists,
 * else the label map of the segmentation reply (CutOutItem), which is then cached, together with
 * the first person's box as the rect JSON the mask screen hands on. Works off the UI thread and
 * calls back on it.
 */
public class MaskLoader {
    public Context context;
    public java.io.File maskFile;

    public interface Callback {
        void onMaskLoaded(Bitmap source, Bitmap mask);
    }

    public static MaskLoader create(Context context) {
        MaskLoader loader = new MaskLoader();
        // The application context outlives any activity, so a pending task holds no screen.
        loader.context = context.getApplicationContext();
        return loader;
    }

    public void processBitmap(Callback callback, String maskPath, Uri uri, Bitmap bitmap) {
        // Created on the calling thread but bound to the main looper, so the callback always runs
        // on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        ExecutorHolder.getPool().execute(() -> {
            Bitmap mask = null;
            try {
                if (bitmap != null) {
                    if (maskFile.exists()) {
                        try (InputStream in = new FileInputStream(maskPath)) {
                            mask = BitmapFactory.decodeStream(in);
                        }
                    }
                    // A stored mask is reused only at the same width and height, so a 1080x1440
                    // mask serves a 1080x1440 bitmap; any other size is recomputed.
                    if (mask == null || mask.getWidth() != bitmap.getWidth() || mask.getHeight() != bitmap.getHeight()) {
                        mask = segment(bitmap, uri);
                        try (OutputStream out = new FileOutputStream(maskFile)) {
                            mask.compress(Bitmap.CompressFormat.PNG, 100, out);
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure still reaches the callback below, with whatever mask was held at
                // that point, possibly null.
                e.printStackTrace();
            }
            // A final copy so the posted lambda can capture it.
            Bitmap result = mask;
            handler.post(() -> callback.onMaskLoaded(bitmap, result));
        });
    }

    /** Asks the segmentation service, writes the person rect JSON and returns the label map. */
    public Bitmap segment(Bitmap bitmap, Uri uri) throws IOException {
        CutOutItem item = JSON.parseObject(PersonSegService.segment(bitmap), CutOutItem.class);
        CutoutPicRect rect = new CutoutPicRect();
        // When no person is found, the rect is written as constructed.
        if (item.person_num > 0) {
            CutOutItem.Person person = item.person_info[0];
            rect.left = (int) person.left;
            rect.top = (int) person.top;
            rect.right = (int) (person.left + person.width);
            // The casts truncate, so left 10.7 and width 50.6 give left 10 and right 61.
            rect.bottom = (int) (person.top + person.height);
        }
        // The JSON file takes the image's own file name and sits in the cache directory.
        String rectPath = AppHolder.getCacheDir(context) + "/" + AppHolder.getFileNameFromPath(uri.getPath());
        try (OutputStream out = new FileOutputStream(rectPath)) {
            out.write(JSON.toJSONString(rect).getBytes("UTF-8"));
        }
        // The label map arrives as Base64 text of an encoded image.
        byte[] png = Base64.decode(item.labelmap, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }
}
