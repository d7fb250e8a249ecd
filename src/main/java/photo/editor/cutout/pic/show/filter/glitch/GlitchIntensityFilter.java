/*
 * Base for the glitch filters, whose subclass shaders start with HEADER's coordinate, texture and
 * intensity declarations. The strength lives in a Java field and reaches the GPU through
 * setIntensity once the program exists. onInit finds the uniform, and onInitialized sends the
 * stored value again, so a value set earlier is not lost.
 */
package photo.editor.cutout.pic.show.filter.glitch;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * A glitch effect whose strength (0..1) the panel's bar sets. The shader reads it as the uniform
 * "intensity"; effects built on a served GPUImage filter return that filter from getFilter.
 */
public class GlitchIntensityFilter extends GPUImageFilter {
    public static final String HEADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\nuniform highp float intensity;\n";

    public float intensity = 0.5f;
    /**
     * This is -1 when the shader has no such uniform, as with the pass-through shader, and GL then
     * ignores the set.
     */
    public int intensityLocation;

    public GlitchIntensityFilter(String fragmentShader) {
        super(NO_FILTER_VERTEX_SHADER, fragmentShader);
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
        if (isInitialized()) {
            setFloat(intensityLocation, intensity);
        }
    }

    /** The filter to render for the current intensity. */
    public GPUImageFilter getFilter() {
        return this;
    }

    @Override
    public void onInit() {
        super.onInit();
        intensityLocation = GLES20.glGetUniformLocation(getProgram(), "intensity");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setIntensity(intensity);
    }
}
