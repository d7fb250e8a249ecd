/*
 * Sets the square editor's background from the drawable picked in the panel and turns off
 * background blur. Confirm and cancel both clear the panel.
 */
package app.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.bottombar.ListenerUtils;

import photo.editor.cutout.pic.show.activity.SquareMainActivity;
import photo.editor.cutout.pic.show.uiview.BaseBottomView;
import photo.editor.cutout.pic.show.view.CSSquareView;

public class SquareBackgroundCallback implements BaseBottomView.Listener {
    public final SquareMainActivity activity;

    public SquareBackgroundCallback(SquareMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChanged(Object item) {
        Drawable drawable = (Drawable) item;
        // A null drawable leaves the background unchanged.
        if (drawable != null) {
            // A bitmap drawable is rebuilt from a mutable ARGB_8888 copy of its bitmap. The square
            // view then owns a separate bitmap and does not share the panel's.
            if (drawable instanceof BitmapDrawable) {
                CSSquareView squareView = activity.squareView;
                BitmapDrawable bd = new BitmapDrawable(activity.getResources(),
                        ((BitmapDrawable) drawable).getBitmap().copy(Bitmap.Config.ARGB_8888, true));
                // Blur is turned off before the new drawable is stored and set, so the plain
                // background replaces any blurred one.
                squareView.blurBackground = false;
                squareView.backgroundDrawable = bd;
                squareView.setBackgroud(bd);
            } else {
                CSSquareView squareView = activity.squareView;
                squareView.blurBackground = false;
                squareView.backgroundDrawable = drawable;
                squareView.setBackgroud(drawable);
            }
        }
    }

    @Override
    public void onConfirm() {
        SquareMainActivity.clearPanel(activity);
    }

    @Override
    public void onCancel() {
        SquareMainActivity.clearPanel(activity);
    }

    @Override
    public void onItemSelected(Object item) {
        ListenerUtils.notifyValue(this, item);
    }
}
