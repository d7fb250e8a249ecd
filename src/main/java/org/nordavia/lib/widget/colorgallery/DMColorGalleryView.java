/*
 * Builds in code a scrollable vertical stack: a pointer view above a row of square swatches, one
 * swatch per COLORS entry. Each swatch's click listener slides the pointer over it and reports its
 * colour. The listener is read at click time and may still be null.
 */
package org.nordavia.lib.widget.colorgallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import lib.core.app.AppHolder;

import org.nordavia.instatextview.R;
import org.nordavia.lib.widget.pointer.DMGalleryPointerView;

/** A row of colour swatches; a tap picks the colour and moves the pointer under it. */
public class DMColorGalleryView extends FrameLayout {
    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    public static final int[] COLORS = {0xffffffff, 0xff000000, 0xff9e9e9e, 0xfff44336, 0xffff9800,
            0xffffeb3b, 0xff8bc34a, 0xff4caf50, 0xff00bcd4, 0xff2196f3, 0xff3f51b5, 0xff9c27b0, 0xffe91e63};
    public OnColorChangedListener listener;
    public final LinearLayout row;
    public final DMGalleryPointerView pointer;

    public DMColorGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Swatches are 40 dp square; the pointer is as wide as a swatch and a third as tall.
        int side = AppHolder.dpToPx(context, 40);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        row = new LinearLayout(context);
        scroll.addView(row);
        pointer = new DMGalleryPointerView(context);
        pointer.setId(R.id.gallery_pointer);
        // The pointer is added first so it sits above the swatches once the row is made vertical.
        row.addView(pointer, side, side / 3);
        LinearLayout swatches = new LinearLayout(context);
        for (int i = 0; i < COLORS.length; i++) {
            View swatch = new View(context);
            swatch.setBackgroundColor(COLORS[i]);
            // Copied into an effectively final local so the lambda can capture it.
            int color = COLORS[i];
            swatch.setOnClickListener(v -> {
                // The swatch and the pointer both start at x 0 within the row, so the swatch's
                // left edge in its own layout is also the pointer's offset.
                pointer.setTranslationX(v.getLeft());
                if (listener != null) {
                    listener.onColorChanged(color);
                }
            });
            swatches.addView(swatch, new LinearLayout.LayoutParams(side, side));
        }
        row.setOrientation(LinearLayout.VERTICAL);
        row.addView(swatches, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(scroll);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }
}
