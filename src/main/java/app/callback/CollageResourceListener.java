/*
 * Handles taps in the sticker grid. The tapped resource's bitmap is loaded from assets or decoded
 * from a file path, depending on its location type, and added as a sticker on the collage template
 * view unless eight are already present. A failed load shows a toast, and closing the grid clears
 * the slider panel.
 */
package app.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import lib.image.bitmap.util.BitmapUtils;

import n.a.a.a.a.j0.l0.b.StickerGridView;
import n.a.a.a.a.j0.l0.b.StickerImageRes;

import org.nordavia.lib.resource.DMWBImageRes;
import org.nordavia.lib.resource.DMWBRes;

import photo.editor.cutout.pic.show.R;
import photo.editor.cutout.pic.show.activity.TemplateCollageActivity;

public class CollageResourceListener implements StickerGridView.OnStickerItemClickListener {
    public final TemplateCollageActivity activity;

    public CollageResourceListener(TemplateCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerItemClick(DMWBRes res) {
        // A resource that is not a StickerImageRes throws ClassCastException here, and the method
        // has no catch.
        DMWBImageRes imageRes = (StickerImageRes) res;
        Bitmap bitmap = null;
        // Only ASSERT and ONLINE types load. Any other type leaves bitmap null and shows the failure
        // toast.
        if (imageRes.imageType == DMWBRes.LocationType.ASSERT) {
            bitmap = BitmapUtils.loadAssetBitmap(activity, imageRes.imageFileName);
        } else if (imageRes.imageType == DMWBRes.LocationType.ONLINE) {
            bitmap = BitmapFactory.decodeFile(imageRes.imageFileName);

        }
        if (bitmap != null) {
            // This is the same eight-sticker cap as CollageBitmapCallback; at the cap the decoded
            // bitmap is dropped and the limit message is shown.
            if (activity.templateView.getStickerCount() >= 8) {
                String msg = activity.getResources().getString(R.string.sticker_limit);
                Toast.makeText(activity,msg,Toast.LENGTH_LONG).show();
            } else {
                activity.templateView.addSticker(bitmap);
            }

        } else {
            Toast.makeText(activity,
                    "Resource Load faile !", Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public void onClose() {
        TemplateCollageActivity.clearSliderPanel(activity);
    }

}
