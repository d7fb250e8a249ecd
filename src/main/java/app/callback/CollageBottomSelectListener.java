/*
 * Bottom-bar listener for picking a collage frame template. Cancel and confirm clear the slider
 * panel, and selections go through ListenerUtils. A change stores the chosen
 * FrameRepository.FrameItem on the activity and loads its four corner images into the four preview
 * image views.
 */
package app.callback;

import n.a.a.a.a.imagecache.FrameRepository;
import app.bottombar.ListenerUtils;

import photo.editor.cutout.pic.show.activity.TemplateCollageActivity;
import photo.editor.cutout.pic.show.uiview.BaseBottomView;

public class CollageBottomSelectListener implements BaseBottomView.Listener {

    public final TemplateCollageActivity activity;

    public CollageBottomSelectListener(TemplateCollageActivity activity) {
        this.activity = activity;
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
    public void onItemSelected(Object o) {
        ListenerUtils.notifyValue(this, o);
    }

    @Override
    public void onItemChanged(Object o) {
        FrameRepository.FrameItem templateInfo = (FrameRepository.FrameItem) o;
        // Assigned before the null check, so a null item also clears the activity's current
        // template while leaving the preview images untouched.
        this.activity.templateInfo = templateInfo;
        if (templateInfo != null) {
            this.activity.loadPreviewImage(templateInfo.leftTop, this.activity.previewImageFirst);
            this.activity.loadPreviewImage(templateInfo.rightTop, this.activity.previewImageSecond);
            this.activity.loadPreviewImage(templateInfo.leftBottom, this.activity.previewImageThird);
            this.activity.loadPreviewImage(templateInfo.rightBottom, this.activity.previewImageFourth);
        }
    }
}
