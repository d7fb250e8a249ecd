package n.a.a.a.a.j0.l0.b;

import org.nordavia.lib.resource.DMWBImageRes;

/** A sticker image. */
public class StickerImageRes extends DMWBImageRes {
}
