/*
 * Records, alongside the drawn Path, every endpoint passed to moveTo and quadTo in points, and
 * keeps a running bounding box of those endpoints; reset clears both. The stroke and shape fields
 * are plain public settings that this class only stores.
 */
package app.editor.animation;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class BoundedPath extends Path {
    public float strokeWidth = 30f;
    public int shapeStyle = 1;
    public int shapeType = 1;

    public List<PointF> points = new ArrayList<>();

    /**
     * A minimum of -1 marks it as unset, and the first endpoint replaces it. Maximums start at 0,
     * so they only rise for coordinates above 0.
     */
    public float minX = -1;
    public float minY = -1;
    public float maxX = 0;
    public float maxY = 0;


    @Override
    public void moveTo(float x, float y) {
        super.moveTo(x, y);
        points.add(new PointF(x, y));
        if (minX == -1) {
            minX = x;
        }
        if (minY == -1) {
            minY = y;
        }

        if (x < minX) {
            minX = x;
        } else if (x > maxX) {
            maxX = x;
        }

        if (y < minY) {
            minY = y;
        } else if (y > maxY) {
            maxY = y;
        }
    }

    @Override
    public void quadTo(float x1, float y1, float x2, float y2) {
        super.quadTo(x1, y1, x2, y2);

        // Only the end point is recorded; the control point x1,y1 is kept out of points and out of
        // the bounds.
        points.add(new PointF(x2, y2));

        if (minX == -1) {
            minX = x2;
        }
        if (minY == -1) {
            minY = y2;
        }

        if (x2 < minX) {
            minX = x2;
        } else if (x2 > maxX) {
            maxX = x2;
        }

        if (y2 < minY) {
            minY = y2;
        } else if (y2 > maxY) {
            maxY = y2;
        }
    }


    @Override
    public void reset() {
        super.reset();
        points.clear();
        minX = -1;
        minY = -1;
        maxX = 0;
        maxY = 0;

    }

}
