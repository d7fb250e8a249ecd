package app.filter.gpu;

import android.graphics.Bitmap;

import app.base.core.filter.callback.FilterResultCallback;

/**
 * Shuts down the executor before forwarding, so no new tasks are accepted. Already submitted tasks
 * still run.
 */
public class GpuCallbackRelay
        implements FilterResultCallback {
    public final GpuFilterParams params;
    public final FilterResultCallback callback;

    public GpuCallbackRelay(GpuFilterParams paramGpuFilterParams, FilterResultCallback paramFilterResultCallback) {
        this.params = paramGpuFilterParams;
        this.callback = paramFilterResultCallback;
    }

    @Override
    public void onFilterResult(Bitmap Bitmap) {
        if (this.params.executor != null) {
            this.params.executor.shutdown();
        }

        if (this.callback != null) this.callback.onFilterResult(Bitmap);

    }
}
