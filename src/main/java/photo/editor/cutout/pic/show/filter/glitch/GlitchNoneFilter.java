/*
 * Uses GPUImage's pass-through shaders, so intensity has no effect.
 */
package photo.editor.cutout.pic.show.filter.glitch;

/** No effect: the picture as it is. */
public class GlitchNoneFilter extends GlitchIntensityFilter {
    public GlitchNoneFilter() {
        super(NO_FILTER_FRAGMENT_SHADER);
    }
}
