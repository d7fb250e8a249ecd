/*
 * Fills a table indexed by FilterType ordinal with fixed case numbers from 1 to 46, one per listed
 * constant. A switch on the table value therefore keeps its cases stable even if the enum's
 * constants are reordered. The table is built once when the class initializes. Ordinals of
 * constants not listed here keep the array default of 0, which matches none of the numbers 1 to
 * 46.
 */
package app.filter.gpu;

// Maps FilterType ordinals to switch case indices.
public class FilterTypeSwitchMap {
    /**
     * Sized from FilterType.values() at class initialization, so it has one slot per constant
     * present at runtime. Only the assignments below change a slot from 0.
     */
    public static final int[] $SwitchMap$app$base$core$filter$gpu$FilterType = new int[FilterType.values().length];

    static {
        // Each assignment sits in its own try. If a constant is missing from FilterType at
        // runtime, reading it throws NoSuchFieldError, which is swallowed. That slot stays 0 while
        // the remaining assignments still run.
        try {
            // For example, if CONTRAST has ordinal 0, slot 0 holds 1, so a switch reading the
            // table at CONTRAST.ordinal() takes case 1.
            $SwitchMap$app$base$core$filter$gpu$FilterType[FilterType.CONTRAST.ordinal()] = 1;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
        try {
            // Numbers rise by one per block with no gaps or repeats, so each of 1 to 46 identifies
            // exactly one constant.
            $SwitchMap$app$base$core$filter$gpu$FilterType[FilterType.GAMMA.ordinal()] = 2;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
        try {
            $SwitchMap$app$base$core$filter$gpu$FilterType[FilterType.INVERT.ordinal()] = 3;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
        try {
            $SwitchMap$app$base$core$filter$gpu$FilterType[FilterType.PIXELATION.ordinal()] = 4;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
        try {
            $SwitchMap$app$base$core$filter$gpu$FilterType[FilterType.HUE.ordinal()] = 5;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
        try {
            $SwitchMap$app$base$core$filter$gpu$FilterType[FilterType.BRIGHTNESS.ordinal()] = 6;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
        try {
            $SwitchMap$app$base$core$filter$gpu$FilterType[FilterType.SEPIA.ordinal()] = 7;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
        try {
            $SwitchMap$app$base$core$filter$gpu$FilterType[FilterType.SHARPEN.ordinal()] = 8;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
        try {
            $SwitchMap$app$base$core$filter$gpu$FilterType[FilterType.SOBEL_EDGE_DETECTION.ordinal()] = 9;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
        try {
            $SwitchMap$app$base$core$filter$gpu$FilterType[FilterType.THREE_X_THREE_CONVOLUTION.ordinal()] = 10;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
        try {
            $SwitchMap$app$base$core$filter$gpu$FilterType[FilterType.EMBOSS.ordinal()] = 11;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
        try {
            $SwitchMap$app$base$core$filter$gpu$FilterType[FilterType.POSTERIZE.ordinal()] = 12;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
        try {
            // FILTER_GROUP gets its number, 13, the same way as every other constant; nothing here
            // treats it differently.
            $SwitchMap$app$base$core$filter$gpu$FilterType[FilterType.FILTER_GROUP.ordinal()] = 13;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
        try {
            $SwitchMap$app$base$core$filter$gpu$FilterType[FilterType.SATURATION.ordinal()] = 14;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
        try {
            $SwitchMap$app$base$core$filter$gpu$FilterType[FilterType.EXPOSURE.ordinal()] = 15;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
        try {
            $SwitchMap$app$base$core$filter$gpu$FilterType[FilterType.HIGHLIGHT_SHADOW.ordinal()] = 16;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
        try {
            $SwitchMap$app$base$core$filter$gpu$FilterType[FilterType.MONOCHROME.ordinal()] = 17;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
        try {
            $SwitchMap$app$base$core$filter$gpu$FilterType[FilterType.OPACITY.ordinal()] = 18;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
        try {
            $SwitchMap$app$base$core$filter$gpu$FilterType[FilterType.RGB.ordinal()] = 19;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
        try {
            $SwitchMap$app$base$core$filter$gpu$FilterType[FilterType.WHITE_BALANCE.ordinal()] = 20;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
        try {
            $SwitchMap$app$base$core$filter$gpu$FilterType[FilterType.VIGNETTE.ordinal()] = 21;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
        try {
            // The case number comes from the position in this list, not from the enum's order;
            // here TONE_CURVE gets 22 wherever it sits in FilterType.
            $SwitchMap$app$base$core$filter$gpu$FilterType[FilterType.TONE_CURVE.ordinal()] = 22;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
        try {
            // Numbers 23 to 45 go to the BLEND_ constants in the fixed order written here. Moving
            // a block would change which case a constant reaches.
            $SwitchMap$app$base$core$filter$gpu$FilterType[FilterType.BLEND_DIFFERENCE.ordinal()] = 23;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
        try {
            $SwitchMap$app$base$core$filter$gpu$FilterType[FilterType.BLEND_SOURCE_OVER.ordinal()] = 24;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
        try {
            $SwitchMap$app$base$core$filter$gpu$FilterType[FilterType.BLEND_COLOR_BURN.ordinal()] = 25;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
        try {
            $SwitchMap$app$base$core$filter$gpu$FilterType[FilterType.BLEND_COLOR_DODGE.ordinal()] = 26;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
        try {
            $SwitchMap$app$base$core$filter$gpu$FilterType[FilterType.BLEND_DARKEN.ordinal()] = 27;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
        try {
            $SwitchMap$app$base$core$filter$gpu$FilterType[FilterType.BLEND_DISSOLVE.ordinal()] = 28;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
        try {
            $SwitchMap$app$base$core$filter$gpu$FilterType[FilterType.BLEND_EXCLUSION.ordinal()] = 29;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
        try {
            $SwitchMap$app$base$core$filter$gpu$FilterType[FilterType.BLEND_HARD_LIGHT.ordinal()] = 30;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
        try {
            $SwitchMap$app$base$core$filter$gpu$FilterType[FilterType.BLEND_LIGHTEN.ordinal()] = 31;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
        try {
            $SwitchMap$app$base$core$filter$gpu$FilterType[FilterType.BLEND_ADD.ordinal()] = 32;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
        try {
            $SwitchMap$app$base$core$filter$gpu$FilterType[FilterType.BLEND_DIVIDE.ordinal()] = 33;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
        try {
            $SwitchMap$app$base$core$filter$gpu$FilterType[FilterType.BLEND_MULTIPLY.ordinal()] = 34;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
        try {
            $SwitchMap$app$base$core$filter$gpu$FilterType[FilterType.BLEND_OVERLAY.ordinal()] = 35;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
        try {
            $SwitchMap$app$base$core$filter$gpu$FilterType[FilterType.BLEND_SCREEN.ordinal()] = 36;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
        try {
            $SwitchMap$app$base$core$filter$gpu$FilterType[FilterType.BLEND_COLOR.ordinal()] = 37;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
        try {
            $SwitchMap$app$base$core$filter$gpu$FilterType[FilterType.BLEND_HUE.ordinal()] = 38;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
        try {
            $SwitchMap$app$base$core$filter$gpu$FilterType[FilterType.BLEND_SATURATION.ordinal()] = 39;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
        try {
            $SwitchMap$app$base$core$filter$gpu$FilterType[FilterType.BLEND_LUMINOSITY.ordinal()] = 40;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
        try {
            $SwitchMap$app$base$core$filter$gpu$FilterType[FilterType.BLEND_LINEAR_BURN.ordinal()] = 41;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
        try {
            $SwitchMap$app$base$core$filter$gpu$FilterType[FilterType.BLEND_SOFT_LIGHT.ordinal()] = 42;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
        try {
            $SwitchMap$app$base$core$filter$gpu$FilterType[FilterType.BLEND_SUBTRACT.ordinal()] = 43;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
        try {
            $SwitchMap$app$base$core$filter$gpu$FilterType[FilterType.BLEND_CHROMA_KEY.ordinal()] = 44;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
        try {
            $SwitchMap$app$base$core$filter$gpu$FilterType[FilterType.BLEND_NORMAL.ordinal()] = 45;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
        try {
            // LOOKUP_AMATORKA takes the last number, 46. Any constant added after it would take 47
            // and needs its own try block so a missing field cannot skip the others.
            $SwitchMap$app$base$core$filter$gpu$FilterType[FilterType.LOOKUP_AMATORKA.ordinal()] = 46;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
    }
}
