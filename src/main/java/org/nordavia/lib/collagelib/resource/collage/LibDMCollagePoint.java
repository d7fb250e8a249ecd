/*
 * Acts as a plain data holder with public fields and no checks, so position starts null and every
 * group number starts at 0 until set.
 */
package org.nordavia.lib.collagelib.resource.collage;

import android.graphics.Point;

/**
 * One vertex of a collage region on the 3060-unit template canvas. Vertices with the same nonzero
 * x (or y) group move together; a curve-control vertex is the control point of a quadratic edge.
 */
public class LibDMCollagePoint {
    public Point position;
    public int yGroup;
    public int xGroup;
    public int curveGroup;
    public boolean curveControl;
}
