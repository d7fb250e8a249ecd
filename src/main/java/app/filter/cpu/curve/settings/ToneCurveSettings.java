/*
 * Tone curve settings holding three separate point lists, each starting as the straight line from
 * (0,0) to (1,1).
 */
package app.filter.cpu.curve.settings;

import app.filter.cpu.curve.CurveBase;
import app.filter.cpu.curve.points.CurvePoints;

public class ToneCurveSettings
        extends CurveBase {
    public CurvePoints[] curves = new CurvePoints[1];

    public ToneCurveSettings() {
        // Replaces the one-slot field default with three lists.
        CurvePoints[] arrayOfCurvePoints = this.curves = new CurvePoints[3];
        arrayOfCurvePoints[0] = new CurvePoints();
        arrayOfCurvePoints[1] = new CurvePoints();
        arrayOfCurvePoints[2] = new CurvePoints();
    }

    @Override
    public String toString() {
        return "Colors/Curves...";
    }
}
