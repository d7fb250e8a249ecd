/*
 * Renders as pass-through itself; getFilter builds a new GPUImageCrosshatchFilter on each call,
 * with spacing 0.01 + 0.04 × intensity (0.03 at 0.5) and line width 0.003.
 */
package photo.editor.cutout.pic.show.filter.glitch;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageCrosshatchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/** Pen cross-hatching; stronger means wider spacing between the lines. */
public class CrossHatchFilter extends GlitchIntensityFilter {
    public CrossHatchFilter() {
        super(NO_FILTER_FRAGMENT_SHADER);
    }

    @Override
    public GPUImageFilter getFilter() {
        return new GPUImageCrosshatchFilter(0.01f + intensity * 0.04f, 0.003f);
    }
}
