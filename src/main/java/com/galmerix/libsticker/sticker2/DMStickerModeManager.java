/*
 * Loads one sticker-bar page from an asset folder named after its mode.
 */
package com.galmerix.libsticker.sticker2;

import android.content.Context;

import java.util.Locale;

import lib.base.common.sticker.resource.manager.StickerResource;

/** The stickers of one page of the sticker bar, loaded from its assets folder. */
public class DMStickerModeManager extends StickerResource {
    public enum StickerMode {
        EMOJI, HEART, CUTE
    }

    public DMStickerModeManager(Context context, StickerMode mode) {
        // Locale.ROOT keeps the folder name the same on every device locale. For example, EMOJI
        // always becomes "sticker/emoji".
        super("sticker/" + mode.name().toLowerCase(Locale.ROOT));
        activity = context;
        load();
    }
}
