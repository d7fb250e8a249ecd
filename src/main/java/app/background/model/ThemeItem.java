/*
 * Holds a name with drawables for the normal and selected state; the no-argument constructor
 * leaves all three fields null.
 */
package app.background.model;

import android.graphics.drawable.Drawable;

public class ThemeItem {
    public String name;
    public Drawable normalIcon;
    public Drawable selectedIcon;

    public ThemeItem() {
    }

    public ThemeItem(String name, Drawable normalIcon, Drawable selectedIcon) {
        this.name = name;
        this.normalIcon = normalIcon;
        this.selectedIcon = selectedIcon;
    }
}
