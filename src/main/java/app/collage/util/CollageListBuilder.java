package app.collage.util;

/** Small string and list helpers shared by the editors. */
public class CollageListBuilder {

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String withSuffix(String text, String suffix) {
        return text + suffix;
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** The value a fraction of the way from start to end, raised by offset, e.g. (40, 5, 0.5, 5) gives 22.5. */
    public static float lerp(float end, float start, float fraction, float offset) {
        return (end - start) * fraction + offset;
    }
}
