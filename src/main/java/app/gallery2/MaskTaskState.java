/*
 * Inputs for a mask filter task: views and bitmaps paired by index, the filter resource, and a
 * callback used only when the inputs are invalid.
 */
package app.gallery2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Handler;

import java.util.List;

import app.base.core.filter.callback.FilterResultCallback;

import org.nordavia.lib.collagelib.LibDMMaskImageViewTouch;
import org.nordavia.lib.resource.DMWBRes;

public class MaskTaskState {

    public Context context;
    public LibDMMaskImageViewTouch[] maskViews;
    public DMWBRes maskRes;
    public List<Bitmap> bitmaps;
    public Paint paint;

    public FilterResultCallback callback;

    /**
     * Bound to the looper of the thread that builds this state, so view updates land on that
     * thread, and that thread must have a looper.
     */
    public final Handler handler = new Handler();
}
