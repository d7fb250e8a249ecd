/*
 * Applies a GPU filter on the thread running this task, then posts the result through the params'
 * Handler so it is delivered on that Handler's thread.
 */
package app.filter.gpu;

import android.graphics.Bitmap;

import lib.core.app.AppHolder;

public class GpuFilterTask
        implements Runnable
{
    public final GpuFilterParams params;

    public GpuFilterTask(GpuFilterParams params)
    {
        this.params = params;
    }

    @Override
    public void run()
    {
        final Bitmap result = AppHolder.applyGpuFilter(this.params.bitmap, this.params.filter);
        this.params.handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (GpuFilterTask.this.params.callback != null)
                {
                    // The source reference is released only when a callback exists; with no
                    // callback, the params keep the bitmap.
                    GpuFilterTask.this.params.bitmap = null;
                    GpuFilterTask.this.params.callback.onFilterResult(result);
                }
            }
        });
    }
}
