/*
 * Groups the bitmap, GPUImage filter, result callback and executor for one GPU filter run. The
 * Handler posts to the Looper of the thread that creates these params.
 */
package app.filter.gpu;

import android.graphics.Bitmap;
import android.os.Handler;

import java.util.concurrent.ExecutorService;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import app.base.core.filter.callback.FilterResultCallback;

public class GpuFilterParams
{
    public Bitmap bitmap;
    public GPUImageFilter filter;
    public FilterResultCallback callback;
    public ExecutorService executor;
    public final Handler handler = new Handler();
}
