/*
 * Renders as pass-through itself; getFilter returns a new Sobel edge filter on each call, with
 * line size 1 + 4 × intensity: 1 at 0, up to 5 at 1.
 */
package photo.editor.cutout.pic.show.filter.glitch;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;

/** Sobel edges; stronger means thicker lines. */
public class EdgeFilter extends GlitchIntensityFilter {
    public EdgeFilter() {
        super(NO_FILTER_FRAGMENT_SHADER);
    }

    @Override
    public GPUImageFilter getFilter() {
        GPUImageSobelEdgeDetectionFilter filter = new GPUImageSobelEdgeDetectionFilter();
        filter.setLineSize(1f + intensity * 4f);
        return filter;
    }
}
