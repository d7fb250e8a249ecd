/*
 * Holds image size, three per-channel int curves and a dirty flag.
 */
package app.filter.cpu.curve;

public abstract class CurveBase {
    public int width;
    public int height;
    public int[] redCurve;
    public int[] greenCurve;
    public int[] blueCurve;
    public boolean dirty = false;
}
