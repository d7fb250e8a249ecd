package lib.core.app;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/**
 * App-wide helpers: the application context, the bitmap handed from the mask screen to the paste
 * screen, dp / px conversion, screen width, string preferences and the cache directory.
 */
public class AppHolder {
    public static Context appContext;
    public static Bitmap cachedBitmap;

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The value stored under key in the preferences file name, or null. */
    public static String getString(Context context, String name, String key) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putString(Context context, String name, String key, String value) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** The app's cache directory path, ending in "/". */
    public static String getCacheDir(Context context) {
        return context.getCacheDir().getAbsolutePath() + "/";
    }

    public static String getFileNameFromPath(String path) {
        return new File(path).getName();
    }
}
