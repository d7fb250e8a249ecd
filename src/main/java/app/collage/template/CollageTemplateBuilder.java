/*
 * Builds the collage layouts the app offers and draws a preview icon for each one from the user's
 * photos. Each build method fills point lists with polygon corners, mostly on a 0..3060 square and
 * in some layouts on a 0..1024 square, and wraps each polygon in a CollageRegion. It groups one
 * layout's regions into a DecoratedImageRes through createItem, appends it to the shared templates
 * list, and returns the caller's counter advanced for the next group. addMaskTemplate builds one
 * further layout from a config.json asset file instead of fixed numbers, getCount and getRes
 * expose the list through FilterBase, and setBitmaps walks the same list to paint each layout's
 * icon, so it only has work to do after the build methods have filled it. Mask-backed regions,
 * addMaskTemplate and setBitmaps all reach assets through the context field, so that field has to
 * be set before they run.
 */
package app.collage.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import app.collage.model.DecoratedImageRes;
import app.collage.util.CollageListBuilder;
import app.util.media.AppUtils;
import collage.template.geometry.CollageRegion;
import lib.core.app.AppHolder;
import lib.core.resource.FilterBase;
import lib.image.bitmap.util.BitmapUtils;
import org.nordavia.lib.collagelib.resource.collage.LibDMCollagePoint;
import org.nordavia.lib.resource.DMWBImageRes;
import org.nordavia.lib.resource.DMWBRes;

// Builds the collage template layouts from their regions and adds each one to the template list.
public class CollageTemplateBuilder implements FilterBase {

    /**
     * Shared builder handed out by getInstance; it stays null until the first getInstance call,
     * and because it is public and non-final other code can also read or replace it directly.
     */
    public static CollageTemplateBuilder instance;

    /**
     * Only ever appended to, never cleared. Calling buildFiveImageTemplates twice therefore adds every
     * layout a second time, with the same names.
     */
    public List<DecoratedImageRes> templates = new ArrayList<>();

    public int canvasSize = 300;
    /**
     * Must be set before any build method that creates a mask-backed region (those constructor
     * calls receive it), before addMaskTemplate, which opens assets through it, and before
     * setBitmaps, which passes it to each region's getMaskBitmap.
     */
    public Context context;
    public int previewHeight = 400;
    /** Size of the one photo, for the one-photo layout that keeps its aspect ratio. */
    public int imageWidth;
    public int imageHeight;

