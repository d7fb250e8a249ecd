/*
 * Gives each of 60 columns a pseudo-random drip in [0, 1) and scales y by 1 − drip × intensity ×
 * 0.3; at the bottom, with drip 1 and intensity 1, a pixel reads from y 0.7.
 */
package photo.editor.cutout.pic.show.filter.glitch;

/** Columns that run down the picture by different lengths, more towards the bottom. */
public class MeltingFilter extends GlitchIntensityFilter {
    public MeltingFilter() {
        super(HEADER + "void main() {\n"
                + "  highp float drip = fract(sin(floor(textureCoordinate.x * 60.0) * 78.233) * 43758.5453);\n"
                + "  highp float y = textureCoordinate.y * (1.0 - drip * intensity * 0.3);\n"
                + "  gl_FragColor = texture2D(inputImageTexture, vec2(textureCoordinate.x, y));\n}");
    }
}
