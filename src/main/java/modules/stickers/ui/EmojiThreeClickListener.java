/*
 * Ties tab three to STICKER3 and to its selected icon; EmojiTabClickListener does all the
 * switching.
 */
package modules.stickers.ui;

import com.galmerix.libsticker.DMStickerLibChooseView;
import com.galmerix.libsticker.R;
import com.galmerix.libsticker.sticker.DMStickerManager;

/** Tab 3 of the sticker chooser. */
public class EmojiThreeClickListener extends EmojiTabClickListener {
    public EmojiThreeClickListener(DMStickerLibChooseView view) {
        super(view, DMStickerManager.EStickerType.STICKER3, R.drawable.dm_emoji_three_select);
    }
}
