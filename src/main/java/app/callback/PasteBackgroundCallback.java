/*
 * Receives a loaded background picture for the paste screen and shows it in the fore/back filter
 * effect view, sized to the picture's dimensions.
 */
package app.callback;

import android.graphics.Bitmap;

import lib.image.bitmap.util.BitmapUtils.BitmapCallback;

import photo.editor.cutout.pic.show.activity.PasteActivity;
import photo.editor.cutout.pic.show.cutouteffect.backfore.BackForeWithFilterView;

public class PasteBackgroundCallback implements BitmapCallback {
    public final PasteActivity activity;

    public PasteBackgroundCallback(PasteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // Null or recycled bitmaps are ignored.
        if (bitmap != null && !bitmap.isRecycled()) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // A landscape picture sets h_percent to 1.0. A portrait or square one sets w_percent
            // instead, because the test is width > height.
            String type = width > height ? "{\"f_type\":9,\"h_percent\":\"1.0\"}" :
                    "{\"f_type\":9,\"w_percent\":\"1.0\"}";
            PasteActivity.showEffectView(activity,
                    "fore_back_filter", "", type, width, height);
            // Only a BackForeWithFilterView receives the bitmap as its user background. Other
            // paste views are left as they are.
            if (activity.pasteView instanceof BackForeWithFilterView) {
                ((BackForeWithFilterView) activity.pasteView).setUserBg(bitmap);
            }
        }
    }
}
