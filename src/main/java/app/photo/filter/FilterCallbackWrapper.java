/*
 * Passes each filter result bitmap unchanged to the callback given at construction, which must be
 * non-null when a result arrives.
 */
package app.photo.filter;

import android.graphics.Bitmap;

import app.base.core.filter.callback.FilterResultCallback;

/** Hands a filter result on to the wrapped callback. */
public class FilterCallbackWrapper implements FilterResultCallback {
    public final FilterResultCallback callback;

    public FilterCallbackWrapper(FilterResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFilterResult(Bitmap bitmap) {
        callback.onFilterResult(bitmap);
    }
}
