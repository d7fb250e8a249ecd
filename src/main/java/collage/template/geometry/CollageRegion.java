/*
 * Models one collage cell as a closed polygon of template points and derives drawable geometry
 * from it. getOffsetPoints does the core work: it finds the centroid and projects it onto each
 * edge. It moves each edge by spacing, intersects neighbouring moved edges into corners, then
 * scales those corners by padding inside a 3060-unit square. getBounds, getEdgeSnaps and buildPath
 * all consume that corner list, while computeSnapBounds and shiftPoints limit and apply drags of
 * point groups on the raw points. Each getOffsetPoints call overwrites the shared centroid, curved
 * and edgePoints fields, so they reflect only the latest call.
 */
package collage.template.geometry;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;

import lib.image.bitmap.util.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

import org.nordavia.lib.collagelib.resource.collage.LibDMCollagePoint;

/**
 * 容器数据结构，由面板组装而成
 */
public class CollageRegion {
    /**
     * Vertices in polygon order; every loop treats the last point as joined back to the first.
     */
    public List<LibDMCollagePoint> points;
    public int padding = 0;
    public float spacing = 0;
    public boolean enabled = true;
    public boolean visible = true;
    /**
     * One flag per edge, rebuilt by getOffsetPoints: entry i is the edge from point i to i+1, and
     * the final entry is the closing edge between the last point and point 0.
     */
    public List<Boolean> curved = new ArrayList();
    /**
     * Foot of the perpendicular from the centroid onto each edge, in the same order as curved; set
     * by getOffsetPoints.
     */
    public List<PointF> edgePoints = null;
    /**
     * Filled by getBounds when null, but every getOffsetPoints call recomputes and overwrites it.
     */
    public PointF centroid;
    public boolean locked = false;

    public void setLocked(boolean state) {
        this.locked = state;
    }

    /**
     * 补片
     */
    public String imageName;

    public CollageRegion() {
    }

    public CollageRegion(List<LibDMCollagePoint> points, int type, int padding, int spacing) {
        this.points = points;
        this.padding = padding;
        this.spacing = spacing;
    }

