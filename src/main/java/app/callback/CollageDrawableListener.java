/*
 * Bottom-bar listener that sets the chosen drawable as the collage template background, always
 * passing false as the second argument. Cancel and confirm clear the slider panel, and selections
 * go through ListenerUtils.
 */
package app.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.bottombar.ListenerUtils;

import photo.editor.cutout.pic.show.activity.TemplateCollageActivity;
import photo.editor.cutout.pic.show.uiview.BaseBottomView;

public class CollageDrawableListener implements BaseBottomView.Listener {

    public final TemplateCollageActivity activity;

    public CollageDrawableListener(TemplateCollageActivity activity) {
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
        Drawable drawable = (Drawable) o;
        if (drawable != null) {
            // A bitmap drawable is not used directly. Its bitmap is copied into a new mutable
            // ARGB_8888 bitmap and wrapped in a fresh BitmapDrawable, so the background shares no
            // pixels with the source drawable. Other drawables are passed as they are.
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bd = (BitmapDrawable) drawable;
                activity.templateView
                        .setTemplateBackground(new BitmapDrawable(activity.getResources(),
                                bd.getBitmap().copy(Bitmap.Config.ARGB_8888, true)), false);
                return;
            }
            activity.templateView.setTemplateBackground(drawable, false);
        }
    }
}
