/*
 * Connects the aspect-ratio panel to the collage screen. Choosing a ratio item passes its ratio
 * value to updateCanvasScale, which resizes the canvas as a width-to-height factor. Cancel and
 * confirm both only close the slider panel, so the last applied ratio stays in effect. Selection
 * events go on to ListenerUtils.notifyValue.
 */
package photo.editor.cutout.pic.show.activity;

import app.bottombar.ListenerUtils;

import photo.editor.cutout.pic.show.uiview.BaseBottomView;
import photo.editor.cutout.pic.show.uiview.RatioView;

public class RatioCallback implements BaseBottomView.Listener {
    public final TemplateCollageActivity activity;

    public RatioCallback(TemplateCollageActivity templateCollage) {
        this.activity = templateCollage;
    }

    @Override
    public void onItemChanged(Object item) {
        RatioView.RatioItem ratio = (RatioView.RatioItem) item;
        activity.updateCanvasScale(ratio.ratio);
    }

    @Override
    public void onCancel() {
        TemplateCollageActivity.clearSliderPanel(activity);
    }

    @Override
    public void onConfirm() {
        TemplateCollageActivity.clearSliderPanel(activity);
    }

    @Override
    public void onItemSelected(Object item) {
        ListenerUtils.notifyValue(this, item);
    }
}