    public CollageRegion(List<LibDMCollagePoint> points, int type, int padding, int spacing, String imageName, Context context) {
        this.points = points;
        this.padding = padding;
        this.spacing = spacing;
        this.imageName = imageName;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Rounds half up for non-negative spacing: 2.5 gives 3, 2.4 gives 2.
     */
    public int getRoundedSpacing() {
        return (int) (0.5f + spacing);
    }

    /**
     * Walks every edge, including the closing one. When both endpoints share a positive xGroup it
     * emits an axis-0 snap, and when they share a positive yGroup an axis-1 snap, so one edge can
     * yield two. Each snap sits at the midpoint of the matching offset corners from
     * getOffsetPoints(1f).
     */
    public List<EdgeSnap> getEdgeSnaps() {
        List<Point> offsetPoints = getOffsetPoints(1f);
        List<EdgeSnap> edgeSnaps = new ArrayList();
        for (int i = 0; i < points.size(); i++) {
            // The closing edge pairs the last point with point 0.
            if (i == points.size() - 1) {
                // last point
                if (points.get(i).xGroup > 0 && points.get(i).xGroup == points.get(0).xGroup) {
                    EdgeSnap newSnap = new EdgeSnap();
                    newSnap.midpoint.x = (offsetPoints.get(i).x + offsetPoints.get(0).x) / 2;
                    newSnap.midpoint.y = (offsetPoints.get(i).y + offsetPoints.get(0).y) / 2;
                    newSnap.groupX = points.get(i).xGroup;
                    newSnap.axis = 0;
                    edgeSnaps.add(newSnap);
                }

                if (points.get(i).yGroup > 0 && points.get(i).yGroup == points.get(0).yGroup) {
                    EdgeSnap newSnap = new EdgeSnap();
                    newSnap.midpoint.x = (offsetPoints.get(i).x + offsetPoints.get(0).x) / 2;
                    newSnap.midpoint.y = (offsetPoints.get(i).y + offsetPoints.get(0).y) / 2;
                    newSnap.groupY = points.get(i).yGroup;
                    newSnap.axis = 1;
                    edgeSnaps.add(newSnap);
                }
            } else {
                if (points.get(i).xGroup > 0 && points.get(i).xGroup == points.get(i + 1).xGroup) {
                    EdgeSnap newSnap = new EdgeSnap();
                    newSnap.midpoint.x = (offsetPoints.get(i).x + offsetPoints.get(i + 1).x) / 2;
                    newSnap.midpoint.y = (offsetPoints.get(i).y + offsetPoints.get(i + 1).y) / 2;
                    newSnap.groupX = points.get(i).xGroup;
                    newSnap.axis = 0;
                    edgeSnaps.add(newSnap);
                }

                if (points.get(i).yGroup > 0 && points.get(i).yGroup == points.get(i + 1).yGroup) {
                    EdgeSnap newSnap = new EdgeSnap();
                    newSnap.midpoint.x = (offsetPoints.get(i).x + offsetPoints.get(i + 1).x) / 2;
                    newSnap.midpoint.y = (offsetPoints.get(i).y + offsetPoints.get(i + 1).y) / 2;
                    newSnap.groupY = points.get(i).yGroup;
                    newSnap.axis = 1;
                    edgeSnaps.add(newSnap);
                }
            }
        }
        return edgeSnaps;
    }

    /**
     * Cross product of the position vectors at indices O and A, which is one term of the shoelace
     * sum.
     */
    public double cross(int O, int A, PointF[] points) {
        return points[O].x * points[A].y - points[A].x * points[O].y;
    }

    /**
     * Shoelace centroid: area A is half the sum of the cross terms, and cx is the sum of (xi +
     * xi+1)·cross divided by 6A. For the square (0,0),(2,0),(2,2),(0,2) the cross terms are
     * 0,4,4,0, so A = 4, cx = 24/24 = 1 and cy = 1. Both coordinates are rounded to whole units.
     */
    public PointF computeCentroid() {
        int n = points.size();
        PointF[] p = new PointF[n + 1];
        for (int i = 0; i < n; i++) {
            p[i] = new PointF(points.get(i).position.x, points.get(i).position.y);
        }
        // Copying the first point to index n lets the i+1 lookups wrap without a modulo.
        p[n] = new PointF();
        p[n].x = p[0].x;
        p[n].y = p[0].y;
        float A = 0.0f;
        for (int i = 0; i < n; i++) {
            A += cross(i, i + 1, p);
        }
        A /= 2.0f;
        float cx = 0.0f;
        float cy = 0.0f;
        for (int i = 0; i < n; i++) {
            cx += (p[i].x + p[i + 1].x) * cross(i, i + 1, p);
            cy += (p[i].y + p[i + 1].y) * cross(i, i + 1, p);
        }
        float roundCx = Math.round(cx / (6.0f * A));
        float roundCy = Math.round(cy / (6.0f * A));
        return new PointF(roundCx, roundCy);
    }

    /**
     * Foot of the perpendicular from R onto the line through P and Q: t = (R−P)·(Q−P)/|Q−P|² and D
     * = P + t(Q−P). ABx is −BCx, so its square equals |Q−P|². Example: P(0,0), Q(4,0), R(1,3)
     * gives t = 4/16 = 0.25 and D = (1,0).
     */
    public PointF projectPoint(PointF P, PointF Q, PointF R) {
        float Ax = R.x;
        float Ay = R.y;
        float Bx = P.x;
        float By = P.y;
        float Cx = Q.x;
        float Cy = Q.y;

        float ABx = Bx - Cx;
        float ABy = By - Cy;
        float BCx = Cx - Bx;
        float BCy = Cy - By;

        float t = ((Ay - By) * BCy + (Ax - Bx) * BCx);
        t /= (ABy * ABy + ABx * ABx);

        float Dx = Bx + BCx * t;
        float Dy = By + BCy * t;
        return new PointF(Dx, Dy);
    }

    /**
     * Looks up imageName with getImageFromResources first, then as an asset under
     * "collagetemplate/". It returns null when imageName is null or both lookups return null.
     */
    public Bitmap loadImage(Context context) {
        Bitmap collageBitmap = null;
        if (imageName != null) {
            collageBitmap = BitmapUtils.getImageFromResources(context.getResources(), imageName);
            if (collageBitmap == null) {
                collageBitmap = BitmapUtils.getImageFromAssetsFile(context, "collagetemplate/" + imageName);
            }
        }
        return collageBitmap;
    }

    /**
     * 偏移后顶点的外接矩形
     */
    public Rect getBounds(float origPadding) {
        if (centroid == null) {
            centroid = computeCentroid();
        }
        List<Point> offsetPoints = getOffsetPoints(origPadding);
        // Min and max are seeded from the first corner, so the loop only widens them.
        int left = offsetPoints.get(0).x;
        int top = offsetPoints.get(0).y;
        int bottom = top;
        int right = left;
        for (int i = 0; i < offsetPoints.size(); i++) {
            int x = offsetPoints.get(i).x;
            int y = offsetPoints.get(i).y;
            if (right < x) {
                right = x;
            }
            if (bottom < y) {
                bottom = y;
            }
            if (left > x) {
                left = x;
            }
            if (top > y) {
                top = y;
            }
        }
        return new Rect(left, top, right, bottom);
    }

    /**
     * Moves the raw positions of every point in the group along the chosen axis; a group of 0 or
     * below matches nothing. Offset corners change only on the next getOffsetPoints call.
     */
    public void shiftPoints(int group, int axis, int shift) {
        for (LibDMCollagePoint cp : points) {
            //horizontal move
            if (axis == 0 && cp.xGroup == group && group > 0) {
                cp.position.x += shift;
            }
            //vertical shift
            if (axis == 1 && cp.yGroup == group && group > 0) {
                cp.position.y += shift;
            }
        }
    }

    /**
     * 计算该组边可移动的范围
     */
    public EdgeSnap computeSnapBounds(int group, int axis, EdgeSnap snap) {
        // Both extremes start inverted at ±3060, the same size getOffsetPoints uses as its target,
        // so the first candidate replaces them.
        final int COLLAGE_WIDTH = 3060;
        // Gap in template units that a moved edge must keep from a neighbouring point.
        int range = 200;
        int maxOffset = -COLLAGE_WIDTH;
        int minOffset = COLLAGE_WIDTH;

        for (int i = 0; i < points.size(); i++) {
            final LibDMCollagePoint cp = points.get(i);

            LibDMCollagePoint cpNext;
            if (i == points.size() - 1) {
                cpNext = points.get(0);
            } else {
                cpNext = points.get(i + 1);
            }

            LibDMCollagePoint cpPrev;
            if (i == 0) {
                cpPrev = points.get(points.size() - 1);
            } else {
                cpPrev = points.get(i - 1);
            }

            // For a group point, the neighbour off the dragged edge is prev when next is in the
            // group, and next otherwise. A neighbour with a larger coordinate caps positive shifts
            // in minOffset, and a smaller one caps negative shifts in maxOffset. Example: cp.x =
            // 1000 with the neighbour at 1500 gives 300; with the neighbour at 600 it gives −200.
            if (axis == 0 && cp.xGroup == group && group > 0) {
                if (cpNext.xGroup == group) {
                    if (cpPrev.position.x >= cp.position.x) {
                        int shift = cpPrev.position.x - cp.position.x - range;
                        if (shift < minOffset) minOffset = shift;
                    } else {
                        int shift = cpPrev.position.x - cp.position.x + range;
                        if (shift > maxOffset) maxOffset = shift;
                    }
                } else {
                    if (cpNext.position.x >= cp.position.x) {
                        int shift = cpNext.position.x - cp.position.x - range;
                        if (shift < minOffset) minOffset = shift;
                    } else {
                        int shift = cpNext.position.x - cp.position.x + range;
                        if (shift > maxOffset) maxOffset = shift;
                    }
                }
            }

            // Same limits on the y axis, with the less-than test written the other way round.
            if (axis == 1 && cp.yGroup == group && group > 0) {
                if (group == cpNext.yGroup) {
                    if (cpPrev.position.y < cp.position.y) {
                        int shift = cpPrev.position.y - cp.position.y + range;
                        if (shift > maxOffset) maxOffset = shift;
                    } else {
                        int shift = cpPrev.position.y - cp.position.y - range;
                        if (shift < minOffset) minOffset = shift;
                    }
                } else {
                    if (cpNext.position.y < cp.position.y) {
                        int shift = cpNext.position.y - cp.position.y + range;
                        if (shift > maxOffset) maxOffset = shift;
                    } else {
                        int shift = cpNext.position.y - cp.position.y - range;
                        if (shift < minOffset) minOffset = shift;
                    }
                }
            }
        }
        // Widens both limits by padding plus truncated spacing; padding 10 and spacing 4.7 give
        // 14.
        int err = padding + (int) spacing;
        snap.minOffset = minOffset - err;
        snap.maxOffset = maxOffset + err;
        return snap;
    }

    /**
     * 根据边框，计算得到精确的顶点坐标
     */
    public List<Point> getOffsetPoints(float origPadding) {
        List<Point> offsetPoints = new ArrayList();

        // Recomputed on each call, so shiftPoints edits are picked up.
        centroid = computeCentroid();
        List<PointF> projectPoints = new ArrayList();
        // Cleared so that after this call it holds exactly one flag per edge.
        curved.clear();

        //  生成线段集合
        for (int i = 0; i < points.size() - 1; i++) {
            PointF p = new PointF(points.get(i).position);
            PointF q = new PointF(points.get(i + 1).position);
            // rp is where the centroid projects onto edge i.
            PointF rp = projectPoint(p, q, centroid);
            // curved = true 当点是曲线，当直线时还是false
            if (points.get(i).curveGroup == 0 || points.get(i + 1).curveGroup == 0 || points.get(i).curveGroup != points.get(i + 1).curveGroup) {
                curved.add(false);
            } else {
                curved.add(true);
            }
            projectPoints.add(rp); // 线段的vector
        }
        // The closing edge, between point 0 and the last point, is handled after the loop, so its
        // flag and projection come last.
        PointF p = new PointF(points.get(0).position);
        PointF q = new PointF(points.get(points.size() - 1).position);
        PointF rp = projectPoint(p, q, centroid);
        if (points.get(0).curveGroup != 0 && points.get(points.size() - 1).curveGroup != 0 && points.get(0).curveGroup == points.get(points.size() - 1).curveGroup) {
            curved.add(true);
        } else {
            curved.add(false);
        }
        projectPoints.add(rp);  //  加最后一个点

        // edgePoints references this same list object.
        edgePoints = projectPoints; // 边的点

        List<PointF> adjustedPoints = new ArrayList();
        List<LineEquation> lineEquations = new ArrayList();
        List<PointF> intersectPoints = new ArrayList();

        for (int i = 0; i < projectPoints.size(); i++) {
            PointF P = projectPoints.get(i);

            PointF Q = centroid;
            // Cosine of the centroid-to-foot direction against the x axis, with the numerator
            // rounded to whole units. It is 0 when the foot lies within half a unit of the
            // centroid's vertical line.
            double A = Math.round(P.x - Q.x) / Math.sqrt((P.x - Q.x) * (P.x - Q.x) + (P.y - Q.y) * (P.y - Q.y));
            PointF d = new PointF(Q.x - P.x, Q.y - P.y);
            double r = Math.sqrt(d.x * d.x + d.y * d.y);

            float Mx = Q.x; // 偏移量
            // Mx is the x of the point at distance r − spacing along that line for straight edges,
            // or r + spacing for curved ones. Example: centroid (1000,1000), foot (1500,1000),
            // spacing 20 gives A = 1, r = 500 and Mx = 1480.
            if (A != 0) {
                if (curved.get(i) == false) {
                    Mx = (float) ((r - spacing) * A) + Q.x;
                } else {
                    Mx = (float) ((r + spacing) * A) + Q.x;
                }
            }

            PointF M = new PointF(Q.x, Q.y);
            PointF N = projectPoints.get(i);

            //Algebraic form (ax+by+c = 0)
            float a = M.y - N.y;
            float b = N.x - M.x;
            float c = M.x * N.y - N.x * M.y;

            //Slope-intercept form (y=mx+b)
            float y;
            // When b is near zero, dx is under half a unit, so A is 0 and the branch below
            // replaces the −a fallback.
            if (Math.abs(b) > 0.01) {
                y = -(c / b) - a / b * Mx;
            } else {
                y = -a;
            }

            float xp = Mx;
            float yp = y;

            // For a foot straight above or below the centroid, y moves by spacing/origPadding
            // instead. The sign of the computed y and the curved flag choose the direction.
            if (A == 0) {
                if (yp > 0) {
                    if (curved.get(i) == false) {
                        yp = projectPoints.get(i).y - (spacing / origPadding);
                    } else {
                        yp = projectPoints.get(i).y + (spacing / origPadding);
                    }
                } else {
                    if (curved.get(i) == true) {
                        yp = projectPoints.get(i).y - (spacing / origPadding);
                    } else {
                        yp = projectPoints.get(i).y + (spacing / origPadding);
                    }
                }
            }
            adjustedPoints.add(new PointF(xp, yp));
            // Vertex i and foot i both lie on edge i, including the closing edge, so the line
            // through them carries that edge's slope.
            Point pCurrent = points.get(i).position;
            PointF pNext = projectPoints.get(i);

            // 原边的斜率，以及过偏移点的平行线截距
            double edgeIntercept = pCurrent.x - pNext.x == 0 ? 0 : (pCurrent.x * pNext.y - pCurrent.y * pNext.x) / (pCurrent.x - pNext.x);
            // The slope comes from the vertex, or from the foot when the vertex has x = 0.
            // offsetIntercept then gives the parallel line through the moved point.
            double slope = pCurrent.x != 0 ? (pCurrent.y - edgeIntercept) / pCurrent.x : (pNext.y - edgeIntercept) / pNext.x;
            double offsetIntercept = yp - xp * slope;

            LineEquation lineEquation = new LineEquation();
            lineEquation.slope = slope;
            lineEquation.intercept = offsetIntercept;
            lineEquation.point = new PointF(xp, yp);

            // Vertical lines are intersected through point.x, since their slope is unusable.
            if (pCurrent.x - pNext.x == 0) {
                lineEquation.vertical = true;
            }
            lineEquations.add(lineEquation);
        }
        // Repeating the first line pairs each line with its successor and the last with the first,
        // so n edges give n corners.
        if (lineEquations.size() > 0) {
            lineEquations.add(lineEquations.get(0));
        }

        // Consecutive lines i and i+1 meet at the corner of vertex i+1; the final pair meets at
        // vertex 0.
        for (int i = 0; i < lineEquations.size() - 1; i++) {
            LineEquation l1 = lineEquations.get(i);
            LineEquation l2 = lineEquations.get(i + 1);
            double b = l2.slope;
            float xi = 0; // x intercept

            float yi = 0; //  y intercept
            if (l1.vertical == true) {
                xi = l1.point.x;
                yi = (float) (xi * l2.slope + l2.intercept);
            } else if (l2.vertical == true) {
                xi = l2.point.x;
                yi = (float) (xi * l1.slope + l1.intercept);
            } else {
                // When one line is horizontal, its intercept is the corner's y, and the x comes
                // from the other line.
                if (b == 0) {
                    yi = (float) l2.intercept;
                    xi = (float) ((yi - l1.intercept) / l1.slope);
                } else if (l1.slope == 0) {
                    yi = (float) l1.intercept;
                    xi = (float) ((yi - l2.intercept) / b);
                } else {
                    xi = (float) ((l2.intercept - l1.intercept) / (l1.slope - b));
                    yi = (float) (xi * l1.slope + l1.intercept);
                }
            }
            intersectPoints.add(new PointF(xi, yi));
        }

        // With padding below 0 no corners are produced, and buildPath then returns null.
        if (this.padding > -1) {
            int origTargetSizeW = 3060;
            int origTargetSizeH = 3060;
            int pdgx2 = this.padding;
            int pdgy2 = this.padding;
            // Shrinks the 3060 square by padding on each side and then shifts by padding, so the
            // centre stays put. Example: padding 30 gives a ratio of 3000/3060, and x = 1530 maps
            // to 1500 + 30 = 1530.
            float scaleRatioX = (origTargetSizeW - pdgx2 * 2) / (float) origTargetSizeW;
            float scaleRatioY = (origTargetSizeH - pdgy2 * 2) / (float) origTargetSizeH;

            // Moving the last corner, which belongs to vertex 0, to the front makes offsetPoints
            // index k match points index k. getEdgeSnaps and buildPath rely on that.
            for (int z = 0; z < intersectPoints.size(); z++) {
                PointF pz = intersectPoints.get(z);
                Point offsetPoint = new Point();

                // Before truncation, corners left of or above the centroid are biased by −0.5 and
                // the others by +1.91. Only y, including its padding term, is scaled by
                // origPadding.
                if (pz.x < this.centroid.x) {
                    offsetPoint.x = (int) ((pz.x * scaleRatioX - 0.5f)) + pdgx2;
                } else {
                    offsetPoint.x = (int) ((pz.x * scaleRatioX + 1.91f)) + pdgx2;
                }

                if (pz.y < this.centroid.y) {
                    offsetPoint.y = (int) (pdgy2 * origPadding + (pz.y * scaleRatioY * origPadding - 0.5f));
                } else {
                    offsetPoint.y = (int) (pdgy2 * origPadding + (pz.y * scaleRatioY * origPadding + 1.91f));
                }

                //Set the last point to be the first (makes a closed polygon)
                if (z == intersectPoints.size() - 1) {
                    // 设置最后一个点为第一个点
                    offsetPoints.add(0, offsetPoint);
                } else {
                    offsetPoints.add(offsetPoint);
                }
            }
        }
        return offsetPoints;
    }

    /**
     * 返回显示Image 的路径图
     */
    public Path buildPath(float scaleX, float scaleY, int pdgx, int pdgy, float origPadding) {
        // Maps each offset corner into view space by subtracting pdgx/pdgy, scaling and rounding
        // half up. Fewer than 3 corners yields null.
        Path regionPath = new Path();
        List<Point> offsetPoints = getOffsetPoints(origPadding);

        if (offsetPoints.size() < 3) {
            return null;
        }

        for (int i = 0; i < offsetPoints.size(); i++) {
            int x = (int) (((offsetPoints.get(i).x - pdgx) * scaleX + 0.5f));
            int y = (int) (((offsetPoints.get(i).y - pdgy) * scaleY + 0.5f));
            if (i == 0) {
                regionPath.moveTo(x, y);
            } else {
                // A point flagged curveControl makes its corner the control point and the next
                // corner the quadTo endpoint, and the loop then skips that next corner.
                if (points.get(i).curveControl != false) {
                    int i2 = i + 1;
                    int x2 = (int) (((offsetPoints.get(i2).x - pdgx) * scaleX + 0.5f));
                    int y2 = (int) (((offsetPoints.get(i2).y - pdgy) * scaleY + 0.5f));
                    regionPath.quadTo(x, y, x2, y2);
                    i = i2;
                } else {
                    regionPath.lineTo(x, y);
                }
            }
        }
        // close joins the last drawn corner back to the first with a straight edge.
        regionPath.close();
        return regionPath;
    }

    /**
     * A draggable edge: axis 0 uses groupX and axis 1 uses groupY. Offsets start inverted at ±3060
     * until computeSnapBounds writes them.
     */
    public class EdgeSnap {
        public int groupY = 0;
        public int groupX = 0;
        public int axis = 0;
        public int maxOffset = -3060;
        public int minOffset = 3060;
        public int index = -1;
        public Point midpoint = new Point();
        public int minBound = 3060;
        public int maxBound = -3060;

        public EdgeSnap() {
        }
    }

    /** The region is shaped by its mask image; borderEnabled false draws no border around it. */
    public boolean maskEnabled;
    public boolean borderEnabled = true;

    /** The mask image: the asset imageName names, else what loadImage finds; null without one. */
    public Bitmap getMaskBitmap(Context context) {
        // The first lookup uses imageName as a bare asset path without the "collagetemplate/"
        // prefix that loadImage adds.
        Bitmap mask = BitmapUtils.getImageFromAssetsFile(context, imageName);
        return mask != null ? mask : loadImage(context);
    }
}
