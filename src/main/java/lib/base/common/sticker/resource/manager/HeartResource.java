/*
 * A StickerResource fixed to sticker/heart, with nothing else overridden.
 */
package lib.base.common.sticker.resource.manager;

/** The heart stickers. */
public class HeartResource extends StickerResource {
    public HeartResource() {
        super("sticker/heart");
    }
}
