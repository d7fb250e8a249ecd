/*
 * Ties tab five to STICKER5 and to its selected icon; EmojiTabClickListener does all the
 * switching.
 */
package modules.stickers.ui;

import com.galmerix.libsticker.DMStickerLibChooseView;
import com.galmerix.libsticker.R;
import com.galmerix.libsticker.sticker.DMStickerManager;

/** Tab 5 of the sticker chooser. */
public class EmojiFiveClickListener extends EmojiTabClickListener {
    public EmojiFiveClickListener(DMStickerLibChooseView view) {
        super(view, DMStickerManager.EStickerType.STICKER5, R.drawable.dm_emoji_five_select);
    }
}
