package app.callback;

import lib.core.app.AppHolder;

import app.bottombar.ListenerUtils;

import photo.editor.cutout.pic.show.SpaceBean;
import photo.editor.cutout.pic.show.activity.TemplateCollageActivity;
import photo.editor.cutout.pic.show.uiview.BaseBottomView;

/**
 * Bottom-bar listener that applies spacing, selection and rotation to the collage.
 */
public class CollageSpaceCallback implements BaseBottomView.Listener {
    public final TemplateCollageActivity activity;

    public CollageSpaceCallback(TemplateCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChanged(Object item) {
        SpaceBean spaceBean = (SpaceBean) item;
        // A null item is ignored.
        if (spaceBean != null) {
            // The first argument is fixed at 0 and the width is doubled, so spaceWidth 5 gives 10.
            activity.templateView.setSpacing(0, spaceBean.spaceWidth * 2, spaceBean.spaceHeight);
            // The index is looked up by spaceId.
            int pos = AppHolder.findIndex(activity, spaceBean.spaceId);
            activity.templateView.setSelectedIndex(pos);
            // Rotation is offset by -15: 15 gives 0, and 0 gives -15.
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
