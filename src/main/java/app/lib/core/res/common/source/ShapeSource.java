/*
 * Builds a fixed list of three transparent-mode shapes whose icons are drawable resources.
 */
package app.lib.core.res.common.source;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.nordavia.lib.resource.DMWBRes;

import photo.editor.cutout.pic.show.R;
import photo.editor.cutout.pic.show.res.CSShapeRes;

/** The shapes of the square editor's shape bar, each with its icon from the app's drawables. */
public class ShapeSource {
    public final List<CSShapeRes> shapes = new ArrayList<>();

    public ShapeSource(Context context) {
        String[] names = {"circle", "heart", "star"};
        // Parallel to names: index i pairs a name with its drawable, so both arrays must keep the
        // same length and order.
        int[] icons = {R.drawable.sq_shape_circle, R.drawable.sq_shape_heart, R.drawable.sq_shape_star};
        for (int i = 0; i < names.length; i++) {
            CSShapeRes res = new CSShapeRes();
            res.setContext(context);
            res.setName(names[i]);
            // RES tells the resource that the icon id set next is a drawable resource id.
            res.setIconType(DMWBRes.LocationType.RES);
            res.setIconID(icons[i]);
            res.shapeMode = CSShapeRes.ShapeMode.TRANSPARENT;
            shapes.add(res);
        }
    }
}
