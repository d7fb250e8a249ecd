/*
 * Each constant keeps its channel arrays in points, red at index 0, green at 1 and blue at 2. A
 * null entry leaves that channel unchanged, as in every channel of NOFILTER.
 */
package org.nordavia.lib.filter.cpu;

/**
 * Filters computed on the CPU as red, green and blue tone curves. Each channel lists the points
 * (x, y pairs in 0..1) put between the curve's fixed ends (0, 0) and (1, 1); none keeps it straight.
 */
public enum CPUFilterType {
    NOFILTER(null, null, null),
    WARM(new float[]{0.5f, 0.6f}, null, new float[]{0.5f, 0.4f}),
    COOL(new float[]{0.5f, 0.4f}, null, new float[]{0.5f, 0.6f}),
    BRIGHT(new float[]{0.5f, 0.65f}, new float[]{0.5f, 0.65f}, new float[]{0.5f, 0.65f}),
    /**
     * Example: every channel maps 0.25 to 0.15 and 0.75 to 0.85, darkening shadows and lifting
     * highlights.
     */
    CONTRAST(new float[]{0.25f, 0.15f, 0.75f, 0.85f}, new float[]{0.25f, 0.15f, 0.75f, 0.85f},
            new float[]{0.25f, 0.15f, 0.75f, 0.85f});

    public final float[][] points;

    CPUFilterType(float[] red, float[] green, float[] blue) {
        this.points = new float[][]{red, green, blue};
    }
}
