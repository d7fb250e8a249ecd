/*
 * Keeps a curve as parallel x and y control-point arrays starting at (0,0) and (1,1). Points are
 * inserted in x order, and AppHolder.interpolate is sampled over the points to build a 256-entry
 * table.
 */
package app.filter.cpu.curve.points;

import lib.core.app.AppHolder;

public class CurvePoints {
    public float[] xs = {0.0F, 1.0F};
    public float[] ys = {0.0F, 1.0F};

    // Samples the curve 1024 times into a 256-entry lookup table.
    public int[] buildLookupTable()
    {
        // Pads both arrays by repeating the first and last point, so the default two points become
        // 0,0,1,1. ys must be at least as long as xs, or the second copy throws.
        int i2 = this.xs.length + 2;
        float[] arrayOfFloat1 = new float[i2];
        float[] arrayOfFloat2 = new float[i2];
        int i = i2 - 2;
        System.arraycopy(this.xs, 0, arrayOfFloat1, 1, i);
        System.arraycopy(this.ys, 0, arrayOfFloat2, 1, i);
        arrayOfFloat1[0] = arrayOfFloat1[1];
        arrayOfFloat2[0] = arrayOfFloat2[1];
        arrayOfFloat1[i2 - 1] = arrayOfFloat1[(i2 - 2)];
        arrayOfFloat2[i2 - 1] = arrayOfFloat2[(i2 - 2)];
        int[] arrayOfInt = new int[256];
        for (int n = 0; n < 1024; n++)
        {
            float f = n / 1024.0F;
            // Both values are scaled to 0..255 and rounded; for example, 0.5 gives (int)(127.5 +
            // 0.5) = 128.
            int i4 = (int)(AppHolder.interpolate(f, i2, arrayOfFloat1) * 255.0F + 0.5F);
            int j = (int)(AppHolder.interpolate(f, i2, arrayOfFloat2) * 255.0F + 0.5F);
            if (i4 < 0)
            {
                i4 = 0;
            }
            else if (i4 > 255)
            {
                i4 = 255;
            }
            if (j < 0)
            {
                j = 0;
            }
            else if (j > 255)
            {
                j = 255;
            }
            // The x value picks the slot, so later samples overwrite earlier ones there, and slots
            // that no sample reaches stay 0.
            arrayOfInt[i4] = j;
        }
        return arrayOfInt;
    }

    // Inserts the point in x order and returns its index.
    public int insertPoint(float x, float y)
    {
        int length = this.xs.length;
        float[] arrayOfFloat1 = new float[length + 1];
        float[] arrayOfFloat2 = new float[length + 1];
        int i = 0;
        int j = -1;
        for (int k = 0; k < length; k++)
        {
            // The test is strictly greater, so a point with an equal x goes after the existing
            // one, and order holds only if xs is already sorted. For example, with xs {0,1},
            // inserting 0.5 returns 1.
            if (j == -1 && this.xs[k] > x)
            {
                arrayOfFloat1[i] = x;
                arrayOfFloat2[i] = y;
                j = i;
                i++;
            }
            arrayOfFloat1[i] = this.xs[k];
            arrayOfFloat2[i] = this.ys[k];
            i++;
        }
        // No larger x was found, so the point is appended and i already equals its new index.
        if (j == -1)
        {
            arrayOfFloat1[i] = x;
            arrayOfFloat2[i] = y;
        }
        else
        {
            i = j;
        }
        this.xs = arrayOfFloat1;
        this.ys = arrayOfFloat2;
        return i;
    }
}
