/*
 * Plain public fields shared through the static instance; BitmapSaveTask reads bitmap, path,
 * format and listener from it when it runs.
 */
package lib.base.core.util.storage.bitmap;

import android.graphics.Bitmap;

import java.util.concurrent.ExecutorService;

/** The one pending save: what to write where, the thread that writes it and who is told. */
public class BitmapSaver {
    public static BitmapSaver instance;
    public ExecutorService executor;
    public Bitmap bitmap;
    public String path;
    public Bitmap.CompressFormat format;
    public SaveCallback listener;
}
