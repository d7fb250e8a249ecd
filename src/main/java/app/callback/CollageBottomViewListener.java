/*
 * Bottom-bar listener that filters the collage cell the user has selected. On change it runs that
 * cell's bitmap through BitmapUtils.applyFilter with the icon's filter type and passes the result
 * to the template view's setPictureImageBitmapWithStatKeep. Cancel and confirm clear the slider
 * panel, and selections go through ListenerUtils.
 */
package app.callback;

import android.graphics.Bitmap;

import lib.image.bitmap.util.BitmapUtils;

import app.filter.icon.GpuFilterIcon;

import app.bottombar.ListenerUtils;

import photo.editor.cutout.pic.show.activity.TemplateCollageActivity;
import photo.editor.cutout.pic.show.uiview.BaseBottomView;
import photo.editor.cutout.pic.show.view.TemplateView;

public class CollageBottomViewListener implements BaseBottomView.Listener {
    public final TemplateCollageActivity activity;

    public CollageBottomViewListener(TemplateCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChanged(Object o) {
        GpuFilterIcon icon = (GpuFilterIcon)o;
        TemplateView templateView = activity.templateView;
        // The instanceof test also rejects the null the cast above lets through; nothing happens
        // unless some cell is selected.
        if(icon instanceof GpuFilterIcon) {
            if(templateView.selectedImageView != null) {
                Bitmap selBitmap = templateView.getSelBitmap();

                templateView.setPictureImageBitmapWithStatKeep(BitmapUtils.applyFilter(templateView.context, selBitmap, icon.getFilterType()));
            }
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
    public void onItemSelected(Object o) {
        ListenerUtils.notifyValue(this, o);
    }
}