    /**
     * Adds the five-image templates to {@link #templates} and returns {@code top}
     * advanced by one for each template added.
     */
    public final int buildFiveImageTemplates(int count, int type, int screenWidth, int top) {
        // Regions of the layout being built; every block below starts a new list, so no region
        // object is shared between two layouts.
        ArrayList<CollageRegion> regions = new ArrayList<>();
        // Corner list of the polygon under construction. After every addRegion call it is replaced
        // by the list addRegion returns, so the points.add calls that follow fill the next polygon
        // rather than extending the last one.
        ArrayList<LibDMCollagePoint> points = new ArrayList<>();
        // g5_1: a full-width band 0..1020 high across the top, two half-width cells split at x
        // 1530 in the middle third (1020..2040), and two half-width cells in the bottom third
        // (2040..3060).
        points.add(AppUtils.createPoint(0, 0));
        points.add(AppUtils.createPoint(3060, 0));
        // The band's lower corners carry the value pair (0,1), the same pair the middle-row cells
        // give their own corners at y 1020, e.g. (0,1020,0,1) opens the cell directly below, so
        // matching edges get matching values.
        points.add(AppUtils.createPointWithValues(3060, 1020, 0, 1));
        points.add(AppUtils.createPointWithValues(0, 1020, 0, 1));
        // addRegion stores the band in regions and hands back the list that the next polygon
        // fills, which is why the result is assigned back to points.
        points = CollageListBuilder.addRegion(regions, new CollageRegion(points, 10, type, count));
        // regionOfValuedCorners takes every corner as x, y and two values, with the points list
        // passed in both list slots; this is the left middle cell, x 0..1530 and y 1020..2040,
        // followed by its right neighbour 1530..3060 over the same rows.
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionOfValuedCorners(0, 1020, 0, 1, points,
                1530, 1020, 1, 1, 1530, 2040, 1, 2, 0, 2040, 0, 2, points, 10, type, count));
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionOfValuedCorners(1530, 1020, 1, 1, points,
                3060, 1020, 0, 1, 3060, 2040, 0, 2, 1530, 2040, 1, 2, points, 10, type, count));
        // Bottom-left cell built point by point, x 0..1530 and y 2040..3060; its corner
        // (1530,2040) gets (2,2), the same pair regionWithPlainThirdCorner gives the first corner
        // of the cell beside it.
        points.add(AppUtils.createPointWithValues(0, 2040, 0, 2));
        points.add(AppUtils.createPointWithValues(1530, 2040, 2, 2));
        points.add(AppUtils.createPointWithValues(1530, 3060, 2, 0));
        points.add(AppUtils.createPoint(0, 3060));
        points = CollageListBuilder.addRegion(regions, new CollageRegion(points, 10, type, count));
        // The last region of a layout goes straight into regions with add, since no further corner
        // list is needed after it; regionWithPlainThirdCorner gives its third corner, (3060,3060),
        // no values.
        regions.add(CollageListBuilder.regionWithPlainThirdCorner(1530, 2040, 2, 2, points,
                3060, 2040, 0, 2, 3060, 3060, 1530, 3060, 2, 0, points, 10, type, count));
        // Every layout in this method passes screenWidth as createItem's width and type as its
        // height, so each item's spacing and opacity also end up holding type.
        templates.add(createItem("g5_1", DMWBImageRes.FitType.TITLE, "g5_1_icon", regions, screenWidth, type));
        // One increment per appended layout keeps the returned counter in step with the number of
        // entries this call adds to templates.
        top++;

        // g5_2: a left column 0..1224 (the 40% mark) split at y 1530 into two cells, and a right
        // part 1224..3060 cut into three cells at y 1020 and 2040.
        regions = new ArrayList<>();
        points = new ArrayList<>();
        // regionWithPlainFirstCorner takes the first corner, (0,0), as plain x and y and the other
        // three with two values each; here it yields the upper-left cell 0..1224 by 0..1530.
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionWithPlainFirstCorner(0, 0, points,
                1224, 0, 1, 0, 1224, 1530, 1, 1, 0, 1530, 0, 1, points, 10, type, count));
        points.add(AppUtils.createPointWithValues(0, 1530, 0, 1));
        points.add(AppUtils.createPointWithValues(1224, 1530, 1, 1));
        points.add(AppUtils.createPointWithValues(1224, 3060, 1, 0));
        points.add(AppUtils.createPoint(0, 3060));
        points = CollageListBuilder.addRegion(regions, new CollageRegion(points, 10, type, count));
        // Top-right cell 1224..3060 by 0..1020; its corner (1224,0) repeats the (1,0) pair of the
        // left column's matching corner, and (1224,1020) carries (1,2), which the next cell down
        // reuses.
        points.add(AppUtils.createPointWithValues(1224, 0, 1, 0));
        points.add(AppUtils.createPoint(3060, 0));
        points.add(AppUtils.createPointWithValues(3060, 1020, 0, 2));
        points.add(AppUtils.createPointWithValues(1224, 1020, 1, 2));
        points = CollageListBuilder.addRegion(regions, new CollageRegion(points, 10, type, count));
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionOfValuedCorners(1224, 1020, 1, 2, points,
                3060, 1020, 0, 2, 3060, 2040, 0, 3, 1224, 2040, 1, 3, points, 10, type, count));
        regions.add(CollageListBuilder.regionWithPlainThirdCorner(1224, 2040, 1, 3, points,
                3060, 2040, 0, 3, 3060, 3060, 1224, 3060, 1, 0, points, 10, type, count));
        // g5_2 is the one layout in this method whose icon is given as a png path under template/;
        // the others pass a name ending in _icon.
        templates.add(createItem("g5_2", DMWBImageRes.FitType.TITLE, "template/g5_2.png", regions, screenWidth, type));
        top++;

        // g5_n_0: four quadrants split at 1530 on both axes, each with its own mask image under
        // template5/5/, plus a centred rectangle 622..2437 by 764..2295 that overlaps all four
        // quadrants.
        regions = new ArrayList<>();
        points = new ArrayList<>();
        points.add(AppUtils.createPoint(0, 0));
        points.add(AppUtils.createPoint(1530, 0));
        points.add(AppUtils.createPoint(1530, 1530));
        points.add(AppUtils.createPoint(0, 1530));
        // This constructor form adds a mask asset path and the context after the usual arguments,
        // so context must already be set when this method reaches it.
        points = CollageListBuilder.addRegion(regions,
                new CollageRegion(points, 10, type, count, "template5/5/img1.png", context));
        points.add(AppUtils.createPoint(0, 1530));
        points.add(AppUtils.createPoint(1530, 1530));
        points.add(AppUtils.createPoint(1530, 3060));
        points.add(AppUtils.createPoint(0, 3060));
        points = CollageListBuilder.addRegion(regions,
                new CollageRegion(points, 10, type, count, "template5/5/img4.png", context));
        points.add(AppUtils.createPoint(1530, 0));
        points.add(AppUtils.createPoint(3060, 0));
        points.add(AppUtils.createPoint(3060, 1530));
        points.add(AppUtils.createPoint(1530, 1530));
        points = CollageListBuilder.addRegion(regions,
                new CollageRegion(points, 10, type, count, "template5/5/img2.png", context));
        points.add(AppUtils.createPoint(1530, 1530));
        points.add(AppUtils.createPoint(3060, 1530));
        points.add(AppUtils.createPoint(3060, 3060));
        points.add(AppUtils.createPoint(1530, 3060));
        points = CollageListBuilder.addRegion(regions,
                new CollageRegion(points, 10, type, count, "template5/5/img3.png", context));
        points.add(AppUtils.createPoint(622, 764));
        points.add(AppUtils.createPoint(2437, 764));
        points.add(AppUtils.createPoint(2437, 2295));
        points.add(AppUtils.createPoint(622, 2295));
        // The centre rectangle is built like the quadrants, with its own mask image, but switched
        // invisible before it is added, and it is added last, so it ends the region list.
        CollageRegion centerRegion = new CollageRegion(points, 10, type, count, "template5/5/img5.png", context);
        centerRegion.setVisible(false);
        regions.add(centerRegion);
        templates.add(createItem("g5_n_0", DMWBImageRes.FitType.TITLE, "g5_n_0_icon", regions, screenWidth, type));
        top++;

        // g5_n_3: four trapezoids hugging the outer edges, each narrowing inward, e.g. the top one
        // runs from (0,0)-(3060,0) down to (934,935)-(2123,935) and the right one from x 3060 in
        // to about x 2123, followed by a hidden inner square 689..2372.
        regions = new ArrayList<>();
        points = new ArrayList<>();
        points.add(AppUtils.createPoint(0, 0));
        points.add(AppUtils.createPoint(3060, 0));
        points.add(AppUtils.createPoint(2123, 935));
        points.add(AppUtils.createPoint(934, 935));
        // These regions pass 0 where most layouts in this method pass 10, and pass type in both of
        // the two slots that follow.
        points = CollageListBuilder.addRegion(regions,
                new CollageRegion(points, 0, type, type, "template5/5/img6.png", context));
        points.add(AppUtils.createPoint(3060, 0));
        points.add(AppUtils.createPoint(3060, 3060));
        points.add(AppUtils.createPoint(2123, 2124));
        points.add(AppUtils.createPoint(2122, 934));
        points = CollageListBuilder.addRegion(regions,
                new CollageRegion(points, 0, type, type, "template5/5/img7.png", context));
        points.add(AppUtils.createPoint(934, 2123));
        points.add(AppUtils.createPoint(2125, 2123));
        points.add(AppUtils.createPoint(3060, 3060));
        points.add(AppUtils.createPoint(0, 3060));
        points = CollageListBuilder.addRegion(regions,
                new CollageRegion(points, 0, type, type, "template5/5/img9.png", context));
        points.add(AppUtils.createPoint(0, 0));
        points.add(AppUtils.createPoint(937, 935));
        points.add(AppUtils.createPoint(937, 2123));
        points.add(AppUtils.createPoint(0, 3060));
        points = CollageListBuilder.addRegion(regions,
                new CollageRegion(points, 0, type, type, "template5/5/img10.png", context));
        points.add(AppUtils.createPoint(689, 689));
        points.add(AppUtils.createPoint(2372, 689));
        points.add(AppUtils.createPoint(2372, 2372));
        points.add(AppUtils.createPoint(689, 2372));
        // The inner square 689..2372 reaches past the trapezoids' inner edges at about 935 and
        // 2123, so it overlaps all four; it is made invisible before it is added last.
        CollageRegion innerRegion = new CollageRegion(points, 0, type, type, "template5/5/img8.png", context);
        innerRegion.setVisible(false);
        regions.add(innerRegion);
        templates.add(createItem("g5_n_3", DMWBImageRes.FitType.TITLE, "g5_n_3_icon", regions, screenWidth, type));
        top++;

        // g5_n_1: the same quadrant split as g5_n_0, with masks img11 to img14, plus a hidden
        // square 838..2222 whose mask is circle.png.
        regions = new ArrayList<>();
        points = new ArrayList<>();
        points.add(AppUtils.createPoint(0, 0));
        points.add(AppUtils.createPoint(1530, 0));
        points.add(AppUtils.createPoint(1530, 1530));
        points.add(AppUtils.createPoint(0, 1530));
        // Each quadrant passes its own mask file, so the shapes drawn for this layout come from
        // those images as well as from the corner coordinates.
        points = CollageListBuilder.addRegion(regions,
                new CollageRegion(points, 10, type, count, "template5/5/img11.png", context));
        points.add(AppUtils.createPoint(0, 1530));
        points.add(AppUtils.createPoint(1530, 1530));
        points.add(AppUtils.createPoint(1530, 3060));
        points.add(AppUtils.createPoint(0, 3060));
        points = CollageListBuilder.addRegion(regions,
                new CollageRegion(points, 10, type, count, "template5/5/img12.png", context));
        points.add(AppUtils.createPoint(1530, 0));
        points.add(AppUtils.createPoint(3060, 0));
        points.add(AppUtils.createPoint(3060, 1530));
        points.add(AppUtils.createPoint(1530, 1530));
        points = CollageListBuilder.addRegion(regions,
                new CollageRegion(points, 10, type, count, "template5/5/img13.png", context));
        points.add(AppUtils.createPoint(1530, 1530));
        points.add(AppUtils.createPoint(3060, 1530));
        points.add(AppUtils.createPoint(3060, 3060));
        points.add(AppUtils.createPoint(1530, 3060));
        points = CollageListBuilder.addRegion(regions,
                new CollageRegion(points, 10, type, count, "template5/5/img14.png", context));
        points.add(AppUtils.createPoint(838, 838));
        points.add(AppUtils.createPoint(2222, 838));
        points.add(AppUtils.createPoint(2222, 2222));
        points.add(AppUtils.createPoint(838, 2222));
        CollageRegion circleRegion = new CollageRegion(points, 10, type, count, "template5/5/circle.png", context);
        circleRegion.setVisible(false);

        // 在最顶层加入圆形区域
        regions.add(circleRegion);
        templates.add(createItem("g5_n_1", DMWBImageRes.FitType.TITLE, "g5_n_1_icon", regions, screenWidth, type));
        top++;

        // g5_n_2: coordinates here run 0..1024 rather than 0..3060; four trapezoids along the
        // edges, each meeting the corners of a centre square 256..768, and that square as the
        // fifth region.
        regions = new ArrayList<>();
        points = new ArrayList<>();
        // regionOfPlainCornersVariant takes four corners as plain x, y pairs with no values; this
        // first one is the top trapezoid (0,0), (1024,0), (768,256), (256,256).
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionOfPlainCornersVariant(0, 0, points,
                1024, 0, 768, 256, 256, 256, points, 10, type, count));
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionOfPlainCornersVariant(0, 0, points,
                256, 256, 256, 768, 0, 1024, points, 10, type, count));
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionOfPlainCornersVariant(1024, 0, points,
                1024, 1024, 768, 768, 768, 256, points, 10, type, count));
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionOfPlainCornersVariant(256, 768, points,
                768, 768, 1024, 1024, 0, 1024, points, 10, type, count));
        regions.add(CollageListBuilder.regionOfPlainCornersVariant(256, 256, points,
                768, 256, 768, 768, 256, 768, points, 10, type, count));
        templates.add(createItem("g5_n_2", DMWBImageRes.FitType.TITLE, "g5_n_2_icon", regions, screenWidth, type));
        top++;

        // g5_10: a left column 0..1020 over the full height, a middle column 1020..2040 split at y
        // 1530, and a right column 2040..3060 split at y 1530.
        regions = new ArrayList<>();
        points = new ArrayList<>();
        points.add(AppUtils.createPoint(0, 0));
        points.add(AppUtils.createPointWithValues(1020, 0, 1, 0));
        points.add(AppUtils.createPointWithValues(1020, 3060, 1, 0));
        points.add(AppUtils.createPoint(0, 3060));
        points = CollageListBuilder.addRegion(regions, new CollageRegion(points, 10, type, count));
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionOfValuedCorners(1020, 0, 1, 0, points,
                2040, 0, 2, 0, 2040, 1530, 2, 1, 1020, 1530, 1, 1, points, 10, type, count));
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionOfValuedCorners(1020, 1530, 1, 1, points,
                2040, 1530, 2, 1, 2040, 3060, 2, 0, 1020, 3060, 1, 0, points, 10, type, count));
        points.add(AppUtils.createPointWithValues(2040, 0, 2, 0));
        points.add(AppUtils.createPoint(3060, 0));
        points.add(AppUtils.createPointWithValues(3060, 1530, 0, 2));
        points.add(AppUtils.createPointWithValues(2040, 1530, 2, 2));
        points = CollageListBuilder.addRegion(regions, new CollageRegion(points, 10, type, count));
        regions.add(CollageListBuilder.regionWithPlainThirdCorner(2040, 1530, 2, 2, points,
                3060, 1530, 0, 2, 3060, 3060, 2040, 3060, 2, 0, points, 10, type, count));
        templates.add(createItem("g5_10", DMWBImageRes.FitType.TITLE, "g5_10_icon", regions, screenWidth, type));
        top++;

        // g5_16: a top row split at x 1530 over 0..1020, a middle row also split at 1530 over
        // 1020..2040, and a full-width bottom band 2040..3060; the x 1530 corners carry 1 in the
        // top row and 2 in the middle row, so the two vertical seams get different first values.
        regions = new ArrayList<>();
        points = new ArrayList<>();
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionWithPlainFirstCorner(0, 0, points,
                1530, 0, 1, 0, 1530, 1020, 1, 1, 0, 1020, 0, 1, points, 10, type, count));
        points.add(AppUtils.createPointWithValues(1530, 0, 1, 0));
        points.add(AppUtils.createPoint(3060, 0));
        points.add(AppUtils.createPointWithValues(3060, 1020, 0, 1));
        points.add(AppUtils.createPointWithValues(1530, 1020, 1, 1));
        points = CollageListBuilder.addRegion(regions, new CollageRegion(points, 10, type, count));
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionOfValuedCorners(0, 1020, 0, 1, points,
                1530, 1020, 2, 1, 1530, 2040, 2, 2, 0, 2040, 0, 2, points, 10, type, count));
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionOfValuedCorners(1530, 1020, 2, 1, points,
                3060, 1020, 0, 1, 3060, 2040, 0, 2, 1530, 2040, 2, 2, points, 10, type, count));
        points.add(AppUtils.createPointWithValues(0, 2040, 0, 2));
        points.add(AppUtils.createPointWithValues(3060, 2040, 0, 2));
        points.add(AppUtils.createPoint(3060, 3060));
        points.add(AppUtils.createPoint(0, 3060));
        // The bottom band is the last region of the layout, so it is added directly instead of
        // through addRegion.
        regions.add(new CollageRegion(points, 10, type, count));
        templates.add(createItem("g5_16", DMWBImageRes.FitType.TITLE, "g5_16_icon", regions, screenWidth, type));
        top++;

        // g5_5: a large top-left square 0..2040, a cell beside it 2040..3060 over the same height,
        // and the bottom third 2040..3060 split into three cells at x 1020 and 2040.
        regions = new ArrayList<>();
        points = new ArrayList<>();
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionWithPlainFirstCorner(0, 0, points,
                2040, 0, 1, 0, 2040, 2040, 1, 1, 0, 2040, 0, 1, points, 10, type, count));
        points.add(AppUtils.createPointWithValues(2040, 0, 1, 0));
        points.add(AppUtils.createPoint(3060, 0));
        points.add(AppUtils.createPointWithValues(3060, 2040, 0, 1));
        points.add(AppUtils.createPointWithValues(2040, 2040, 1, 1));
        points = CollageListBuilder.addRegion(regions, new CollageRegion(points, 10, type, count));
        points.add(AppUtils.createPointWithValues(0, 2040, 0, 1));
        points.add(AppUtils.createPointWithValues(1020, 2040, 2, 1));
        points.add(AppUtils.createPointWithValues(1020, 3060, 2, 0));
        points.add(AppUtils.createPoint(0, 3060));
        points = CollageListBuilder.addRegion(regions, new CollageRegion(points, 10, type, count));
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionOfValuedCorners(1020, 2040, 2, 1, points,
                2040, 2040, 3, 1, 2040, 3060, 3, 0, 1020, 3060, 2, 0, points, 10, type, count));
        regions.add(CollageListBuilder.regionWithPlainThirdCorner(2040, 2040, 3, 1, points,
                3060, 2040, 0, 1, 3060, 3060, 2040, 3060, 3, 0, points, 10, type, count));
        templates.add(createItem("g5_5", DMWBImageRes.FitType.TITLE, "g5_5_icon", regions, screenWidth, type));
        top++;

        // g5_6: a left column 0..2040 over the full height and a right column 2040..3060 cut into
        // four quarter-height cells at y 765, 1530 and 2295 (765 = 3060 / 4).
        regions = new ArrayList<>();
        points = new ArrayList<>();
        points.add(AppUtils.createPoint(0, 0));
        points.add(AppUtils.createPointWithValues(2040, 0, 1, 0));
        points.add(AppUtils.createPointWithValues(2040, 3060, 1, 0));
        points.add(AppUtils.createPoint(0, 3060));
        points = CollageListBuilder.addRegion(regions, new CollageRegion(points, 10, type, count));
        points.add(AppUtils.createPointWithValues(2040, 0, 1, 0));
        points.add(AppUtils.createPoint(3060, 0));
        points.add(AppUtils.createPointWithValues(3060, 765, 0, 1));
        points.add(AppUtils.createPointWithValues(2040, 765, 1, 1));
        points = CollageListBuilder.addRegion(regions, new CollageRegion(points, 10, type, count));
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionOfValuedCorners(2040, 765, 1, 1, points,
                3060, 765, 0, 1, 3060, 1530, 0, 2, 2040, 1530, 1, 2, points, 10, type, count));
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionOfValuedCorners(2040, 1530, 1, 2, points,
                3060, 1530, 0, 2, 3060, 2295, 0, 3, 2040, 2295, 1, 3, points, 10, type, count));
        regions.add(CollageListBuilder.regionWithPlainThirdCorner(2040, 2295, 1, 3, points,
                3060, 2295, 0, 3, 3060, 3060, 2040, 3060, 1, 0, points, 10, type, count));
        templates.add(createItem("g5_6", DMWBImageRes.FitType.TITLE, "g5_6_icon", regions, screenWidth, type));
        top++;

        // g5_3: a top row split at 1020 into a small square and a wide cell, a full-width middle
        // band 1020..2040, and a bottom row split at 2040 into a wide cell and a small square.
        regions = new ArrayList<>();
        points = new ArrayList<>();
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionWithPlainFirstCorner(0, 0, points,
                1020, 0, 1, 0, 1020, 1020, 1, 1, 0, 1020, 0, 1, points, 10, type, count));
        points.add(AppUtils.createPointWithValues(1020, 0, 1, 0));
        points.add(AppUtils.createPoint(3060, 0));
        points.add(AppUtils.createPointWithValues(3060, 1020, 0, 1));
        points.add(AppUtils.createPointWithValues(1020, 1020, 1, 1));
        points = CollageListBuilder.addRegion(regions, new CollageRegion(points, 10, type, count));
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionOfValuedCorners(0, 1020, 0, 1, points,
                3060, 1020, 0, 1, 3060, 2040, 0, 2, 0, 2040, 0, 2, points, 10, type, count));
        points.add(AppUtils.createPointWithValues(0, 2040, 0, 2));
        points.add(AppUtils.createPointWithValues(2040, 2040, 2, 2));
        points.add(AppUtils.createPointWithValues(2040, 3060, 2, 0));
        points.add(AppUtils.createPoint(0, 3060));
        points = CollageListBuilder.addRegion(regions, new CollageRegion(points, 10, type, count));
        regions.add(CollageListBuilder.regionWithPlainThirdCorner(2040, 2040, 2, 2, points,
                3060, 2040, 0, 2, 3060, 3060, 2040, 3060, 2, 0, points, 10, type, count));
        templates.add(createItem("g5_3", DMWBImageRes.FitType.TITLE, "g5_3_icon", regions, screenWidth, type));
        top++;

        // g5_7: a 2040 square in the top-left, a right column 2040..3060 split at y 1020, and a
        // bottom row 2040..3060 split at x 1020 into a small and a wide cell.
        regions = new ArrayList<>();
        points = new ArrayList<>();
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionWithPlainFirstCorner(0, 0, points,
                2040, 0, 1, 0, 2040, 2040, 1, 1, 0, 2040, 0, 1, points, 10, type, count));
        points.add(AppUtils.createPointWithValues(2040, 0, 1, 0));
        points.add(AppUtils.createPoint(3060, 0));
        points.add(AppUtils.createPointWithValues(3060, 1020, 0, 2));
        points.add(AppUtils.createPointWithValues(2040, 1020, 1, 2));
        points = CollageListBuilder.addRegion(regions, new CollageRegion(points, 10, type, count));
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionOfValuedCorners(2040, 1020, 1, 2, points,
                3060, 1020, 0, 2, 3060, 2040, 0, 1, 2040, 2040, 1, 1, points, 10, type, count));
        points.add(AppUtils.createPointWithValues(0, 2040, 0, 1));
        points.add(AppUtils.createPointWithValues(1020, 2040, 2, 1));
        points.add(AppUtils.createPointWithValues(1020, 3060, 2, 0));
        points.add(AppUtils.createPoint(0, 3060));
        points = CollageListBuilder.addRegion(regions, new CollageRegion(points, 10, type, count));
        regions.add(CollageListBuilder.regionWithPlainThirdCorner(1020, 2040, 2, 1, points,
                3060, 2040, 0, 1, 3060, 3060, 1020, 3060, 2, 0, points, 10, type, count));
        templates.add(createItem("g5_7", DMWBImageRes.FitType.TITLE, "g5_7_icon", regions, screenWidth, type));
        top++;

        // g5_15: a tall left cell 0..1020 by 0..2040 with a small square below it, two cells
        // across the top right split at x 2040, and one large block 1020..3060 by 1020..3060.
        regions = new ArrayList<>();
        points = new ArrayList<>();
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionWithPlainFirstCorner(0, 0, points,
                1020, 0, 1, 0, 1020, 2040, 1, 1, 0, 2040, 0, 1, points, 10, type, count));
        points.add(AppUtils.createPointWithValues(0, 2040, 0, 1));
        points.add(AppUtils.createPointWithValues(1020, 2040, 1, 1));
        points.add(AppUtils.createPointWithValues(1020, 3060, 1, 0));
        points.add(AppUtils.createPoint(0, 3060));
        points = CollageListBuilder.addRegion(regions, new CollageRegion(points, 10, type, count));
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionOfValuedCorners(1020, 0, 1, 0, points,
                2040, 0, 2, 0, 2040, 1020, 2, 2, 1020, 1020, 1, 2, points, 10, type, count));
        points.add(AppUtils.createPointWithValues(2040, 0, 2, 0));
        points.add(AppUtils.createPoint(3060, 0));
        points.add(AppUtils.createPointWithValues(3060, 1020, 0, 2));
        points.add(AppUtils.createPointWithValues(2040, 1020, 2, 2));
        points = CollageListBuilder.addRegion(regions, new CollageRegion(points, 10, type, count));
        regions.add(CollageListBuilder.regionWithPlainThirdCorner(1020, 1020, 1, 2, points,
                3060, 1020, 0, 2, 3060, 3060, 1020, 3060, 1, 0, points, 10, type, count));
        templates.add(createItem("g5_15", DMWBImageRes.FitType.TITLE, "g5_15_icon", regions, screenWidth, type));
        top++;

        // g5_25: splits off the thirds grid; a top row split at x 1105 over 0..1167, a bottom-left
        // block 0..1891 by 1167..3060, and a column beside it split at y 2113.
        regions = new ArrayList<>();
        points = new ArrayList<>();
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionWithPlainFirstCorner(0, 0, points,
                1105, 0, 1, 0, 1105, 1167, 1, 1, 0, 1167, 0, 1, points, 10, type, count));
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionOfValuedCorners(1105, 0, 1, 0, points,
                3060, 0, 0, 0, 3060, 1167, 0, 1, 1105, 1167, 1, 1, points, 10, type, count));
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionOfValuedCorners(0, 1167, 0, 1, points,
                1891, 1167, 2, 1, 1891, 3060, 2, 0, 0, 3060, 0, 0, points, 10, type, count));
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionOfValuedCorners(1891, 1167, 2, 1, points,
                3060, 1167, 0, 1, 3060, 2113, 0, 2, 1891, 2113, 2, 2, points, 10, type, count));
        regions.add(CollageListBuilder.regionWithPlainThirdCorner(1891, 2113, 2, 2, points,
                3060, 2113, 0, 2, 3060, 3060, 1891, 3060, 2, 0, points, 10, type, count));
        templates.add(createItem("g5_25", DMWBImageRes.FitType.TITLE, "g5_25_icon", regions, screenWidth, type));
        top++;

        // g5_17: a full-width top band 0..936, a middle row of three cells split at x 1022 and
        // 2055, and a full-width bottom band from y 2081 down; the last call gives (0,3060) the
        // values (0,0).
        regions = new ArrayList<>();
        points = new ArrayList<>();
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionWithPlainFirstCorner(0, 0, points,
                3060, 0, 0, 0, 3060, 936, 0, 1, 0, 936, 0, 1, points, 10, type, count));
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionOfValuedCorners(0, 936, 0, 1, points,
                1022, 936, 1, 1, 1022, 2081, 1, 2, 0, 2081, 0, 2, points, 10, type, count));
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionOfValuedCorners(1022, 936, 1, 1, points,
                2055, 936, 2, 1, 2055, 2081, 2, 2, 1022, 2081, 1, 2, points, 10, type, count));
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionOfValuedCorners(2055, 936, 2, 1, points,
                3060, 936, 0, 1, 3060, 2081, 0, 2, 2055, 2081, 2, 2, points, 10, type, count));
        regions.add(CollageListBuilder.regionWithPlainThirdCorner(0, 2081, 0, 2, points,
                3060, 2081, 0, 2, 3060, 3060, 0, 3060, 0, 0, points, 10, type, count));
        templates.add(createItem("g5_17", DMWBImageRes.FitType.TITLE, "g5_17_icon", regions, screenWidth, type));
        top++;

        // g5_18: three bands at y 1020 and 2040; the top and bottom bands are split by slanted
        // seams, from (1970,0) down to (1689,1020) above and from (1346,2040) down to (1053,3060)
        // below.
        regions = new ArrayList<>();
        points = new ArrayList<>();
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionWithPlainFirstCorner(0, 0, points,
                1970, 0, 1, 0, 1689, 1020, 1, 1, 0, 1020, 0, 1, points, 10, type, count));
        points.add(AppUtils.createPointWithValues(1970, 0, 1, 0));
        points.add(AppUtils.createPoint(3060, 0));
        points.add(AppUtils.createPointWithValues(3060, 1020, 0, 1));
        points.add(AppUtils.createPointWithValues(1689, 1020, 1, 1));
        points = CollageListBuilder.addRegion(regions, new CollageRegion(points, 10, type, count));
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionOfValuedCorners(0, 1020, 0, 1, points,
                3060, 1020, 0, 1, 3060, 2040, 0, 2, 0, 2040, 0, 2, points, 10, type, count));
        points.add(AppUtils.createPointWithValues(0, 2040, 0, 2));
        points.add(AppUtils.createPointWithValues(1346, 2040, 2, 2));
        points.add(AppUtils.createPointWithValues(1053, 3060, 2, 0));
        points.add(AppUtils.createPoint(0, 3060));
        points = CollageListBuilder.addRegion(regions, new CollageRegion(points, 10, type, count));
        regions.add(CollageListBuilder.regionWithPlainThirdCorner(1346, 2040, 2, 2, points,
                3060, 2040, 0, 2, 3060, 3060, 1053, 3060, 2, 0, points, 10, type, count));
        templates.add(createItem("g5_18", DMWBImageRes.FitType.TITLE, "g5_18_icon", regions, screenWidth, type));
        top++;

        // g5_19: a full-width top piece whose lower edge slopes from y 1169 at the left to 870 at
        // the right, three middle cells split at x 986 and 1998 that follow the same slope, and a
        // bottom piece whose top edge slopes from 1932 to 2230.
        regions = new ArrayList<>();
        points = new ArrayList<>();
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionWithPlainFirstCorner(0, 0, points,
                3060, 0, 0, 0, 3060, 870, 0, 1, 0, 1169, 0, 1, points, 10, type, count));
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionOfValuedCorners(0, 1169, 0, 1, points,
                986, 1073, 0, 1, 986, 2028, 0, 2, 0, 1932, 0, 2, points, 10, type, count));
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionOfValuedCorners(986, 1073, 0, 1, points,
                1998, 975, 0, 1, 1998, 2126, 0, 2, 986, 2028, 0, 2, points, 10, type, count));
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionOfValuedCorners(1998, 975, 0, 1, points,
                3060, 870, 0, 1, 3060, 2230, 0, 2, 1998, 2126, 0, 2, points, 10, type, count));
        regions.add(CollageListBuilder.regionWithPlainThirdCorner(0, 1932, 0, 2, points,
                3060, 2230, 0, 2, 3060, 3060, 0, 3060, 0, 0, points, 10, type, count));
        templates.add(createItem("g5_19", DMWBImageRes.FitType.TITLE, "g5_19_icon", regions, screenWidth, type));
        top++;

        // g5_20: the slopes of g5_19 reversed; the top piece's lower edge falls from 829 on the
        // left to 1126 on the right, middle cells split at x 1058 and 2070, and the bottom piece's
        // top edge runs from 2188 to 1889.
        regions = new ArrayList<>();
        points = new ArrayList<>();
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionWithPlainFirstCorner(0, 0, points,
                3060, 0, 0, 0, 3060, 1126, 0, 1, 0, 829, 0, 1, points, 10, type, count));
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionOfValuedCorners(0, 829, 0, 1, points,
                1058, 933, 0, 1, 1058, 2084, 0, 2, 0, 2188, 0, 2, points, 10, type, count));
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionOfValuedCorners(1058, 933, 0, 1, points,
                2070, 1031, 0, 1, 2070, 1986, 0, 2, 1058, 2084, 0, 2, points, 10, type, count));
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionOfValuedCorners(2070, 1031, 0, 1, points,
                3060, 1126, 0, 1, 3060, 1889, 0, 2, 2070, 1986, 0, 2, points, 10, type, count));
        regions.add(CollageListBuilder.regionWithPlainThirdCorner(0, 2188, 0, 2, points,
                3060, 1889, 0, 2, 3060, 3060, 0, 3060, 0, 0, points, 10, type, count));
        templates.add(createItem("g5_20", DMWBImageRes.FitType.TITLE, "g5_20_icon", regions, screenWidth, type));
        top++;

        // g5_21: a top row of three cells over 0..1551 separated by slanted seams (869 to 1060 and
        // 2184 to 1992 going down), and a bottom row of two cells split by a seam from (1593,1551)
        // to (1324,3060).
        regions = new ArrayList<>();
        points = new ArrayList<>();
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionWithPlainFirstCorner(0, 0, points,
                869, 0, 1, 0, 1060, 1551, 1, 1, 0, 1551, 0, 1, points, 10, type, count));
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionOfValuedCorners(869, 0, 1, 0, points,
                2184, 0, 2, 0, 1992, 1551, 2, 1, 1060, 1551, 1, 1, points, 10, type, count));
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionOfValuedCorners(2184, 0, 2, 0, points,
                3060, 0, 0, 0, 3060, 1551, 0, 1, 1992, 1551, 2, 1, points, 10, type, count));
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionOfValuedCorners(0, 1551, 0, 1, points,
                1593, 1551, 3, 1, 1324, 3060, 3, 0, 0, 3060, 0, 0, points, 10, type, count));
        regions.add(CollageListBuilder.regionWithPlainThirdCorner(1593, 1551, 3, 1, points,
                3060, 1551, 0, 1, 3060, 3060, 1324, 3060, 3, 0, points, 10, type, count));
        templates.add(createItem("g5_21", DMWBImageRes.FitType.TITLE, "g5_21_icon", regions, screenWidth, type));
        top++;

        // g5_22: regionOfPlainCorners takes four plain corners; the five pieces form a pinwheel of
        // four edge pieces around a diamond-shaped centre with corners (1530,694), (2365,1530),
        // (1530,2365) and (694,1530).
        regions = new ArrayList<>();
        points = new ArrayList<>();
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionOfPlainCorners(0, 0, points,
                2224, 0, 694, 1530, 0, 835, points, 10, type, count));
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionOfPlainCorners(2224, 0, points,
                3060, 0, 3060, 2224, 1530, 694, points, 10, type, count));
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionOfPlainCorners(1530, 694, points,
                2365, 1530, 1530, 2365, 694, 1530, points, 10, type, count));
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionOfPlainCorners(2365, 1530, points,
                3060, 2224, 3060, 3060, 834, 3060, points, 10, type, count));
        regions.add(CollageListBuilder.regionOfPlainCorners(0, 835, points,
                1530, 2365, 834, 3060, 0, 3060, points, 10, type, count));
        templates.add(createItem("g5_22", DMWBImageRes.FitType.TITLE, "g5_22_icon", regions, screenWidth, type));
        top++;

        // g5_23: a left column 0..965 down to y 2094, a top strip 965..3060 down to 965, a centre
        // square 965..2094, a right column 2094..3060 from y 965 down, and a bottom strip 0..2094
        // from 2094 down, interlocking as a pinwheel.
        regions = new ArrayList<>();
        points = new ArrayList<>();
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionWithPlainFirstCorner(0, 0, points,
                965, 0, 1, 0, 965, 2094, 1, 1, 0, 2094, 0, 1, points, 10, type, count));
        points.add(AppUtils.createPointWithValues(965, 0, 1, 0));
        points.add(AppUtils.createPoint(3060, 0));
        points.add(AppUtils.createPointWithValues(3060, 965, 0, 2));
        points.add(AppUtils.createPointWithValues(965, 965, 1, 2));
        points = CollageListBuilder.addRegion(regions, new CollageRegion(points, 10, type, count));
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionOfValuedCorners(965, 965, 1, 2, points,
                2094, 965, 2, 2, 2094, 2094, 2, 1, 965, 2094, 1, 1, points, 10, type, count));
        // Unlike the other blocks, the regionWithPlainThirdCorner region is not the last one here,
        // so it goes through addRegion to obtain a list for the bottom strip.
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionWithPlainThirdCorner(2094, 965, 2, 2, points,
                3060, 965, 0, 2, 3060, 3060, 2094, 3060, 2, 0, points, 10, type, count));
        points.add(AppUtils.createPointWithValues(0, 2094, 0, 1));
        points.add(AppUtils.createPointWithValues(2094, 2094, 2, 1));
        points.add(AppUtils.createPointWithValues(2094, 3060, 2, 0));
        points.add(AppUtils.createPoint(0, 3060));
        regions.add(new CollageRegion(points, 10, type, count));
        templates.add(createItem("g5_23", DMWBImageRes.FitType.TITLE, "g5_23_icon", regions, screenWidth, type));
        top++;

        // g5_24: four corner triangles cut along the lines joining the edge midpoints, plus the
        // centre diamond (1530,0), (3060,1530), (1530,3060), (0,1530) built by
        // regionOfPlainCorners; the triangles have three points each.
        regions = new ArrayList<>();
        points = new ArrayList<>();
        points.add(AppUtils.createPoint(0, 0));
        points.add(AppUtils.createPoint(1530, 0));
        points.add(AppUtils.createPoint(0, 1530));
        // A three-point list is accepted by the same constructor as the four-point ones, so region
        // shapes are not limited to quadrilaterals.
        points = CollageListBuilder.addRegion(regions, new CollageRegion(points, 10, type, count));
        points.add(AppUtils.createPoint(1530, 0));
        points.add(AppUtils.createPoint(3060, 0));
        points.add(AppUtils.createPoint(3060, 1530));
        points = CollageListBuilder.addRegion(regions, new CollageRegion(points, 10, type, count));
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionOfPlainCorners(1530, 0, points,
                3060, 1530, 1530, 3060, 0, 1530, points, 10, type, count));
        points.add(AppUtils.createPoint(3060, 1530));
        points.add(AppUtils.createPoint(3060, 3060));
        points.add(AppUtils.createPoint(1530, 3060));
        points = CollageListBuilder.addRegion(regions, new CollageRegion(points, 10, type, count));
        points.add(AppUtils.createPoint(0, 1530));
        points.add(AppUtils.createPoint(1530, 3060));
        points.add(AppUtils.createPoint(0, 3060));
        regions.add(new CollageRegion(points, 10, type, count));
        templates.add(createItem("g5_24", DMWBImageRes.FitType.TITLE, "g5_24_icon", regions, screenWidth, type));
        top++;

        // Returns top plus 22, one per layout appended above; e.g. top = 10 comes back as 32.
        return top;
    }

    /**
     * Region vertices here sit on a 0..3060 square on both axes. 1530 is the half mark, 1020 and 2040
     * are the thirds, and 1224 and 1836 are the 40% and 60% marks (0.4 × 3060, 0.6 × 3060).
     */
    // Adds the four-image templates and returns groupId advanced by the number of templates added.
    // Each addRegionAndNewList call stores the finished region and hands back a fresh point list.
    public final int buildFourImageTemplates(int borderStroke, int canvasWidth, int canvasHeight, int groupId) {
        // id is the running counter returned at the end; 19 layouts are appended, so groupId = 0
        // returns 19.
        int id = groupId;
        ArrayList<CollageRegion> regions;
        ArrayList<LibDMCollagePoint> points;
        // Reused for the overlay regions below that have to be locked and hidden before they are
        // added.
        CollageRegion region;

        // g4_1: a 2x2 grid split at 1530 on both axes; regions go top-left, bottom-left,
        // top-right, bottom-right.
        regions = new ArrayList<>();
        points = new ArrayList<>();
        // createRegionPlainFirst receives the first corner as plain x, y and the other three with
        // two values each, then the points list twice and 10, canvasWidth, borderStroke;
        // addRegionAndNewList stores the result and returns the list the next cell fills.
        points = CollageListBuilder.addRegionAndNewList(regions, CollageListBuilder.createRegionPlainFirst(0, 0, points, 1530, 0, 1, 0, 1530, 1530, 1, 1, 0, 1530, 0, 1, points, 10, canvasWidth, borderStroke));
        points.add(AppUtils.createPointWithValues(0, 1530, 0, 1));
        points.add(AppUtils.createPointWithValues(1530, 1530, 1, 1));
        points.add(AppUtils.createPointWithValues(1530, 3060, 1, 0));
        points.add(AppUtils.createPoint(0, 3060));
        points = CollageListBuilder.addRegionAndNewList(regions, new CollageRegion(points, 10, canvasWidth, borderStroke));
        points.add(AppUtils.createPointWithValues(1530, 0, 1, 0));
        points.add(AppUtils.createPoint(3060, 0));
        points.add(AppUtils.createPointWithValues(3060, 1530, 0, 1));
        points.add(AppUtils.createPointWithValues(1530, 1530, 1, 1));
        points = CollageListBuilder.addRegionAndNewList(regions, new CollageRegion(points, 10, canvasWidth, borderStroke));
        regions.add(CollageListBuilder.createRegionPlainThird(1530, 1530, 1, 1, points, 3060, 1530, 0, 1, 3060, 3060, 1530, 3060, 1, 0, points, 10, canvasWidth, borderStroke));
        // Every layout in this method passes canvasHeight as createItem's width and canvasWidth as
        // its height, so each item's spacing and opacity hold canvasWidth.
        templates.add(createItem("g4_1", DMWBImageRes.FitType.TITLE, "template/g4_1.png", regions, canvasHeight, canvasWidth));
        id++;

        // g4_2: a left half split into thirds at y 1020 and 2040, and the right half 1530..3060 as
        // one full-height cell.
        regions = new ArrayList<>();
        points = new ArrayList<>();
        points = CollageListBuilder.addRegionAndNewList(regions, CollageListBuilder.createRegionPlainFirst(0, 0, points, 1530, 0, 1, 0, 1530, 1020, 1, 1, 0, 1020, 0, 1, points, 10, canvasWidth, borderStroke));
        points = CollageListBuilder.addRegionAndNewList(regions, CollageListBuilder.createRegionWithValues(0, 1020, 0, 1, points, 1530, 1020, 1, 1, 1530, 2040, 1, 2, 0, 2040, 0, 2, points, 10, canvasWidth, borderStroke));
        points.add(AppUtils.createPointWithValues(0, 2040, 0, 2));
        points.add(AppUtils.createPointWithValues(1530, 2040, 1, 2));
        points.add(AppUtils.createPointWithValues(1530, 3060, 1, 0));
        points.add(AppUtils.createPoint(0, 3060));
        points = CollageListBuilder.addRegionAndNewList(regions, new CollageRegion(points, 10, canvasWidth, borderStroke));
        points.add(AppUtils.createPointWithValues(1530, 0, 1, 0));
        points.add(AppUtils.createPoint(3060, 0));
        points.add(AppUtils.createPoint(3060, 3060));
        points.add(AppUtils.createPointWithValues(1530, 3060, 1, 0));
        regions.add(new CollageRegion(points, 10, canvasWidth, borderStroke));
        templates.add(createItem("g4_2", DMWBImageRes.FitType.TITLE, "template/g4_2.png", regions, canvasHeight, canvasWidth));
        id++;

        // g4_3: a full-height left half, and a right half split into thirds at y 1020 and 2040.
        regions = new ArrayList<>();
        points = new ArrayList<>();
        points.add(AppUtils.createPoint(0, 0));
        points.add(AppUtils.createPointWithValues(1530, 0, 1, 0));
        points.add(AppUtils.createPointWithValues(1530, 3060, 1, 0));
        points.add(AppUtils.createPoint(0, 3060));
        points = CollageListBuilder.addRegionAndNewList(regions, new CollageRegion(points, 10, canvasWidth, borderStroke));
        points.add(AppUtils.createPointWithValues(1530, 0, 1, 0));
        points.add(AppUtils.createPoint(3060, 0));
        points.add(AppUtils.createPointWithValues(3060, 1020, 0, 1));
        points.add(AppUtils.createPointWithValues(1530, 1020, 1, 1));
        points = CollageListBuilder.addRegionAndNewList(regions, new CollageRegion(points, 10, canvasWidth, borderStroke));
        points = CollageListBuilder.addRegionAndNewList(regions, CollageListBuilder.createRegionWithValues(1530, 1020, 1, 1, points, 3060, 1020, 0, 1, 3060, 2040, 0, 2, 1530, 2040, 1, 2, points, 10, canvasWidth, borderStroke));
        regions.add(CollageListBuilder.createRegionPlainThird(1530, 2040, 1, 2, points, 3060, 2040, 0, 2, 3060, 3060, 1530, 3060, 1, 0, points, 10, canvasWidth, borderStroke));
        templates.add(createItem("g4_3", DMWBImageRes.FitType.TITLE, "template/g4_3.png", regions, canvasHeight, canvasWidth));
        id++;

        // g4_4: a full-width top half, and a bottom half split into thirds at x 1020 and 2040.
        regions = new ArrayList<>();
        points = new ArrayList<>();
        points.add(AppUtils.createPoint(0, 0));
        points.add(AppUtils.createPoint(3060, 0));
        points.add(AppUtils.createPointWithValues(3060, 1530, 0, 1));
        points.add(AppUtils.createPointWithValues(0, 1530, 0, 1));
        points = CollageListBuilder.addRegionAndNewList(regions, new CollageRegion(points, 10, canvasWidth, borderStroke));
        points.add(AppUtils.createPointWithValues(0, 1530, 0, 1));
        points.add(AppUtils.createPointWithValues(1020, 1530, 1, 1));
        points.add(AppUtils.createPointWithValues(1020, 3060, 1, 0));
        points.add(AppUtils.createPoint(0, 3060));
        points = CollageListBuilder.addRegionAndNewList(regions, new CollageRegion(points, 10, canvasWidth, borderStroke));
        points = CollageListBuilder.addRegionAndNewList(regions, CollageListBuilder.createRegionWithValues(1020, 1530, 1, 1, points, 2040, 1530, 2, 1, 2040, 3060, 2, 0, 1020, 3060, 1, 0, points, 10, canvasWidth, borderStroke));
        regions.add(CollageListBuilder.createRegionPlainThird(2040, 1530, 2, 1, points, 3060, 1530, 0, 1, 3060, 3060, 2040, 3060, 2, 0, points, 10, canvasWidth, borderStroke));
        templates.add(createItem("g4_4", DMWBImageRes.FitType.TITLE, "template/g4_4.png", regions, canvasHeight, canvasWidth));
        id++;

        // g4_7: a left column 0..2040 over the full height, and a right column 2040..3060 split
        // into thirds.
        regions = new ArrayList<>();
        points = new ArrayList<>();
        points = CollageListBuilder.addRegionAndNewList(regions, CollageListBuilder.createRegionPlainFirst(0, 0, points, 2040, 0, 1, 0, 2040, 3060, 1, 0, 0, 3060, 0, 0, points, 10, canvasWidth, borderStroke));
        points.add(AppUtils.createPointWithValues(2040, 0, 1, 0));
        points.add(AppUtils.createPoint(3060, 0));
        points.add(AppUtils.createPointWithValues(3060, 1020, 0, 2));
        points.add(AppUtils.createPointWithValues(2040, 1020, 1, 2));
        points = CollageListBuilder.addRegionAndNewList(regions, new CollageRegion(points, 10, canvasWidth, borderStroke));
        points = CollageListBuilder.addRegionAndNewList(regions, CollageListBuilder.createRegionWithValues(2040, 1020, 1, 2, points, 3060, 1020, 0, 2, 3060, 2040, 0, 1, 2040, 2040, 1, 1, points, 10, canvasWidth, borderStroke));
        points.add(AppUtils.createPointWithValues(2040, 2040, 0, 1));
        points.add(AppUtils.createPointWithValues(3060, 2040, 0, 1));
        points.add(AppUtils.createPoint(3060, 3060));
        points.add(AppUtils.createPoint(2040, 3060));
        regions.add(new CollageRegion(points, 10, canvasWidth, borderStroke));
        templates.add(createItem("g4_7", DMWBImageRes.FitType.TITLE, "template/g4_7.png", regions, canvasHeight, canvasWidth));
        id++;

        // g4_8: a full-width top band 0..1020, two cells stacked down the left at x 0..1020, and a
        // 2040 square in the lower right.
        regions = new ArrayList<>();
        points = new ArrayList<>();
        points.add(AppUtils.createPoint(0, 0));
        points.add(AppUtils.createPoint(3060, 0));
        points.add(AppUtils.createPointWithValues(3060, 1020, 0, 1));
        points.add(AppUtils.createPointWithValues(0, 1020, 0, 1));
        points = CollageListBuilder.addRegionAndNewList(regions, new CollageRegion(points, 10, canvasWidth, borderStroke));
        points = CollageListBuilder.addRegionAndNewList(regions, CollageListBuilder.createRegionWithValues(0, 1020, 0, 1, points, 1020, 1020, 1, 1, 1020, 2040, 1, 2, 0, 2040, 0, 2, points, 10, canvasWidth, borderStroke));
        points.add(AppUtils.createPointWithValues(0, 2040, 0, 2));
        points.add(AppUtils.createPointWithValues(1020, 2040, 1, 2));
        points.add(AppUtils.createPointWithValues(1020, 3060, 1, 0));
        points.add(AppUtils.createPoint(0, 3060));
        points = CollageListBuilder.addRegionAndNewList(regions, new CollageRegion(points, 10, canvasWidth, borderStroke));
        regions.add(CollageListBuilder.createRegionPlainThird(1020, 1020, 1, 1, points, 3060, 1020, 0, 1, 3060, 3060, 1020, 3060, 1, 0, points, 10, canvasWidth, borderStroke));
        templates.add(createItem("g4_8", DMWBImageRes.FitType.TITLE, "template/g4_8.png", regions, canvasHeight, canvasWidth));
        id++;

        // g4_9: a 2040 square top-left, two cells stacked beside it split at y 1020, and a
        // full-width bottom band 2040..3060.
        regions = new ArrayList<>();
        points = new ArrayList<>();
        points = CollageListBuilder.addRegionAndNewList(regions, CollageListBuilder.createRegionPlainFirst(0, 0, points, 2040, 0, 1, 0, 2040, 2040, 1, 1, 0, 2040, 0, 1, points, 10, canvasWidth, borderStroke));
        points = CollageListBuilder.addRegionAndNewList(regions, CollageListBuilder.createRegionWithValues(2040, 0, 1, 0, points, 3060, 0, 2, 0, 3060, 1020, 2, 1, 2040, 1020, 1, 1, points, 10, canvasWidth, borderStroke));
        points.add(AppUtils.createPointWithValues(2040, 1020, 2, 0));
        points.add(AppUtils.createPoint(3060, 1020));
        points.add(AppUtils.createPointWithValues(3060, 2040, 0, 1));
        points.add(AppUtils.createPointWithValues(2040, 2040, 2, 1));
        points = CollageListBuilder.addRegionAndNewList(regions, new CollageRegion(points, 10, canvasWidth, borderStroke));
        points.add(AppUtils.createPointWithValues(0, 2040, 0, 1));
        points.add(AppUtils.createPointWithValues(3060, 2040, 0, 1));
        points.add(AppUtils.createPoint(3060, 3060));
        points.add(AppUtils.createPoint(0, 3060));
        regions.add(new CollageRegion(points, 10, canvasWidth, borderStroke));
        templates.add(createItem("g4_9", DMWBImageRes.FitType.TITLE, "template/g4_9.png", regions, canvasHeight, canvasWidth));
        id++;

        // g4_10: a full-width top band, two cells stacked down the left 0..1020, and a 2040 square
        // filling the lower right 1020..3060.
        regions = new ArrayList<>();
        points = new ArrayList<>();
        points = CollageListBuilder.addRegionAndNewList(regions, CollageListBuilder.createRegionPlainFirst(0, 0, points, 3060, 0, 0, 1, 3060, 1020, 1, 1, 0, 1020, 0, 1, points, 10, canvasWidth, borderStroke));
        points = CollageListBuilder.addRegionAndNewList(regions, CollageListBuilder.createRegionWithValues(0, 1020, 0, 1, points, 1020, 1020, 1, 1, 1020, 2040, 1, 2, 0, 2040, 0, 1, points, 10, canvasWidth, borderStroke));
        points = CollageListBuilder.addRegionAndNewList(regions, CollageListBuilder.createRegionWithValues(0, 2040, 1, 1, points, 1020, 2040, 1, 2, 1020, 3060, 1, 0, 0, 3060, 0, 1, points, 10, canvasWidth, borderStroke));
        points.add(AppUtils.createPointWithValues(1020, 1020, 1, 1));
        points.add(AppUtils.createPointWithValues(3060, 1020, 1, 1));
        points.add(AppUtils.createPointWithValues(3060, 3060, 0, 1));
        points.add(AppUtils.createPoint(1020, 3060));
        regions.add(new CollageRegion(points, 10, canvasWidth, borderStroke));
        templates.add(createItem("g4_10", DMWBImageRes.FitType.TITLE, "template/g4_10.png", regions, canvasHeight, canvasWidth));
        id++;

        // g4_13: a left column at the 40% mark (1224) split at 1836 (60%), and a right part split
        // at y 1224.
        regions = new ArrayList<>();
        points = new ArrayList<>();
        points = CollageListBuilder.addRegionAndNewList(regions, CollageListBuilder.createRegionPlainFirst(0, 0, points, 1224, 0, 1, 0, 1224, 1836, 1, 1, 0, 1836, 0, 1, points, 10, canvasWidth, borderStroke));
        points.add(AppUtils.createPointWithValues(0, 1836, 0, 1));
        points.add(AppUtils.createPointWithValues(1224, 1836, 1, 1));
        points.add(AppUtils.createPointWithValues(1224, 3060, 1, 0));
        points.add(AppUtils.createPoint(0, 3060));
        points = CollageListBuilder.addRegionAndNewList(regions, new CollageRegion(points, 10, canvasWidth, borderStroke));
        points.add(AppUtils.createPointWithValues(1224, 0, 1, 0));
        points.add(AppUtils.createPoint(3060, 0));
        points.add(AppUtils.createPointWithValues(3060, 1224, 0, 2));
        points.add(AppUtils.createPointWithValues(1224, 1224, 1, 2));
        points = CollageListBuilder.addRegionAndNewList(regions, new CollageRegion(points, 10, canvasWidth, borderStroke));
        regions.add(CollageListBuilder.createRegionPlainThird(1224, 1224, 1, 2, points, 3060, 1224, 0, 2, 3060, 3060, 1224, 3060, 1, 0, points, 10, canvasWidth, borderStroke));
        templates.add(createItem("g4_13", DMWBImageRes.FitType.TITLE, "template/g4_13.png", regions, canvasHeight, canvasWidth));
        id++;

        // g4_14: a top row split at 60% (1836) and a bottom row split at 40% (1224), the rows
        // meeting at y 1530.
        regions = new ArrayList<>();
        points = new ArrayList<>();
        points = CollageListBuilder.addRegionAndNewList(regions, CollageListBuilder.createRegionPlainFirst(0, 0, points, 1836, 0, 1, 0, 1836, 1530, 1, 1, 0, 1530, 0, 1, points, 10, canvasWidth, borderStroke));
        points.add(AppUtils.createPointWithValues(1836, 0, 1, 0));
        points.add(AppUtils.createPoint(3060, 0));
        points.add(AppUtils.createPointWithValues(3060, 1530, 0, 1));
        points.add(AppUtils.createPointWithValues(1836, 1530, 1, 1));
        points = CollageListBuilder.addRegionAndNewList(regions, new CollageRegion(points, 10, canvasWidth, borderStroke));
        points.add(AppUtils.createPointWithValues(0, 1530, 0, 1));
        points.add(AppUtils.createPointWithValues(1224, 1530, 2, 1));
        points.add(AppUtils.createPointWithValues(1224, 3060, 2, 0));
        points.add(AppUtils.createPoint(0, 3060));
        points = CollageListBuilder.addRegionAndNewList(regions, new CollageRegion(points, 10, canvasWidth, borderStroke));
        regions.add(CollageListBuilder.createRegionPlainThird(1224, 1530, 2, 1, points, 3060, 1530, 0, 1, 3060, 3060, 1224, 3060, 2, 0, points, 10, canvasWidth, borderStroke));
        templates.add(createItem("g4_14", DMWBImageRes.FitType.TITLE, "template/g4_14.png", regions, canvasHeight, canvasWidth));
        id++;

        // g4_n_8: one region covering the whole square, then three squares of about 740 units
        // stacked in a column at x 1985..2724, each locked and hidden.
        regions = new ArrayList<>();
        points = new ArrayList<>();
        // This createRegion form takes four plain corners; here canvasHeight fills the slot that
        // most calls in this method fill with 10.
        points = CollageListBuilder.addRegionAndNewList(regions, CollageListBuilder.createRegion(0, 0, points, 3060, 0, 3060, 3060, 0, 3060, points, canvasHeight, canvasWidth, borderStroke));
        // The overlay is not passed through addRegionAndNewList, so a new list is created by hand
        // before each following overlay to keep its corners separate.
        region = CollageListBuilder.createRegion(1985, 310, points, 2724, 310, 2724, 1050, 1985, 1050, points, canvasHeight, canvasWidth, borderStroke);
        // Locked and hidden are set before the region is added; setBitmaps still draws it, because
        // that method goes through every region without checking these flags.
        region.setLocked(true);
        region.setVisible(false);
        regions.add(region);
        points = new ArrayList<>();
        region = CollageListBuilder.createRegion(1985, 1160, points, 2724, 1160, 2724, 1900, 1985, 1900, points, canvasHeight, canvasWidth, borderStroke);
        region.setLocked(true);
        region.setVisible(false);
        regions.add(region);
        points = new ArrayList<>();
        region = CollageListBuilder.createRegion(1985, 2012, points, 2724, 2012, 2724, 2752, 1985, 2752, points, canvasHeight, canvasWidth, borderStroke);
        region.setLocked(true);
        region.setVisible(false);
        regions.add(region);
        templates.add(createItem("g4_n_8", DMWBImageRes.FitType.TITLE, "template/g4_n_8.png", regions, canvasHeight, canvasWidth));
        id++;

        // g4_n_9: a full-square base region and three locked, hidden hexagons, one at the top
        // centred on x 1530 and two side by side below it.
        regions = new ArrayList<>();
        points = new ArrayList<>();
        points = CollageListBuilder.addRegionAndNewList(regions, CollageListBuilder.createRegion(0, 0, points, 3060, 0, 3060, 3060, 0, 3060, points, canvasHeight, canvasWidth, borderStroke));
        // Six corners per hexagon with pointed top and bottom: (1530,308) and (1530,1673) are the
        // tips and the flat sides lie at x 939 and 2122.
        points.add(AppUtils.createPoint(939, 649));
        points.add(AppUtils.createPoint(1530, 308));
        points.add(AppUtils.createPoint(2122, 649));
        points.add(AppUtils.createPoint(2122, 1332));
        points.add(AppUtils.createPoint(1530, 1673));
        points.add(AppUtils.createPoint(939, 1332));
        // This constructor form has no leading 10; the hexagons pass canvasHeight, canvasWidth and
        // borderStroke.
        region = new CollageRegion(points, canvasHeight, canvasWidth, borderStroke);
        region.setLocked(true);
        region.setVisible(false);
        regions.add(region);
        points = new ArrayList<>();
        points.add(AppUtils.createPoint(321, 1729));
        points.add(AppUtils.createPoint(912, 1388));
        points.add(AppUtils.createPoint(1504, 1729));
        points.add(AppUtils.createPoint(1504, 2412));
        points.add(AppUtils.createPoint(912, 2753));
        points.add(AppUtils.createPoint(321, 2412));
        region = new CollageRegion(points, canvasHeight, canvasWidth, borderStroke);
        region.setLocked(true);
        region.setVisible(false);
        regions.add(region);
        points = new ArrayList<>();
        points.add(AppUtils.createPoint(1556, 1729));
        points.add(AppUtils.createPoint(2147, 1388));
        points.add(AppUtils.createPoint(2739, 1729));
        points.add(AppUtils.createPoint(2739, 2412));
        points.add(AppUtils.createPoint(2147, 2753));
        points.add(AppUtils.createPoint(1556, 2412));
        region = new CollageRegion(points, canvasHeight, canvasWidth, borderStroke);
        region.setLocked(true);
        region.setVisible(false);
        regions.add(region);
        templates.add(createItem("g4_n_9", DMWBImageRes.FitType.TITLE, "template/g4_n_9.png", regions, canvasHeight, canvasWidth));
        id++;

        // g4X_2: four inset squares with margins, 270..1400 and 1650..2780 on each axis; the
        // top-right cell ends at y 1430 and the bottom-left cell at 2810.
        regions = new ArrayList<>();
        points = new ArrayList<>();
        points = CollageListBuilder.addRegionAndNewList(regions, CollageListBuilder.createRegion(270, 270, points, 1400, 270, 1400, 1400, 270, 1400, points, 10, canvasWidth, borderStroke));
        points = CollageListBuilder.addRegionAndNewList(regions, CollageListBuilder.createRegion(1650, 270, points, 2780, 270, 2780, 1430, 1650, 1430, points, 10, canvasWidth, borderStroke));
        points = CollageListBuilder.addRegionAndNewList(regions, CollageListBuilder.createRegion(270, 1650, points, 1400, 1650, 1400, 2810, 270, 2810, points, 10, canvasWidth, borderStroke));
        regions.add(CollageListBuilder.createRegion(1650, 1650, points, 2780, 1650, 2780, 2780, 1650, 2780, points, 10, canvasWidth, borderStroke));
        templates.add(createItem("g4X_2", DMWBImageRes.FitType.TITLE, "template/Artboard4_2.png", regions, canvasHeight, canvasWidth));
        id++;

        // g4_x: four rectangles with masks that overlap, e.g. the first (0..1980) and the third
        // (1080..3060) share 1080..1980 on both axes, so the visible shapes depend on the mask
        // images under template/mask/4/g_4x/.
        regions = new ArrayList<>();
        points = new ArrayList<>();
        points.add(AppUtils.createPoint(0, 0));
        points.add(AppUtils.createPoint(1980, 0));
        points.add(AppUtils.createPoint(1980, 1980));
        points.add(AppUtils.createPoint(0, 1980));
        // Mask-backed constructor again, so context must be set before this method runs.
        points = CollageListBuilder.addRegionAndNewList(regions, new CollageRegion(points, 10, canvasWidth, borderStroke, "template/mask/4/g_4x/img1.png", context));
        points.add(AppUtils.createPoint(1530, 0));
        points.add(AppUtils.createPoint(3060, 0));
        points.add(AppUtils.createPoint(3060, 1530));
        points.add(AppUtils.createPoint(1530, 1530));
        points = CollageListBuilder.addRegionAndNewList(regions, new CollageRegion(points, 10, canvasWidth, borderStroke, "template/mask/4/g_4x/img2.png", context));
        points.add(AppUtils.createPoint(1080, 1080));
        points.add(AppUtils.createPoint(3060, 1080));
        points.add(AppUtils.createPoint(3060, 3060));
        points.add(AppUtils.createPoint(1080, 3060));
        points = CollageListBuilder.addRegionAndNewList(regions, new CollageRegion(points, 10, canvasWidth, borderStroke, "template/mask/4/g_4x/img3.png", context));
        points.add(AppUtils.createPoint(0, 1530));
        points.add(AppUtils.createPoint(1530, 1530));
        points.add(AppUtils.createPoint(1530, 3060));
        points.add(AppUtils.createPoint(0, 3060));
        regions.add(new CollageRegion(points, 10, canvasWidth, borderStroke, "template/mask/4/g_4x/img4.png", context));
        templates.add(createItem("g4_x", DMWBImageRes.FitType.TITLE, "template/g4_x.png", regions, canvasHeight, canvasWidth));
        id++;

        // g4_n_3: left and right halves (regions one and three) overlapping nearly full-width top
        // and bottom halves (regions two and four, x 4..3056 and 5..3055), each shaped by its own
        // mask under template/mask/4/g4_n_3/.
        regions = new ArrayList<>();
        points = new ArrayList<>();
        points.add(AppUtils.createPoint(0, 0));
        points.add(AppUtils.createPoint(1530, 0));
        points.add(AppUtils.createPoint(1530, 3060));
        points.add(AppUtils.createPoint(0, 3060));
        // These masked regions pass 0 where the surrounding layouts pass 10, and canvasWidth in
        // both of the next two slots.
        points = CollageListBuilder.addRegionAndNewList(regions, new CollageRegion(points, 0, canvasWidth, canvasWidth, "template/mask/4/g4_n_3/1.png", context));
        points.add(AppUtils.createPoint(4, 0));
        points.add(AppUtils.createPoint(3056, 0));
        points.add(AppUtils.createPoint(3052, 1526));
        points.add(AppUtils.createPoint(4, 1526));
        points = CollageListBuilder.addRegionAndNewList(regions, new CollageRegion(points, 0, canvasWidth, canvasWidth, "template/mask/4/g4_n_3/2.png", context));
        points.add(AppUtils.createPoint(1530, 0));
        points.add(AppUtils.createPoint(3060, 0));
        points.add(AppUtils.createPoint(3060, 3060));
        points.add(AppUtils.createPoint(1530, 3060));
        points = CollageListBuilder.addRegionAndNewList(regions, new CollageRegion(points, 0, canvasWidth, canvasWidth, "template/mask/4/g4_n_3/3.png", context));
        points.add(AppUtils.createPoint(5, 1534));
        points.add(AppUtils.createPoint(3055, 1534));
        points.add(AppUtils.createPoint(3055, 3060));
        points.add(AppUtils.createPoint(5, 3060));
        regions.add(new CollageRegion(points, 0, canvasWidth, canvasWidth, "template/mask/4/g4_n_3/4.png", context));
        templates.add(createItem("g4_n_3", DMWBImageRes.FitType.TITLE, "template/g4_n_3.png", regions, canvasHeight, canvasWidth));
        id++;

        // g4_n_4: four vertical strips 765 wide; each strip's top edge slopes between y 0 and 578
        // and its bottom edge between 2482 and 3060, alternating direction, so neighbours share
        // their slanted seam corners exactly.
        regions = new ArrayList<>();
        points = new ArrayList<>();
        points = CollageListBuilder.addRegionAndNewList(regions, CollageListBuilder.createRegion(0, 0, points, 765, 578, 765, 3060, 0, 2482, points, 10, canvasWidth, borderStroke));
        points = CollageListBuilder.addRegionAndNewList(regions, CollageListBuilder.createRegion(765, 578, points, 1530, 0, 1530, 2482, 765, 3060, points, 10, canvasWidth, borderStroke));
        points = CollageListBuilder.addRegionAndNewList(regions, CollageListBuilder.createRegion(1530, 0, points, 2295, 578, 2295, 3060, 1530, 2482, points, 10, canvasWidth, borderStroke));
        regions.add(CollageListBuilder.createRegion(2295, 578, points, 3060, 0, 3060, 2482, 2295, 3060, points, 10, canvasWidth, borderStroke));
        templates.add(createItem("g4_n_4", DMWBImageRes.FitType.TITLE, "template/g4_n_4.png", regions, canvasHeight, canvasWidth));
        id++;

        // g4_n_1: four quadrilaterals meeting at the centre (1530,1530), whose other corners sit
        // on the edges at (2040,0), (3060,2040), (1020,3060) and (0,1020).
        regions = new ArrayList<>();
        points = new ArrayList<>();
        points = CollageListBuilder.addRegionAndNewList(regions, CollageListBuilder.createRegionPlainFirst(0, 0, points, 2040, 0, 1, 0, 1530, 1530, 1, 1, 0, 1020, 0, 1, points, 10, canvasWidth, borderStroke));
        points.add(AppUtils.createPointWithValues(2040, 0, 1, 0));
        points.add(AppUtils.createPoint(3060, 0));
        points.add(AppUtils.createPointWithValues(3060, 2040, 0, 1));
        points.add(AppUtils.createPointWithValues(1530, 1530, 1, 1));
        points = CollageListBuilder.addRegionAndNewList(regions, new CollageRegion(points, 10, canvasWidth, borderStroke));
        points.add(AppUtils.createPointWithValues(0, 1020, 0, 1));
        points.add(AppUtils.createPointWithValues(1530, 1530, 1, 1));
        points.add(AppUtils.createPointWithValues(1020, 3060, 1, 0));
        points.add(AppUtils.createPoint(0, 3060));
        points = CollageListBuilder.addRegionAndNewList(regions, new CollageRegion(points, 10, canvasWidth, borderStroke));
        points.add(AppUtils.createPointWithValues(1020, 3060, 1, 0));
        points.add(AppUtils.createPointWithValues(1530, 1530, 1, 1));
        points.add(AppUtils.createPointWithValues(3060, 2040, 0, 1));
        points.add(AppUtils.createPoint(3060, 3060));
        regions.add(new CollageRegion(points, 10, canvasWidth, borderStroke));
        templates.add(createItem("g4_n_1", DMWBImageRes.FitType.TITLE, "template/new/4/g4_n_1.png", regions, canvasHeight, canvasWidth));
        id++;

        // g4_n_2: a slanted left piece from (0,0)-(2040,0) down to (1020,3060)-(0,3060) and three
        // bands to its right split at y 1020 and 2040, whose left edges follow the same slant at x
        // 1699 and 1359 (2040 - 1020/3 = 1700, 2040 - 2040/3 = 1360).
        regions = new ArrayList<>();
        points = new ArrayList<>();
        points = CollageListBuilder.addRegionAndNewList(regions, CollageListBuilder.createRegion(0, 0, points, 2040, 0, 1020, 3060, 0, 3060, points, 10, canvasWidth, borderStroke));
        points = CollageListBuilder.addRegionAndNewList(regions, CollageListBuilder.createRegion(2040, 0, points, 3060, 0, 3060, 1020, 1699, 1020, points, 10, canvasWidth, borderStroke));
        points = CollageListBuilder.addRegionAndNewList(regions, CollageListBuilder.createRegion(1699, 1020, points, 3060, 1020, 3060, 2040, 1359, 2040, points, 10, canvasWidth, borderStroke));
        regions.add(CollageListBuilder.createRegion(1359, 2040, points, 3060, 2040, 3060, 3059, 1020, 3059, points, 10, canvasWidth, borderStroke));
        templates.add(createItem("g4_n_2", DMWBImageRes.FitType.TITLE, "template/new/4/g4_n_2.png", regions, canvasHeight, canvasWidth));
        id++;

        // g4X_5: three inset cells about 770 wide across the top (190..960, 1150..1910,
        // 2100..2870) over y 140..1410, and one wide cell 190..2870 by 1530..2930 beneath them.
        regions = new ArrayList<>();
        points = new ArrayList<>();
        points = CollageListBuilder.addRegionAndNewList(regions, CollageListBuilder.createRegion(190, 140, points, 960, 140, 960, 1410, 190, 1410, points, 10, canvasWidth, borderStroke));
        points = CollageListBuilder.addRegionAndNewList(regions, CollageListBuilder.createRegion(1150, 140, points, 1910, 140, 1910, 1410, 1150, 1410, points, 10, canvasWidth, borderStroke));
        points = CollageListBuilder.addRegionAndNewList(regions, CollageListBuilder.createRegion(2100, 140, points, 2870, 140, 2870, 1410, 2100, 1410, points, 10, canvasWidth, borderStroke));
        regions.add(CollageListBuilder.createRegion(190, 1530, points, 2870, 1530, 2870, 2930, 190, 2930, points, 10, canvasWidth, borderStroke));
        templates.add(createItem("g4X_5", DMWBImageRes.FitType.TITLE, "template/Artboard4_5.png", regions, canvasHeight, canvasWidth));
        id++;

        // Returns groupId plus 19; e.g. 40 becomes 59.
        return id;
    }

    /**
     * buildNineImageTemplates only ever appends to this list and never clears it, so calling it twice gives
     * every template twice.
     */

    public final int buildNineImageTemplates(int gap, int color, int templateSize, int i) {
        // addAndNewList adds a piece to the template's list and hands back a fresh points list
        //g9_1.png
        ArrayList items = new ArrayList<>();
        // items gathers one layout's pieces, temp is the corner list for the next piece; the raw
        // ArrayList types let the same helpers serve both lists.
        ArrayList temp = new ArrayList<>();
        // g9_1: a 3x3 grid of 1020-unit cells filled row by row from the top-left; rectPiece
        // receives the corner list twice, then 10, color and gap, the same values for every piece
        // in this method.
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(0, 0, temp, 1020, 0, 1020, 1020, 0, 1020, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(1020, 0, temp, 2040, 0, 2040, 1020, 1020, 1020, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(2040, 0, temp, 3060, 0, 3060, 1020, 2040, 1020, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(0, 1020, temp, 1020, 1020, 1020, 2040, 0, 2040, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(1020, 1020, temp, 2040, 1020, 2040, 2040, 1020, 2040, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(2040, 1020, temp, 3060, 1020, 3060, 2040, 2040, 2040, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(0, 2040, temp, 1020, 2040, 1020, 3060, 0, 3060, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(1020, 2040, temp, 2040, 2040, 2040, 3060, 1020, 3060, temp, 10, color, gap));
        items.add(CollageListBuilder.rectPiece(2040, 2040, temp, 3060, 2040, 3060, 3060, 2040, 3060, temp, 10, color, gap));
        // Here createItem receives templateSize as width and color as height, so spacing and
        // opacity take the color value as well.
        templates.add(createItem("g9_1", DMWBImageRes.FitType.TITLE, "template/g9_1.png", items, templateSize, color));
        //g9_n_1.png
        i++;
        items = new ArrayList<>();
        temp = new ArrayList<>();
        // g9_n_1: coordinates on 0..1024; a 3x3 grid with skewed rows and columns, e.g. the first
        // column's right edge runs (290,0), (330,358), (370,678), (412,1024).
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.polygonPiece(0, 0, temp, 290, 0, 330, 358, 0, 390, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.polygonPiece(290, 0, temp, 620, 0, 660, 322, 330, 358, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.polygonPiece(616, 0, temp, 1024, 0, 1024, 288, 656, 324, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.polygonPiece(0, 388, temp, 330, 356, 370, 678, 0, 714, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.polygonPiece(330, 356, temp, 660, 322, 696, 646, 370, 682, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.polygonPiece(658, 322, temp, 1024, 288, 1024, 618, 694, 648, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.polygonPiece(0, 710, temp, 370, 676, 412, 1024, 0, 1024, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.polygonPiece(370, 678, temp, 696, 646, 742, 1024, 412, 1024, temp, 10, color, gap));
        items.add(CollageListBuilder.polygonPiece(696, 646, temp, 1027, 616, 1027, 1024, 742, 1024, temp, 10, color, gap));
        templates.add(createItem("g9_n_1", DMWBImageRes.FitType.TITLE, "template/g9_n_1.png", items, templateSize, color));
        //g9_n_2.png
        i++;
        items = new ArrayList<>();
        temp = new ArrayList<>();
        // g9_n_2: skewed the other way; the first column's right edge runs (408,0), (372,320),
        // (330,644), (290,1024), and the first row seam slopes from y 286 at the left to 382 at
        // the right.
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.polygonPiece(0, 0, temp, 408, 0, 372, 320, 0, 286, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.polygonPiece(408, 0, temp, 736, 0, 696, 352, 372, 320, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.polygonPiece(736, 0, temp, 1024, 0, 1024, 382, 696, 352, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.polygonPiece(0, 286, temp, 372, 320, 330, 644, 0, 616, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.polygonPiece(372, 320, temp, 696, 352, 656, 678, 330, 644, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.polygonPiece(696, 352, temp, 1024, 382, 1024, 710, 656, 678, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.polygonPiece(0, 616, temp, 330, 644, 290, 1024, 0, 1024, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.polygonPiece(330, 644, temp, 656, 678, 622, 1024, 290, 1024, temp, 10, color, gap));
        items.add(CollageListBuilder.polygonPiece(656, 678, temp, 1024, 710, 1024, 1024, 622, 1024, temp, 10, color, gap));
        templates.add(createItem("g9_n_2", DMWBImageRes.FitType.TITLE, "template/g9_n_2.png", items, templateSize, color));
        //g9_n_3.png
        i++;
        items = new ArrayList<>();
        temp = new ArrayList<>();
        // g9_n_3: a centre square 298..722 surrounded by eight pieces; corner pieces have slanted
        // inner corners, and edge pieces sit between them, e.g. the top one spans (259,0)-(762,0)
        // down to y 298.
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.polygonPiece(0, 0, temp, 259, 0, 298, 296, 0, 259, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.polygonPiece(259, 0, temp, 762, 0, 720, 298, 296, 298, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.polygonPiece(758, 0, temp, 1024, 0, 1024, 259, 722, 296, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.polygonPiece(722, 298, temp, 1024, 259, 1024, 762, 722, 722, temp, 10, color, gap));
        // The fifth piece is the centre square, so in this layout photo index 4 lands in the
        // middle rather than in reading order.
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.polygonPiece(298, 298, temp, 722, 298, 722, 722, 298, 722, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.polygonPiece(0, 259, temp, 298, 298, 298, 722, 0, 762, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.polygonPiece(0, 762, temp, 299, 722, 259, 1024, 0, 1024, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.polygonPiece(298, 722, temp, 722, 722, 762, 1024, 259, 1024, temp, 10, color, gap));
        items.add(CollageListBuilder.polygonPiece(722, 722, temp, 1024, 762, 1024, 1024, 762, 1024, temp, 10, color, gap));
        templates.add(createItem("g9_n_3", DMWBImageRes.FitType.TITLE, "template/g9_n_3.png", items, templateSize, color));
        //g9_2.png
        i++;
        items = new ArrayList<>();
        temp = new ArrayList<>();
        // g9_2: rows at y 1020 and 2040; three cells on top, two halves in the middle, four
        // quarter-width cells (765 each) at the bottom.
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(0, 0, temp, 1020, 0, 1020, 1020, 0, 1020, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(1020, 0, temp, 2040, 0, 2040, 1020, 1020, 1020, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(2040, 0, temp, 3060, 0, 3060, 1020, 2040, 1020, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(0, 1020, temp, 1530, 1020, 1530, 2040, 0, 2040, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(1530, 1020, temp, 3060, 1020, 3060, 2040, 1530, 2040, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(0, 2040, temp, 765, 2040, 765, 3060, 0, 3060, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(765, 2040, temp, 1530, 2040, 1530, 3060, 765, 3060, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(1530, 2040, temp, 2295, 2040, 2295, 3060, 1530, 3060, temp, 10, color, gap));
        items.add(CollageListBuilder.rectPiece(2295, 2040, temp, 3060, 2040, 3060, 3060, 2295, 3060, temp, 10, color, gap));
        templates.add(createItem("g9_2", DMWBImageRes.FitType.TITLE, "template/g9_2.png", items, templateSize, color));
        //g9_3.png
        i++;
        items = new ArrayList<>();
        temp = new ArrayList<>();
        // g9_3: two halves across the top 0..765, a large block 0..2040 by 765..2295, three cells
        // stacked beside it split at 1275 and 1785 (510 apart), and three cells across the bottom
        // 2295..3060.
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(0, 0, temp, 1530, 0, 1530, 765, 0, 765, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(1530, 0, temp, 3060, 0, 3060, 765, 1530, 765, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(0, 765, temp, 2040, 765, 2040, 2295, 0, 2295, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(2040, 765, temp, 3060, 765, 3060, 1275, 2040, 1275, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(2040, 1275, temp, 3060, 1275, 3060, 1785, 2040, 1785, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(2040, 1785, temp, 3060, 1785, 3060, 2295, 2040, 2295, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(0, 2295, temp, 1020, 2295, 1020, 3060, 0, 3060, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(1020, 2295, temp, 2040, 2295, 2040, 3060, 1020, 3060, temp, 10, color, gap));
        items.add(CollageListBuilder.rectPiece(2040, 2295, temp, 3060, 2295, 3060, 3060, 2040, 3060, temp, 10, color, gap));
        templates.add(createItem("g9_3", DMWBImageRes.FitType.TITLE, "template/g9_3.png", items, templateSize, color));
        //g9_4.png
        i++;
        items = new ArrayList<>();
        temp = new ArrayList<>();
        // g9_4: three cells across 0..765, a left column split at 1730 down to 2295, a right block
        // 1020..3060 split at 1430, and a bottom row split at 1530.
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(0, 0, temp, 1020, 0, 1020, 765, 0, 765, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(1020, 0, temp, 2040, 0, 2040, 765, 1020, 765, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(2040, 0, temp, 3060, 0, 3060, 765, 2040, 765, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(0, 765, temp, 1020, 765, 1020, 1730, 0, 1730, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(0, 1730, temp, 1020, 1730, 1020, 2295, 0, 2295, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(1020, 765, temp, 3060, 765, 3060, 1430, 1020, 1430, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(1020, 1430, temp, 3060, 1430, 3060, 2295, 1020, 2295, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(0, 2295, temp, 1530, 2295, 1530, 3060, 0, 3060, temp, 10, color, gap));
        items.add(CollageListBuilder.rectPiece(1530, 2295, temp, 3060, 2295, 3060, 3060, 1530, 3060, temp, 10, color, gap));
        templates.add(createItem("g9_4", DMWBImageRes.FitType.TITLE, "template/g9_4.png", items, templateSize, color));
        //g9_5.png
        i++;
        items = new ArrayList<>();
        temp = new ArrayList<>();
        // g9_5: a full-height strip 0..612 and four columns 612 wide (one fifth of 3060) at 612,
        // 1224, 1836 and 2448, each split at y 1530.
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(0, 0, temp, 612, 0, 612, 3060, 0, 3060, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(612, 0, temp, 1224, 0, 1224, 1530, 612, 1530, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(612, 1530, temp, 1224, 1530, 1224, 3060, 612, 3060, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(1224, 0, temp, 1836, 0, 1836, 1530, 1224, 1530, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(1224, 1530, temp, 1836, 1530, 1836, 3060, 1224, 3060, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(1836, 0, temp, 2448, 0, 2448, 1530, 1836, 1530, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(1836, 1530, temp, 2448, 1530, 2448, 3060, 1836, 3060, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(2448, 0, temp, 3060, 0, 3060, 1530, 2448, 1530, temp, 10, color, gap));
        items.add(CollageListBuilder.rectPiece(2448, 1530, temp, 3060, 1530, 3060, 3060, 2448, 3060, temp, 10, color, gap));
        templates.add(createItem("g9_5", DMWBImageRes.FitType.TITLE, "template/g9_5.png", items, templateSize, color));
        //g9_7.png
        i++;
        items = new ArrayList<>();
        temp = new ArrayList<>();
        // g9_7: a 2040 by 1530 block top-left, a 2x2 of 1020 by 765 cells beneath it, and four
        // quarter-height cells down the right column.
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(0, 0, temp, 2040, 0, 2040, 1530, 0, 1530, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(0, 1530, temp, 1020, 1530, 1020, 2295, 0, 2295, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(1020, 1530, temp, 2040, 1530, 2040, 2295, 1020, 2295, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(0, 2295, temp, 1020, 2295, 1020, 3060, 0, 3060, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(1020, 2295, temp, 2040, 2295, 2040, 3060, 1020, 3060, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(2040, 0, temp, 3060, 0, 3060, 765, 2040, 765, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(2040, 765, temp, 3060, 765, 3060, 1530, 2040, 1530, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(2040, 1530, temp, 3060, 1530, 3060, 2295, 2040, 2295, temp, 10, color, gap));
        items.add(CollageListBuilder.rectPiece(2040, 2295, temp, 3060, 2295, 3060, 3060, 2040, 3060, temp, 10, color, gap));
        //g9_10.png
        items = CollageListBuilder.addAndNewList(templates, createItem("g9_7", DMWBImageRes.FitType.TITLE, "template/g9_7.png", items, templateSize, color));
        temp = new ArrayList<>();
        // g9_10: a 3x3 grid with narrow 765 outer rows and columns and a 1530 centre, e.g. the
        // middle cell spans 765..2295 on both axes.
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(0, 0, temp, 765, 0, 765, 765, 0, 765, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(765, 0, temp, 2295, 0, 2295, 765, 765, 765, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(2295, 0, temp, 3060, 0, 3060, 765, 2295, 765, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(0, 765, temp, 765, 765, 765, 2295, 0, 2295, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(765, 765, temp, 2295, 765, 2295, 2295, 765, 2295, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(2295, 765, temp, 3060, 765, 3060, 2295, 2295, 2295, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(0, 2295, temp, 765, 2295, 765, 3060, 0, 3060, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(765, 2295, temp, 2295, 2295, 2295, 3060, 765, 3060, temp, 10, color, gap));
        items.add(CollageListBuilder.rectPiece(2295, 2295, temp, 3060, 2295, 3060, 3060, 2295, 3060, temp, 10, color, gap));
        templates.add(createItem("g9_10", DMWBImageRes.FitType.TITLE, "template/g9_10.png", items, templateSize, color));
        //g9_11.png
        i++;
        items = new ArrayList<>();
        temp = new ArrayList<>();
        // g9_11: three cells across the top 765, then three rows of two halves split at 1530,
        // bounded at y 1530, 2295 and 3060.
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(0, 0, temp, 1020, 0, 1020, 765, 0, 765, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(1020, 0, temp, 2040, 0, 2040, 765, 1020, 765, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(2040, 0, temp, 3060, 0, 3060, 765, 2040, 765, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(0, 765, temp, 1530, 765, 1530, 1530, 0, 1530, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(1530, 765, temp, 3060, 765, 3060, 1530, 1530, 1530, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(0, 1530, temp, 1530, 1530, 1530, 2295, 0, 2295, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(1530, 1530, temp, 3060, 1530, 3060, 2295, 1530, 2295, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(0, 2295, temp, 1530, 2295, 1530, 3060, 0, 3060, temp, 10, color, gap));
        items.add(CollageListBuilder.rectPiece(1530, 2295, temp, 3060, 2295, 3060, 3060, 1530, 3060, temp, 10, color, gap));
        templates.add(createItem("g9_11", DMWBImageRes.FitType.TITLE, "template/g9_11.png", items, templateSize, color));
        // Returns the incoming i plus ten, nine increments above and the one added here; e.g. i =
        // 5 returns 15.
        return i + 1;
    }

    /**
     * Each call of buildSevenImageTemplates appends eleven entries in a fixed order: g7_1 to g7_8,
     * then g7_n_1 to g7_n_3. Nothing here clears or checks the list, so a second call adds the
     * same templates again.
     */

    // Adds the seven-cell templates (coordinates on a 3060 grid or a 1024 grid) and returns the next template index.
    public final int buildSevenImageTemplates(int color, int scaledBorderWidth, int frameWidth, int lastIndex) {
        // g7_1: two rows of three 1020 cells and a full-width bottom band 2040..3060.
        ArrayList regions = new ArrayList<>();
        ArrayList points = new ArrayList<>();
        // createRegion gets the same points list twice plus 10, scaledBorderWidth and color,
        // values shared by every region built with it in this method.
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(0, 0, points, 1020, 0, 1020, 1020, 0, 1020, points, 10, scaledBorderWidth, color));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(1020, 0, points, 2040, 0, 2040, 1020, 1020, 1020, points, 10, scaledBorderWidth, color));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(2040, 0, points, 3060, 0, 3060, 1020, 2040, 1020, points, 10, scaledBorderWidth, color));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(0, 1020, points, 1020, 1020, 1020, 2040, 0, 2040, points, 10, scaledBorderWidth, color));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(1020, 1020, points, 2040, 1020, 2040, 2040, 1020, 2040, points, 10, scaledBorderWidth, color));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(2040, 1020, points, 3060, 1020, 3060, 2040, 2040, 2040, points, 10, scaledBorderWidth, color));
        regions.add(CollageListBuilder.createRegion(0, 2040, points, 3060, 2040, 3060, 3060, 0, 3060, points, 10, scaledBorderWidth, color));
        // Items from this method get frameWidth as width and scaledBorderWidth as height, so
        // spacing and opacity take scaledBorderWidth.
        this.templates.add(createItem("g7_1", DMWBImageRes.FitType.TITLE, "template/g7_1.png", regions, frameWidth, scaledBorderWidth));

        // g7_2: three cells on top, a full-width middle band 1020..2040, three cells on the
        // bottom.
        regions = new ArrayList<>();
        points = new ArrayList<>();
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(0, 0, points, 1020, 0, 1020, 1020, 0, 1020, points, 10, scaledBorderWidth, color));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(1020, 0, points, 2040, 0, 2040, 1020, 1020, 1020, points, 10, scaledBorderWidth, color));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(2040, 0, points, 3060, 0, 3060, 1020, 2040, 1020, points, 10, scaledBorderWidth, color));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(0, 1020, points, 3060, 1020, 3060, 2040, 0, 2040, points, 10, scaledBorderWidth, color));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(0, 2040, points, 1020, 2040, 1020, 3060, 0, 3060, points, 10, scaledBorderWidth, color));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(1020, 2040, points, 2040, 2040, 2040, 3060, 1020, 3060, points, 10, scaledBorderWidth, color));
        regions.add(CollageListBuilder.createRegion(2040, 2040, points, 3060, 2040, 3060, 3060, 2040, 3060, points, 10, scaledBorderWidth, color));
        this.templates.add(createItem("g7_2", DMWBImageRes.FitType.TITLE, "template/g7_2.png", regions, frameWidth, scaledBorderWidth));

        // g7_3: rows at 1020 and 2040; the top two rows split at x 2040 into a wide and a narrow
        // cell, the bottom row in thirds.
        regions = new ArrayList<>();
        points = new ArrayList<>();
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(0, 0, points, 2040, 0, 2040, 1020, 0, 1020, points, 10, scaledBorderWidth, color));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(2040, 0, points, 3060, 0, 3060, 1020, 2040, 1020, points, 10, scaledBorderWidth, color));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(0, 1020, points, 2040, 1020, 2040, 2040, 0, 2040, points, 10, scaledBorderWidth, color));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(2040, 1020, points, 3060, 1020, 3060, 2040, 2040, 2040, points, 10, scaledBorderWidth, color));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(0, 2040, points, 1020, 2040, 1020, 3060, 0, 3060, points, 10, scaledBorderWidth, color));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(1020, 2040, points, 2040, 2040, 2040, 3060, 1020, 3060, points, 10, scaledBorderWidth, color));
        regions.add(CollageListBuilder.createRegion(2040, 2040, points, 3060, 2040, 3060, 3060, 2040, 3060, points, 10, scaledBorderWidth, color));
        this.templates.add(createItem("g7_3", DMWBImageRes.FitType.TITLE, "template/g7_3.png", regions, frameWidth, scaledBorderWidth));

        // g7_4: a top row split at 1224 (40%), a middle row split at 1530, and a bottom row in
        // thirds.
        regions = new ArrayList<>();
        points = new ArrayList<>();
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(0, 0, points, 1224, 0, 1224, 1020, 0, 1020, points, 10, scaledBorderWidth, color));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(1224, 0, points, 3060, 0, 3060, 1020, 1224, 1020, points, 10, scaledBorderWidth, color));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(0, 1020, points, 1530, 1020, 1530, 2040, 0, 2040, points, 10, scaledBorderWidth, color));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(1530, 1020, points, 3060, 1020, 3060, 2040, 1530, 2040, points, 10, scaledBorderWidth, color));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(0, 2040, points, 1020, 2040, 1020, 3060, 0, 3060, points, 10, scaledBorderWidth, color));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(1020, 2040, points, 2040, 2040, 2040, 3060, 1020, 3060, points, 10, scaledBorderWidth, color));
        regions.add(CollageListBuilder.createRegion(2040, 2040, points, 3060, 2040, 3060, 3060, 2040, 3060, points, 10, scaledBorderWidth, color));
        this.templates.add(createItem("g7_4", DMWBImageRes.FitType.TITLE, "template/g7_4.png", regions, frameWidth, scaledBorderWidth));

        // g7_5: a left column 0..2040 in three bands, and a right column 2040..3060 in four
        // quarter-height cells at 765, 1530 and 2295.
        regions = new ArrayList<>();
        points = new ArrayList<>();
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(0, 0, points, 2040, 0, 2040, 1020, 0, 1020, points, 10, scaledBorderWidth, color));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(0, 1020, points, 2040, 1020, 2040, 2040, 0, 2040, points, 10, scaledBorderWidth, color));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(0, 2040, points, 2040, 2040, 2040, 3060, 0, 3060, points, 10, scaledBorderWidth, color));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(2040, 0, points, 3060, 0, 3060, 765, 2040, 765, points, 10, scaledBorderWidth, color));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(2040, 765, points, 3060, 765, 3060, 1530, 2040, 1530, points, 10, scaledBorderWidth, color));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(2040, 1530, points, 3060, 1530, 3060, 2295, 2040, 2295, points, 10, scaledBorderWidth, color));
        regions.add(CollageListBuilder.createRegion(2040, 2295, points, 3060, 2295, 3060, 3060, 2040, 3060, points, 10, scaledBorderWidth, color));
        this.templates.add(createItem("g7_5", DMWBImageRes.FitType.TITLE, "template/g7_5.png", regions, frameWidth, scaledBorderWidth));

        // g7_6: a top row split at 1020, a middle row in thirds, a bottom row split at 2040.
        regions = new ArrayList<>();
        points = new ArrayList<>();
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(0, 0, points, 1020, 0, 1020, 1020, 0, 1020, points, 10, scaledBorderWidth, color));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(1020, 0, points, 3060, 0, 3060, 1020, 1020, 1020, points, 10, scaledBorderWidth, color));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(0, 1020, points, 1020, 1020, 1020, 2040, 0, 2040, points, 10, scaledBorderWidth, color));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(1020, 1020, points, 2040, 1020, 2040, 2040, 1020, 2040, points, 10, scaledBorderWidth, color));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(2040, 1020, points, 3060, 1020, 3060, 2040, 2040, 2040, points, 10, scaledBorderWidth, color));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(0, 2040, points, 2040, 2040, 2040, 3060, 0, 3060, points, 10, scaledBorderWidth, color));
        regions.add(CollageListBuilder.createRegion(2040, 2040, points, 3060, 2040, 3060, 3060, 2040, 3060, points, 10, scaledBorderWidth, color));
        this.templates.add(createItem("g7_6", DMWBImageRes.FitType.TITLE, "template/g7_6.png", regions, frameWidth, scaledBorderWidth));

        // g7_7: a full-height strip 0..765 and three columns 765 wide, each split at y 1530.
        regions = new ArrayList<>();
        points = new ArrayList<>();
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(0, 0, points, 765, 0, 765, 3060, 0, 3060, points, 10, scaledBorderWidth, color));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(765, 0, points, 1530, 0, 1530, 1530, 765, 1530, points, 10, scaledBorderWidth, color));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(765, 1530, points, 1530, 1530, 1530, 3060, 765, 3060, points, 10, scaledBorderWidth, color));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(1530, 0, points, 2295, 0, 2295, 1530, 1530, 1530, points, 10, scaledBorderWidth, color));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(1530, 1530, points, 2295, 1530, 2295, 3060, 1530, 3060, points, 10, scaledBorderWidth, color));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(2295, 0, points, 3060, 0, 3060, 1530, 2295, 1530, points, 10, scaledBorderWidth, color));
        regions.add(CollageListBuilder.createRegion(2295, 1530, points, 3060, 1530, 3060, 3060, 2295, 3060, points, 10, scaledBorderWidth, color));
        this.templates.add(createItem("g7_7", DMWBImageRes.FitType.TITLE, "template/g7_7.png", regions, frameWidth, scaledBorderWidth));

        // g7_8: a left column of three 1020 cells, and a right part 1020..3060 split at y 1836
        // (60%), its top half cut at x 2240 and its bottom half at x 1840.
        regions = new ArrayList<>();
        points = new ArrayList<>();
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(0, 0, points, 1020, 0, 1020, 1020, 0, 1020, points, 10, scaledBorderWidth, color));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(0, 1020, points, 1020, 1020, 1020, 2040, 0, 2040, points, 10, scaledBorderWidth, color));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(0, 2040, points, 1020, 2040, 1020, 3060, 0, 3060, points, 10, scaledBorderWidth, color));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(1020, 0, points, 2240, 0, 2240, 1836, 1020, 1836, points, 10, scaledBorderWidth, color));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(2240, 0, points, 3060, 0, 3060, 1836, 2240, 1836, points, 10, scaledBorderWidth, color));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(1020, 1836, points, 1840, 1836, 1840, 3060, 1020, 3060, points, 10, scaledBorderWidth, color));
        regions.add(CollageListBuilder.createRegion(1840, 1836, points, 3060, 1836, 3060, 3060, 1840, 3060, points, 10, scaledBorderWidth, color));
        this.templates.add(createItem("g7_8", DMWBImageRes.FitType.TITLE, "template/g7_8.png", regions, frameWidth, scaledBorderWidth));
        // The eight increments for g7_1 to g7_8 written as one sum; lastIndex = 3 gives 11 here.
        int index = lastIndex + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1;

        // g7_n_1: points run 0..1024 through createScaledPoint; a hexagon in the middle with
        // corners (340,225), (684,225), (818,512), (684,799), (340,799), (206,512), surrounded by
        // four corner pentagons and a top and bottom trapezoid.
        regions = new ArrayList<>();
        // A separately typed list holds the first polygon; from then on addRegion's return takes
        // over as points.
        ArrayList<LibDMCollagePoint> pointList = new ArrayList<>();
        pointList.add(AppUtils.createScaledPoint(0, 0));
        pointList.add(AppUtils.createScaledPoint(302, 0));
        pointList.add(AppUtils.createScaledPoint(340, 225));
        pointList.add(AppUtils.createScaledPoint(206, 512));
        pointList.add(AppUtils.createScaledPoint(0, 512));
        points = CollageListBuilder.addRegion(regions, new CollageRegion(pointList, 10, scaledBorderWidth, color));
        // createEdgeRegion takes four plain corners; this is the top trapezoid between the two
        // upper pentagons, sharing (340,225) and (684,225) with the hexagon.
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createEdgeRegion(302, 0, points, 722, 0, 684, 225, 340, 225, points, 10, scaledBorderWidth, color));
        points.add(AppUtils.createScaledPoint(722, 0));
        points.add(AppUtils.createScaledPoint(1024, 0));
        points.add(AppUtils.createScaledPoint(1024, 512));
        points.add(AppUtils.createScaledPoint(818, 512));
        points.add(AppUtils.createScaledPoint(684, 225));
        points = CollageListBuilder.addRegion(regions, new CollageRegion(points, 10, scaledBorderWidth, color));
        points.add(AppUtils.createScaledPoint(340, 225));
        points.add(AppUtils.createScaledPoint(684, 225));
        points.add(AppUtils.createScaledPoint(818, 512));
        points.add(AppUtils.createScaledPoint(684, 799));
        points.add(AppUtils.createScaledPoint(340, 799));
        points.add(AppUtils.createScaledPoint(206, 512));
        points = CollageListBuilder.addRegion(regions, new CollageRegion(points, 10, scaledBorderWidth, color));
        points.add(AppUtils.createScaledPoint(0, 512));
        points.add(AppUtils.createScaledPoint(206, 512));
        points.add(AppUtils.createScaledPoint(340, 799));
        points.add(AppUtils.createScaledPoint(302, 1024));
        points.add(AppUtils.createScaledPoint(0, 1024));
        points = CollageListBuilder.addRegion(regions, new CollageRegion(points, 10, scaledBorderWidth, color));
        points.add(AppUtils.createScaledPoint(818, 512));
        points.add(AppUtils.createScaledPoint(1024, 512));
        points.add(AppUtils.createScaledPoint(1024, 1024));
        points.add(AppUtils.createScaledPoint(722, 1024));
        points.add(AppUtils.createScaledPoint(684, 799));
        points = CollageListBuilder.addRegion(regions, new CollageRegion(points, 10, scaledBorderWidth, color));
        // The bottom trapezoid mirrors the top one and closes the layout, so it is added directly.
        regions.add(CollageListBuilder.createEdgeRegion(340, 799, points, 684, 799, 722, 1024, 302, 1024, points, 10, scaledBorderWidth, color));
        this.templates.add(createItem("g7_n_1", DMWBImageRes.FitType.TITLE, "template/g7_n_1.png", regions, frameWidth, scaledBorderWidth));
        // secondIndex and thirdIndex count g7_n_1 and g7_n_2; the return adds one for g7_n_3.
        int secondIndex = index + 1;

        // g7_n_2: seven pieces around a hexagon (342,225), (684,225), (809,503), (684,801),
        // (342,801), (212,518); two edge strips and four triangles, e.g. (582,0), (1024,0),
        // (818,512).
        regions = new ArrayList<>();
        points = new ArrayList<>();
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createEdgeRegion(0, 0, points, 582, 0, 684, 225, 0, 225, points, 10, scaledBorderWidth, color));
        points.add(AppUtils.createScaledPoint(582, 0));
        points.add(AppUtils.createScaledPoint(1024, 0));
        points.add(AppUtils.createScaledPoint(818, 512));
        points = CollageListBuilder.addRegion(regions, new CollageRegion(points, 10, scaledBorderWidth, color));
        points.add(AppUtils.createScaledPoint(1024, 0));
        points.add(AppUtils.createScaledPoint(1024, 799));
        points.add(AppUtils.createScaledPoint(684, 799));
        points = CollageListBuilder.addRegion(regions, new CollageRegion(points, 10, scaledBorderWidth, color));
        points.add(AppUtils.createScaledPoint(342, 225));
        points.add(AppUtils.createScaledPoint(684, 225));
        points.add(AppUtils.createScaledPoint(809, 503));
        points.add(AppUtils.createScaledPoint(684, 801));
        points.add(AppUtils.createScaledPoint(342, 801));
        points.add(AppUtils.createScaledPoint(212, 518));
        points = CollageListBuilder.addRegion(regions, new CollageRegion(points, 10, scaledBorderWidth, color));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createEdgeRegion(340, 799, points, 1024, 799, 1024, 1024, 442, 1024, points, 10, scaledBorderWidth, color));
        points.add(AppUtils.createScaledPoint(206, 512));
        points.add(AppUtils.createScaledPoint(442, 1024));
        points.add(AppUtils.createScaledPoint(0, 1024));
        points = CollageListBuilder.addRegion(regions, new CollageRegion(points, 10, scaledBorderWidth, color));
        points.add(AppUtils.createScaledPoint(0, 225));
        points.add(AppUtils.createScaledPoint(340, 225));
        points.add(AppUtils.createScaledPoint(0, 1024));
        regions.add(new CollageRegion(points, 10, scaledBorderWidth, color));
        this.templates.add(createItem("g7_n_2", DMWBImageRes.FitType.TITLE, "template/g7_n_2.png", regions, frameWidth, scaledBorderWidth));
        int thirdIndex = secondIndex + 1;

        // g7_n_3: g7_n_1 with x and y swapped on every corner, e.g. the pentagon (0,0), (302,0),
        // (340,225), (206,512), (0,512) becomes (0,0), (512,0), (512,206), (225,340), (0,302); the
        // hexagon now has pointed top and bottom at (512,206) and (512,818).
        regions = new ArrayList<>();
        ArrayList<LibDMCollagePoint> pointList2 = new ArrayList<>();
        pointList2.add(AppUtils.createScaledPoint(0, 0));
        pointList2.add(AppUtils.createScaledPoint(512, 0));
        pointList2.add(AppUtils.createScaledPoint(512, 206));
        pointList2.add(AppUtils.createScaledPoint(225, 340));
        pointList2.add(AppUtils.createScaledPoint(0, 302));
        points = CollageListBuilder.addRegion(regions, new CollageRegion(pointList2, 10, scaledBorderWidth, color));
        points.add(AppUtils.createScaledPoint(512, 0));
        points.add(AppUtils.createScaledPoint(1024, 0));
        points.add(AppUtils.createScaledPoint(1024, 302));
        points.add(AppUtils.createScaledPoint(799, 340));
        points.add(AppUtils.createScaledPoint(512, 206));
        points = CollageListBuilder.addRegion(regions, new CollageRegion(points, 10, scaledBorderWidth, color));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createEdgeRegion(0, 302, points, 225, 340, 225, 684, 0, 722, points, 10, scaledBorderWidth, color));
        points.add(AppUtils.createScaledPoint(225, 340));
        points.add(AppUtils.createScaledPoint(512, 206));
        points.add(AppUtils.createScaledPoint(799, 340));
        points.add(AppUtils.createScaledPoint(799, 684));
        points.add(AppUtils.createScaledPoint(512, 818));
        points.add(AppUtils.createScaledPoint(225, 684));
        points = CollageListBuilder.addRegion(regions, new CollageRegion(points, 10, scaledBorderWidth, color));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createEdgeRegion(799, 340, points, 1024, 302, 1024, 722, 799, 684, points, 10, scaledBorderWidth, color));
        points.add(AppUtils.createScaledPoint(0, 722));
        points.add(AppUtils.createScaledPoint(225, 684));
        points.add(AppUtils.createScaledPoint(512, 818));
        points.add(AppUtils.createScaledPoint(512, 1024));
        points.add(AppUtils.createScaledPoint(0, 1024));
        points = CollageListBuilder.addRegion(regions, new CollageRegion(points, 10, scaledBorderWidth, color));
        points.add(AppUtils.createScaledPoint(512, 818));
        points.add(AppUtils.createScaledPoint(799, 684));
        points.add(AppUtils.createScaledPoint(1024, 722));
        points.add(AppUtils.createScaledPoint(1024, 1024));
        points.add(AppUtils.createScaledPoint(512, 1024));
        regions.add(new CollageRegion(points, 10, scaledBorderWidth, color));
        this.templates.add(createItem("g7_n_3", DMWBImageRes.FitType.TITLE, "template/g7_n_3.png", regions, frameWidth, scaledBorderWidth));
        // Returns lastIndex plus 11, one per layout appended.
        return thirdIndex + 1;
    }

    /**
     * Fills templates with collage layouts. Each entry pairs a name, a png path under template/ and
     * the list of regions that make up the layout.
     */
    // Adds the six-photo templates and returns the index after the last one added.
    // Each call to createRegion consumes the current corner list, addRegion stores the
    // region and hands back a fresh corner list for the next region.
    public final int buildSixImageTemplates(int borderWeight, int margin, int binDir, int idx) {
        // g6_1: margin_8 holds the regions of g6_1, three columns split at x 1020 and 2040, each
        // halved at y 1530, filled column by column.
        ArrayList margin_8 = new ArrayList<>();
        ArrayList corners = new ArrayList<>();
        // createRegion gets the same corner list twice plus 10, margin and borderWeight; every
        // createRegion call in this method uses those values.
        corners = CollageListBuilder.addRegion(margin_8,
                CollageListBuilder.createRegion(0, 0, corners, 1020, 0, 1020, 1530, 0, 1530, corners, 10, margin, borderWeight));
        corners = CollageListBuilder.addRegion(margin_8,
                CollageListBuilder.createRegion(0, 1530, corners, 1020, 1530, 1020, 3060, 0, 3060, corners, 10, margin, borderWeight));
        corners = CollageListBuilder.addRegion(margin_8,
                CollageListBuilder.createRegion(1020, 0, corners, 2040, 0, 2040, 1530, 1020, 1530, corners, 10, margin, borderWeight));
        corners = CollageListBuilder.addRegion(margin_8,
                CollageListBuilder.createRegion(1020, 1530, corners, 2040, 1530, 2040, 3060, 1020, 3060, corners, 10, margin, borderWeight));
        corners = CollageListBuilder.addRegion(margin_8,
                CollageListBuilder.createRegion(2040, 0, corners, 3060, 0, 3060, 1530, 2040, 1530, corners, 10, margin, borderWeight));
        margin_8.add(CollageListBuilder.createRegion(2040, 1530, corners, 3060, 1530, 3060, 3060, 2040, 3060, corners, 10, margin, borderWeight));

        // createItem takes binDir as width and margin as height, so spacing and opacity also hold
        // margin.
        this.templates.add(createItem(
                "g6_1", DMWBImageRes.FitType.TITLE, "template/g6_1.png", margin_8, binDir, margin));

        // idx advances once per appended layout; the return gives the value after the last
        // increment.
        ++idx;
        // g6_2: two columns split at 1530 and three rows at 1020 and 2040, filled row by row.
        ArrayList margin_9 = new ArrayList<>();
        corners = new ArrayList<>();
        corners = CollageListBuilder.addRegion(margin_9,
                CollageListBuilder.createRegion(0, 0, corners, 1530, 0, 1530, 1020, 0, 1020, corners, 10, margin, borderWeight));
        corners = CollageListBuilder.addRegion(margin_9,
                CollageListBuilder.createRegion(1530, 0, corners, 3060, 0, 3060, 1020, 1530, 1020, corners, 10, margin, borderWeight));
        corners = CollageListBuilder.addRegion(margin_9,
                CollageListBuilder.createRegion(0, 1020, corners, 1530, 1020, 1530, 2040, 0, 2040, corners, 10, margin, borderWeight));
        corners = CollageListBuilder.addRegion(margin_9,
                CollageListBuilder.createRegion(1530, 1020, corners, 3060, 1020, 3060, 2040, 1530, 2040, corners, 10, margin, borderWeight));
        corners = CollageListBuilder.addRegion(margin_9,
                CollageListBuilder.createRegion(0, 2040, corners, 1530, 2040, 1530, 3060, 0, 3060, corners, 10, margin, borderWeight));
        margin_9.add(CollageListBuilder.createRegion(1530, 2040, corners, 3060, 2040, 3060, 3060, 1530, 3060, corners, 10, margin, borderWeight));

        this.templates.add(createItem(
                "g6_2", DMWBImageRes.FitType.TITLE, "template/g6_2.png", margin_9, binDir, margin));

        ++idx;
        // g6_6: two halves across the top 0..1020, three cells in the middle row, a full-width
        // bottom band 2040..3060.
        ArrayList margin_10 = new ArrayList<>();
        corners = new ArrayList<>();
        corners = CollageListBuilder.addRegion(margin_10,
                CollageListBuilder.createRegion(0, 0, corners, 1530, 0, 1530, 1020, 0, 1020, corners, 10, margin, borderWeight));
        corners = CollageListBuilder.addRegion(margin_10,
                CollageListBuilder.createRegion(1530, 0, corners, 3060, 0, 3060, 1020, 1530, 1020, corners, 10, margin, borderWeight));
        corners = CollageListBuilder.addRegion(margin_10,
                CollageListBuilder.createRegion(0, 1020, corners, 1020, 1020, 1020, 2040, 0, 2040, corners, 10, margin, borderWeight));
        corners = CollageListBuilder.addRegion(margin_10,
                CollageListBuilder.createRegion(1020, 1020, corners, 2040, 1020, 2040, 2040, 1020, 2040, corners, 10, margin, borderWeight));
        corners = CollageListBuilder.addRegion(margin_10,
                CollageListBuilder.createRegion(2040, 1020, corners, 3060, 1020, 3060, 2040, 2040, 2040, corners, 10, margin, borderWeight));
        margin_10.add(CollageListBuilder.createRegion(0, 2040, corners, 3060, 2040, 3060, 3060, 0, 3060, corners, 10, margin, borderWeight));

        this.templates.add(createItem(
                "g6_6", DMWBImageRes.FitType.TITLE, "template/g6_6.png", margin_10, binDir, margin));

        ++idx;
        // g6_3: a 2040 square top-left, two cells stacked beside it split at 1020, three cells
        // along the bottom.
        ArrayList margin_11 = new ArrayList<>();
        corners = new ArrayList<>();
        corners = CollageListBuilder.addRegion(margin_11,
                CollageListBuilder.createRegion(0, 0, corners, 2040, 0, 2040, 2040, 0, 2040, corners, 10, margin, borderWeight));
        corners = CollageListBuilder.addRegion(margin_11,
                CollageListBuilder.createRegion(2040, 0, corners, 3060, 0, 3060, 1020, 2040, 1020, corners, 10, margin, borderWeight));
        corners = CollageListBuilder.addRegion(margin_11,
                CollageListBuilder.createRegion(2040, 1020, corners, 3060, 1020, 3060, 2040, 2040, 2040, corners, 10, margin, borderWeight));
        corners = CollageListBuilder.addRegion(margin_11,
                CollageListBuilder.createRegion(0, 2040, corners, 1020, 2040, 1020, 3060, 0, 3060, corners, 10, margin, borderWeight));
        corners = CollageListBuilder.addRegion(margin_11,
                CollageListBuilder.createRegion(1020, 2040, corners, 2040, 2040, 2040, 3060, 1020, 3060, corners, 10, margin, borderWeight));
        margin_11.add(CollageListBuilder.createRegion(2040, 2040, corners, 3060, 2040, 3060, 3060, 2040, 3060, corners, 10, margin, borderWeight));

        this.templates.add(createItem(
                "g6_3", DMWBImageRes.FitType.TITLE, "template/g6_3.png", margin_11, binDir, margin));

        ++idx;
        // g6_4: a left column 0..2040 in four quarter-height bands at 765, 1530 and 2295, and a
        // right column split at 2295 into a tall and a short cell.
        ArrayList margin_12 = new ArrayList<>();
        corners = new ArrayList<>();
        corners = CollageListBuilder.addRegion(margin_12,
                CollageListBuilder.createRegion(0, 0, corners, 2040, 0, 2040, 765, 0, 765, corners, 10, margin, borderWeight));
        corners = CollageListBuilder.addRegion(margin_12,
                CollageListBuilder.createRegion(0, 765, corners, 2040, 765, 2040, 1530, 0, 1530, corners, 10, margin, borderWeight));
        corners = CollageListBuilder.addRegion(margin_12,
                CollageListBuilder.createRegion(0, 1530, corners, 2040, 1530, 2040, 2295, 0, 2295, corners, 10, margin, borderWeight));
        corners = CollageListBuilder.addRegion(margin_12,
                CollageListBuilder.createRegion(0, 2295, corners, 2040, 2295, 2040, 3060, 0, 3060, corners, 10, margin, borderWeight));
        corners = CollageListBuilder.addRegion(margin_12,
                CollageListBuilder.createRegion(2040, 0, corners, 3060, 0, 3060, 2295, 2040, 2295, corners, 10, margin, borderWeight));
        margin_12.add(CollageListBuilder.createRegion(2040, 2295, corners, 3060, 2295, 3060, 3060, 2040, 3060, corners, 10, margin, borderWeight));

        this.templates.add(createItem(
                "g6_4", DMWBImageRes.FitType.TITLE, "template/g6_4.png", margin_12, binDir, margin));

        ++idx;
        // g6_5: a full-width top band 0..765, two rows of halves split at 1530, and a full-width
        // bottom band 2295..3060.
        ArrayList margin_13 = new ArrayList<>();
        corners = new ArrayList<>();
        corners = CollageListBuilder.addRegion(margin_13,
                CollageListBuilder.createRegion(0, 0, corners, 3060, 0, 3060, 765, 0, 765, corners, 10, margin, borderWeight));
        corners = CollageListBuilder.addRegion(margin_13,
                CollageListBuilder.createRegion(0, 765, corners, 1530, 765, 1530, 1530, 0, 1530, corners, 10, margin, borderWeight));
        corners = CollageListBuilder.addRegion(margin_13,
                CollageListBuilder.createRegion(1530, 765, corners, 3060, 765, 3060, 1530, 1530, 1530, corners, 10, margin, borderWeight));
        corners = CollageListBuilder.addRegion(margin_13,
                CollageListBuilder.createRegion(0, 1530, corners, 1530, 1530, 1530, 2295, 0, 2295, corners, 10, margin, borderWeight));
        corners = CollageListBuilder.addRegion(margin_13,
                CollageListBuilder.createRegion(1530, 1530, corners, 3060, 1530, 3060, 2295, 1530, 2295, corners, 10, margin, borderWeight));
        margin_13.add(CollageListBuilder.createRegion(0, 2295, corners, 3060, 2295, 3060, 3060, 0, 3060, corners, 10, margin, borderWeight));

        this.templates.add(createItem(
                "g6_5", DMWBImageRes.FitType.TITLE, "template/g6_5.png", margin_13, binDir, margin));

        ++idx;
        // g6_7: rows at 1020 and 2040; the top row splits at 2040, the middle at 1020, the bottom
        // at 2040.
        ArrayList margin_14 = new ArrayList<>();
        corners = new ArrayList<>();
        corners = CollageListBuilder.addRegion(margin_14,
                CollageListBuilder.createRegion(0, 0, corners, 2040, 0, 2040, 1020, 0, 1020, corners, 10, margin, borderWeight));
        corners = CollageListBuilder.addRegion(margin_14,
                CollageListBuilder.createRegion(2040, 0, corners, 3060, 0, 3060, 1020, 2040, 1020, corners, 10, margin, borderWeight));
        corners = CollageListBuilder.addRegion(margin_14,
                CollageListBuilder.createRegion(0, 1020, corners, 1020, 1020, 1020, 2040, 0, 2040, corners, 10, margin, borderWeight));
        corners = CollageListBuilder.addRegion(margin_14,
                CollageListBuilder.createRegion(1020, 1020, corners, 3060, 1020, 3060, 2040, 1020, 2040, corners, 10, margin, borderWeight));
        corners = CollageListBuilder.addRegion(margin_14,
                CollageListBuilder.createRegion(0, 2040, corners, 2040, 2040, 2040, 3060, 0, 3060, corners, 10, margin, borderWeight));
        margin_14.add(CollageListBuilder.createRegion(2040, 2040, corners, 3060, 2040, 3060, 3060, 2040, 3060, corners, 10, margin, borderWeight));

        this.templates.add(createItem(
                "g6_7", DMWBImageRes.FitType.TITLE, "template/g6_7.png", margin_14, binDir, margin));

        ++idx;
        // g6_8: three rows, each a 1020 square on the left and a 2040-wide cell on the right.
        ArrayList margin_15 = new ArrayList<>();
        corners = new ArrayList<>();
        corners = CollageListBuilder.addRegion(margin_15,
                CollageListBuilder.createRegion(0, 0, corners, 1020, 0, 1020, 1020, 0, 1020, corners, 10, margin, borderWeight));
        corners = CollageListBuilder.addRegion(margin_15,
                CollageListBuilder.createRegion(1020, 0, corners, 3060, 0, 3060, 1020, 1020, 1020, corners, 10, margin, borderWeight));
        corners = CollageListBuilder.addRegion(margin_15,
                CollageListBuilder.createRegion(0, 1020, corners, 1020, 1020, 1020, 2040, 0, 2040, corners, 10, margin, borderWeight));
        corners = CollageListBuilder.addRegion(margin_15,
                CollageListBuilder.createRegion(1020, 1020, corners, 3060, 1020, 3060, 2040, 1020, 2040, corners, 10, margin, borderWeight));
        corners = CollageListBuilder.addRegion(margin_15,
                CollageListBuilder.createRegion(0, 2040, corners, 1020, 2040, 1020, 3060, 0, 3060, corners, 10, margin, borderWeight));
        margin_15.add(CollageListBuilder.createRegion(1020, 2040, corners, 3060, 2040, 3060, 3060, 1020, 3060, corners, 10, margin, borderWeight));

        this.templates.add(createItem(
                "g6_8", DMWBImageRes.FitType.TITLE, "template/g6_8.png", margin_15, binDir, margin));

        ++idx;
        // g6_9: a left half with a tall cell to y 2040 and two 765-wide cells below it, and a
        // right half with two cells across the top to 1020 and one large block beneath.
        ArrayList margin_16 = new ArrayList<>();
        corners = new ArrayList<>();
        corners = CollageListBuilder.addRegion(margin_16,
                CollageListBuilder.createRegion(0, 0, corners, 1530, 0, 1530, 2040, 0, 2040, corners, 10, margin, borderWeight));
        corners = CollageListBuilder.addRegion(margin_16,
                CollageListBuilder.createRegion(0, 2040, corners, 765, 2040, 765, 3060, 0, 3060, corners, 10, margin, borderWeight));
        corners = CollageListBuilder.addRegion(margin_16,
                CollageListBuilder.createRegion(765, 2040, corners, 1530, 2040, 1530, 3060, 765, 3060, corners, 10, margin, borderWeight));
        corners = CollageListBuilder.addRegion(margin_16,
                CollageListBuilder.createRegion(1530, 0, corners, 2295, 0, 2295, 1020, 1530, 1020, corners, 10, margin, borderWeight));
        corners = CollageListBuilder.addRegion(margin_16,
                CollageListBuilder.createRegion(2295, 0, corners, 3060, 0, 3060, 1020, 2295, 1020, corners, 10, margin, borderWeight));
        margin_16.add(CollageListBuilder.createRegion(1530, 1020, corners, 3060, 1020, 3060, 3060, 1530, 3060, corners, 10, margin, borderWeight));

        this.templates.add(createItem(
                "g6_9", DMWBImageRes.FitType.TITLE, "template/g6_9.png", margin_16, binDir, margin));

        ++idx;
        // g6_10: a left column of three 1020 cells, and a right part with a 2040 by 1836 block on
        // top and two cells split at x 2040 below.
        ArrayList margin_17 = new ArrayList<>();
        corners = new ArrayList<>();
        corners = CollageListBuilder.addRegion(margin_17,
                CollageListBuilder.createRegion(0, 0, corners, 1020, 0, 1020, 1020, 0, 1020, corners, 10, margin, borderWeight));
        corners = CollageListBuilder.addRegion(margin_17,
                CollageListBuilder.createRegion(0, 1020, corners, 1020, 1020, 1020, 2040, 0, 2040, corners, 10, margin, borderWeight));
        corners = CollageListBuilder.addRegion(margin_17,
                CollageListBuilder.createRegion(0, 2040, corners, 1020, 2040, 1020, 3060, 0, 3060, corners, 10, margin, borderWeight));
        corners = CollageListBuilder.addRegion(margin_17,
                CollageListBuilder.createRegion(1020, 0, corners, 3060, 0, 3060, 1836, 1020, 1836, corners, 10, margin, borderWeight));
        corners = CollageListBuilder.addRegion(margin_17,
                CollageListBuilder.createRegion(1020, 1836, corners, 2040, 1836, 2040, 3060, 1020, 3060, corners, 10, margin, borderWeight));
        margin_17.add(CollageListBuilder.createRegion(2040, 1836, corners, 3060, 1836, 3060, 3060, 2040, 3060, corners, 10, margin, borderWeight));

        this.templates.add(createItem(
                "g6_10", DMWBImageRes.FitType.TITLE, "template/g6_10.png", margin_17, binDir, margin));

        ++idx;
        // g6_12: a top row split at 1020, a middle row at 1530, a bottom row at 2040.
        ArrayList margin_18 = new ArrayList<>();
        corners = new ArrayList<>();
        corners = CollageListBuilder.addRegion(margin_18,
                CollageListBuilder.createRegion(0, 0, corners, 1020, 0, 1020, 1020, 0, 1020, corners, 10, margin, borderWeight));
        corners = CollageListBuilder.addRegion(margin_18,
                CollageListBuilder.createRegion(1020, 0, corners, 3060, 0, 3060, 1020, 1020, 1020, corners, 10, margin, borderWeight));
        corners = CollageListBuilder.addRegion(margin_18,
                CollageListBuilder.createRegion(0, 1020, corners, 1530, 1020, 1530, 2040, 0, 2040, corners, 10, margin, borderWeight));
        corners = CollageListBuilder.addRegion(margin_18,
                CollageListBuilder.createRegion(1530, 1020, corners, 3060, 1020, 3060, 2040, 1530, 2040, corners, 10, margin, borderWeight));
        corners = CollageListBuilder.addRegion(margin_18,
                CollageListBuilder.createRegion(0, 2040, corners, 2040, 2040, 2040, 3060, 0, 3060, corners, 10, margin, borderWeight));
        margin_18.add(CollageListBuilder.createRegion(2040, 2040, corners, 3060, 2040, 3060, 3060, 2040, 3060, corners, 10, margin, borderWeight));

        this.templates.add(createItem(
                "g6_12", DMWBImageRes.FitType.TITLE, "template/g6_12.png", margin_18, binDir, margin));

        ++idx;

        // g6_n_1: points on 0..1024 through createScaledPoint; four pentagons fill the quadrants,
        // each with its corner nearest the centre cut off, and two triangles fill the diamond left
        // behind, (512,150), (874,512), (512,874), (150,512).
        ArrayList margin_19 = new ArrayList<>();
        ArrayList<LibDMCollagePoint> points = new ArrayList<>();
        points.add(AppUtils.createScaledPoint(0, 0));
        points.add(AppUtils.createScaledPoint(512, 0));
        points.add(AppUtils.createScaledPoint(512, 150));
        points.add(AppUtils.createScaledPoint(150, 512));
        points.add(AppUtils.createScaledPoint(0, 512));
        // Each addRegion call returns the list the next polygon fills, so path_0 to path_4 are
        // successive corner lists, one per region, not one growing path.
        ArrayList path_0 = CollageListBuilder.addRegion(margin_19, new CollageRegion(points, 10, margin, borderWeight));
        path_0.add(AppUtils.createScaledPoint(512, 0));
        path_0.add(AppUtils.createScaledPoint(1024, 0));
        path_0.add(AppUtils.createScaledPoint(1024, 512));
        path_0.add(AppUtils.createScaledPoint(874, 512));
        path_0.add(AppUtils.createScaledPoint(512, 150));

        ArrayList path_1 = CollageListBuilder.addRegion(margin_19, new CollageRegion(path_0, 10, margin, borderWeight));
        path_1.add(AppUtils.createScaledPoint(0, 512));
        path_1.add(AppUtils.createScaledPoint(150, 512));
        path_1.add(AppUtils.createScaledPoint(512, 874));
        path_1.add(AppUtils.createScaledPoint(512, 1024));
        path_1.add(AppUtils.createScaledPoint(0, 1024));

        ArrayList path_2 = CollageListBuilder.addRegion(margin_19, new CollageRegion(path_1, 10, margin, borderWeight));
        path_2.add(AppUtils.createScaledPoint(874, 512));
        path_2.add(AppUtils.createScaledPoint(1024, 512));
        path_2.add(AppUtils.createScaledPoint(1024, 1024));
        path_2.add(AppUtils.createScaledPoint(512, 1024));
        path_2.add(AppUtils.createScaledPoint(512, 874));

        ArrayList path_3 = CollageListBuilder.addRegion(margin_19, new CollageRegion(path_2, 10, margin, borderWeight));
        // The left half of the centre diamond, split along x = 512.
        path_3.add(AppUtils.createScaledPoint(512, 150));
        path_3.add(AppUtils.createScaledPoint(512, 874));
        path_3.add(AppUtils.createScaledPoint(150, 512));

        ArrayList path_4 = CollageListBuilder.addRegion(margin_19, new CollageRegion(path_3, 10, margin, borderWeight));
        // The right half of the diamond, sharing the edge (512,150)-(512,874) with the previous
        // triangle.
        path_4.add(AppUtils.createScaledPoint(512, 150));
        path_4.add(AppUtils.createScaledPoint(874, 512));
        path_4.add(AppUtils.createScaledPoint(512, 874));

        margin_19.add(new CollageRegion(path_4, 10, margin, borderWeight));
        this.templates.add(createItem(
                "g6_n_1", DMWBImageRes.FitType.TITLE, "template/g6_n_1.png", margin_19, binDir, margin));

        ++idx;
        // g6_n_2: the same four quadrant pentagons as g6_n_1, but the centre diamond is split
        // along y = 512 into an upper triangle and a lower triangle.
        ArrayList margin_20 = new ArrayList<>();
        ArrayList<LibDMCollagePoint> points2 = new ArrayList<>();
        points2.add(AppUtils.createScaledPoint(0, 0));
        points2.add(AppUtils.createScaledPoint(512, 0));
        points2.add(AppUtils.createScaledPoint(512, 150));
        points2.add(AppUtils.createScaledPoint(150, 512));
        points2.add(AppUtils.createScaledPoint(0, 512));
        ArrayList path_0_0 = CollageListBuilder.addRegion(margin_20, new CollageRegion(points2, 10, margin, borderWeight));
        path_0_0.add(AppUtils.createScaledPoint(512, 0));
        path_0_0.add(AppUtils.createScaledPoint(1024, 0));
        path_0_0.add(AppUtils.createScaledPoint(1024, 512));
        path_0_0.add(AppUtils.createScaledPoint(874, 512));
        path_0_0.add(AppUtils.createScaledPoint(512, 150));

        ArrayList path_1_0 = CollageListBuilder.addRegion(margin_20, new CollageRegion(path_0_0, 10, margin, borderWeight));
        path_1_0.add(AppUtils.createScaledPoint(0, 512));
        path_1_0.add(AppUtils.createScaledPoint(150, 512));
        path_1_0.add(AppUtils.createScaledPoint(512, 874));
        path_1_0.add(AppUtils.createScaledPoint(512, 1024));
        path_1_0.add(AppUtils.createScaledPoint(0, 1024));

        ArrayList path_2_0 = CollageListBuilder.addRegion(margin_20, new CollageRegion(path_1_0, 10, margin, borderWeight));
        path_2_0.add(AppUtils.createScaledPoint(874, 512));
        path_2_0.add(AppUtils.createScaledPoint(1024, 512));
        path_2_0.add(AppUtils.createScaledPoint(1024, 1024));
        path_2_0.add(AppUtils.createScaledPoint(512, 1024));
        path_2_0.add(AppUtils.createScaledPoint(512, 874));

        ArrayList path_3_0 = CollageListBuilder.addRegion(margin_20, new CollageRegion(path_2_0, 10, margin, borderWeight));
        path_3_0.add(AppUtils.createScaledPoint(512, 150));
        path_3_0.add(AppUtils.createScaledPoint(874, 512));
        path_3_0.add(AppUtils.createScaledPoint(150, 512));

        ArrayList path_4_0 = CollageListBuilder.addRegion(margin_20, new CollageRegion(path_3_0, 10, margin, borderWeight));
        path_4_0.add(AppUtils.createScaledPoint(150, 512));
        path_4_0.add(AppUtils.createScaledPoint(874, 512));
        path_4_0.add(AppUtils.createScaledPoint(512, 874));

        margin_20.add(new CollageRegion(path_4_0, 10, margin, borderWeight));
        this.templates.add(createItem(
                "g6_n_2", DMWBImageRes.FitType.TITLE, "template/g6_n_2.png", margin_20, binDir, margin));

        ++idx;
        // Returns idx plus 13, one per layout; idx = 0 returns 13.
        return idx;
    }

    /**
     * Each buildThreeImageTemplates call appends 16 entries in a fixed order. Nothing here clears the list, so
     * repeated calls add further copies.
     */

    // Adds the three-image layouts and returns the template count advanced from borderHeight.
    public final int buildThreeImageTemplates(int canvasWidth, int canvasHeight, int borderWidth, int borderHeight) {
        // g3X_12: three inset cells 770 wide stepping down from left to right, tops at 260, 610
        // and 970; every region in this method is made directly with new CollageRegion and its own
        // new point list, with no CollageListBuilder helper.
        ArrayList<CollageRegion> regions7 = new ArrayList<>();
        ArrayList<LibDMCollagePoint> points7 = new ArrayList<>();
        points7.add(AppUtils.createPoint(190, 260));
        points7.add(AppUtils.createPoint(960, 260));
        points7.add(AppUtils.createPoint(960, 2100));
        points7.add(AppUtils.createPoint(190, 2100));
        // These regions pass 10, canvasHeight and canvasWidth in that order.
        regions7.add(new CollageRegion(points7, 10, canvasHeight, canvasWidth));
        points7 = new ArrayList<>();
        points7.add(AppUtils.createPoint(1150, 610));
        points7.add(AppUtils.createPoint(1920, 610));
        points7.add(AppUtils.createPoint(1920, 2450));
        points7.add(AppUtils.createPoint(1150, 2450));
        regions7.add(new CollageRegion(points7, 10, canvasHeight, canvasWidth));
        points7 = new ArrayList<>();
        points7.add(AppUtils.createPoint(2110, 970));
        points7.add(AppUtils.createPoint(2880, 970));
        points7.add(AppUtils.createPoint(2880, 2710));
        points7.add(AppUtils.createPoint(2110, 2710));
        regions7.add(new CollageRegion(points7, 10, canvasHeight, canvasWidth));
        // createItem receives borderWidth as width and canvasHeight as height, and each icon path
        // in this method lies under collageinfo/bg/.
        templates.add(createItem("g3X_12", DMWBImageRes.FitType.TITLE, "collageinfo/bg/7.png", regions7, borderWidth, canvasHeight));

        // g3X_10: inset cells, two squares 270..1390 stacked on the left and a tall cell
        // 1660..2780 by 270..2810 on the right.
        ArrayList<CollageRegion> regions9 = new ArrayList<>();
        ArrayList<LibDMCollagePoint> points9 = new ArrayList<>();
        points9.add(AppUtils.createPoint(270, 270));
        points9.add(AppUtils.createPoint(1390, 270));
        points9.add(AppUtils.createPoint(1390, 1390));
        points9.add(AppUtils.createPoint(270, 1390));
        regions9.add(new CollageRegion(points9, 10, canvasHeight, canvasWidth));
        points9 = new ArrayList<>();
        points9.add(AppUtils.createPoint(270, 1660));
        points9.add(AppUtils.createPoint(1390, 1660));
        points9.add(AppUtils.createPoint(1390, 2780));
        points9.add(AppUtils.createPoint(270, 2780));
        regions9.add(new CollageRegion(points9, 10, canvasHeight, canvasWidth));
        points9 = new ArrayList<>();
        points9.add(AppUtils.createPoint(1660, 270));
        points9.add(AppUtils.createPoint(2780, 270));
        points9.add(AppUtils.createPoint(2780, 2810));
        points9.add(AppUtils.createPoint(1660, 2810));
        regions9.add(new CollageRegion(points9, 10, canvasHeight, canvasWidth));
        templates.add(createItem("g3X_10", DMWBImageRes.FitType.TITLE, "collageinfo/bg/10.png", regions9, borderWidth, canvasHeight));
        // index is updated in batches rather than after each layout; here it starts at
        // borderHeight + 2 for the two layouts above.
        int index = borderHeight + 1 + 1;

        // g3_5: a full-height left half, and a right half split at y 1530.
        ArrayList<CollageRegion> regions11 = new ArrayList<CollageRegion>();
        ArrayList<LibDMCollagePoint> points = new ArrayList<LibDMCollagePoint>();
        points.add(AppUtils.createPoint(0, 0));
        points.add(AppUtils.createPointWithValues(1530, 0, 1, 0));
        points.add(AppUtils.createPointWithValues(1530, 3060, 1, 0));
        points.add(AppUtils.createPoint(0, 3060));
        regions11.add(new CollageRegion(points, 10, canvasHeight, canvasWidth));
        points = new ArrayList<LibDMCollagePoint>();
        points.add(AppUtils.createPointWithValues(1530, 0, 1, 0));
        points.add(AppUtils.createPoint(3060, 0));
        points.add(AppUtils.createPointWithValues(3060, 1530, 0, 1));
        points.add(AppUtils.createPointWithValues(1530, 1530, 1, 1));
        regions11.add(new CollageRegion(points, 10, canvasHeight, canvasWidth));
        points = new ArrayList<LibDMCollagePoint>();
        points.add(AppUtils.createPointWithValues(1530, 1530, 1, 1));
        points.add(AppUtils.createPointWithValues(3060, 1530, 0, 1));
        points.add(AppUtils.createPoint(3060, 3060));
        points.add(AppUtils.createPointWithValues(1530, 3060, 1, 0));
        regions11.add(new CollageRegion(points, 10, canvasHeight, canvasWidth));
        templates.add(createItem("g3_5", DMWBImageRes.FitType.TITLE, "collageinfo/bg/10.png", regions11, borderWidth, canvasHeight));
        index = index + 1;

        // g3_6: a left half split at y 1530, and a full-height right half; its count is folded
        // into the + 1 + 1 after g3_8.
        ArrayList<CollageRegion> regions12 = new ArrayList<CollageRegion>();
        ArrayList<LibDMCollagePoint> points12 = new ArrayList<LibDMCollagePoint>();
        points12.add(AppUtils.createPoint(0, 0));
        points12.add(AppUtils.createPointWithValues(1530, 0, 1, 0));
        points12.add(AppUtils.createPointWithValues(1530, 1530, 1, 1));
        points12.add(AppUtils.createPointWithValues(0, 1530, 0, 1));
        regions12.add(new CollageRegion(points12, 10, canvasHeight, canvasWidth));
        points12 = new ArrayList<LibDMCollagePoint>();
        points12.add(AppUtils.createPointWithValues(0, 1530, 0, 1));
        points12.add(AppUtils.createPointWithValues(1530, 1530, 1, 1));
        points12.add(AppUtils.createPointWithValues(1530, 3060, 1, 0));
        points12.add(AppUtils.createPoint(0, 3060));
        regions12.add(new CollageRegion(points12, 10, canvasHeight, canvasWidth));
        points12 = new ArrayList<LibDMCollagePoint>();
        points12.add(AppUtils.createPointWithValues(1530, 0, 1, 0));
        points12.add(AppUtils.createPoint(3060, 0));
        points12.add(AppUtils.createPoint(3060, 3060));
        points12.add(AppUtils.createPointWithValues(1530, 3060, 1, 0));
        regions12.add(new CollageRegion(points12, 10, canvasHeight, canvasWidth));
        templates.add(createItem("g3_6", DMWBImageRes.FitType.TITLE, "collageinfo/bg/10.png", regions12, borderWidth, canvasHeight));

        // g3_8: a top half split at x 1530 and a full-width bottom half.
        ArrayList<CollageRegion> regions13 = new ArrayList<CollageRegion>();
        ArrayList<LibDMCollagePoint> points13 = new ArrayList<LibDMCollagePoint>();
        points13.add(AppUtils.createPoint(0, 0));
        points13.add(AppUtils.createPointWithValues(1530, 0, 1, 0));
        points13.add(AppUtils.createPointWithValues(1530, 1530, 1, 1));
        points13.add(AppUtils.createPointWithValues(0, 1530, 0, 1));
        regions13.add(new CollageRegion(points13, 10, canvasHeight, canvasWidth));
        points13 = new ArrayList<LibDMCollagePoint>();
        points13.add(AppUtils.createPointWithValues(1530, 0, 1, 0));
        points13.add(AppUtils.createPointWithValues(3060, 0, 0, 0));
        points13.add(AppUtils.createPointWithValues(3060, 1530, 0, 1));
        points13.add(AppUtils.createPointWithValues(1530, 1530, 1, 1));
        regions13.add(new CollageRegion(points13, 10, canvasHeight, canvasWidth));
        points13 = new ArrayList<LibDMCollagePoint>();
        points13.add(AppUtils.createPointWithValues(0, 1530, 0, 1));
        points13.add(AppUtils.createPointWithValues(3060, 1530, 0, 1));
        points13.add(AppUtils.createPoint(3060, 3060));
        points13.add(AppUtils.createPointWithValues(0, 3060, 0, 0));
        regions13.add(new CollageRegion(points13, 10, canvasHeight, canvasWidth));
        templates.add(createItem("g3_8", DMWBImageRes.FitType.TITLE, "collageinfo/bg/10.png", regions13, borderWidth, canvasHeight));
        // Counts g3_6 and g3_8 together.
        index = index + 1 + 1;

        // g3_7: a full-width top half and a bottom half split at x 1530.
        ArrayList<CollageRegion> regions14 = new ArrayList<CollageRegion>();
        ArrayList<LibDMCollagePoint> points14 = new ArrayList<LibDMCollagePoint>();
        points14.add(AppUtils.createPoint(0, 0));
        points14.add(AppUtils.createPoint(3060, 0));
        points14.add(AppUtils.createPointWithValues(3060, 1530, 0, 1));
        points14.add(AppUtils.createPointWithValues(0, 1530, 0, 1));
        regions14.add(new CollageRegion(points14, 10, canvasHeight, canvasWidth));
        points14 = new ArrayList<LibDMCollagePoint>();
        points14.add(AppUtils.createPointWithValues(0, 1530, 0, 1));
        points14.add(AppUtils.createPointWithValues(1530, 1530, 1, 1));
        points14.add(AppUtils.createPointWithValues(1530, 3060, 1, 0));
        points14.add(AppUtils.createPoint(0, 3060));
        regions14.add(new CollageRegion(points14, 10, canvasHeight, canvasWidth));
        points14 = new ArrayList<LibDMCollagePoint>();
        points14.add(AppUtils.createPointWithValues(1530, 1530, 1, 1));
        points14.add(AppUtils.createPointWithValues(3060, 1530, 0, 1));
        points14.add(AppUtils.createPoint(3060, 3060));
        points14.add(AppUtils.createPointWithValues(1530, 3060, 1, 0));
        regions14.add(new CollageRegion(points14, 10, canvasHeight, canvasWidth));
        templates.add(createItem("g3_7", DMWBImageRes.FitType.TITLE, "collageinfo/bg/10.png", regions14, borderWidth, canvasHeight));
        index = index + 1;

        // g3_n_1: a triangle (0,0), (3060,0), (0,1530), a parallelogram band, and a triangle at
        // the bottom right; both seams run parallel from lower-left to upper-right.
        ArrayList<CollageRegion> regions2 = new ArrayList<CollageRegion>();
        ArrayList<LibDMCollagePoint> points2_1 = new ArrayList<LibDMCollagePoint>();
        points2_1.add(AppUtils.createPoint(0, 0));
        points2_1.add(AppUtils.createPoint(3060, 0));
        points2_1.add(AppUtils.createPoint(0, 1530));
        regions2.add(new CollageRegion(points2_1, 10, canvasHeight, canvasWidth));
        points2_1 = new ArrayList<LibDMCollagePoint>();
        points2_1.add(AppUtils.createPoint(0, 1530));
        points2_1.add(AppUtils.createPoint(3060, 0));
        points2_1.add(AppUtils.createPoint(3060, 1530));
        points2_1.add(AppUtils.createPoint(0, 3060));
        regions2.add(new CollageRegion(points2_1, 10, canvasHeight, canvasWidth));
        points2_1 = new ArrayList<LibDMCollagePoint>();
        points2_1.add(AppUtils.createPoint(0, 3060));
        points2_1.add(AppUtils.createPoint(3060, 1530));
        points2_1.add(AppUtils.createPoint(3060, 3060));
        regions2.add(new CollageRegion(points2_1, 10, canvasHeight, canvasWidth));
        templates.add(createItem("g3_n_1", DMWBImageRes.FitType.TITLE, "collageinfo/bg/10.png", regions2, borderWidth, canvasHeight));

        // g3_n_2: three pieces meeting at (1444,1502), which lies on the bottom piece's slanted
        // top edge from (0,1020) to (3060,2040), since 1020 + 1444/3 is about 1501.
        ArrayList<CollageRegion> regions3 = new ArrayList<CollageRegion>();
        ArrayList<LibDMCollagePoint> points3_1 = new ArrayList<LibDMCollagePoint>();
        points3_1.add(AppUtils.createPoint(0, 0));
        points3_1.add(AppUtils.createPoint(2040, 0));
        points3_1.add(AppUtils.createPoint(1444, 1502));
        points3_1.add(AppUtils.createPoint(0, 1020));
        regions3.add(new CollageRegion(points3_1, 10, canvasHeight, canvasWidth));
        points3_1 = new ArrayList<LibDMCollagePoint>();
        points3_1.add(AppUtils.createPoint(2040, 0));
        points3_1.add(AppUtils.createPoint(3060, 0));
        points3_1.add(AppUtils.createPoint(3060, 2040));
        points3_1.add(AppUtils.createPoint(1444, 1502));
        regions3.add(new CollageRegion(points3_1, 10, canvasHeight, canvasWidth));
        points3_1 = new ArrayList<LibDMCollagePoint>();
        points3_1.add(AppUtils.createPoint(0, 1020));
        points3_1.add(AppUtils.createPoint(3060, 2040));
        points3_1.add(AppUtils.createPoint(3060, 3060));
        points3_1.add(AppUtils.createPoint(0, 3060));
        regions3.add(new CollageRegion(points3_1, 10, canvasHeight, canvasWidth));
        templates.add(createItem("g3_n_2", DMWBImageRes.FitType.TITLE, "collageinfo/bg/10.png", regions3, borderWidth, canvasHeight));

        // g3_n_3: three vertical strips 1020 wide, each a parallelogram offset 620 from its
        // neighbour, e.g. the middle one runs from (1020,0) to (2040,620) along its top.
        ArrayList<CollageRegion> regions4 = new ArrayList<CollageRegion>();
        ArrayList<LibDMCollagePoint> points4_1 = new ArrayList<LibDMCollagePoint>();
        points4_1.add(AppUtils.createPoint(0, 620));
        points4_1.add(AppUtils.createPoint(1020, 0));
        points4_1.add(AppUtils.createPoint(1020, 2440));
        points4_1.add(AppUtils.createPoint(0, 3060));
        regions4.add(new CollageRegion(points4_1, 10, canvasHeight, canvasWidth));
        points4_1 = new ArrayList<LibDMCollagePoint>();
        points4_1.add(AppUtils.createPoint(1020, 0));
        points4_1.add(AppUtils.createPoint(2040, 620));
        points4_1.add(AppUtils.createPoint(2040, 3060));
        points4_1.add(AppUtils.createPoint(1020, 2440));
        regions4.add(new CollageRegion(points4_1, 10, canvasHeight, canvasWidth));
        points4_1 = new ArrayList<LibDMCollagePoint>();
        points4_1.add(AppUtils.createPoint(2040, 620));
        points4_1.add(AppUtils.createPoint(3060, 0));
        points4_1.add(AppUtils.createPoint(3060, 2440));
        points4_1.add(AppUtils.createPoint(2040, 3060));
        regions4.add(new CollageRegion(points4_1, 10, canvasHeight, canvasWidth));
        templates.add(createItem("g3_n_3", DMWBImageRes.FitType.TITLE, "collageinfo/bg/10.png", regions4, borderWidth, canvasHeight));
        // Counts g3_n_1, g3_n_2 and g3_n_3 together.
        index = index + 1 + 1 + 1;

        // g3_1: three full-width bands split at y 1020 and 2040.
        ArrayList<CollageRegion> regions5 = new ArrayList<CollageRegion>();
        ArrayList<LibDMCollagePoint> points5 = new ArrayList<LibDMCollagePoint>();
        points5.add(AppUtils.createPoint(0, 0));
        points5.add(AppUtils.createPoint(3060, 0));
        points5.add(AppUtils.createPointWithValues(3060, 1020, 0, 1));
        points5.add(AppUtils.createPointWithValues(0, 1020, 0, 1));
        regions5.add(new CollageRegion(points5, 10, canvasHeight, canvasWidth));
        points5 = new ArrayList<LibDMCollagePoint>();
        points5.add(AppUtils.createPointWithValues(0, 1020, 0, 1));
        points5.add(AppUtils.createPointWithValues(3060, 1020, 0, 1));
        points5.add(AppUtils.createPointWithValues(3060, 2040, 0, 2));
        points5.add(AppUtils.createPointWithValues(0, 2040, 0, 2));
        regions5.add(new CollageRegion(points5, 10, canvasHeight, canvasWidth));
        points5 = new ArrayList<LibDMCollagePoint>();
        points5.add(AppUtils.createPointWithValues(0, 2040, 0, 2));
        points5.add(AppUtils.createPointWithValues(3060, 2040, 0, 2));
        points5.add(AppUtils.createPoint(3060, 3060));
        points5.add(AppUtils.createPoint(0, 3060));
        regions5.add(new CollageRegion(points5, 10, canvasHeight, canvasWidth));
        templates.add(createItem("g3_1", DMWBImageRes.FitType.TITLE, "collageinfo/bg/10.png", regions5, borderWidth, canvasHeight));
        index = index + 1;

        // g3_2: three full-height columns split at x 1020 and 2040.
        ArrayList<CollageRegion> regions5_1 = new ArrayList<CollageRegion>();
        ArrayList<LibDMCollagePoint> points5_1 = new ArrayList<LibDMCollagePoint>();
        points5_1.add(AppUtils.createPoint(0, 0));
        points5_1.add(AppUtils.createPointWithValues(1020, 0, 1, 0));
        points5_1.add(AppUtils.createPointWithValues(1020, 3060, 1, 0));
        points5_1.add(AppUtils.createPoint(0, 3060));
        regions5_1.add(new CollageRegion(points5_1, 10, canvasHeight, canvasWidth));
        points5_1 = new ArrayList<LibDMCollagePoint>();
        points5_1.add(AppUtils.createPointWithValues(1020, 0, 1, 0));
        points5_1.add(AppUtils.createPointWithValues(2040, 0, 2, 0));
        points5_1.add(AppUtils.createPointWithValues(2040, 3060, 2, 0));
        points5_1.add(AppUtils.createPointWithValues(1020, 3060, 1, 0));
        regions5_1.add(new CollageRegion(points5_1, 10, canvasHeight, canvasWidth));
        points5_1 = new ArrayList<LibDMCollagePoint>();
        points5_1.add(AppUtils.createPointWithValues(2040, 0, 2, 0));
        points5_1.add(AppUtils.createPoint(3060, 0));
        points5_1.add(AppUtils.createPoint(3060, 3060));
        points5_1.add(AppUtils.createPointWithValues(2040, 3060, 2, 0));
        regions5_1.add(new CollageRegion(points5_1, 10, canvasHeight, canvasWidth));
        templates.add(createItem("g3_2", DMWBImageRes.FitType.TITLE, "collageinfo/bg/10.png", regions5_1, borderWidth, canvasHeight));
        index = index + 1;

        // g3_n_4: a full-square base region plus two diamonds centred on (1530,1530), 340..2720
        // and 455..2606, both locked and hidden.
        ArrayList<CollageRegion> regions6 = new ArrayList<CollageRegion>();
        ArrayList<LibDMCollagePoint> points6_1 = new ArrayList<LibDMCollagePoint>();
        points6_1.add(AppUtils.createPoint(0, 0));
        points6_1.add(AppUtils.createPoint(3060, 0));
        points6_1.add(AppUtils.createPoint(3060, 3060));
        points6_1.add(AppUtils.createPoint(0, 3060));
        // This layout and the next two pass borderWidth in the slot that the other layouts in this
        // method fill with 10.
        regions6.add(new CollageRegion(points6_1, borderWidth, canvasHeight, canvasWidth));
        points6_1 = new ArrayList<LibDMCollagePoint>();
        points6_1.add(AppUtils.createPoint(1530, 340));
        points6_1.add(AppUtils.createPoint(2720, 1530));
        points6_1.add(AppUtils.createPoint(1530, 2720));
        points6_1.add(AppUtils.createPoint(340, 1530));
        CollageRegion collageRegion = new CollageRegion(points6_1, borderWidth, canvasHeight, canvasWidth);
        // locked and visible are written as fields here, where the four-image method calls
        // setLocked and setVisible.
        collageRegion.locked = true;
        collageRegion.visible = false;
        regions6.add(collageRegion);
        points6_1 = new ArrayList<LibDMCollagePoint>();
        points6_1.add(AppUtils.createPoint(455, 1530));
        points6_1.add(AppUtils.createPoint(1530, 455));
        points6_1.add(AppUtils.createPoint(2606, 1530));
        points6_1.add(AppUtils.createPoint(1530, 2606));
        collageRegion = new CollageRegion(points6_1, borderWidth, canvasHeight, canvasWidth);
        collageRegion.locked = true;
        collageRegion.visible = false;
        regions6.add(collageRegion);
        templates.add(createItem("g3_n_4", DMWBImageRes.FitType.TITLE, "collageinfo/bg/10.png", regions6, borderWidth, canvasHeight));
        index = index + 1;

        // g3_n_5: a full-square base region and two locked, hidden hexagons stacked on the right,
        // 1880..2828 wide and centred on x 2354.
        ArrayList<CollageRegion> regions7_1 = new ArrayList<CollageRegion>();
        ArrayList<LibDMCollagePoint> points7_1 = new ArrayList<LibDMCollagePoint>();
        points7_1.add(AppUtils.createPoint(0, 0));
        points7_1.add(AppUtils.createPoint(3060, 0));
        points7_1.add(AppUtils.createPoint(3060, 3060));
        points7_1.add(AppUtils.createPoint(0, 3060));
        regions7_1.add(new CollageRegion(points7_1, borderWidth, canvasHeight, canvasWidth));
        points7_1 = new ArrayList<LibDMCollagePoint>();
        points7_1.add(AppUtils.createPoint(1880, 559));
        points7_1.add(AppUtils.createPoint(2354, 286));
        points7_1.add(AppUtils.createPoint(2828, 559));
        points7_1.add(AppUtils.createPoint(2828, 1107));
        points7_1.add(AppUtils.createPoint(2354, 1380));
        points7_1.add(AppUtils.createPoint(1880, 1107));
        CollageRegion upperHexagon = new CollageRegion(points7_1, borderWidth, canvasHeight, canvasWidth);
        upperHexagon.locked = true;
        upperHexagon.visible = false;
        regions7_1.add(upperHexagon);
        points7_1 = new ArrayList<LibDMCollagePoint>();
        points7_1.add(AppUtils.createPoint(1880, 1953));
        points7_1.add(AppUtils.createPoint(2354, 1680));
        points7_1.add(AppUtils.createPoint(2828, 1953));
        points7_1.add(AppUtils.createPoint(2828, 2501));
        points7_1.add(AppUtils.createPoint(2354, 2774));
        points7_1.add(AppUtils.createPoint(1880, 2501));
        CollageRegion lowerHexagon = new CollageRegion(points7_1, borderWidth, canvasHeight, canvasWidth);
        lowerHexagon.locked = true;
        lowerHexagon.visible = false;
        regions7_1.add(lowerHexagon);
        templates.add(createItem("g3_n_5", DMWBImageRes.FitType.TITLE, "collageinfo/bg/10.png", regions7_1, borderWidth, canvasHeight));
        index = index + 1;

        // g3_n_6: a full-square base region plus two seven-sided pieces meeting near x 1500..1600
        // down the middle; their locked and visible flags are left as the constructor sets them.
        ArrayList<CollageRegion> regions8 = new ArrayList<CollageRegion>();
        ArrayList<LibDMCollagePoint> points8 = new ArrayList<LibDMCollagePoint>();
        points8.add(AppUtils.createPoint(0, 0));
        points8.add(AppUtils.createPoint(3060, 0));
        points8.add(AppUtils.createPoint(3060, 3060));
        points8.add(AppUtils.createPoint(0, 3060));
        regions8.add(new CollageRegion(points8, borderWidth, canvasHeight, canvasWidth));
        points8 = new ArrayList<LibDMCollagePoint>();
        points8.add(AppUtils.createPoint(386, 932));
        points8.add(AppUtils.createPoint(926, 475));
        points8.add(AppUtils.createPoint(1490, 757));
        points8.add(AppUtils.createPoint(1566, 1500));
        points8.add(AppUtils.createPoint(1452, 2244));
        points8.add(AppUtils.createPoint(1494, 2722));
        points8.add(AppUtils.createPoint(386, 1740));
        regions8.add(new CollageRegion(points8, borderWidth, canvasHeight, canvasWidth));
        points8 = new ArrayList<LibDMCollagePoint>();
        points8.add(AppUtils.createPoint(1527, 776));
        points8.add(AppUtils.createPoint(2133, 475));
        points8.add(AppUtils.createPoint(2674, 932));
        points8.add(AppUtils.createPoint(2674, 1740));
        points8.add(AppUtils.createPoint(1532, 2756));
        points8.add(AppUtils.createPoint(1487, 2244));
        points8.add(AppUtils.createPoint(1600, 1500));
        regions8.add(new CollageRegion(points8, borderWidth, canvasHeight, canvasWidth));
        templates.add(createItem("g3_n_6", DMWBImageRes.FitType.TITLE, "collageinfo/bg/10.png", regions8, borderWidth, canvasHeight));

        // g3_13: an inset tall cell 270..1390 by 270..2810 on the left and two squares stacked on
        // the right at 270..1380 and 1660..2780.
        ArrayList<CollageRegion> regions17 = new ArrayList<CollageRegion>();
        ArrayList<LibDMCollagePoint> points17 = new ArrayList<LibDMCollagePoint>();
        points17.add(AppUtils.createPoint(270, 270));
        points17.add(AppUtils.createPoint(1390, 270));
        points17.add(AppUtils.createPoint(1390, 2810));
        points17.add(AppUtils.createPoint(270, 2810));
        regions17.add(new CollageRegion(points17, 10, canvasHeight, canvasWidth));
        points17 = new ArrayList<LibDMCollagePoint>();
        points17.add(AppUtils.createPoint(1660, 270));
        points17.add(AppUtils.createPoint(2780, 270));
        points17.add(AppUtils.createPoint(2780, 1380));
        points17.add(AppUtils.createPoint(1660, 1380));
        regions17.add(new CollageRegion(points17, 10, canvasHeight, canvasWidth));
        points17 = new ArrayList<LibDMCollagePoint>();
        points17.add(AppUtils.createPoint(1660, 1660));
        points17.add(AppUtils.createPoint(2780, 1660));
        points17.add(AppUtils.createPoint(2780, 2780));
        points17.add(AppUtils.createPoint(1660, 2780));
        regions17.add(new CollageRegion(points17, 10, canvasHeight, canvasWidth));
        templates.add(createItem("g3_13", DMWBImageRes.FitType.TITLE, "collageinfo/bg/2.png", regions17, borderWidth, canvasHeight));

        // g3X_4: three 860-unit squares stepping diagonally from top-left to bottom-right,
        // starting at (240,120), (1100,1100) and (1950,2080).
        ArrayList<CollageRegion> regions18 = new ArrayList<CollageRegion>();
        ArrayList<LibDMCollagePoint> points18 = new ArrayList<LibDMCollagePoint>();
        points18.add(AppUtils.createPoint(240, 120));
        points18.add(AppUtils.createPoint(1100, 120));
        points18.add(AppUtils.createPoint(1100, 980));
        points18.add(AppUtils.createPoint(240, 980));
        regions18.add(new CollageRegion(points18, 10, canvasHeight, canvasWidth));
        points18 = new ArrayList<LibDMCollagePoint>();
        points18.add(AppUtils.createPoint(1100, 1100));
        points18.add(AppUtils.createPoint(1960, 1100));
        points18.add(AppUtils.createPoint(1960, 1960));
        points18.add(AppUtils.createPoint(1100, 1960));
        regions18.add(new CollageRegion(points18, 10, canvasHeight, canvasWidth));
        points18 = new ArrayList<LibDMCollagePoint>();
        points18.add(AppUtils.createPoint(1950, 2080));
        points18.add(AppUtils.createPoint(2810, 2080));
        points18.add(AppUtils.createPoint(2810, 2940));
        points18.add(AppUtils.createPoint(1950, 2940));
        regions18.add(new CollageRegion(points18, 10, canvasHeight, canvasWidth));
        templates.add(createItem("g3X_4", DMWBImageRes.FitType.TITLE, "collageinfo/bg/4.png", regions18, borderWidth, canvasHeight));

        // The final + 3 covers g3_n_6, g3_13 and g3X_4, so borderHeight = 0 returns 16, the number
        // of layouts appended.
        return index + 1 + 1 + 1;
    }

    /**
     * Returns the shared builder, creating it when instance is still null; the null check sits
     * outside the synchronized block, which wraps only the construction.
     */
    public static CollageTemplateBuilder getInstance(){
        if(instance == null){
            synchronized (CollageTemplateBuilder.class){
                instance = new CollageTemplateBuilder();
            }
        }
        return  instance;
    }

    /**
     * Wraps one layout's regions in a DecoratedImageRes: the name and icon path come from the
     * arguments, both icon and item location types are set to ASSERT, and the height argument is
     * written to spacing, opacity and height alike. The region list is stored by reference, so
     * later changes to that list show in the item.
     */
    public DecoratedImageRes createItem(String name, DMWBImageRes.FitType fitType,String path,List<CollageRegion> regions,int width, int height){
        DecoratedImageRes item = new DecoratedImageRes();
        item.setName(name);
        item.setIconFileName(path);
        item.setIconType(DMWBRes.LocationType.ASSERT);
        item.setSpacing(height);
        item.setOpacity(height);
        item.items = regions;
        item.width = width;
        item.height = height;
        item.locationType = DMWBRes.LocationType.ASSERT;
        item.fitType = fitType;
        return item;
    }

    /**
     * Reports how many layouts the build methods have appended, including repeats from calling a
     * build method more than once.
     */
    @Override
    public int getCount() {
        return templates.size();
    }

    /**
     * Returns the layout at index, or null when the list is empty; on a non-empty list an index
     * outside 0..size-1 makes ArrayList.get throw IndexOutOfBoundsException.
     */
    @Override
    public DecoratedImageRes getRes(int index) {
        if (templates != null && templates.size() > 0) {
            return templates.get(index);
        }
        return null;
    }

    /**
     * Turns a flat x,y array into points pair by pair, e.g. {0,0,3060,0} gives (0,0) and (3060,0);
     * a trailing odd value is dropped because length/2 rounds down, and an empty array gives an
     * empty list.
     */
    public final List<LibDMCollagePoint> toPoints(int[] points ){
        ArrayList<LibDMCollagePoint> pointArrayList = new ArrayList<>();
        for ( int i=0;i<points.length/2;i++)
        {
            pointArrayList.add(AppUtils.createPoint(points[i*2],points[i*2+1]));
        }
        return  pointArrayList;
    }

    /**
     * Paints a preview for every template from the given photos and stores it in that template's
     * iconBitmap. Photo i fills region i, so the list needs at least as many bitmaps as the
     * largest template has regions; each photo is centre-cropped to its region's aspect ratio and
     * clipped by the region's mask image or, failing that, by its outline path.
     */
    public void setBitmaps(List<Bitmap> images){

        List<DecoratedImageRes> models = templates;

        ArrayList<Bitmap> gridImages = new ArrayList<>();

        for(Bitmap b:images) {
            // Every photo is scaled once up front with scaleToSize and a target of 300, so the
            // loop over templates only crops and draws.
            gridImages.add(BitmapUtils.scaleToSize(b,300));
        }

        for (int position = 0; position< models.size();position++) {

            DecoratedImageRes model = models.get(position);

            Paint paint = new Paint();

            // Previews are 250 px square; with six or more photos they are 100 px.
            int previewSize = 250;

            if(gridImages.size() > 5){
                previewSize = 100;
            }else if(gridImages.size() > 10){
                previewSize = 50;
            }else if(gridImages.size() > 15){
                previewSize = 25;
            }

            // Each template gets its own ARGB_8888 bitmap, filled white before anything is drawn
            // on it.
            Bitmap newBitmap = Bitmap.createBitmap(previewSize, previewSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newBitmap);
            paint.setFilterBitmap(true);
            paint.setAntiAlias(true);
            canvas.drawColor(Color.WHITE);

            // A background asset is drawn only when backgroundPath is non-empty and decodes to a
            // live bitmap; it is stretched over the whole preview and recycled right after
            // drawing.
            String backgroundUri = model.backgroundPath;
            Bitmap backgroundBitmap = null;

            if (!TextUtils.isEmpty(backgroundUri)) {
                backgroundBitmap = BitmapUtils.decodeAssetBitmap(AppHolder.appContext.getResources(), model.backgroundPath, 2);
            }

            if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
                Rect src = new Rect(0, 0, backgroundBitmap.getWidth(), backgroundBitmap.getHeight());
                Rect dst = new Rect(0, 0, previewSize, previewSize);
                canvas.drawBitmap(backgroundBitmap, src, dst, paint);
                backgroundBitmap.recycle();
            }

            // Regions are drawn in list order, so a later region paints over an earlier one where
            // they overlap; hidden and locked overlay regions are drawn too, because nothing here
            // checks those flags.
            for (int i = 0; i < model.getItems().size(); i++) {

                CollageRegion collageRegion = (CollageRegion) model.getItems().get(i);

                Rect rectBounds;

                try {
                    // getBounds(1.0f) yields the region's extent in template units; any exception
                    // skips that region, leaving its photo unused, since photo i still pairs with
                    // region i.
                    rectBounds = collageRegion.getBounds(1.0f);
                }catch(Exception e){
                    continue;
                }

                // region coordinates are given on a 3060-unit canvas
                float ratio = previewSize * 1.0f / 3060;
                // With previewSize = 250, ratio is about 0.0817, so a region 1530 units wide becomes 125 px;
                // the + 0.5f rounds to nearest.
                int regionWidth = (int) ((rectBounds.right - rectBounds.left) * ratio + 0.5f);
                int regionHeight = (int) ((rectBounds.bottom - rectBounds.top) * ratio + 0.5f);
                int staticLeft = (int) (rectBounds.left * ratio + 0.5f);
                int staticTop = (int) (rectBounds.top * ratio + 0.5f);

                // dst is built from the rounded left and top plus the rounded width and height, so
                // a region keeps the same pixel size wherever it sits.
                Rect dst = new Rect();
                dst.left = staticLeft;
                dst.top = staticTop;
                dst.right = regionWidth + staticLeft;
                dst.bottom = regionHeight + staticTop;

                // These two locals are the region's size in preview pixels and the size of the
                // tile bitmap created for it.
                int canvasWidth = dst.right - dst.left;
                int canvasHeight = dst.bottom - dst.top;

                int index = i;

                // index is simply i, tying photo order to region order.
                Bitmap pBitmap = gridImages.get(index);

                Rect bm_Rect = new Rect();

                int photoWidth = pBitmap.getWidth();
                int photoHeight = pBitmap.getHeight();
                // widthRatio is the region's width over height and srcRatio the photo's; comparing
                // them picks which photo dimension is kept whole.
                float widthRatio = canvasWidth * 1.0f / canvasHeight;
                float srcRatio = photoWidth * 1.0f / photoHeight;
                // center-crop the photo to the region's aspect ratio
                if (widthRatio > srcRatio) {
                    // Region wider than the photo: keep the full width and take a centred band of
                    // height photoWidth / widthRatio, e.g. ratio 2 on a 300 by 300 photo keeps
                    // rows 75..225.
                    int wRight = (int) (photoWidth / widthRatio);
                    bm_Rect.left = 0;
                    bm_Rect.top = (int) ((photoHeight - wRight) / 2.0f);
                    bm_Rect.right = photoWidth;
                    bm_Rect.bottom = bm_Rect.top + wRight;
                } else {
                    // Otherwise keep the full height and take a centred column of width
                    // photoHeight * widthRatio, e.g. a square region on a 300 by 200 photo keeps
                    // columns 50..250.
                    int hRight = (int) (photoHeight * widthRatio);
                    bm_Rect.left = (int) ((photoWidth - hRight) / 2.0f);
                    bm_Rect.top = 0;
                    bm_Rect.right = bm_Rect.left + hRight;
                    bm_Rect.bottom = photoHeight;
                }

                // ratio is set to the same previewSize / 3060 once more before it scales the
                // outline path in the fallback branch.
                ratio = previewSize * 1.0f / 3060;

                // getMaskBitmap receives the shared context; a null or recycled result sends the
                // region down the path branch.
                Bitmap maskBitmap = collageRegion.getMaskBitmap(context);
                if(maskBitmap != null && !maskBitmap.isRecycled()){
                    Bitmap photoBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas2 = new Canvas(photoBitmap);
                    Paint paint2 = new Paint();

                    Rect rectB = new Rect(0, 0, canvasWidth, canvasHeight);
                    // The mask is stretched to the tile's pixel size and becomes the destination
                    // the photo is composited onto; it is recycled immediately afterwards, so it
                    // cannot be drawn again.
                    canvas2.drawBitmap(maskBitmap,null,rectB,paint2);
                    maskBitmap.recycle();

                    // SRC_IN keeps the photo only where the mask already has alpha, so transparent
                    // mask pixels stay transparent in the tile.
                    paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    canvas2.drawBitmap(pBitmap, bm_Rect, rectB, paint2);
                    // The finished tile is scaled into dst with the filtering paint and then
                    // recycled, since only newBitmap outlives the loop.
                    canvas.drawBitmap(photoBitmap, null, dst, paint);
                    photoBitmap.recycle();
                }else{
                    Bitmap photoBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas2 = new Canvas(photoBitmap);
                    Paint paint2 = new Paint();
                    // Green only gives the path an opaque fill; SRC_IN below uses that alpha as
                    // the clip, so the colour itself is replaced by the photo.
                    paint2.setColor(Color.GREEN);
                    Rect rectB = new Rect(0, 0, canvasWidth, canvasHeight);
                    // buildPath receives the preview ratio for both axes and the region's bounds
                    // origin, along with the same 1.0f factor passed to getBounds.
                    canvas2.drawPath(collageRegion.buildPath(ratio, ratio, rectBounds.left, rectBounds.top, 1.0f), paint2);
                    paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    canvas2.drawBitmap(pBitmap, bm_Rect, rectB, paint2);
                    canvas.drawBitmap(photoBitmap, null, dst, paint);
                    photoBitmap.recycle();
                }

            }

            // Each call of setBitmaps replaces the model's iconBitmap with the newly painted
            // preview.
            model.iconBitmap = newBitmap;
        }
    }

    /**
     * Builds one layout from an asset folder: path/config.json holds one region per line, and a
     * region gets path/mask_N.png as its mask when the folder listing has more than N entries. The
     * item, named name with icon mask, is appended even when reading fails, holding whatever
     * regions were parsed before the failure.
     */
    public final void addMaskTemplate(int padding, int height, int width, int offset, String name, String mask,String path,boolean is9patch) {
        ArrayList<CollageRegion> regions = new ArrayList<>();

        try {
            // masks is used only for its length, as the bound checked against each line's mask
            // index.
            String[] masks = context.getAssets().list(path);
            InputStream is = context.getAssets().open(path +"/config.json");
            // The buffer is sized by available() and filled with a single read before the stream
            // is closed.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            // Decoded with the platform default charset; one trailing newline is cut off, so split
            // gives no empty last entry.
            String text = new String(buffer);
            if(text.endsWith("\n"))
                text = text.substring(0,text.length()-1);

            // Each line looks like mask_2:0,0;1530,0;1530,3060;0,3060, where the character at
            // index 5 is the mask index and the text after the first ':' is a ';'-separated list
            // of x,y pairs.
            String[] content = text.split("\n");

            String edges;
            for(String s : content){

                ArrayList<LibDMCollagePoint> regionPoints = new ArrayList<>();

                // Only one character is read, so mask indexes run 0..9; a line shorter than six
                // characters throws StringIndexOutOfBoundsException and a non-digit there
                // NumberFormatException, neither of which the IOException handler catches.
                int maskIndex = Integer.parseInt(s.substring(5,6));
                // Everything after the first colon is taken as point data, so the label before it
                // may hold any text as long as index 5 is the digit.
                edges = s.substring(s.indexOf(":")+1);

                String[] pointStr = edges.split(";");

                for (String points : pointStr){
                    // Each pair is split on ','; spaces around the numbers are trimmed, so "10,
                    // 20" parses the same as "10,20".
                    String[] xy = points.split(",");
                    int x = Integer.parseInt(xy[0].trim());
                    int y = Integer.parseInt(xy[1].trim());
                    regionPoints.add(AppUtils.createPoint(x,y));
                }

                CollageRegion region;
                // Logs each config line at error level under the tag TplLoader.
                Log.e("TplLoader","createNewImageTpl: " + s);

                // For mask_2 the listing needs at least three entries, and config.json itself,
                // sitting in the same folder, counts as one of them.
                if(masks.length > maskIndex){
                    // Both branches pass width, height and padding in the three slots after the
                    // point list; only this one adds the mask path and context.
                    region = new CollageRegion(regionPoints,width,height,padding,path+"/mask_"+(maskIndex) +".png",context);
                    Log.e("TplLoader","createNewImageTpl: " + path+"/mask_"+(maskIndex) +".png");
                }else {
                    region = new CollageRegion(regionPoints, width, height, padding);
                }
                regions.add(region);
            }
        } catch (IOException e) {
            // On an IOException, such as a missing config.json, only a log entry is written and
            // the method goes on to add the template.
            Log.e("TplLoader", "createNewImageTpl: ",e );
        }

        // The mask argument becomes the icon path, and width and height pass straight to
        // createItem, so spacing and opacity take height.
        DecoratedImageRes model = createItem(name, DMWBImageRes.FitType.TITLE,mask,regions,width,height);
        // ninePatch is set after createItem, which leaves that field untouched.
        model.ninePatch = is9patch;
        templates.add(model);
    }

    // Builds the collage templates. These are the eight-image layouts.
    /**
     * Each buildEightImageTemplates call appends ten entries and nothing here clears the list, so a second
     * call adds the same ten names again.
     */

    // Adds the eight-image templates and returns the index advanced by one per template.
    public final int buildEightImageTemplates(int height, int imageWidth, int imageHeight, int index) {
        // Each region call fills the shared point list with the four corners of one cell,
        // and addRegion stores the cell and hands back a fresh point list for the next one.
        ArrayList regions = new ArrayList<>();
        // Inside this method imageWidth and imageHeight are the parameters, which hide the fields
        // of the same name.
        ArrayList points = new ArrayList<>();
        // g8_13: a left column of three 1020 cells, a middle column split at y 1530, and a right
        // column of three cells, filled column by column; createRectRegion gets 10, imageWidth and
        // height for every cell.
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(0, 0, points, 1020, 0, 1020, 1020, 0, 1020, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(0, 1020, points, 1020, 1020, 1020, 2040, 0, 2040, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(0, 2040, points, 1020, 2040, 1020, 3060, 0, 3060, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(1020, 0, points, 2040, 0, 2040, 1530, 1020, 1530, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(1020, 1530, points, 2040, 1530, 2040, 3060, 1020, 3060, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(2040, 0, points, 3060, 0, 3060, 1020, 2040, 1020, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(2040, 1020, points, 3060, 1020, 3060, 2040, 2040, 2040, points, 10, imageWidth, height));
        regions.add(CollageListBuilder.createRectRegion(2040, 2040, points, 3060, 2040, 3060, 3060, 2040, 3060, points, 10, imageWidth, height));
        // createItem gets imageHeight as width and imageWidth as height, so spacing and opacity
        // take imageWidth.
        templates.add(createItem("g8_13", DMWBImageRes.FitType.TITLE, "template/g8_13.png", regions, imageHeight, imageWidth));

        regions = new ArrayList<>();
        points = new ArrayList<>();
        // g8_n_1: coordinates on 0..1024; two skewed columns whose seam drifts from x 370 at the
        // top to 582 at the bottom, cut into four rows by sloping seams, e.g. the first from y 323
        // at the left to 257 at the right.
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createQuadRegion(0, 0, points, 370, 0, 430, 290, 0, 323, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createQuadRegion(370, 0, points, 1024, 0, 1024, 257, 430, 290, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createQuadRegion(0, 322, points, 430, 289, 484, 556, 0, 522, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createQuadRegion(430, 289, points, 1024, 256, 1024, 602, 484, 556, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createQuadRegion(0, 522, points, 484, 556, 540, 823, 0, 854, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createQuadRegion(484, 556, points, 1024, 602, 1024, 786, 540, 823, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createQuadRegion(0, 850, points, 540, 822, 582, 1024, 0, 1024, points, 10, imageWidth, height));
        regions.add(CollageListBuilder.createQuadRegion(540, 823, points, 1024, 786, 1024, 1024, 582, 1024, points, 10, imageWidth, height));
        templates.add(createItem("g8_n_1", DMWBImageRes.FitType.TITLE, "template/g8_n_1.png", regions, imageHeight, imageWidth));

        regions = new ArrayList<>();
        points = new ArrayList<>();
        // g8_n_2: the skew reversed; the column seam moves from x 656 at the top to 448 at the
        // bottom, and the row seams lie near y 256..316, 554..600 and 786..850.
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createQuadRegion(0, 0, points, 656, 0, 598, 288, 0, 256, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createQuadRegion(656, 0, points, 1024, 0, 1024, 316, 598, 288, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createQuadRegion(0, 252, points, 598, 284, 540, 554, 0, 600, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createQuadRegion(598, 288, points, 1024, 316, 1024, 516, 540, 558, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createQuadRegion(0, 604, points, 540, 558, 488, 816, 0, 786, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createQuadRegion(540, 558, points, 1024, 516, 1024, 848, 488, 816, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createQuadRegion(0, 786, points, 488, 816, 448, 1024, 0, 1024, points, 10, imageWidth, height));
        regions.add(CollageListBuilder.createQuadRegion(488, 818, points, 1024, 850, 1024, 1026, 448, 1026, points, 10, imageWidth, height));
        templates.add(createItem("g8_n_2", DMWBImageRes.FitType.TITLE, "template/g8_n_2.png", regions, imageHeight, imageWidth));

        regions = new ArrayList<>();
        points = new ArrayList<>();
        // g8_1: a left block 0..2040 split at y 1142 and 2295, its bottom row split at 1020, and a
        // right column of four quarter-height cells.
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(0, 0, points, 2040, 0, 2040, 1142, 0, 1142, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(0, 1142, points, 2040, 1142, 2040, 2295, 0, 2295, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(0, 2295, points, 1020, 2295, 1020, 3060, 0, 3060, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(1020, 2295, points, 2040, 2295, 2040, 3060, 1020, 3060, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(2040, 0, points, 3060, 0, 3060, 765, 2040, 765, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(2040, 765, points, 3060, 765, 3060, 1530, 2040, 1530, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(2040, 1530, points, 3060, 1530, 3060, 2295, 2040, 2295, points, 10, imageWidth, height));
        regions.add(CollageListBuilder.createRectRegion(2040, 2295, points, 3060, 2295, 3060, 3060, 2040, 3060, points, 10, imageWidth, height));
        templates.add(createItem("g8_1", DMWBImageRes.FitType.TITLE, "template/g8_1.png", regions, imageHeight, imageWidth));

        regions = new ArrayList<>();
        points = new ArrayList<>();
        // g8_2: two columns split at 1530, each cut into four quarter-height cells.
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(0, 0, points, 1530, 0, 1530, 765, 0, 765, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(0, 765, points, 1530, 765, 1530, 1530, 0, 1530, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(0, 1530, points, 1530, 1530, 1530, 2295, 0, 2295, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(0, 2295, points, 1530, 2295, 1530, 3060, 0, 3060, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(1530, 0, points, 3060, 0, 3060, 765, 1530, 765, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(1530, 765, points, 3060, 765, 3060, 1530, 1530, 1530, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(1530, 1530, points, 3060, 1530, 3060, 2295, 1530, 2295, points, 10, imageWidth, height));
        regions.add(CollageListBuilder.createRectRegion(1530, 2295, points, 3060, 2295, 3060, 3060, 1530, 3060, points, 10, imageWidth, height));
        templates.add(createItem("g8_2", DMWBImageRes.FitType.TITLE, "template/g8_2.png", regions, imageHeight, imageWidth));

        regions = new ArrayList<>();
        points = new ArrayList<>();
        // g8_3: a 2040 by 1530 block top-left, a 2x2 of 1020 by 765 cells beneath it, and a right
        // column with a tall cell to 1530 over two quarter-height cells.
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(0, 0, points, 2040, 0, 2040, 1530, 0, 1530, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(0, 1530, points, 1020, 1530, 1020, 2295, 0, 2295, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(1020, 1530, points, 2040, 1530, 2040, 2295, 1020, 2295, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(0, 2295, points, 1020, 2295, 1020, 3060, 0, 3060, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(1020, 2295, points, 2040, 2295, 2040, 3060, 1020, 3060, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(2040, 0, points, 3060, 0, 3060, 1530, 2040, 1530, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(2040, 1530, points, 3060, 1530, 3060, 2295, 2040, 2295, points, 10, imageWidth, height));
        regions.add(CollageListBuilder.createRectRegion(2040, 2295, points, 3060, 2295, 3060, 3060, 2040, 3060, points, 10, imageWidth, height));
        templates.add(createItem("g8_3", DMWBImageRes.FitType.TITLE, "template/g8_3.png", regions, imageHeight, imageWidth));

        regions = new ArrayList<>();
        points = new ArrayList<>();
        // g8_6: three cells on top, a middle row split at 2040, three cells on the bottom.
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(0, 0, points, 1020, 0, 1020, 1020, 0, 1020, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(1020, 0, points, 2040, 0, 2040, 1020, 1020, 1020, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(2040, 0, points, 3060, 0, 3060, 1020, 2040, 1020, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(0, 1020, points, 2040, 1020, 2040, 2040, 0, 2040, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(2040, 1020, points, 3060, 1020, 3060, 2040, 2040, 2040, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(0, 2040, points, 1020, 2040, 1020, 3060, 0, 3060, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(1020, 2040, points, 2040, 2040, 2040, 3060, 1020, 3060, points, 10, imageWidth, height));
        regions.add(CollageListBuilder.createRectRegion(2040, 2040, points, 3060, 2040, 3060, 3060, 2040, 3060, points, 10, imageWidth, height));
        templates.add(createItem("g8_6", DMWBImageRes.FitType.TITLE, "template/g8_6.png", regions, imageHeight, imageWidth));

        regions = new ArrayList<>();
        points = new ArrayList<>();
        // g8_12: three cells on top, a middle row halved at 1530, three cells on the bottom.
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(0, 0, points, 1020, 0, 1020, 1020, 0, 1020, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(1020, 0, points, 2040, 0, 2040, 1020, 1020, 1020, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(2040, 0, points, 3060, 0, 3060, 1020, 2040, 1020, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(0, 1020, points, 1530, 1020, 1530, 2040, 0, 2040, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(1530, 1020, points, 3060, 1020, 3060, 2040, 1530, 2040, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(0, 2040, points, 1020, 2040, 1020, 3060, 0, 3060, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(1020, 2040, points, 2040, 2040, 2040, 3060, 1020, 3060, points, 10, imageWidth, height));
        regions.add(CollageListBuilder.createRectRegion(2040, 2040, points, 3060, 2040, 3060, 3060, 2040, 3060, points, 10, imageWidth, height));
        templates.add(createItem("g8_12", DMWBImageRes.FitType.TITLE, "template/g8_12.png", regions, imageHeight, imageWidth));

        regions = new ArrayList<>();
        points = new ArrayList<>();
        // g8_4: four quarter-height rows split alternately at 1020 and 2040, so the vertical seams
        // zigzag down the layout.
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(0, 0, points, 1020, 0, 1020, 765, 0, 765, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(1020, 0, points, 3060, 0, 3060, 765, 1020, 765, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(0, 765, points, 2040, 765, 2040, 1530, 0, 1530, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(2040, 765, points, 3060, 765, 3060, 1530, 2040, 1530, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(0, 1530, points, 1020, 1530, 1020, 2295, 0, 2295, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(1020, 1530, points, 3060, 1530, 3060, 2295, 1020, 2295, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(0, 2295, points, 2040, 2295, 2040, 3060, 0, 3060, points, 10, imageWidth, height));
        regions.add(CollageListBuilder.createRectRegion(2040, 2295, points, 3060, 2295, 3060, 3060, 2040, 3060, points, 10, imageWidth, height));
        templates.add(createItem("g8_4", DMWBImageRes.FitType.TITLE, "template/g8_4.png", regions, imageHeight, imageWidth));

        regions = new ArrayList<>();
        points = new ArrayList<>();
        // g8_5: three cells in the top quarter, two full-width bands for the middle quarters,
        // three cells in the bottom quarter.
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(0, 0, points, 1020, 0, 1020, 765, 0, 765, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(1020, 0, points, 2040, 0, 2040, 765, 1020, 765, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(2040, 0, points, 3060, 0, 3060, 765, 2040, 765, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(0, 765, points, 3060, 765, 3060, 1530, 0, 1530, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(0, 1530, points, 3060, 1530, 3060, 2295, 0, 2295, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(0, 2295, points, 1020, 2295, 1020, 3060, 0, 3060, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(1020, 2295, points, 2040, 2295, 2040, 3060, 1020, 3060, points, 10, imageWidth, height));
        regions.add(CollageListBuilder.createRectRegion(2040, 2295, points, 3060, 2295, 3060, 3060, 2040, 3060, points, 10, imageWidth, height));
        templates.add(createItem("g8_5", DMWBImageRes.FitType.TITLE, "template/g8_5.png", regions, imageHeight, imageWidth));
        // Returns index plus 10, one per layout appended; index = 20 returns 30.
        return index + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1;
    }
}
