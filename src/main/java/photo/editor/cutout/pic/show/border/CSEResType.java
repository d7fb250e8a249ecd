/*
 * Declares an enum with exactly two constants, ASSET and RES.
 */
package photo.editor.cutout.pic.show.border;

public enum CSEResType {
    ASSET,
    RES,
}
