/*
 * Image resource that also carries a ShapeMode value, either TRANSPARENT or OPAQUE.
 */
package photo.editor.cutout.pic.show.res;

import org.nordavia.lib.resource.DMWBImageRes;

public class CSShapeRes extends DMWBImageRes {

    public enum ShapeMode{
        TRANSPARENT,OPAQUE
    }

    public ShapeMode shapeMode;


}
