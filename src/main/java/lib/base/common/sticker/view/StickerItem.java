package lib.base.common.sticker.view;

/** A view that puts stickers on a picture's sticker canvas. */
public interface StickerItem {
    /** How many stickers the canvas holds. */
    int getStickerCount();
}
