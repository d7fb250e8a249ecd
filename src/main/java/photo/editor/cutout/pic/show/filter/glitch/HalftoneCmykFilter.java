/*
 * Renders as pass-through itself; getFilter returns a new GPUImageHalftoneFilter with dot width
 * 0.005 + 0.03 × intensity, which is 0.02 at 0.5.
 */
package photo.editor.cutout.pic.show.filter.glitch;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHalftoneFilter;

/** Print halftone dots; stronger means bigger dots. */
public class HalftoneCmykFilter extends GlitchIntensityFilter {
    public HalftoneCmykFilter() {
        super(NO_FILTER_FRAGMENT_SHADER);
    }

    @Override
    public GPUImageFilter getFilter() {
        return new GPUImageHalftoneFilter(0.005f + intensity * 0.03f);
    }
}
