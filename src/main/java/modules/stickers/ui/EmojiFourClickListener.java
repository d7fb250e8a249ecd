/*
 * Ties tab four to STICKER4 and to its selected icon; EmojiTabClickListener does all the
 * switching.
 */
package modules.stickers.ui;

import com.galmerix.libsticker.DMStickerLibChooseView;
import com.galmerix.libsticker.R;
import com.galmerix.libsticker.sticker.DMStickerManager;

/** Tab 4 of the sticker chooser. */
public class EmojiFourClickListener extends EmojiTabClickListener {
    public EmojiFourClickListener(DMStickerLibChooseView view) {
        super(view, DMStickerManager.EStickerType.STICKER4, R.drawable.dm_emoji_four_select);
    }
}
