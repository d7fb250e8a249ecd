/*
 * Ties tab six to STICKER6 and to its selected icon; EmojiTabClickListener does all the switching.
 */
package modules.stickers.ui;

import com.galmerix.libsticker.DMStickerLibChooseView;
import com.galmerix.libsticker.R;
import com.galmerix.libsticker.sticker.DMStickerManager;

/** Tab 6 of the sticker chooser. */
public class EmojiSixClickListener extends EmojiTabClickListener {
    public EmojiSixClickListener(DMStickerLibChooseView view) {
        super(view, DMStickerManager.EStickerType.STICKER6, R.drawable.dm_emoji_six_select);
    }
}
