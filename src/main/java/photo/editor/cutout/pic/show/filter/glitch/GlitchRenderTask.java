/*
 * Callers fill the three fields before execute. applyFilter runs on a background thread, and the
 * result goes to callback on the UI thread, or nowhere when callback is null.
 */
package photo.editor.cutout.pic.show.filter.glitch;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import app.base.core.filter.callback.FilterResultCallback;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import lib.image.bitmap.util.BitmapUtils;

/** Renders filter onto bitmap off the UI thread; with no filter the bitmap comes back as it is. */
public class GlitchRenderTask extends AsyncTask<Void, Void, Bitmap> {
    public Bitmap bitmap;
    public GPUImageFilter filter;
    public FilterResultCallback callback;

    @Override
    protected Bitmap doInBackground(Void... voids) {
        // With no filter, the same bitmap object is returned, not a copy.
        return filter == null ? bitmap : BitmapUtils.applyFilter(bitmap, filter);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        if (callback != null) {
            callback.onFilterResult(result);
        }
    }
}
