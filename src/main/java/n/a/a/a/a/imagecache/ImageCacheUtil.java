/*
 * Holds findIndex, which returns -1 for any callback and index.
 */
package n.a.a.a.a.imagecache;

public final class ImageCacheUtil {
    public static int findIndex(BitmapLoader.Callback bitmapCallback, int index) {
        return -1;
    }
}
