/*
 * Keeps an integer slider value with a saved copy, so an edit can be stored with save and rolled
 * back with restore. The value travels with a key, a mode and a ValueListener, all supplied at
 * construction. ColorItem splits the value into three channels that share one slider through
 * channel. Static helpers turn a slider progress into an Android ColorMatrix or a GPUImage filter.
 */
package app.background.model;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.PointF;

import photo.editor.cutout.pic.show.R;

import common.util.code.shared.Outline;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

public class ColorAdjuster<T> {
    /**
     * Value of the base slider; the base getCurrent and setCurrent read and write it directly,
     * while ColorItem routes those calls to its channel fields instead.
     */
    public int current;
    /**
     * Null when the two-argument constructor is used, unless a subclass sets it, as ColorItem does
     * with "Color".
     */
    public String key;
    public ValueListener<T> listener;
    /**
     * Stored as given by either constructor.
     */
    public int mode;
    public int saved;

    /**
     * Three values share one slider, and channel chooses which of them getCurrent and setCurrent act
     * on. All three start at 100, with matching saved copies.
     */
    public static class ColorItem extends ColorAdjuster<ColorMatrix> {
        public int brightnessValue;
        public int contrastValue;
        public int channel; // 0亮度 1 对比度 2饱和度
        public int saturationValue;
        public int savedBrightness;
        public int savedContrast;
        public int savedSaturation;

        public ColorItem(int mode, ValueListener<ColorMatrix> listener) {
            super(mode, listener);
            this.brightnessValue = 100;
            this.savedBrightness = 100;
            this.saturationValue = 100;
            this.savedSaturation = 100;
            this.contrastValue = 100;
            this.savedContrast = 100;
            this.channel = 0;
            this.key = "Color";
        }

        @Override
        public int getCurrent() {
            // Any channel other than 0 or 1 reads saturation, while setCurrent ignores channel values
            // outside 0 to 2.
            switch (this.channel) {
                case 0:
                    return this.brightnessValue;
                case 1:
                    return this.contrastValue;
                default:
                    return this.saturationValue;
            }
        }

        @Override
        public void setCurrent(int current) {
            switch (this.channel) {
                case 0:
                    this.brightnessValue = current;
                    return;
                case 1:
                    this.contrastValue = current;
                    return;
                case 2:
                    this.saturationValue = current;
                    return;
                default:
                    return;
            }
        }

        @Override
        public void save() {
            // Copies the inherited current as well as all three channels, so save and restore keep
            // every channel even when only one was moved.
            this.saved = this.current;
            this.savedSaturation = this.saturationValue;
            this.savedContrast = this.contrastValue;
            this.savedBrightness = this.brightnessValue;
        }

        @Override
        public void restore() {
            this.current = this.saved;
            this.brightnessValue = this.savedBrightness;
            this.saturationValue = this.savedSaturation;
            this.contrastValue = this.savedContrast;
        }
    }

    /**
     * Leaves key null.
     */
    public ColorAdjuster(int mode, ValueListener<T> listener) {
        this.mode = mode;
        this.listener = listener;
    }

    public ColorAdjuster(int mode, String key, ValueListener<T> listener) {
        this.mode = mode;
        this.listener = listener;
        this.key = key;
    }


    public int getCurrent() {
        return this.current;
    }
    public void save() {
        this.saved = this.current;
    }
    public void restore() {
        this.current = this.saved;
    }
    public void setCurrent(int current) {
        this.current = current;
    }

