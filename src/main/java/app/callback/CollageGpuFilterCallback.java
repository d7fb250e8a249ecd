/*
 * Forwards the bottom panel's GPU filter events for the collage screen: a changed item asks the
 * activity's glitch view to filter the currently selected cell picture, while confirm, cancel and
 * selection are each reported through ListenerUtils.
 */
package app.callback;

import app.bottombar.ListenerUtils;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import photo.editor.cutout.pic.show.activity.TemplateCollageActivity;
import photo.editor.cutout.pic.show.uiview.BaseBottomView;

public class CollageGpuFilterCallback implements BaseBottomView.Listener {
    public final TemplateCollageActivity activity;

    public CollageGpuFilterCallback(TemplateCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChanged(Object item) {
        // The glitch view gets the selected cell's bitmap, read fresh from the template view on
        // each change.
        GPUImageFilter filter = (GPUImageFilter) item;
        activity.glitchView.applyFilter(activity.templateView.getSelBitmap());
    }

    @Override
    public void onConfirm() {
        ListenerUtils.notifyStart(this);
    }

    @Override
    public void onCancel() {
        ListenerUtils.notifyEnd(this);
    }

    @Override
    public void onItemSelected(Object item) {
        ListenerUtils.notifyValue(this, item);
    }
}
