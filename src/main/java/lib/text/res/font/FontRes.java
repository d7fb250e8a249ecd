/*
 * Lazily turns one asset path into a Typeface and keeps it in the typeface field.
 */
package lib.text.res.font;

import android.content.Context;
import android.graphics.Typeface;

/** One font shipped in the assets, loaded once. */
public class FontRes {
    public final String assetPath;
    public Typeface typeface;

    public FontRes(String assetPath) {
        this.assetPath = assetPath;
    }

    public Typeface getTypeface(Context context) {
        // Only the first call's context is used; later calls return the cached Typeface.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
        }
        return typeface;
    }
}
