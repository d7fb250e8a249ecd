/*
 * Remembers the last bitmap passed to setImageBitmap so that onDraw can skip drawing once that
 * bitmap is recycled.
 */
package org.nordavia.lib.view.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that keeps the bitmap it was given and skips drawing once that bitmap is recycled.
 */
public class DMIgnoreRecycleImageView extends ImageView {
    public Bitmap bitmap;

    public DMIgnoreRecycleImageView(Context context) {
        super(context);
    }

    public DMIgnoreRecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DMIgnoreRecycleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Canvas throws when asked to draw a recycled bitmap, and skipping the whole draw leaves
        // the view blank instead. Only bitmaps set through setImageBitmap are checked.
        if (bitmap != null && bitmap.isRecycled()) {
            return;
        }
        super.onDraw(canvas);
    }
}
