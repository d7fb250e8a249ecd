/*
 * Sticker bar listener that only holds the collage activity, which CollageBitmapCallback reaches
 * through it to get the template view and resources.
 */
package app.callback;

import com.galmerix.libsticker.sticker.DMStickerBarView;

import photo.editor.cutout.pic.show.activity.TemplateCollageActivity;

public class CollageStickerBarListener implements DMStickerBarView.OnStickerBarListener {

    public final TemplateCollageActivity activity;

    public CollageStickerBarListener(TemplateCollageActivity activity) {
        this.activity = activity;
    }
}
