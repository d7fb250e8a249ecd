/*
 * Bundles one CPU filter run's inputs and callback; the no-argument Handler binds to the Looper of
 * the thread that creates these params.
 */
package app.filter.cpu;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import org.nordavia.lib.filter.cpu.CPUFilterType;

import app.base.core.filter.callback.FilterResultCallback;

public class CpuFilterParams
{
    public FilterResultCallback callback;
    public CPUFilterType filterType;
    public final Handler handler = new Handler();
    public Context context;
    public Bitmap sourceBitmap;
}
