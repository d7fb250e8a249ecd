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
}
