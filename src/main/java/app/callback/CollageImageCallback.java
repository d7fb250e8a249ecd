/*
 * Image-load callback that adds each loaded bitmap as a sticker on the collage template view, with
 * no sticker-count check, and shows a long toast when loading fails.
 */
package app.callback;

import android.graphics.Bitmap;
import android.widget.Toast;

import org.nordavia.lib.resource.DMWBImageRes;

import photo.editor.cutout.pic.show.activity.TemplateCollageActivity;

public class CollageImageCallback implements DMWBImageRes.OnImageLoadListener {

    public final TemplateCollageActivity activity;

    public CollageImageCallback(TemplateCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageLoadFinish(Bitmap bitmap) {
        activity.templateView.addSticker(bitmap);
    }

    @Override
    public void onImageLoadFail() {
        Toast.makeText(activity,
                "Resource Load faile !", Toast.LENGTH_LONG)
                .show();
    }
}
