package app.collage.template;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

import app.collage.util.CollageListBuilder;
import app.collage.model.DecoratedImageRes;
import app.util.media.AppUtils;
import collage.template.geometry.CollageRegion;
import lib.base.core.handler.filter.FilterBase;
import org.nordavia.lib.collagelib.resource.collage.LibDMCollagePoint;
import org.nordavia.lib.resource.DMWBImageRes;

// Builds the collage template layouts from their regions and adds each one to the template list.
public class CollageTemplateBuilder implements FilterBase {

    public static CollageTemplateBuilder instance;

    /**
     * Only ever appended to, never cleared. Calling buildTemplates2 twice therefore adds every
     * layout a second time, with the same names.
     */
    public List<DecoratedImageRes> templates = new ArrayList<>();

    public int canvasSize = 300;
    /**
     * Handed to every region built with an asset path (layouts g5_n_0, g5_n_3 and g5_n_1), so it
     * has to be set before this method runs.
     */
    public Context context;
    public int previewHeight = 400;

    /**
     * Adds the five-image templates to {@link #templates} and returns {@code top}
     * advanced by one for each template added.
     */
    public final int buildTemplates2(int count, int type, int screenWidth, int top) {
        ArrayList<CollageRegion> regions = new ArrayList<>();
        ArrayList<LibDMCollagePoint> points = new ArrayList<>();
        points.add(AppUtils.createPoint(0, 0));
        points.add(AppUtils.createPoint(3060, 0));
        // The two extra values follow a fixed pattern in this file. A point on the left or right
        // canvas edge has 0 as its first value, and one on the top or bottom edge has 0 as its
        // second. Every point on the same horizontal divider shares the second value: here 1 at y
        // = 1020, and 2 at y = 2040 further down.
        points.add(AppUtils.createPointWithValues(3060, 1020, 0, 1));
        points.add(AppUtils.createPointWithValues(0, 1020, 0, 1));
        // From here on, points is replaced by whatever addRegion returns. The next region's
        // corners are appended to that returned list, not to the one just passed in, so each
        // reassignment must stay in place.
        points = CollageListBuilder.addRegion(regions, new CollageRegion(points, 10, type, count));
        // The corners 0,1020 and 1530,1020 repeat, with the same value pairs, corners already used
        // by the neighbouring region. When moving a divider, change every copy of its coordinates
        // and values together, or adjacent regions stop meeting.
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionOfValuedCorners(0, 1020, 0, 1, points,
                1530, 1020, 1, 1, 1530, 2040, 1, 2, 0, 2040, 0, 2, points, 10, type, count));
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionOfValuedCorners(1530, 1020, 1, 1, points,
                3060, 1020, 0, 1, 3060, 2040, 0, 2, 1530, 2040, 1, 2, points, 10, type, count));
        points.add(AppUtils.createPointWithValues(0, 2040, 0, 2));
        // The vertical divider at x = 1530 in the bottom row carries first value 2, while the one
        // in the middle row carries 1. They are separate dividers even though they share an x.
        points.add(AppUtils.createPointWithValues(1530, 2040, 2, 2));
        points.add(AppUtils.createPointWithValues(1530, 3060, 2, 0));
        points.add(AppUtils.createPoint(0, 3060));
        points = CollageListBuilder.addRegion(regions, new CollageRegion(points, 10, type, count));
        // This is the last region of the layout. It goes straight into regions, and the point list
        // is not refreshed because nothing follows it.
        regions.add(CollageListBuilder.regionWithPlainThirdCorner(1530, 2040, 2, 2, points,
                3060, 2040, 0, 2, 3060, 3060, 1530, 3060, 2, 0, points, 10, type, count));
        // Every layout is registered with FitType.TITLE, its name, an icon reference, its region
        // list and the screen width. The region order in the list is the order in which the
        // regions were added above.
        templates.add(createItem("g5_1", DMWBImageRes.FitType.TITLE, "g5_1_icon", regions, screenWidth, type));
        top++;

        regions = new ArrayList<>();
        points = new ArrayList<>();
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionWithPlainFirstCorner(0, 0, points,
                1224, 0, 1, 0, 1224, 1530, 1, 1, 0, 1530, 0, 1, points, 10, type, count));
        // The left column is 1224 wide (0.4 × 3060) and is split at the vertical midpoint, 1530.
        // The right column is split into thirds at 1020 and 2040.
        points.add(AppUtils.createPointWithValues(0, 1530, 0, 1));
        points.add(AppUtils.createPointWithValues(1224, 1530, 1, 1));
        points.add(AppUtils.createPointWithValues(1224, 3060, 1, 0));
        points.add(AppUtils.createPoint(0, 3060));
        points = CollageListBuilder.addRegion(regions, new CollageRegion(points, 10, type, count));
        points.add(AppUtils.createPointWithValues(1224, 0, 1, 0));
        points.add(AppUtils.createPoint(3060, 0));
        points.add(AppUtils.createPointWithValues(3060, 1020, 0, 2));
        points.add(AppUtils.createPointWithValues(1224, 1020, 1, 2));
        points = CollageListBuilder.addRegion(regions, new CollageRegion(points, 10, type, count));
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionOfValuedCorners(1224, 1020, 1, 2, points,
                3060, 1020, 0, 2, 3060, 2040, 0, 3, 1224, 2040, 1, 3, points, 10, type, count));
        regions.add(CollageListBuilder.regionWithPlainThirdCorner(1224, 2040, 1, 3, points,
                3060, 2040, 0, 3, 3060, 3060, 1224, 3060, 1, 0, points, 10, type, count));
        // The icon is given here as an asset path rather than a bare icon name like the other
        // layouts.
        templates.add(createItem("g5_2", DMWBImageRes.FitType.TITLE, "template/g5_2.png", regions, screenWidth, type));
        top++;

        regions = new ArrayList<>();
        points = new ArrayList<>();
        points.add(AppUtils.createPoint(0, 0));
        points.add(AppUtils.createPoint(1530, 0));
        points.add(AppUtils.createPoint(1530, 1530));
        points.add(AppUtils.createPoint(0, 1530));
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
        // The centre rectangle spans 622–2437 by 764–2295, so it overlaps all four quadrants. It
        // is hidden and added after them, making it the last entry in regions.
        CollageRegion centerRegion = new CollageRegion(points, 10, type, count, "template5/5/img5.png", context);
        centerRegion.setVisible(false);
        regions.add(centerRegion);
        templates.add(createItem("g5_n_0", DMWBImageRes.FitType.TITLE, "g5_n_0_icon", regions, screenWidth, 0));
        top++;

        regions = new ArrayList<>();
        points = new ArrayList<>();
        points.add(AppUtils.createPoint(0, 0));
        points.add(AppUtils.createPoint(3060, 0));
        // Four trapezoids meet along the diagonals from the canvas corners toward an inner square
        // whose corners lie near 934 and 2123. Their shared corners are typed out separately in
        // each region, so they must be edited in pairs.
        points.add(AppUtils.createPoint(2123, 935));
        points.add(AppUtils.createPoint(934, 935));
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
        // This square spans 689–2372 on both axes. It reaches past the 934–2123 inner edges of the
        // four trapezoids above, so it overlaps them. Like the other centre regions it is hidden
        // and added last.
        points.add(AppUtils.createPoint(689, 689));
        points.add(AppUtils.createPoint(2372, 689));
        points.add(AppUtils.createPoint(2372, 2372));
        points.add(AppUtils.createPoint(689, 2372));
        CollageRegion innerRegion = new CollageRegion(points, 0, type, type, "template5/5/img8.png", context);
        innerRegion.setVisible(false);
        regions.add(innerRegion);
        templates.add(createItem("g5_n_3", DMWBImageRes.FitType.TITLE, "g5_n_3_icon", regions, screenWidth, type));
        top++;

        regions = new ArrayList<>();
        points = new ArrayList<>();
        points.add(AppUtils.createPoint(0, 0));
        points.add(AppUtils.createPoint(1530, 0));
        points.add(AppUtils.createPoint(1530, 1530));
        points.add(AppUtils.createPoint(0, 1530));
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
        // This square is centred on the canvas: (838 + 2222) / 2 = 1530 on both axes, with side
        // 2222 − 838 = 1384. It overlaps the corners of all four quadrants.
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

        regions = new ArrayList<>();
        points = new ArrayList<>();
        // These corners run from 0 to 1024 instead of 0 to 3060. Four trapezoids ring a centre
        // square spanning 256–768, and each trapezoid's inner corners must match a corner of that
        // square.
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

        regions = new ArrayList<>();
        points = new ArrayList<>();
        // Three equal columns, with dividers at x = 1020 and 2040. The left column is one
        // full-height region, and the other two columns are each split at y = 1530.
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

        regions = new ArrayList<>();
        points = new ArrayList<>();
        // Two rows of two halves, at y 0–1020 and 1020–2040, above one full-width strip from 2040
        // to the bottom.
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
        regions.add(new CollageRegion(points, 10, type, count));
        templates.add(createItem("g5_16", DMWBImageRes.FitType.TITLE, "g5_16_icon", regions, screenWidth, type));
        top++;

        regions = new ArrayList<>();
        points = new ArrayList<>();
        // A 2040 × 2040 block at the top left, a 1020-wide region beside it, and a bottom row cut
        // into thirds at x = 1020 and 2040.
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

        regions = new ArrayList<>();
        points = new ArrayList<>();
        // A left block 2040 wide and full height, next to a right column cut into quarters at y =
        // 765, 1530 and 2295 (steps of 3060 / 4).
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

        regions = new ArrayList<>();
        points = new ArrayList<>();
        // The rows are split at 1020 and 2040. The top row divides at x = 1020, the middle row is
        // one full-width region, and the bottom row divides at x = 2040.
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

        regions = new ArrayList<>();
        points = new ArrayList<>();
        // A 2040 square at the top left with two stacked 1020-tall regions to its right. Below,
        // the bottom row is split at x = 1020.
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

        regions = new ArrayList<>();
        points = new ArrayList<>();
        // A 1020-wide left column split at y = 2040, two 1020 squares across the top right, and a
        // 2040 square filling the bottom right.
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

        regions = new ArrayList<>();
        points = new ArrayList<>();
        // The splits here are uneven and are not thirds or halves of 3060: x = 1105 in the top
        // row, x = 1891 below it, and rows at y = 1167 and 2113 on the right.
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

        regions = new ArrayList<>();
        points = new ArrayList<>();
        // A full-width strip 936 tall, then three columns split at x = 1022 and 2055 down to y =
        // 2081, then a full-width strip to the bottom.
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

        regions = new ArrayList<>();
        points = new ArrayList<>();
        // The top divider leans: it meets the top edge at x = 1970 and the row line at x = 1689.
        // The neighbouring region repeats both points, and the bottom row leans the same way from
        // 1346 to 1053.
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

        regions = new ArrayList<>();
        points = new ArrayList<>();
        // The top region's lower edge slopes from y = 1169 at the left to 870 at the right. The
        // middle regions' tops follow that line through 1073 at x = 986 and 975 at x = 1998, and
        // their bottoms slope the other way, from 1932 to 2230.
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

        regions = new ArrayList<>();
        points = new ArrayList<>();
        // This is the mirror of the previous layout's slopes. The upper line rises from 829
        // through 933 and 1031 to 1126, and the lower line falls from 2188 through 2084 and 1986
        // to 1889.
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

        regions = new ArrayList<>();
        points = new ArrayList<>();
        // The column dividers lean. The first runs from x = 869 at the top to 1060 at y = 1551,
        // and the second from 2184 to 1992. In the bottom row the divider runs from 1593 down to
        // 1324.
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

        regions = new ArrayList<>();
        points = new ArrayList<>();
        // Four regions wind around a centre diamond with vertices at (1530, 694), (2365, 1530),
        // (1530, 2365) and (694, 1530). Each outer region reuses two of those vertices.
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

        regions = new ArrayList<>();
        points = new ArrayList<>();
        // A 965-wide left column reaches down to y = 2094. The centre square spans 965–2094, a
        // right column runs from 965 to the bottom, and a bottom strip ends at x = 2094.
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionWithPlainFirstCorner(0, 0, points,
                965, 0, 1, 0, 965, 2094, 1, 1, 0, 2094, 0, 1, points, 10, type, count));
        points.add(AppUtils.createPointWithValues(965, 0, 1, 0));
        points.add(AppUtils.createPoint(3060, 0));
        points.add(AppUtils.createPointWithValues(3060, 965, 0, 2));
        points.add(AppUtils.createPointWithValues(965, 965, 1, 2));
        points = CollageListBuilder.addRegion(regions, new CollageRegion(points, 10, type, count));
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionOfValuedCorners(965, 965, 1, 2, points,
                2094, 965, 2, 2, 2094, 2094, 2, 1, 965, 2094, 1, 1, points, 10, type, count));
        // Unlike most layouts, this region is not the last one. Its returned list is kept because
        // the bottom strip is built next.
        points = CollageListBuilder.addRegion(regions, CollageListBuilder.regionWithPlainThirdCorner(2094, 965, 2, 2, points,
                3060, 965, 0, 2, 3060, 3060, 2094, 3060, 2, 0, points, 10, type, count));
        points.add(AppUtils.createPointWithValues(0, 2094, 0, 1));
        points.add(AppUtils.createPointWithValues(2094, 2094, 2, 1));
        points.add(AppUtils.createPointWithValues(2094, 3060, 2, 0));
        points.add(AppUtils.createPoint(0, 3060));
        regions.add(new CollageRegion(points, 10, type, count));
        templates.add(createItem("g5_23", DMWBImageRes.FitType.TITLE, "g5_23_icon", regions, screenWidth, type));
        top++;

        regions = new ArrayList<>();
        points = new ArrayList<>();
        // The four corner regions here are triangles built from three points each. The centre
        // diamond joins the midpoints of the four sides.
        points.add(AppUtils.createPoint(0, 0));
        points.add(AppUtils.createPoint(1530, 0));
        points.add(AppUtils.createPoint(0, 1530));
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

        // Twenty-two templates are added on every call, so a call with top 10 returns 32. Adding
        // or removing a layout above must keep exactly one top++ beside it, or the returned index
        // drifts from the number of entries added.
        return top;
    }
}
