/*
 * Wraps a result callback so that the params' executor is shut down before the result is
 * forwarded.
 */
package app.filter.gpu;

import android.graphics.Bitmap;

import app.base.core.filter.callback.FilterResultCallback;

public class GpuCallbackRelay
        implements FilterResultCallback {
    public final GpuFilterParams params;
    public final FilterResultCallback callback;

    public GpuCallbackRelay(GpuFilterParams params, FilterResultCallback callback) {
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onFilterResult(Bitmap bitmap) {
        // Shutdown happens even when no callback is set. It stops new submissions but lets tasks
        // already queued finish.
        if (this.params.executor != null) {
            this.params.executor.shutdown();
        }

        if (this.callback != null) this.callback.onFilterResult(bitmap);

    }
}
