/*
 * Helpers for building collage template regions. Each region method appends four corner points to
 * a caller-supplied list and wraps that list in a CollageRegion with the given type, padding and
 * spacing. AppUtils makes the corners as plain points, scaled points or points carrying two extra
 * values. The many same-signature methods forward to a few builders, so templates may call any
 * alias. addRegion lets a template push a finished item and start the next point list in one call.
 */
package app.collage.util;

import java.util.ArrayList;
import java.util.List;

import app.util.media.AppUtils;
import collage.template.geometry.CollageRegion;
import org.nordavia.lib.collagelib.resource.collage.LibDMCollagePoint;

/** Small string and list helpers shared by the editors. */
public class CollageListBuilder {

    public static String concat(String first, String second) {
        // Plain concatenation; a null argument becomes the text "null".
        return first + second;
    }

    public static String withSuffix(String text, String suffix) {
        // Same as concat.
        return text + suffix;
    }

    public static StringBuilder newBuilder(String start) {
        // A null start throws NullPointerException.
        return new StringBuilder(start);
    }

    /** The value a fraction of the way from start to end, raised by offset, e.g. (40, 5, 0.5, 5) gives 22.5. */
    public static float lerp(float end, float start, float fraction, float offset) {
        // fraction scales end - start, and then offset, not start, is added; with fraction 0 the
        // result is just offset.
        return (end - start) * fraction + offset;
    }

    /** Adds item to list and hands back a fresh list for the next region's points. */
    public static <T, R> ArrayList<R> addRegion(List<T> list, T item) {
        // The item is added first; the returned list is empty, unrelated to list, and typed R by
        // the caller's target.
        list.add(item);
        return new ArrayList<>();
    }

    public static <T, R> ArrayList<R> addRegionAndNewList(List<T> list, T item) {
        // Alias of addRegion.
        return addRegion(list, item);
    }

    public static <T, R> ArrayList<R> addAndNewList(List<T> list, T item) {
        // Alias of addRegion.
        return addRegion(list, item);
    }

    /** Appends the points to pts and makes the region of pts with the given type, padding and spacing. */
    public static CollageRegion region(List<LibDMCollagePoint> pts, int type, int padding, int spacing, LibDMCollagePoint... points) {
        // Points are appended in argument order, which becomes the corner order; points already in
        // pts stay in front of them.
        for (LibDMCollagePoint p : points) {
            pts.add(p);
        }
        return new CollageRegion(pts, type, padding, spacing);
    }

    // Four plain corners on the 3060 canvas.
    public static CollageRegion createRegion(int x0, int y0, List<LibDMCollagePoint> pts, int x1, int y1, int x2, int y2, int x3, int y3,
                                             List<LibDMCollagePoint> list, int type, int padding, int spacing) {
        // The corners are appended to list, the parameter after the four corners, not to pts, so
        // callers must pass the region's point list there.
        return region(list, type, padding, spacing, AppUtils.createPoint(x0, y0), AppUtils.createPoint(x1, y1),
                AppUtils.createPoint(x2, y2), AppUtils.createPoint(x3, y3));
    }

    public static CollageRegion rectPiece(int x0, int y0, List<LibDMCollagePoint> pts, int x1, int y1, int x2, int y2, int x3, int y3,
                                          List<LibDMCollagePoint> list, int type, int padding, int spacing) {
        // Alias of createRegion.
        return createRegion(x0, y0, pts, x1, y1, x2, y2, x3, y3, list, type, padding, spacing);
    }

    public static CollageRegion createRectRegion(int x0, int y0, List<LibDMCollagePoint> pts, int x1, int y1, int x2, int y2, int x3, int y3,
                                                 List<LibDMCollagePoint> list, int type, int padding, int spacing) {
        // Alias of createRegion.
        return createRegion(x0, y0, pts, x1, y1, x2, y2, x3, y3, list, type, padding, spacing);
    }

    public static CollageRegion regionOfPlainCorners(int x0, int y0, List<LibDMCollagePoint> pts, int x1, int y1, int x2, int y2, int x3, int y3,
                                                     List<LibDMCollagePoint> list, int type, int padding, int spacing) {
        // Alias of createRegion.
        return createRegion(x0, y0, pts, x1, y1, x2, y2, x3, y3, list, type, padding, spacing);
    }

    // Four plain corners on the 1024 grid, scaled to the 3060 canvas.
    public static CollageRegion polygonPiece(int x0, int y0, List<LibDMCollagePoint> pts, int x1, int y1, int x2, int y2, int x3, int y3,
                                             List<LibDMCollagePoint> list, int type, int padding, int spacing) {
        // Same corner order as createRegion, with each corner built by createScaledPoint; the
        // points again go into list.
        return region(list, type, padding, spacing, AppUtils.createScaledPoint(x0, y0), AppUtils.createScaledPoint(x1, y1),
                AppUtils.createScaledPoint(x2, y2), AppUtils.createScaledPoint(x3, y3));
    }

