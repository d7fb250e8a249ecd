/*
 * Names the three sticker groups as enum constants and holds no other state.
 */
package org.nordavia.lib.sticker.enumoperations;

/** The sticker groups a sticker picker can hand back. */
public class DMStickerTypeOperation {
    public enum StickerType {
        EMOJI, HEART, CUTE
    }
}
