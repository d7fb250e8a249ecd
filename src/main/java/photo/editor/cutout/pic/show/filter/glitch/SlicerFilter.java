/*
 * Each of 12 bands gets a pseudo-random shift in [−0.1, 0.1) × intensity of the width, and fract
 * wraps the sampling so what leaves one side reappears on the other.
 */
package photo.editor.cutout.pic.show.filter.glitch;

/** Twelve horizontal slices, each moved sideways by its own amount. */
public class SlicerFilter extends GlitchIntensityFilter {
    public SlicerFilter() {
        super(HEADER + "void main() {\n"
                + "  highp float slice = floor(textureCoordinate.y * 12.0);\n"
                + "  highp float shift = (fract(sin(slice * 12.9898) * 43758.5453) - 0.5) * intensity * 0.2;\n"
                + "  gl_FragColor = texture2D(inputImageTexture,"
                + " vec2(fract(textureCoordinate.x + shift), textureCoordinate.y));\n}");
    }
}
