/*
 * Ties tab two to STICKER2 and to its selected icon; EmojiTabClickListener does all the switching.
 */
package modules.stickers.ui;

import com.galmerix.libsticker.DMStickerLibChooseView;
import com.galmerix.libsticker.R;
import com.galmerix.libsticker.sticker.DMStickerManager;

/** Tab 2 of the sticker chooser. */
public class EmojiTwoClickListener extends EmojiTabClickListener {
    public EmojiTwoClickListener(DMStickerLibChooseView view) {
        super(view, DMStickerManager.EStickerType.STICKER2, R.drawable.dm_emoji_two_select);
    }
}
