/*
 * Loads one sticker tab's items from an asset folder chosen by an enum constant.
 */
package com.galmerix.libsticker.sticker;

import android.content.Context;

import lib.base.common.sticker.resource.manager.StickerResource;

/** The stickers of one tab of the sticker chooser, loaded from its assets folder. */
public class DMStickerManager extends StickerResource {
    public enum EStickerType {
        STICKER1("emoji"), STICKER2("heart"), STICKER3("cute"), STICKER4("star"), STICKER5("flower"), STICKER6("fruit");

        public final String folder;

        EStickerType(String folder) {
            // The prefix is added once here, so for example STICKER1's folder is "sticker/emoji".
            this.folder = "sticker/" + folder;
        }
    }

    public DMStickerManager(Context context, EStickerType type) {
        super(type.folder);
        // The context is assigned before load() runs, so it is in place while loading.
        activity = context;
        load();
    }
}
