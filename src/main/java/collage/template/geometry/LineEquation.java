/*
 * Holds one line as slope and intercept, a point, and a vertical flag.
 */
package collage.template.geometry;

import android.graphics.PointF;

public class LineEquation {
    public double slope;
    public double intercept;
    public PointF point;
    public boolean vertical = false;
}
