package app.collage.template;

import app.collage.util.CollageListBuilder;
import app.collage.model.DecoratedImageRes;
import java.util.ArrayList;
import java.util.List;
import lib.collage.resource.FilterBase;
import org.nordavia.lib.resource.DMWBImageRes;

// Builds the collage templates. These are the eight-image layouts.
public class CollageTemplateBuilder implements FilterBase {
    /**
     * Each buildTemplates call appends ten entries and nothing here clears the list, so a second
     * call adds the same ten names again.
     */
    public List<DecoratedImageRes> templates = new ArrayList<>();
    public int canvasSize = 300;

    // Adds the eight-image templates and returns the index advanced by one per template.
    public final int buildTemplates(int height, int imageWidth, int imageHeight, int index) {
        // Each region call fills the shared point list with the four corners of one cell,
        // and addRegion stores the cell and hands back a fresh point list for the next one.
        ArrayList regions = new ArrayList<>();
        ArrayList points = new ArrayList<>();
        // Rectangle corners are given clockwise from top-left: (x0,y0) before points, then
        // (x1,y0), (x1,y1), (x0,y1). The cells tile a 3060 square split at 1020 and 2040 (3 × 1020
        // = 3060).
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
        // The eighth cell goes straight into regions because no point list is needed after it.
        // Each template must end up with exactly eight regions.
        regions.add(CollageListBuilder.createRectRegion(2040, 2040, points, 3060, 2040, 3060, 3060, 2040, 3060, points, 10, imageWidth, height));
        templates.add(createItem("g8_13", DMWBImageRes.FitType.TITLE, "template/g8_13.png", regions, imageHeight, imageWidth));

        // Both lists are replaced before each layout. Reusing regions would carry the previous
        // template's eight cells into this one.
        regions = new ArrayList<>();
        points = new ArrayList<>();
        // These slanted layouts use a 1024 square rather than 3060. A tilted divider runs from x =
        // 370 at the top to x = 582 at the bottom. Each row's corners on it are repeated by the
        // cell to its right, so the two cells meet along that edge.
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createQuadRegion(0, 0, points, 370, 0, 430, 290, 0, 323, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createQuadRegion(370, 0, points, 1024, 0, 1024, 257, 430, 290, points, 10, imageWidth, height));
        // Each row's lower edge is the next row's upper edge: on the left side at about 322, 522
        // and 850, and on the right side at 257, 602 and 786.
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
        // Same four-row build as above, but the divider leans the other way, from x = 656 at the
        // top to 448 at the bottom.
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
        // The left 2040-wide block is split at y = 1142 and 2295, with two 1020-wide cells in the
        // bottom strip. The right column holds four cells 765 high (4 × 765 = 3060).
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
        // Two 1530-wide columns, each cut into four rows of 765, give eight equal cells.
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
        // One large 2040 × 1530 cell at the top left, with a 2 × 2 block of 1020 × 765 cells under
        // it. The right column holds one 1530 cell and two 765 cells.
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
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(0, 0, points, 1020, 0, 1020, 1020, 0, 1020, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(1020, 0, points, 2040, 0, 2040, 1020, 1020, 1020, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(2040, 0, points, 3060, 0, 3060, 1020, 2040, 1020, points, 10, imageWidth, height));
        // This is a 3 × 3 grid of 1020 cells with the first two middle-row cells merged into one
        // 2040-wide cell, leaving eight.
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
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(0, 0, points, 1020, 0, 1020, 1020, 0, 1020, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(1020, 0, points, 2040, 0, 2040, 1020, 1020, 1020, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(2040, 0, points, 3060, 0, 3060, 1020, 2040, 1020, points, 10, imageWidth, height));
        // The middle row is split into two 1530 halves, between two rows of three 1020 cells (3 +
        // 2 + 3 = 8).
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
        // There are four rows of 765, and the wide and narrow cells swap sides on each row: 1020 +
        // 2040, then 2040 + 1020, then 1020 + 2040, then 2040 + 1020.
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
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(0, 0, points, 1020, 0, 1020, 765, 0, 765, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(1020, 0, points, 2040, 0, 2040, 765, 1020, 765, points, 10, imageWidth, height));
        points = CollageListBuilder.addRegion(regions,
                CollageListBuilder.createRectRegion(2040, 0, points, 3060, 0, 3060, 765, 2040, 765, points, 10, imageWidth, height));
        // The two middle rows span the full 3060 width as one cell each, between a top row and a
        // bottom row of three 1020 cells (3 + 1 + 1 + 3 = 8).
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
        // Ten ones for the ten templates.add calls above, so an index of 0 comes back as 10.
        // Adding or removing a layout means changing this sum too, or later indexes will be off.
        return index + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1;
    }
}
