package app.media;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.concurrent.ExecutorService;

import lib.base.core.util.storage.bitmap.BitmapSaver;
import lib.base.core.util.storage.bitmap.SaveCallback;

/**
 * Wraps a save callback. On either outcome it shuts down and detaches the shared BitmapSaver, then
 * forwards to the delegate.
 */
public class MediaScanCallback implements SaveCallback {

    public final SaveCallback delegate;

    public final boolean shouldScan;

    public final Context context;

    public final String path;

    public MediaScanCallback(SaveCallback delegate, boolean shouldScan, Context context, String path) {
        this.delegate = delegate;
        this.shouldScan = shouldScan;
        this.context = context;
        this.path = path;
    }

    @Override
    public void onSaved(String savedPath, Uri uri) {
        // Release the shared saver instance
        BitmapSaver saver = BitmapSaver.instance;
        if (saver != null) {
            ExecutorService executor = saver.executor;
            if (executor != null) {
                executor.shutdown();
            }
            saver.listener = null;
        }
        // Cleared before the delegate runs, so the delegate never sees the old saver.
        BitmapSaver.instance = null;
        if (delegate != null) {
            // Scanning only happens when a delegate exists. It uses the constructor's path, not
            // savedPath, and the delegate is called without waiting for the scan.
            if (shouldScan) {
                MediaScannerConnection.scanFile(context, new String[]{path}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String s, Uri uri) {
                            }
                        });
            }
            delegate.onSaved(savedPath, uri);
        }
    }

    @Override
    public void onFailed(Exception e) {
        BitmapSaver saver = BitmapSaver.instance;
        if (saver != null) {
            ExecutorService executor = saver.executor;
            if (executor != null) {
                executor.shutdown();
            }
            saver.listener = null;
        }
        BitmapSaver.instance = null;
        if (delegate != null) {
            delegate.onFailed(e);
        }
    }
}
