/*
 * Draws a background drawable around a text box, shifting each edge by padding and using the text
 * drawer's background alpha.
 */
package app.photo.lib.text.draw;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import org.nordavia.lib.text.DMTextDrawer;

/** A drawable behind a text's box, the box widened by padding (negative left/top reach out). */
public class TextBgDrawer {
    public final DMTextDrawer textDrawer;
    public final Drawable drawable;
    public final Rect padding;

    public TextBgDrawer(DMTextDrawer textDrawer, Drawable drawable, Rect padding) {
        this.textDrawer = textDrawer;
        this.drawable = drawable;
        this.padding = padding;
    }

    public void draw(Canvas canvas, RectF box) {
        // Box edges are truncated to int before padding is added. For example, left 10.7 with
        // padding.left -4 gives 6.
        drawable.setBounds((int) box.left + padding.left, (int) box.top + padding.top,
                (int) box.right + padding.right, (int) box.bottom + padding.bottom);
        // Read on every draw, so a change to bgAlpha shows on the next frame.
        drawable.setAlpha(textDrawer.bgAlpha);
        drawable.draw(canvas);
    }
}
