package app.collage.template;

import java.util.ArrayList;
import java.util.List;

import app.collage.model.DecoratedImageRes;
import app.util.media.AppUtils;
import app.collage.util.CollageListBuilder;
import collage.filter.FilterBase;
import collage.template.geometry.CollageRegion;
import org.nordavia.lib.collagelib.resource.collage.LibDMCollagePoint;
import org.nordavia.lib.resource.DMWBImageRes;

/**
 * Builds collage templates as lists of polygon regions and appends them to templates. Each
 * template's name is also used in its preview path "template/<name>.png", so the two must change
 * together.
 */
public class CollageTemplateBuilder implements FilterBase {
    public int canvasSize = 300;

    /**
     * Each call of addSevenCellTemplates appends eleven entries in a fixed order: g7_1 to g7_8,
     * then g7_n_1 to g7_n_3. Nothing here clears or checks the list, so a second call adds the
     * same templates again.
     */
    public List<DecoratedImageRes> templates = new ArrayList<DecoratedImageRes>();

    // Adds the seven-cell templates (coordinates on a 3060 grid or a 1024 grid) and returns the next template index.
    public final int addSevenCellTemplates(int color, int scaledBorderWidth, int frameWidth, int lastIndex) {
        // In g7_1 to g7_8 each cell is given as four corners, clockwise from the top-left, on a
        // 3060-unit square, so a third is 1020. For example, the first cell runs from (0,0) to
        // (1020,1020). The cells of each template tile the square with no gap or overlap, so
        // resizing one cell means moving the matching edge of its neighbours too.
        ArrayList regions = new ArrayList<>();
        ArrayList points = new ArrayList<>();
        // Each addRegion call hands back the point list that the next createRegion call receives.
        // Only the final region of a template goes in with a plain regions.add, because no region
        // follows it.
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
        // The last cell spans the whole bottom row, from 0 to 3060 wide and 2040 to 3060 high.
        // That gives 3 + 3 + 1 = 7 cells.
        regions.add(CollageListBuilder.createRegion(0, 2040, points, 3060, 2040, 3060, 3060, 0, 3060, points, 10, scaledBorderWidth, color));
        this.templates.add(createItem("g7_1", DMWBImageRes.FitType.TITLE, "template/g7_1.png", regions, frameWidth, scaledBorderWidth));

        // A fresh regions list per template keeps one template's cells out of the next.
        regions = new ArrayList<>();
        points = new ArrayList<>();
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(0, 0, points, 1020, 0, 1020, 1020, 0, 1020, points, 10, scaledBorderWidth, color));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(1020, 0, points, 2040, 0, 2040, 1020, 1020, 1020, points, 10, scaledBorderWidth, color));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(2040, 0, points, 3060, 0, 3060, 1020, 2040, 1020, points, 10, scaledBorderWidth, color));
        // In g7_2 the middle row is one full-width cell between two rows of thirds, giving 3 + 1 +
        // 3.
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(0, 1020, points, 3060, 1020, 3060, 2040, 0, 2040, points, 10, scaledBorderWidth, color));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(0, 2040, points, 1020, 2040, 1020, 3060, 0, 3060, points, 10, scaledBorderWidth, color));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRegion(1020, 2040, points, 2040, 2040, 2040, 3060, 1020, 3060, points, 10, scaledBorderWidth, color));
        regions.add(CollageListBuilder.createRegion(2040, 2040, points, 3060, 2040, 3060, 3060, 2040, 3060, points, 10, scaledBorderWidth, color));
        this.templates.add(createItem("g7_2", DMWBImageRes.FitType.TITLE, "template/g7_2.png", regions, frameWidth, scaledBorderWidth));

        regions = new ArrayList<>();
        points = new ArrayList<>();
        // In g7_3 the top two rows each pair a two-thirds cell (0 to 2040) with a one-third cell.
        // The bottom row is in thirds, giving 2 + 2 + 3.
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

        regions = new ArrayList<>();
        points = new ArrayList<>();
        // In g7_4 the top row splits at 1224, which is two fifths of 3060. The middle row splits
        // at 1530, the half. The bottom row is in thirds, giving 2 + 2 + 3.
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

        regions = new ArrayList<>();
        points = new ArrayList<>();
        // In g7_5 a left column two thirds wide holds three cells, each 1020 high. The right third
        // holds four cells, each 765 high (3060 / 4), giving 3 + 4.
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

        regions = new ArrayList<>();
        points = new ArrayList<>();
        // In g7_6 the rows are 2 + 3 + 2. The wide two-thirds cell sits at the right on top and at
        // the left at the bottom.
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

        regions = new ArrayList<>();
        points = new ArrayList<>();
        // g7_7 uses four columns, each 765 wide. The first column spans the full height, and the
        // other three split at 1530, giving 1 + 3 × 2.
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

        regions = new ArrayList<>();
        points = new ArrayList<>();
        // In g7_8 the left third holds three stacked cells. The rest splits at height 1836, which
        // is three fifths of 3060. The upper part divides at x 2240 and the lower part at x 1840,
        // so the two rows do not line up. That gives 3 + 2 + 2.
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
        // index counts templates in the order they are added: the eight g7_ templates above, then
        // one more after each g7_n_ template below. Adding or removing a template means changing
        // these sums, or the returned value no longer advances by the number of templates
        // appended.
        int index = lastIndex + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1;

        // From here the templates are free polygons on a 1024-unit square, built with
        // AppUtils.createScaledPoint instead of the 3060 grid. g7_n_1 is symmetric about the
        // centre: 302 and 722, 340 and 684, 206 and 818, and 225 and 799 each sum to 1024.
        regions = new ArrayList<>();
        ArrayList<LibDMCollagePoint> pointList = new ArrayList<>();
        pointList.add(AppUtils.createScaledPoint(0, 0));
        pointList.add(AppUtils.createScaledPoint(302, 0));
        pointList.add(AppUtils.createScaledPoint(340, 225));
        pointList.add(AppUtils.createScaledPoint(206, 512));
        pointList.add(AppUtils.createScaledPoint(0, 512));
        points = CollageListBuilder.addRegion(regions, new CollageRegion(pointList, 10, scaledBorderWidth, color));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createEdgeRegion(302, 0, points, 722, 0, 684, 225, 340, 225, points, 10, scaledBorderWidth, color));
        // This polygon is built by appending its vertices, in order around the outline, to the
        // list the previous addRegion returned.
        points.add(AppUtils.createScaledPoint(722, 0));
        points.add(AppUtils.createScaledPoint(1024, 0));
        points.add(AppUtils.createScaledPoint(1024, 512));
        points.add(AppUtils.createScaledPoint(818, 512));
        points.add(AppUtils.createScaledPoint(684, 225));
        points = CollageListBuilder.addRegion(regions, new CollageRegion(points, 10, scaledBorderWidth, color));
        // The central hexagon reuses the corner points of its six neighbours, such as (340,225)
        // and (818,512). A vertex moved in one polygon has to be moved in every polygon that lists
        // it, or gaps and overlaps appear between cells.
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
        // The bottom band mirrors the top band at 302 to 722: its top edge is at 799, which is
        // 1024 − 225.
        regions.add(CollageListBuilder.createEdgeRegion(340, 799, points, 684, 799, 722, 1024, 302, 1024, points, 10, scaledBorderWidth, color));
        this.templates.add(createItem("g7_n_1", DMWBImageRes.FitType.TITLE, "template/g7_n_1.png", regions, frameWidth, scaledBorderWidth));
        int secondIndex = index + 1;

        // g7_n_2 holds seven regions: a top band, a bottom band, four three-point triangles and a
        // six-point central region. A region's shape follows only from the points it is given.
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

        // g7_n_3 is g7_n_1 with x and y swapped. For example, (302,0), (340,225) and (206,512)
        // there become (0,302), (225,340) and (512,206) here. To keep the two mirrored, a change
        // to one needs the swapped change in the other.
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
        // The left band is the top band of g7_n_1 turned on its side, running from y 302 to 722 at
        // the edge and from 340 to 684 inside.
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
        points.add(AppUtils.createScaledPoint(512, 819));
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
        // Returns lastIndex + 11 (8 + 1 + 1 + 1), one step per template appended. For example, a
        // lastIndex of 20 returns 31.
        return thirdIndex + 1;
    }
}
