/*
 * A single-method callback, so a filter's result can arrive through a lambda.
 */
package app.base.core.filter.callback;

import android.graphics.Bitmap;

/** Receives the bitmap a filter run produced (the source itself when nothing was applied). */
public interface FilterResultCallback {
    void onFilterResult(Bitmap bitmap);
}