    public static CollageRegion createEdgeRegion(int x0, int y0, List<LibDMCollagePoint> pts, int x1, int y1, int x2, int y2, int x3, int y3,
                                                 List<LibDMCollagePoint> list, int type, int padding, int spacing) {
        // Alias of polygonPiece.
        return polygonPiece(x0, y0, pts, x1, y1, x2, y2, x3, y3, list, type, padding, spacing);
    }

    public static CollageRegion createQuadRegion(int x0, int y0, List<LibDMCollagePoint> pts, int x1, int y1, int x2, int y2, int x3, int y3,
                                                 List<LibDMCollagePoint> list, int type, int padding, int spacing) {
        // Alias of polygonPiece.
        return polygonPiece(x0, y0, pts, x1, y1, x2, y2, x3, y3, list, type, padding, spacing);
    }

    public static CollageRegion regionOfPlainCornersVariant(int x0, int y0, List<LibDMCollagePoint> pts, int x1, int y1, int x2, int y2, int x3, int y3,
                                                            List<LibDMCollagePoint> list, int type, int padding, int spacing) {
        // Alias of polygonPiece.
        return polygonPiece(x0, y0, pts, x1, y1, x2, y2, x3, y3, list, type, padding, spacing);
    }

    // Four corners, each with its x and y divider groups.
    public static CollageRegion regionOfValuedCorners(int x0, int y0, int a0, int b0, List<LibDMCollagePoint> pts, int x1, int y1, int a1, int b1,
                                                      int x2, int y2, int a2, int b2, int x3, int y3, int a3, int b3,
                                                      List<LibDMCollagePoint> list, int type, int padding, int spacing) {
        // Each corner is an x, y, a, b group passed to createPointWithValues, in order 0 to 3; the
        // points go into list.
        return region(list, type, padding, spacing, AppUtils.createPointWithValues(x0, y0, a0, b0), AppUtils.createPointWithValues(x1, y1, a1, b1),
                AppUtils.createPointWithValues(x2, y2, a2, b2), AppUtils.createPointWithValues(x3, y3, a3, b3));
    }

    public static CollageRegion createRegionWithValues(int x0, int y0, int a0, int b0, List<LibDMCollagePoint> pts, int x1, int y1, int a1, int b1,
                                                       int x2, int y2, int a2, int b2, int x3, int y3, int a3, int b3,
                                                       List<LibDMCollagePoint> list, int type, int padding, int spacing) {
        // Alias of regionOfValuedCorners.
        return regionOfValuedCorners(x0, y0, a0, b0, pts, x1, y1, a1, b1, x2, y2, a2, b2, x3, y3, a3, b3, list, type, padding, spacing);
    }

    // As above, with a plain first corner.
    public static CollageRegion regionWithPlainFirstCorner(int x0, int y0, List<LibDMCollagePoint> pts, int x1, int y1, int a1, int b1,
                                                           int x2, int y2, int a2, int b2, int x3, int y3, int a3, int b3,
                                                           List<LibDMCollagePoint> list, int type, int padding, int spacing) {
        // Corner 0 takes no a and b values, so its group is two arguments shorter than the others.
        return region(list, type, padding, spacing, AppUtils.createPoint(x0, y0), AppUtils.createPointWithValues(x1, y1, a1, b1),
                AppUtils.createPointWithValues(x2, y2, a2, b2), AppUtils.createPointWithValues(x3, y3, a3, b3));
    }

    public static CollageRegion createRegionPlainFirst(int x0, int y0, List<LibDMCollagePoint> pts, int x1, int y1, int a1, int b1,
                                                       int x2, int y2, int a2, int b2, int x3, int y3, int a3, int b3,
                                                       List<LibDMCollagePoint> list, int type, int padding, int spacing) {
        // Alias of regionWithPlainFirstCorner.
        return regionWithPlainFirstCorner(x0, y0, pts, x1, y1, a1, b1, x2, y2, a2, b2, x3, y3, a3, b3, list, type, padding, spacing);
    }

    // As above, with a plain third corner.
    public static CollageRegion regionWithPlainThirdCorner(int x0, int y0, int a0, int b0, List<LibDMCollagePoint> pts, int x1, int y1, int a1, int b1,
                                                           int x2, int y2, int x3, int y3, int a3, int b3,
                                                           List<LibDMCollagePoint> list, int type, int padding, int spacing) {
        // Here corner 2 is the plain one, so x2, y2 are directly followed by x3.
        return region(list, type, padding, spacing, AppUtils.createPointWithValues(x0, y0, a0, b0), AppUtils.createPointWithValues(x1, y1, a1, b1),
                AppUtils.createPoint(x2, y2), AppUtils.createPointWithValues(x3, y3, a3, b3));
    }

    public static CollageRegion createRegionPlainThird(int x0, int y0, int a0, int b0, List<LibDMCollagePoint> pts, int x1, int y1, int a1, int b1,
                                                       int x2, int y2, int x3, int y3, int a3, int b3,
                                                       List<LibDMCollagePoint> list, int type, int padding, int spacing) {
        // Alias of regionWithPlainThirdCorner.
        return regionWithPlainThirdCorner(x0, y0, a0, b0, pts, x1, y1, a1, b1, x2, y2, x3, y3, a3, b3, list, type, padding, spacing);
    }
}
