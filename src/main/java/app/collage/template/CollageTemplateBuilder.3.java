package app.collage.template;

import app.collage.lib.FilterBase;
import app.collage.model.DecoratedImageRes;
import app.collage.util.CollageListBuilder;
import java.util.ArrayList;
import java.util.List;
import org.nordavia.lib.resource.DMWBImageRes;

/**
 * Builds the nine-piece collage templates and keeps them in the public templates list, in the
 * order the blocks below add them.
 */
public class CollageTemplateBuilder implements FilterBase {
    /**
     * addTemplates only ever appends to this list and never clears it, so calling it twice gives
     * every template twice.
     */
    public List<DecoratedImageRes> templates = new ArrayList<>();
    public int canvasSize = 300;
    public int previewHeight = 400;

    /**
     * Appends eleven templates, each of nine pieces, and hands gap and color to every piece. The
     * return value is the passed i plus 10, because i is bumped nine times and once more on
     * return. For example, 0 gives 10.
     */
    public final int addTemplates(int gap, int color, int templateSize, int i) {
        // addAndNewList adds a piece to the template's list and hands back a fresh points list
        //g9_1.png
        ArrayList items = new ArrayList<>();
        // Starting points list for the first piece. Each later piece gets the fresh list that
        // addAndNewList hands back.
        ArrayList temp = new ArrayList<>();
        // Rect pieces list four corners in a 3060 square, clockwise from top-left with y growing
        // downward. Here 3060 is 3 × 1020, so this template is a plain 3 × 3 grid.
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(0, 0, temp, 1020, 0, 1020, 1020, 0, 1020, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(1020, 0, temp, 2040, 0, 2040, 1020, 1020, 1020, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(2040, 0, temp, 3060, 0, 3060, 1020, 2040, 1020, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(0, 1020, temp, 1020, 1020, 1020, 2040, 0, 2040, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(1020, 1020, temp, 2040, 1020, 2040, 2040, 1020, 2040, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(2040, 1020, temp, 3060, 1020, 3060, 2040, 2040, 2040, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(0, 2040, temp, 1020, 2040, 1020, 3060, 0, 3060, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(1020, 2040, temp, 2040, 2040, 2040, 3060, 1020, 3060, temp, 10, color, gap));
        // The ninth piece goes straight into items, since no later piece needs a new points list.
        items.add(CollageListBuilder.rectPiece(2040, 2040, temp, 3060, 2040, 3060, 3060, 2040, 3060, temp, 10, color, gap));
        // Every template uses FitType.TITLE, and its asset path is "template/" plus its name plus
        // ".png". Changing the name alone breaks that match.
        templates.add(createItem("g9_1", DMWBImageRes.FitType.TITLE, "template/g9_1.png", items, templateSize, color));
        //g9_n_1.png
        i++;
        items = new ArrayList<>();
        temp = new ArrayList<>();
        // Polygon pieces use a 1024 square rather than 3060. Neighbours reuse shared corners, such
        // as (290,0) and (330,358) here, so the slanted edges meet.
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
        // Same layout as g9_n_1 with the slant mirrored. The first row's edges lean the other way,
        // such as (408,0) down to (372,320).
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
        // Corner pieces here are five-sided in shape but still passed as four points. The third
        // point cuts the corner toward the centre square.
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.polygonPiece(0, 0, temp, 259, 0, 298, 296, 0, 259, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.polygonPiece(259, 0, temp, 762, 0, 720, 298, 296, 298, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.polygonPiece(758, 0, temp, 1024, 0, 1024, 259, 722, 296, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.polygonPiece(722, 298, temp, 1024, 259, 1024, 762, 722, 722, temp, 10, color, gap));
        // The centre piece is an axis-aligned square from 298 to 722, which is 424 wide. The other
        // eight pieces wrap around it.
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
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(0, 0, temp, 1020, 0, 1020, 1020, 0, 1020, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(1020, 0, temp, 2040, 0, 2040, 1020, 1020, 1020, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(2040, 0, temp, 3060, 0, 3060, 1020, 2040, 1020, temp, 10, color, gap));
        // Middle row is split into halves of 1530. The bottom row below uses quarters, since 3060
        // / 4 is 765, giving rows of 3, 2 and 4 pieces.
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
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(0, 0, temp, 1530, 0, 1530, 765, 0, 765, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(1530, 0, temp, 3060, 0, 3060, 765, 1530, 765, temp, 10, color, gap));
        // The large piece is 2040 wide and 1530 tall, from 765 to 2295. The three pieces to its
        // right split that height into strips of 510: 765, 1275, 1785, 2295.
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
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(0, 0, temp, 1020, 0, 1020, 765, 0, 765, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(1020, 0, temp, 2040, 0, 2040, 765, 1020, 765, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(2040, 0, temp, 3060, 0, 3060, 765, 2040, 765, temp, 10, color, gap));
        // The left column splits at 1730 while the right one splits at 1430. The two columns do
        // not share a middle seam.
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
        // The first column is a full-height strip 612 wide, since 3060 / 5 is 612. The other four
        // columns of 612 are each cut in half at 1530.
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
        // The large piece covers 2040 × 1530 at the top left. The four pieces under it are 1020 ×
        // 765, and the right column holds four pieces of 765 height.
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
        // A new empty points list, just as in every other block, so g9_10 does not start from the
        // list left over after g9_7's last piece.
        temp = new ArrayList<>();
        // A 3 × 3 grid with 765 borders and a 1530 middle (765 + 1530 + 765 = 3060). This makes
        // the centre piece four times the area of a corner piece.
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
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(0, 0, temp, 1020, 0, 1020, 765, 0, 765, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(1020, 0, temp, 2040, 0, 2040, 765, 1020, 765, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(2040, 0, temp, 3060, 0, 3060, 765, 2040, 765, temp, 10, color, gap));
        // Below the top row of three, this template is two rows of halves at 1530, then a bottom
        // row of halves too. That gives 3 + 2 + 2 + 2 pieces.
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(0, 765, temp, 1530, 765, 1530, 1530, 0, 1530, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(1530, 765, temp, 3060, 765, 3060, 1530, 1530, 1530, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(0, 1530, temp, 1530, 1530, 1530, 2295, 0, 2295, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(1530, 1530, temp, 3060, 1530, 3060, 2295, 1530, 2295, temp, 10, color, gap));
        temp = CollageListBuilder.addAndNewList(items, CollageListBuilder.rectPiece(0, 2295, temp, 1530, 2295, 1530, 3060, 0, 3060, temp, 10, color, gap));
        items.add(CollageListBuilder.rectPiece(1530, 2295, temp, 3060, 2295, 3060, 3060, 1530, 3060, temp, 10, color, gap));
        templates.add(createItem("g9_11", DMWBImageRes.FitType.TITLE, "template/g9_11.png", items, templateSize, color));
        // Adds one on top of the nine increments above. A caller passing 0 gets 10 back even
        // though eleven templates were appended.
        return i + 1;
    }

}
