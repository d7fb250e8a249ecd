/*
 * Splits the height into 240 bands, and line is 1 in the larger-y half of each. Only there is red
 * sampled intensity × 0.03 to the right and blue as far to the left, and only there is the colour
 * darkened by 0.4 × intensity.
 */
package photo.editor.cutout.pic.show.filter.glitch;

/** Scan lines: every other line is darkened and its red and blue are pulled apart. */
public class RgbScanFilter extends GlitchIntensityFilter {
    public RgbScanFilter() {
        super(HEADER + "void main() {\n"
                + "  highp float line = step(0.5, fract(textureCoordinate.y * 240.0));\n"
                + "  highp vec2 o = vec2(intensity * 0.03 * line, 0.0);\n"
                + "  lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "  c.r = texture2D(inputImageTexture, textureCoordinate + o).r;\n"
                + "  c.b = texture2D(inputImageTexture, textureCoordinate - o).b;\n"
                + "  gl_FragColor = vec4(c.rgb * (1.0 - 0.4 * intensity * line), c.a);\n}");
    }
}
