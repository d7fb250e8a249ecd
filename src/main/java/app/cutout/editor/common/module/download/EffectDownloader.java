/*
 * download registers a Task under the url's key and reports start. It then runs the fetch, rename
 * and unzip on a pool thread, and posts the final state and onFinish to the main thread. Progress
 * goes from FileDownloader through Task to DownloadCallback, which drops it for rows now bound to
 * another key. tasks maps each key to its latest Task so its state can be looked up.
 */
package app.cutout.editor.common.module.download;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.editor.task.ExecutorHolder;
import app.editor.task.FileDownloader;
import net.app.assets.online.resources.effects.listener.FileDownloadListener;
import photo.editor.cutout.pic.show.cutouteffect.res.CutEffectRes;

/**
 * Fetches an effect's zip (downloaded when online, else copied from assets) into the tmp path,
 * moves it to the zip path and unzips it into the data folder, one task per zip key.
 */
public class EffectDownloader {
    public static final int STATE_RUNNING = 19;
    public static final int STATE_DONE = 20;
    public static final int STATE_FAILED = 21;

    public static EffectDownloader instance;

    public final Map<String, Task> tasks = new HashMap<>();

    public static class Task extends FileDownloader.ProgressCallback {
        public String key;
        public int state = STATE_RUNNING;
        public DownloadCallback callback;

        @Override
        public void onProgress(long progress, long total) {
            callback.onProgress(key, progress, total);
        }
    }

    public static synchronized EffectDownloader getInstance() {
        if (instance == null) {
            instance = new EffectDownloader();
        }
        return instance;
    }

    public static String getKey(String url) {
        // Hex of the url's hash code, e.g. a hash of -1 gives ffffffff; the same url always yields
        // the same key.
        return Integer.toHexString(url.hashCode());
    }

    /** Reports start at once, progress and finish on the main thread. */
    public void download(boolean online, Context context, String url, String tmpPath,
                         String zipPath, String dataDir, DownloadListener listener) {
        Task task = new Task();
        task.key = getKey(url);
        task.callback = new DownloadCallback(listener);
        // Starting the same url again replaces the earlier entry, though both tasks keep running.
        tasks.put(task.key, task);
        // Called on the caller's thread, before any work is queued.
        task.callback.onStart();
        FileDownloader fileDownloader = new FileDownloader();
        ExecutorHolder.getPool().execute(() -> {
            boolean done = false;
            try {
                // Creates only the parent of dataDir; a dataDir with no parent throws here, and
                // the task ends as failed.
                new File(dataDir).getParentFile().mkdirs();
                if (online) {
                    fileDownloader.download(url, tmpPath, task);
                } else {
                    fileDownloader.copyAsset(context, url, tmpPath, task);
                }
                // Success needs both the rename and the unzip; a download or copy that throws
                // skips both and leaves done false.
                done = new File(tmpPath).renameTo(new File(zipPath))
                        && new FileDownloadListener(new CutEffectRes(), null, zipPath, dataDir).unzip();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Computed on the worker, but written to task.state only on the main thread, just
            // before onFinish.
            int state = done ? STATE_DONE : STATE_FAILED;
            ExecutorHolder.MainThreadExecutor.getInstance().execute(() -> {
                task.state = state;
                task.callback.onFinish();
            });
        });
    }
}
