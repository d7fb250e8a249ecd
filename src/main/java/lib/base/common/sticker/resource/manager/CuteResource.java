/*
 * Only fixes the folder; listing and sorting come from StickerResource.load().
 */
package lib.base.common.sticker.resource.manager;

/** The cute stickers. */
public class CuteResource extends StickerResource {
    public CuteResource() {
        super("sticker/cute");
    }
}
