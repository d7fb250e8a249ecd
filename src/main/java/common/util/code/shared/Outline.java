/*
 * Maps a signed value onto a clamped table index.
 */
package common.util.code.shared;

/** Index arithmetic for the colour tables in resources. */
public class Outline {
    /**
     * Index of value (-range..range) in a table of 2 * steps + 1 entries whose middle entry is
     * center, in the table's unit (the red / green / blue tables: neutral white near 6 thousand
     * kelvin, 100 K a step).
     */
    public static int scaleIndex(int value, int center, int steps, int range) {
        // Example: value 50, steps 10, range 100 gives 10 + 500/100 = 15. The division truncates,
        // results are clamped to 0..2*steps, and range 0 throws ArithmeticException.
        return Math.max(0, Math.min(2 * steps, steps + value * steps / range));
    }
}
