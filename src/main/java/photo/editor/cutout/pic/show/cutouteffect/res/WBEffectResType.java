/*
 * Chooses how CutEffectRes.save fetches a zip: ONLINE downloads it, and anything else copies an
 * asset.
 */
package photo.editor.cutout.pic.show.cutouteffect.res;

public enum WBEffectResType {
    ASSETS,
    ONLINE
}
