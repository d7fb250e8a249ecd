/*
 * Plain holder for a frame resource: four inset amounts plus the asset names of four corner images
 * and four side images, set by whoever builds it, with no logic here.
 */
package photo.editor.cutout.pic.show.border;

import app.border.render.AssetBitmapRes;

/** A frame built from corner and side images in the assets, with the insets it covers on a 2048 canvas. */
public class CSTBorderRes extends AssetBitmapRes {
    public int insetLeft;
    public int insetTop;
    public int insetRight;
    public int insetBottom;
    public String leftTopCornerFile;
    public String leftBottomCornerFile;
    public String rightTopCornerFile;
    public String rightBottomCornerFile;
    public String leftSideFile;
    public String topSideFile;
    public String rightSideFile;
    public String bottomSideFile;
}
