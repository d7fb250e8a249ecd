/*
 * Turns blur panel changes into a background blur in the square editor. Confirm and cancel both
 * clear the panel.
 */
package app.callback;

import app.bottombar.BlurBottomView;
import app.bottombar.ListenerUtils;

import photo.editor.cutout.pic.show.activity.SquareMainActivity;
import photo.editor.cutout.pic.show.uiview.BaseBottomView;

public class SquareSizeCallback implements BaseBottomView.Listener {
    public final SquareMainActivity activity;

    public SquareSizeCallback(SquareMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChanged(Object item) {
        BlurBottomView.BlurParams blurParams = (BlurBottomView.BlurParams) item;
        // A null item leaves the blur unchanged.
        if (blurParams != null) {
            // The radius is clamped to at least 1, so 0 becomes 1 and 8 stays 8. The panel's
            // bitmap is passed through as it is.
            activity.squareView.setBlur(Math.max(blurParams.radius, 1), blurParams.bitmap);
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
