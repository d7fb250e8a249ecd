/*
 * Turns blur panel changes into a blur on the collage template. Confirm and cancel both close the
 * slider panel, and selection is forwarded through ListenerUtils.
 */
package app.callback;

import app.bottombar.BlurBottomView;
import app.bottombar.ListenerUtils;

import photo.editor.cutout.pic.show.activity.TemplateCollageActivity;
import photo.editor.cutout.pic.show.uiview.BaseBottomView;

public class CollageSizeCallback implements BaseBottomView.Listener {
    public final TemplateCollageActivity activity;

    public CollageSizeCallback(TemplateCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChanged(Object item) {
        BlurBottomView.BlurParams blurParams = (BlurBottomView.BlurParams) item;
        // A null item leaves the blur unchanged.
        if (blurParams != null) {
            // The radius is clamped to at least 1, so a slider at 0 still applies radius 1 and a
            // radius of 5 passes through as 5.
            activity.templateView.setBlur(Math.max(blurParams.radius, 1), blurParams.bitmap);
        }
    }

    @Override
    public void onConfirm() {
        TemplateCollageActivity.clearSliderPanel(activity);
    }

    @Override
    public void onCancel() {
        TemplateCollageActivity.clearSliderPanel(activity);
    }

    @Override
    public void onItemSelected(Object item) {
        ListenerUtils.notifyValue(this, item);
    }
}
