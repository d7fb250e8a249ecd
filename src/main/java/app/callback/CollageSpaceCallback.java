/*
 * Applies the spacing panel's values to the collage template: outer margin, inner spacing, corner
 * radius and rotation are all pushed on every change. Confirm and cancel both close the slider
 * panel.
 */
package app.callback;


import app.bottombar.ListenerUtils;

import photo.editor.cutout.pic.show.SpaceBean;
import photo.editor.cutout.pic.show.activity.TemplateCollageActivity;
import photo.editor.cutout.pic.show.uiview.BaseBottomView;

public class CollageSpaceCallback implements BaseBottomView.Listener {
    public final TemplateCollageActivity activity;

    public CollageSpaceCallback(TemplateCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChanged(Object item) {
        SpaceBean spaceBean = (SpaceBean) item;
        // A null item changes nothing.
        if (spaceBean != null) {
            // Outer margin, inner spacing and corner radius, as the panel's sliders hold them.
            activity.templateView.setSpacing(spaceBean.outerWidth, spaceBean.innerWidth, spaceBean.cornerRadius);
            // The slider value is shifted down by 15 before use, so a value of 15 gives 0 degrees,
            // 0 gives -15 and 30 gives +15.
            activity.templateView.setRotationDegree(spaceBean.rotation - 15);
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
