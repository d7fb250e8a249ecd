package app.collage.template;
import java.util.ArrayList;
import java.util.List;

import app.collage.model.DecoratedImageRes;
import app.collage.util.CollageListBuilder;
import app.lib.filter.FilterBase;
import app.util.media.AppUtils;
import collage.template.geometry.CollageRegion;
import org.nordavia.lib.collagelib.resource.collage.LibDMCollagePoint;
import org.nordavia.lib.resource.DMWBImageRes;

/**
 * Fills templates with collage layouts. Each entry pairs a name, a png path under template/ and
 * the list of regions that make up the layout.
 */
public class CollageTemplateBuilder implements FilterBase {
    public List<DecoratedImageRes> templates = new ArrayList<>();
    public int canvasSize = 300;

    // Adds the six-photo templates and returns the index after the last one added.
    // Each call to createRegion consumes the current corner list, addRegion stores the
    // region and hands back a fresh corner list for the next region.
    public final int buildTemplates4(int borderWeight, int margin, int binDir, int idx) {
        // The rectangle layouts use a 3060 by 3060 space, so thirds are 1020, halves 1530 and
        // quarters 765. createRegion takes the four corners in the order top-left, top-right,
        // bottom-right, bottom-left. g6_1 is three columns of two 1020×1530 cells, added column by
        // column, so the second region is the lower cell of the left column.
        ArrayList margin_8 = new ArrayList<>();
        ArrayList corners = new ArrayList<>();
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
        // The last region of each template goes straight to add instead of through addRegion, so
        // no new corner list is taken for it, and corners still refers to the list that region was
        // built from.
        margin_8.add(CollageListBuilder.createRegion(2040, 1530, corners, 3060, 1530, 3060, 3060, 2040, 3060, corners, 10, margin, borderWeight));

        this.templates.add(createItem(
                "g6_1", DMWBImageRes.FitType.TITLE, "template/g6_1.png", margin_8, binDir, margin));

        // idx only counts templates here: it rises once after each templates.add.
        ++idx;
        // g6_2: two columns of three 1530×1020 cells, added row by row.
        ArrayList margin_9 = new ArrayList<>();
        // Without this reset, the next template's first createRegion call would get the same list
        // that was passed to the previous template's last region.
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
        // g6_6: two 1530-wide cells on top, three 1020 squares in the middle row, and one
        // full-width 3060×1020 strip at the bottom.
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
        // g6_3: one 2040×2040 square at top-left with five 1020 squares around it, two down the
        // right side and three along the bottom.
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
        // g6_4: four 2040×765 strips stacked on the left. On the right a 1020×2295 cell sits over
        // a 1020×765 cell, so both columns end at 2295 + 765 = 3060.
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
        // g6_5: four rows 765 tall: a full-width strip, two rows of two halves, and another
        // full-width strip.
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
        // g6_7: three 1020-tall rows whose wide and narrow cells alternate: 2040+1020, then
        // 1020+2040, then 2040+1020.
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
        // g6_8: three rows, each a 1020 square followed by a 2040×1020 cell.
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
        // g6_9: a 1530×2040 cell at top-left with two 765×1020 cells below it. The right side
        // mirrors this, with two 765×1020 cells above a 1530×2040 cell.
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
        // g6_10: a column of three 1020 squares on the left. The right 2040 width splits at y =
        // 1836 (3060 × 0.6), leaving two 1020×1224 cells below it.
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
        // g6_12: rows split 1020+2040, then 1530+1530, then 2040+1020.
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

        // The two polygon templates use a 1024 by 1024 space through createScaledPoint instead of
        // the 3060 grid. Four corner regions each lose a cut toward the centre, and the centre is
        // a diamond with points at 150 and 874 (1024 − 150) on the axes through 512. Neighbouring
        // regions repeat the same vertices, for example (512,150) appears in both top corners and
        // in the diamond, so moving a point means changing it in every region that lists it.
        ArrayList margin_19 = new ArrayList<>();
        ArrayList<LibDMCollagePoint> points = new ArrayList<>();
        points.add(AppUtils.createScaledPoint(0, 0));
        points.add(AppUtils.createScaledPoint(512, 0));
        points.add(AppUtils.createScaledPoint(512, 150));
        points.add(AppUtils.createScaledPoint(150, 512));
        points.add(AppUtils.createScaledPoint(0, 512));
        // Regions here are built from point lists with new CollageRegion rather than createRegion.
        // The list that addRegion returns receives the next region's points.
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

        // Left half of the diamond, the triangle (512,150), (512,874), (150,512), split along x =
        // 512.
        ArrayList path_3 = CollageListBuilder.addRegion(margin_19, new CollageRegion(path_2, 10, margin, borderWeight));
        path_3.add(AppUtils.createScaledPoint(512, 150));
        path_3.add(AppUtils.createScaledPoint(512, 874));
        path_3.add(AppUtils.createScaledPoint(150, 512));

        // Right half of the diamond, sharing the edge from (512,150) to (512,874) with the region
        // before it.
        ArrayList path_4 = CollageListBuilder.addRegion(margin_19, new CollageRegion(path_3, 10, margin, borderWeight));
        path_4.add(AppUtils.createScaledPoint(512, 150));
        path_4.add(AppUtils.createScaledPoint(874, 512));
        path_4.add(AppUtils.createScaledPoint(512, 874));

        margin_19.add(new CollageRegion(path_4, 10, margin, borderWeight));
        this.templates.add(createItem(
                "g6_n_1", DMWBImageRes.FitType.TITLE, "template/g6_n_1.png", margin_19, binDir, margin));

        ++idx;
        // g6_n_2 repeats g6_n_1's four corner regions with its own fresh point list. Only the way
        // the diamond is split differs.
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

        // Top half of the diamond, split along y = 512 from (150,512) to (874,512).
        ArrayList path_3_0 = CollageListBuilder.addRegion(margin_20, new CollageRegion(path_2_0, 10, margin, borderWeight));
        path_3_0.add(AppUtils.createScaledPoint(512, 150));
        path_3_0.add(AppUtils.createScaledPoint(874, 512));
        path_3_0.add(AppUtils.createScaledPoint(150, 512));

        // Bottom half of the diamond, sharing that horizontal edge.
        ArrayList path_4_0 = CollageListBuilder.addRegion(margin_20, new CollageRegion(path_3_0, 10, margin, borderWeight));
        path_4_0.add(AppUtils.createScaledPoint(150, 512));
        path_4_0.add(AppUtils.createScaledPoint(874, 512));
        path_4_0.add(AppUtils.createScaledPoint(512, 874));

        margin_20.add(new CollageRegion(path_4_0, 10, margin, borderWeight));
        this.templates.add(createItem(
                "g6_n_2", DMWBImageRes.FitType.TITLE, "template/g6_n_2.png", margin_20, binDir, margin));

        // Thirteen templates are added, so the result is the incoming idx plus 13.
        ++idx;
        return idx;
    }
}
