/*
 * Builds one FontRes per entry of the fonts assets folder at construction, so getCount and getRes
 * index a fixed, sorted list.
 */
package lib.text.res.font.manager;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lib.text.res.font.FontRes;

/** The fonts in the assets folder "fonts", in name order. */
public class FontResManager {
    public final List<FontRes> fonts = new ArrayList<>();

    public FontResManager(Context context) {
        try {
            String[] names = context.getAssets().list("fonts");
            // String order is case-sensitive, so "B.ttf" sorts before "a.ttf".
            Arrays.sort(names);
            for (String name : names) {
                fonts.add(new FontRes("fonts/" + name));
            }
        } catch (IOException e) {
            // A listing failure is only logged and leaves the list empty, so getCount returns 0.
            e.printStackTrace();
        }
    }

    public int getCount() {
        return fonts.size();
    }

    public FontRes getRes(int i) {
        return fonts.get(i);
    }
}
