/*
 * Wraps a possibly null listener, so the download worker reports events without checking for null.
 */
package app.cutout.editor.common.module.download;

/**
 * Hands a task's events to the row listening to it. Rows are recycled, so progress reaches the
 * listener only while its key is still the task's.
 */
public class DownloadCallback {
    public final DownloadListener listener;

    public DownloadCallback(DownloadListener listener) {
        this.listener = listener;
    }

    public void onStart() {
        if (listener != null) {
            listener.onStart();
        }
    }

    public void onProgress(String key, long current, long total) {
        // key itself must be non-null because equals is called on it; a listener whose key is null
        // never receives progress.
        if (listener != null && key.equals(listener.key)) {
            listener.onProgress(current, total);
        }
    }

    public void onFinish() {
        if (listener != null) {
            listener.onFinish();
        }
    }
}
