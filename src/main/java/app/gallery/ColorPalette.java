/*
 * getColor expects an index from 0 to colorCount - 1; other values throw
 * ArrayIndexOutOfBoundsException.
 */
package app.gallery;

import android.graphics.Color;

/** The colours offered for borders, by index. */
public class ColorPalette {
    public static final int[] COLORS = {Color.WHITE, Color.BLACK, 0xFFE53935, 0xFFFB8C00, 0xFFFDD835,
            0xFF43A047, 0xFF1E88E5, 0xFF8E24AA, 0xFF795548, 0xFF9E9E9E};
    public static final int colorCount = COLORS.length;

    public static int getColor(int index) {
        return COLORS[index];
    }
}
