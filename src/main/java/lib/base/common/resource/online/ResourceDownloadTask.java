/*
 * An AsyncTask that reads the whole body at url into memory on a worker thread, then passes the
 * bytes, or null, to listener on the main thread.
 */
package lib.base.common.resource.online;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/** Fetches the bytes at url off the main thread and hands them, or null on failure, to listener. */
public class ResourceDownloadTask extends AsyncTask<String, Void, byte[]> {
    public final String url;
    public ResourceDownloadListener listener;

    public ResourceDownloadTask(String url) {
        this.url = url;
    }

    @Override
    protected byte[] doInBackground(String... params) {
        // The params given to execute are never read, and any exception, including a malformed
        // url, yields null.
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(byte[] data) {
        // listener is read only at delivery time, so it may still be set after execute.
        if (listener != null) {
            listener.onDownloaded(data);
        }
    }
}
