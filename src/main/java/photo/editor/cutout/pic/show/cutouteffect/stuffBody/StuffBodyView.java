/*
 * Replaces only PasteView's body layer: the stuff image is masked to the cut-out's opaque pixels,
 * while the background and foreground are unchanged.
 */
package photo.editor.cutout.pic.show.cutouteffect.stuffBody;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import photo.editor.cutout.pic.show.cutouteffect.PasteView;

/**
 * The "stuff_body" effect view: laid out like PasteView, but the cut-out's silhouette is filled
 * with the config's "stuffPath" image (stretched over the view), so only the body shows it.
 */
public class StuffBodyView extends PasteView {
    public PorterDuffXfermode srcInMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

    /**
     * Passes null attributes, so this view is built in code.
     */
    public StuffBodyView(Context context) {
        super(context, null);
    }

    @Override
    public void drawBody(Canvas canvas, Matrix matrix, RectF full) {
        Bitmap stuff = image("stuffPath");
        // The offscreen layer holds just the cut-out, so SRC_IN masks the stuff image by the
        // cut-out and not by the background underneath.
        int count = canvas.saveLayer(full, null);
        canvas.drawBitmap(mainBitmap, matrix, paint);
        if (stuff != null) {
            paint.setXfermode(srcInMode);
            canvas.drawBitmap(stuff, null, full, paint);
            // The paint is shared with the other layers, so the mode is cleared before the
            // foreground draws.
            paint.setXfermode(null);
        }
        canvas.restoreToCount(count);
    }
}
