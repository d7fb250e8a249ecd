/*
 * Points StickerResource at the sticker/emoji assets folder; load() does the rest.
 */
package lib.base.common.sticker.resource.manager;

/** The emoji stickers. */
public class EmojiResource extends StickerResource {
    public EmojiResource() {
        super("sticker/emoji");
    }
}
