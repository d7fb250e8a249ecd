/*
 * Mutable bundle of a filter task's inputs and its output slot, written by the caller and by the
 * worker thread.
 */
package app.gallery2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Handler;

import app.base.core.filter.callback.FilterResultCallback;

import org.nordavia.lib.resource.DMWBRes;

/**
 * 加滤镜、边框工作状态
 */
public class FilterTaskState {
    public Context context;
    public Bitmap source;

    public DMWBRes frameRes;

    public DMWBRes filterRes;

    public DMWBRes borderRes;

    public Paint paint;

    public FilterResultCallback callback;

    public Bitmap result = null;

    /**
     * With no arguments, the Handler binds to the looper of the thread that builds this state, so
     * results are posted back to that thread, and building the state on a thread without a looper
     * throws.
     */
    public final Handler handler = new Handler();
}
