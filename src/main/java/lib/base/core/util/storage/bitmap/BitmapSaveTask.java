/*
 * A Runnable that compresses the saver's bitmap at quality 100 into a file at saver.path, then
 * posts either onSaved with that path and its file Uri or onFailed to the main looper.
 */
package lib.base.core.util.storage.bitmap;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;

/** Writes the saver's bitmap to its path, then tells its listener on the main thread. */
public class BitmapSaveTask implements Runnable {
    public final BitmapSaver saver;

    public BitmapSaveTask(BitmapSaver saver) {
        this.saver = saver;
    }

    @Override
    public void run() {
        // Captured before writing, so replacing saver.listener during the save still notifies the
        // original one.
        SaveCallback listener = saver.listener;
        Handler handler = new Handler(Looper.getMainLooper());
        try (FileOutputStream out = new FileOutputStream(saver.path)) {
            saver.bitmap.compress(saver.format, 100, out);
            Uri uri = Uri.fromFile(new File(saver.path));
            handler.post(() -> listener.onSaved(saver.path, uri));
        } catch (Exception e) {
            handler.post(() -> listener.onFailed(e));
        }
    }
}
