/*
 * Ties tab one to STICKER1 and to its selected icon; EmojiTabClickListener does all the switching.
 */
package modules.stickers.ui;

import com.galmerix.libsticker.DMStickerLibChooseView;
import com.galmerix.libsticker.R;
import com.galmerix.libsticker.sticker.DMStickerManager;

/** Tab 1 of the sticker chooser. */
public class EmojiOneClickListener extends EmojiTabClickListener {
    public EmojiOneClickListener(DMStickerLibChooseView view) {
        super(view, DMStickerManager.EStickerType.STICKER1, R.drawable.dm_emoji_one_select);
    }
}