    public static ColorMatrix temperatureMatrix(int progress, Context c) {
        // The progress is negated before it is mapped to an index. The same index picks one entry
        // from each of the red, green and blue resource arrays, so the arrays must be of equal
        // length and long enough for any index produced.
        int index = Outline.scaleIndex(-progress, 6, 10, 100);
        int[] red = c.getResources().getIntArray(R.array.red);
        int[] green = c.getResources().getIntArray(R.array.green);
        int[] blue = c.getResources().getIntArray(R.array.blue);
        int r = red[index];
        int g = green[index];
        int b = blue[index];
        // Each entry is divided by 255 to give a channel multiplier: 255 keeps the channel as is
        // and 128 scales it to about 0.50.
        float hueR = ((float) r) / 255.0f;
        float hueG = ((float) g) / 255.0f;
        float hueB = ((float) b) / 255.0f;
        ColorMatrix filterColor = new ColorMatrix();
        // Only the diagonal scales red, green and blue; alpha stays 1 and all offsets are 0.
        filterColor.set(new float[]{hueR, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, hueG, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, hueB, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
        return filterColor;
    }

    public static GPUImageFilter createVignetteFilter(int progress) {
        GPUImageVignetteFilter gpuImageVignetteFilter = new GPUImageVignetteFilter();
        // Center and color are the shared static centerPoint and zeroVector instances, not fresh
        // objects.
        PointF center = centerPoint;
        gpuImageVignetteFilter.setVignetteCenter(center);
        float[] color = zeroVector;
        gpuImageVignetteFilter.setVignetteColor(color);
        float vignetteStart = 0.68f;
        // The start radius shrinks as progress grows: progress 0 gives 0.68 and 100 gives 0.68 -
        // 0.45 = 0.23. Negative progress moves it outward past 0.68 toward the fixed end of 0.8.
        vignetteStart -= ((float) progress / 1000f) * 4.5f;
        gpuImageVignetteFilter.setVignetteStart(vignetteStart);
        gpuImageVignetteFilter.setVignetteEnd(0.8f);
        return gpuImageVignetteFilter;
    }

    public static GPUImageFilter createLevelFilter(int progress) {
        // The level is the input black point: progress 100 gives 0.5 and progress 0 gives 0.
        float level = ((float) progress) / 200f;
        GPUImageLevelsFilter levelFilter = new GPUImageLevelsFilter();
        // Gamma and white point stay at 1.0, so only the black point moves.
        levelFilter.setMin(level, 1.0f, 1.0f);
        return levelFilter;
    }

    public static ColorMatrix saturationMatrix(int progress) {
        ColorMatrix saturationMatrix = new ColorMatrix();
        // Progress 0 gives 1.0, the identity; 100 gives 1.6 and -100 gives 0.4. A factor of 0
        // would be full grayscale, reached at about -167.
        saturationMatrix.setSaturation((((float) progress) * 0.006f) + 1.0f);
        return saturationMatrix;
    }

    public static ColorMatrix brightnessMatrix(int progress) {
        // Progress 100 gives 1.2 and -100 gives 0.8; red, green and blue are multiplied by it, and
        // alpha is untouched.
        float brightness = 1.0f + (((float) progress) * 0.002f);
        return new ColorMatrix(new float[]{brightness, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, brightness, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, brightness, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
    }

    public static ColorMatrix contrastMatrix(int progress) {
        // Progress 100 gives 1.3; like brightnessMatrix it only scales the three color channels,
        // with no offset column.
        float contrast = 1.0f + (((float) progress) * 0.003f);
        ColorMatrix contrastMatrix = new ColorMatrix();
        contrastMatrix.set(new float[]{contrast, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, contrast, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, contrast, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
        return contrastMatrix;
    }

    /**
     * Normalized image center shared by every vignette filter that createVignetteFilter builds.
     */
    public static final PointF centerPoint = new PointF(0.5f, 0.5f);
    /**
     * Black vignette color, as red, green and blue components.
     */
    public static final float[] zeroVector = new float[]{0.0f, 0.0f, 0.0f};
    public static ColorMatrix offsetMatrix(int progress) {
        // Added to red, green and blue in 0 to 255 units: progress 100 adds 40 and -50 subtracts
        // 20.
        float offset = ((float) progress) * 0.4f;
        ColorMatrix offsetMatrix = new ColorMatrix();
        offsetMatrix.set(new float[]{1, 0.0F, 0.0F, 0.0F, offset,
                0.0F, 1, 0.0F, 0.0F, offset,
                0.0F, 0.0F, 1, 0.0F, offset,
                0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
        return offsetMatrix;
    }
}
