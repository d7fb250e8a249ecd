/*
 * Red is sampled intensity × 0.05 to the right and blue the same distance to the left, while green
 * and alpha stay; intensity 0 leaves the picture unchanged.
 */
package photo.editor.cutout.pic.show.filter.glitch;

/** Red and blue drawn apart sideways by up to 5 % of the width. */
public class RgbShiftFilter extends GlitchIntensityFilter {
    public RgbShiftFilter() {
        super(HEADER + "void main() {\n"
                + "  highp vec2 o = vec2(intensity * 0.05, 0.0);\n"
                + "  lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "  gl_FragColor = vec4(texture2D(inputImageTexture, textureCoordinate + o).r, c.g,"
                + " texture2D(inputImageTexture, textureCoordinate - o).b, c.a);\n}");
    }
}
