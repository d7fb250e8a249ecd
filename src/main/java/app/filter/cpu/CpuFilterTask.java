/*
 * Runs a CPU filter on whichever thread calls run(), then posts the result through the params'
 * Handler so the callback fires on the thread that built the params.
 */
package app.filter.cpu;

import android.graphics.Bitmap;

import lib.core.app.AppHolder;

public class CpuFilterTask
        implements Runnable
{
    public final CpuFilterParams params;

    public CpuFilterTask(CpuFilterParams params)
    {
        this.params = params;
    }

    @Override
    public void run()
    {
        final Bitmap result = AppHolder.applyCpuFilter(this.params.context, this.params.sourceBitmap, this.params.filterType);
        this.params.handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // The callback is checked only when the post runs, so clearing it before then
                // drops the result.
                if (CpuFilterTask.this.params.callback != null) {
                    CpuFilterTask.this.params.callback.onFilterResult(result);
                }
            }
        });
    }
}
