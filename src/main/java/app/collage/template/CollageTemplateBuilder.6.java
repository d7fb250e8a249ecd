package app.collage.template;

import java.util.ArrayList;
import java.util.List;

import org.nordavia.lib.collagelib.resource.collage.LibDMCollagePoint;
import org.nordavia.lib.resource.DMWBImageRes;

import app.collage.model.DecoratedImageRes;
import app.util.media.AppUtils;
import collage.template.geometry.CollageRegion;
import lib.photo.base.filter.core.FilterBase;

/**
 * Builds the three-image collage templates into templates. Every outline is drawn on a 3060 by
 * 3060 grid, and each region is built with canvasHeight passed before canvasWidth.
 */
public class CollageTemplateBuilder implements FilterBase {
    /**
     * Each buildLayouts call appends 16 entries in a fixed order. Nothing here clears the list, so
     * repeated calls add further copies.
     */
    public List<DecoratedImageRes> templates = new ArrayList<>();
    public int canvasSize = 300;

    // Adds the three-image layouts and returns the template count advanced from borderHeight.
    public final int buildLayouts(int canvasWidth, int canvasHeight, int borderWidth, int borderHeight) {
        ArrayList<CollageRegion> regions7 = new ArrayList<>();
        ArrayList<LibDMCollagePoint> points7 = new ArrayList<>();
        // Three columns 770 wide (190 to 960, 1150 to 1920, 2110 to 2880) with 190 between them.
        // The tops step down from 260 to 610 to 970.
        points7.add(AppUtils.createPoint(190, 260));
        points7.add(AppUtils.createPoint(960, 260));
        points7.add(AppUtils.createPoint(960, 2100));
        points7.add(AppUtils.createPoint(190, 2100));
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
        // Every template here is built with FitType.TITLE and handed borderWidth and canvasHeight.
        templates.add(createItem("g3X_12", DMWBImageRes.FitType.TITLE, "collageinfo/bg/7.png", regions7, borderWidth, canvasHeight));

        ArrayList<CollageRegion> regions9 = new ArrayList<>();
        ArrayList<LibDMCollagePoint> points9 = new ArrayList<>();
        // Two 1120 squares stacked on the left (270 to 1390), with a tall column on the right
        // starting at x=1660. The gap between them is 270.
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
        // index starts at borderHeight + 2 because two templates (g3X_12 and g3X_10) have already
        // been appended. Later increments are batched rather than placed after every createItem
        // call.
        int index = borderHeight + 1 + 1;

        ArrayList<CollageRegion> regions11 = new ArrayList<CollageRegion>();
        ArrayList<LibDMCollagePoint> points = new ArrayList<LibDMCollagePoint>();
        // Full-height left half, with the right half split at y=1530 into two quadrants.
        points.add(AppUtils.createPoint(0, 0));
        // Points on a shared divider carry two extra values: third 1 for the vertical line at
        // x=1530, fourth 1 for the horizontal line at y=1530. Plain canvas corners use
        // createPoint. A vertex shared by two regions is given the same values in both.
        points.add(AppUtils.createPointWithValues(1530, 0, 1, 0));
        points.add(AppUtils.createPointWithValues(1530, 3060, 1, 0));
        points.add(AppUtils.createPoint(0, 3060));
        regions11.add(new CollageRegion(points, 10, canvasHeight, canvasWidth));
        points = new ArrayList<LibDMCollagePoint>();
        points.add(AppUtils.createPointWithValues(1530, 0, 1, 0));
        points.add(AppUtils.createPoint(3060, 0));
        points.add(AppUtils.createPointWithValues(3060, 1530, 0, 1));
        // The centre point (1530,1530) lies on both dividers, so it gets 1 for each. It is shared
        // by the top-right and bottom-right regions.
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

        ArrayList<CollageRegion> regions12 = new ArrayList<CollageRegion>();
        ArrayList<LibDMCollagePoint> points12 = new ArrayList<LibDMCollagePoint>();
        // Left half split into two quadrants, with a full-height right half.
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

        ArrayList<CollageRegion> regions13 = new ArrayList<CollageRegion>();
        ArrayList<LibDMCollagePoint> points13 = new ArrayList<LibDMCollagePoint>();
        // Two top quadrants over one full-width bottom half. The bottom region spans x 0 to 3060
        // along y=1530.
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
        // +2 covers both g3_6 and g3_8, since no increment follows g3_6.
        index = index + 1 + 1;

        ArrayList<CollageRegion> regions14 = new ArrayList<CollageRegion>();
        ArrayList<LibDMCollagePoint> points14 = new ArrayList<LibDMCollagePoint>();
        // Full-width top half over two bottom quadrants.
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

        ArrayList<CollageRegion> regions2 = new ArrayList<CollageRegion>();
        ArrayList<LibDMCollagePoint> points2_1 = new ArrayList<LibDMCollagePoint>();
        // Three diagonal bands. Both cut lines fall 1530 over the full width, from (3060,0) to
        // (0,1530) and from (3060,1530) to (0,3060). The outer regions are triangles and the
        // middle one is a four-point band.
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

        ArrayList<CollageRegion> regions3 = new ArrayList<CollageRegion>();
        ArrayList<LibDMCollagePoint> points3_1 = new ArrayList<LibDMCollagePoint>();
        // The first two regions meet at the inner vertex (1444,1502). The third region is cut by
        // the line from (0,1020) to (3060,2040).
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

        ArrayList<CollageRegion> regions4 = new ArrayList<CollageRegion>();
        ArrayList<LibDMCollagePoint> points4_1 = new ArrayList<LibDMCollagePoint>();
        // Three columns 1020 wide. Each column edge is offset by 620 between top and bottom, so
        // the tops and bottoms zig-zag across the canvas.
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
        // +3 covers g3_n_1, g3_n_2 and g3_n_3, which are appended without their own increments.
        index = index + 1 + 1 + 1;

        ArrayList<CollageRegion> regions5 = new ArrayList<CollageRegion>();
        ArrayList<LibDMCollagePoint> points5 = new ArrayList<LibDMCollagePoint>();
        // Three full-width horizontal bands, each 1020 tall.
        points5.add(AppUtils.createPoint(0, 0));
        points5.add(AppUtils.createPoint(3060, 0));
        // The fourth value numbers the horizontal divider: 1 for y=1020 and 2 for y=2040, the
        // thirds of 3060. The middle band shares both lines with its neighbours.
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

        ArrayList<CollageRegion> regions5_1 = new ArrayList<CollageRegion>();
        ArrayList<LibDMCollagePoint> points5_1 = new ArrayList<LibDMCollagePoint>();
        // Three full-height vertical strips, each 1020 wide.
        points5_1.add(AppUtils.createPoint(0, 0));
        // The third value numbers the vertical divider: 1 for x=1020 and 2 for x=2040, splitting
        // 3060 into three strips of 1020.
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

        ArrayList<CollageRegion> regions6 = new ArrayList<CollageRegion>();
        ArrayList<LibDMCollagePoint> points6_1 = new ArrayList<LibDMCollagePoint>();
        // The first region covers the whole canvas. The two diamonds that follow are both centred
        // on (1530,1530), with half-diagonals of 1190 and about 1075.
        points6_1.add(AppUtils.createPoint(0, 0));
        points6_1.add(AppUtils.createPoint(3060, 0));
        points6_1.add(AppUtils.createPoint(3060, 3060));
        points6_1.add(AppUtils.createPoint(0, 3060));
        // In g3_n_4, g3_n_5 and g3_n_6 the regions take borderWidth as their second argument.
        // Every other template in this method passes a fixed 10.
        regions6.add(new CollageRegion(points6_1, borderWidth, canvasHeight, canvasWidth));
        points6_1 = new ArrayList<LibDMCollagePoint>();
        points6_1.add(AppUtils.createPoint(1530, 340));
        points6_1.add(AppUtils.createPoint(2720, 1530));
        points6_1.add(AppUtils.createPoint(1530, 2720));
        points6_1.add(AppUtils.createPoint(340, 1530));
        CollageRegion collageRegion = new CollageRegion(points6_1, borderWidth, canvasHeight, canvasWidth);
        // The flags are set before the region is added, so the entry in regions6 already carries
        // them. The first, full-canvas region is left with its defaults.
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

        ArrayList<CollageRegion> regions7_1 = new ArrayList<CollageRegion>();
        ArrayList<LibDMCollagePoint> points7_1 = new ArrayList<LibDMCollagePoint>();
        points7_1.add(AppUtils.createPoint(0, 0));
        points7_1.add(AppUtils.createPoint(3060, 0));
        points7_1.add(AppUtils.createPoint(3060, 3060));
        points7_1.add(AppUtils.createPoint(0, 3060));
        regions7_1.add(new CollageRegion(points7_1, borderWidth, canvasHeight, canvasWidth));
        points7_1 = new ArrayList<LibDMCollagePoint>();
        // Two hexagons of identical shape, spanning x 1880 to 2828. The lower one is the upper one
        // shifted down by 1394 (286 to 1680, 1380 to 2774).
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

        ArrayList<CollageRegion> regions8 = new ArrayList<CollageRegion>();
        ArrayList<LibDMCollagePoint> points8 = new ArrayList<LibDMCollagePoint>();
        // The full-canvas region comes first. The two seven-point outlines after it are mirrored
        // about x=1530: the left edge at 386 pairs with the right edge at 2674 (386 + 2674 =
        // 3060), at matching y values 932 and 1740.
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

        ArrayList<CollageRegion> regions17 = new ArrayList<CollageRegion>();
        ArrayList<LibDMCollagePoint> points17 = new ArrayList<LibDMCollagePoint>();
        // A tall left column from 270 to 2810, with two squares on the right from x 1660 to 2780,
        // split by the gap between y=1380 and y=1660.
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

        ArrayList<CollageRegion> regions18 = new ArrayList<CollageRegion>();
        ArrayList<LibDMCollagePoint> points18 = new ArrayList<LibDMCollagePoint>();
        // Three squares 860 on a side, stepping down the diagonal. Their left edges sit at 240,
        // 1100 and 1950.
        points18.add(AppUtils.createPoint(240, 120));
        points18.add(AppUtils.createPoint(1100, 120));
        points18.add(AppUtils.createPoint(1100, 960));
        points18.add(AppUtils.createPoint(240, 960));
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

        // The final +3 counts g3_n_6, g3_13 and g3X_4, which have no increment of their own.
        // Together with the earlier steps this makes the result borderHeight + 16, one per
        // template appended; for example, borderHeight 4 returns 20. Adding, removing or moving a
        // template means adjusting one of these increments to match.
        return index + 1 + 1 + 1;
    }
}
