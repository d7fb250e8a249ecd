package app.collage.template;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

import app.collage.model.DecoratedImageRes;
import app.util.media.AppUtils;
import collage.resource.manager.FilterBase;
import collage.template.geometry.CollageRegion;
import app.collage.util.CollageListBuilder;
import org.nordavia.lib.collagelib.resource.collage.LibDMCollagePoint;
import org.nordavia.lib.resource.DMWBImageRes;

/**
 * Region vertices here sit on a 0..3060 square on both axes. 1530 is the half mark, 1020 and 2040
 * are the thirds, and 1224 and 1836 are the 40% and 60% marks (0.4 × 3060, 0.6 × 3060).
 */
public class CollageTemplateBuilder implements FilterBase {
    public Context context;
    public List<DecoratedImageRes> templates = new ArrayList<>();
    public int canvasSize = 300;

    // Adds the four-image templates and returns groupId advanced by the number of templates added.
    // Each addRegionAndNewList call stores the finished region and hands back a fresh point list.
    public final int buildTemplates3(int borderStroke, int canvasWidth, int canvasHeight, int groupId) {
        // id is only counted and is never passed to createItem. The method adds 19 templates, so a
        // groupId of 5 returns 24. Any template block added or removed needs its own id++, or the
        // returned value stops matching the number of templates appended.
        int id = groupId;
        ArrayList<CollageRegion> regions;
        ArrayList<LibDMCollagePoint> points;
        CollageRegion region;

        regions = new ArrayList<>();
        points = new ArrayList<>();
        // g4_1 is a 2x2 grid of 1530-unit squares. (1530,1530) appears with the values 1,1 in all
        // four regions, so moving the centre means editing it in every region that lists it.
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
        // The helper names show which vertex takes no extra values: PlainFirst skips them for its
        // first vertex and PlainThird for its third. createRegionWithValues gives them to all four
        // vertices, and createRegion to none. The same list is passed twice. The last region of a
        // template is added directly because no list is needed after it.
        regions.add(CollageListBuilder.createRegionPlainThird(1530, 1530, 1, 1, points, 3060, 1530, 0, 1, 3060, 3060, 1530, 3060, 1, 0, points, 10, canvasWidth, borderStroke));
        // templates is only appended to here and never cleared, so calling this method twice lists
        // every template twice.
        templates.add(createItem("g4_1", DMWBImageRes.FitType.TITLE, "template/g4_1.png", regions, canvasHeight, canvasWidth));
        id++;

        regions = new ArrayList<>();
        points = new ArrayList<>();
        // The left column is split into three rows of 1020 each, and the right column is one
        // full-height cell.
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

        regions = new ArrayList<>();
        points = new ArrayList<>();
        // Mirror of g4_2: the left column is one full-height cell, and the right column is split
        // into three rows of 1020 each.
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

        regions = new ArrayList<>();
        points = new ArrayList<>();
        // A full-width top half sits above a bottom half cut into three columns of 1020 each.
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

        regions = new ArrayList<>();
        points = new ArrayList<>();
        points = CollageListBuilder.addRegionAndNewList(regions, CollageListBuilder.createRegionPlainFirst(0, 0, points, 2040, 0, 1, 0, 2040, 2040, 1, 1, 0, 2040, 0, 1, points, 10, canvasWidth, borderStroke));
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

        regions = new ArrayList<>();
        points = new ArrayList<>();
        // A full-width band 1020 tall sits on top. Below it, a 1020-wide left column holds two
        // cells, and a 2040 square fills the bottom right.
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

        regions = new ArrayList<>();
        points = new ArrayList<>();
        // A 2040 square sits top left, with two 1020 cells beside it on the right, above a
        // full-width band 1020 tall.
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

        regions = new ArrayList<>();
        points = new ArrayList<>();
        // A full-width band 1020 tall sits on top. Below it, a 1020-wide left column holds two
        // cells, and a 2040 square fills the rest.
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

        regions = new ArrayList<>();
        points = new ArrayList<>();
        // The left column is 1224 wide (40%) and splits at y 1836 (60%). The right column is 1836
        // wide and splits at y 1224.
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

        regions = new ArrayList<>();
        points = new ArrayList<>();
        // The top half splits at x 1836 (60%), and the bottom half splits at x 1224 (40%).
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

        regions = new ArrayList<>();
        points = new ArrayList<>();
        // The first region covers the whole canvas. The three after it are locked, hidden squares
        // stacked at x 1985..2724, each about 740 tall, with gaps of 110 and 112 between them
        // (1050 → 1160, 1900 → 2012).
        points = CollageListBuilder.addRegionAndNewList(regions, CollageListBuilder.createRegion(0, 0, points, 3060, 0, 3060, 3060, 0, 3060, points, canvasHeight, canvasWidth, borderStroke));
        region = CollageListBuilder.createRegion(1985, 310, points, 2724, 310, 2724, 1050, 1985, 1050, points, canvasHeight, canvasWidth, borderStroke);
        region.setLocked(true);
        region.setVisible(false);
        regions.add(region);
        // createRegion fills the list it is given, but this call does not go through
        // addRegionAndNewList. A new list is needed here, or the next createRegion would receive a
        // list that already holds this hidden region's four vertices.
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

        regions = new ArrayList<>();
        points = new ArrayList<>();
        // The whole-canvas region comes first, followed by three locked, hidden hexagons. The top
        // hexagon is centred on x 1530, with 939 and 2122 sitting 591 and 592 to either side. The
        // other two sit side by side below it.
        points = CollageListBuilder.addRegionAndNewList(regions, CollageListBuilder.createRegion(0, 0, points, 3060, 0, 3060, 3060, 0, 3060, points, canvasHeight, canvasWidth, borderStroke));
        points.add(AppUtils.createPoint(939, 649));
        points.add(AppUtils.createPoint(1530, 308));
        points.add(AppUtils.createPoint(2122, 649));
        points.add(AppUtils.createPoint(2122, 1332));
        points.add(AppUtils.createPoint(1530, 1673));
        points.add(AppUtils.createPoint(939, 1332));
        region = new CollageRegion(points, canvasHeight, canvasWidth, borderStroke);
        region.setLocked(true);
        region.setVisible(false);
        regions.add(region);
        // This hexagon was built with new CollageRegion directly rather than through
        // addRegionAndNewList, so the list has to be replaced by hand before the next six vertices
        // are added.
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

        regions = new ArrayList<>();
        points = new ArrayList<>();
        // Four framed cells with a 270-unit outer margin and a 250-unit gap between columns and
        // rows (1400 → 1650).
        points = CollageListBuilder.addRegionAndNewList(regions, CollageListBuilder.createRegion(270, 270, points, 1400, 270, 1400, 1400, 270, 1400, points, 10, canvasWidth, borderStroke));
        points = CollageListBuilder.addRegionAndNewList(regions, CollageListBuilder.createRegion(1650, 270, points, 2780, 270, 2780, 1430, 1650, 1430, points, 10, canvasWidth, borderStroke));
        points = CollageListBuilder.addRegionAndNewList(regions, CollageListBuilder.createRegion(270, 1650, points, 1400, 1650, 1400, 2810, 270, 2810, points, 10, canvasWidth, borderStroke));
        regions.add(CollageListBuilder.createRegion(1650, 1650, points, 2780, 1650, 2780, 2780, 1650, 2780, points, 10, canvasWidth, borderStroke));
        templates.add(createItem("g4X_2", DMWBImageRes.FitType.TITLE, "template/Artboard4_2.png", regions, canvasHeight, canvasWidth));
        id++;

        regions = new ArrayList<>();
        points = new ArrayList<>();
        points.add(AppUtils.createPoint(0, 0));
        points.add(AppUtils.createPoint(1980, 0));
        points.add(AppUtils.createPoint(1980, 1980));
        points.add(AppUtils.createPoint(0, 1980));
        // These rectangles overlap: the first spans 0..1980, the second starts at x 1530 and the
        // third at 1080. They do not partition the canvas by themselves, and each one carries its
        // own mask image path. Only these masked regions receive context in this method.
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

        regions = new ArrayList<>();
        points = new ArrayList<>();
        points.add(AppUtils.createPoint(0, 0));
        points.add(AppUtils.createPoint(1530, 0));
        points.add(AppUtils.createPoint(1530, 3060));
        points.add(AppUtils.createPoint(0, 3060));
        // Same overlap as g4_x: regions 1 and 3 are the left and right halves, and 2 and 4 are the
        // top and bottom halves pulled in by a few units, each with its own mask path.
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

        regions = new ArrayList<>();
        points = new ArrayList<>();
        // Four strips, each 765 wide (3060 / 4). Their shared edges alternate between y 578 and
        // 2482 (3060 − 578), and neighbouring strips list the same vertices. Changing 578 means
        // changing it in both strips that use it, and 2482 with it.
        points = CollageListBuilder.addRegionAndNewList(regions, CollageListBuilder.createRegion(0, 0, points, 765, 578, 765, 3060, 0, 2482, points, 10, canvasWidth, borderStroke));
        points = CollageListBuilder.addRegionAndNewList(regions, CollageListBuilder.createRegion(765, 578, points, 1530, 0, 1530, 2482, 765, 3060, points, 10, canvasWidth, borderStroke));
        points = CollageListBuilder.addRegionAndNewList(regions, CollageListBuilder.createRegion(1530, 0, points, 2295, 578, 2295, 3060, 1530, 2482, points, 10, canvasWidth, borderStroke));
        regions.add(CollageListBuilder.createRegion(2295, 578, points, 3060, 0, 3060, 2482, 2295, 3060, points, 10, canvasWidth, borderStroke));
        templates.add(createItem("g4_n_4", DMWBImageRes.FitType.TITLE, "template/g4_n_4.png", regions, canvasHeight, canvasWidth));
        id++;

        regions = new ArrayList<>();
        points = new ArrayList<>();
        // Four quads meet at the centre (1530,1530). Each one reaches the border at a third mark:
        // x 2040 on top, y 2040 on the right, x 1020 at the bottom, y 1020 on the left. Moving the
        // centre means editing it in all four regions.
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

        regions = new ArrayList<>();
        points = new ArrayList<>();
        // The inner boundary follows the line from (2040,0) to (1020,3060), which is x = 2040 −
        // y/3. At y 1020 that gives 1700 and at y 2040 it gives 1360; here they are listed as 1699
        // and 1359.
        points = CollageListBuilder.addRegionAndNewList(regions, CollageListBuilder.createRegion(0, 0, points, 2040, 0, 1020, 3060, 0, 3060, points, 10, canvasWidth, borderStroke));
        points = CollageListBuilder.addRegionAndNewList(regions, CollageListBuilder.createRegion(2040, 0, points, 3060, 0, 3060, 1020, 1699, 1020, points, 10, canvasWidth, borderStroke));
        points = CollageListBuilder.addRegionAndNewList(regions, CollageListBuilder.createRegion(1699, 1020, points, 3060, 1020, 3060, 2040, 1359, 2040, points, 10, canvasWidth, borderStroke));
        regions.add(CollageListBuilder.createRegion(1359, 2040, points, 3060, 2040, 3060, 3059, 1020, 3059, points, 10, canvasWidth, borderStroke));
        templates.add(createItem("g4_n_2", DMWBImageRes.FitType.TITLE, "template/new/4/g4_n_2.png", regions, canvasHeight, canvasWidth));
        id++;

        regions = new ArrayList<>();
        points = new ArrayList<>();
        // A top row of three cells spans y 140..1410, separated by 190-unit gaps, and a single
        // wide cell below spans y 1530..2930.
        points = CollageListBuilder.addRegionAndNewList(regions, CollageListBuilder.createRegion(190, 140, points, 960, 140, 960, 1410, 190, 1410, points, 10, canvasWidth, borderStroke));
        points = CollageListBuilder.addRegionAndNewList(regions, CollageListBuilder.createRegion(1150, 140, points, 1910, 140, 1910, 1410, 1150, 1410, points, 10, canvasWidth, borderStroke));
        points = CollageListBuilder.addRegionAndNewList(regions, CollageListBuilder.createRegion(2100, 140, points, 2870, 140, 2870, 1410, 2100, 1410, points, 10, canvasWidth, borderStroke));
        regions.add(CollageListBuilder.createRegion(190, 1530, points, 2870, 1530, 2870, 2930, 190, 2930, points, 10, canvasWidth, borderStroke));
        templates.add(createItem("g4X_5", DMWBImageRes.FitType.TITLE, "template/Artboard4_5.png", regions, canvasHeight, canvasWidth));
        id++;

        return id;
    }

}
