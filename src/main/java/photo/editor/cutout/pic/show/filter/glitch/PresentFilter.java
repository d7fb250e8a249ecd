/*
 * Rounds each colour channel to the nearest of levels steps and keeps alpha; levels = 2 + (1 −
 * intensity) × 14, so 16 at 0, 9 at 0.5 and 2 at 1.
 */
package photo.editor.cutout.pic.show.filter.glitch;

/** Colours cut down to a few levels per channel, fewer as the effect gets stronger. */
public class PresentFilter extends GlitchIntensityFilter {
    public PresentFilter() {
        super(HEADER + "void main() {\n"
                + "  lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "  highp float levels = 2.0 + (1.0 - intensity) * 14.0;\n"
                + "  gl_FragColor = vec4(floor(c.rgb * levels + 0.5) / levels, c.a);\n}");
    }
}
