/*
 * Handles the outcome of an image load: a finished load adds the bitmap as a sticker on the
 * collage template view, and a failed load shows a long toast.
 */
package app.callback;

import android.graphics.Bitmap;
import android.widget.Toast;

import org.nordavia.lib.resource.DMWBImageRes;

import photo.editor.cutout.pic.show.R;

public class CollageBitmapCallback implements DMWBImageRes.OnImageLoadListener {

    public final CollageStickerBarListener stickerListener;

    public CollageBitmapCallback(CollageStickerBarListener stickerListener) {
        this.stickerListener = stickerListener;
    }

    @Override
    public void onImageLoadFinish(Bitmap bitmap) {
        // Eight is the cap: with eight or more stickers already placed, the new bitmap is not
        // added and the localized limit message is shown instead.
        if(stickerListener.activity.templateView.getStickerCount() >= 8) {
            String msg = stickerListener.activity.getResources().getString(R.string.sticker_limit);
            Toast.makeText(stickerListener.activity,msg,Toast.LENGTH_LONG).show();
        } else {
            stickerListener.activity.templateView.addSticker(bitmap);
        }

    }

    @Override
    public void onImageLoadFail() {
        Toast.makeText(stickerListener.activity,
                "Resource Load faile !", Toast.LENGTH_LONG)
                .show();
    }
}
