/*
 * Applies a panel filter change in the square editor by handing a mutable copy of the current
 * picture to the activity's bitmap processor. Confirm and cancel both clear the panel.
 */
package app.callback;

import android.graphics.Bitmap;

import app.bottombar.ListenerUtils;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import photo.editor.cutout.pic.show.activity.SquareMainActivity;
import photo.editor.cutout.pic.show.uiview.BaseBottomView;

public class SquareBitmapFilterCallback implements BaseBottomView.Listener {
    public final SquareMainActivity activity;

    public SquareBitmapFilterCallback(SquareMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChanged(Object item) {
        GPUImageFilter filter = (GPUImageFilter) item;
        // A null or recycled current bitmap skips the step.
        Bitmap bitmap = activity.currentBitmap();
        if (bitmap != null && !bitmap.isRecycled()) {
            // The processor gets a copy, so whatever it does to its input does not change the
            // activity's current bitmap.
            activity.bitmapProcessor.applyFilter(bitmap.copy(Bitmap.Config.ARGB_8888, true));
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
