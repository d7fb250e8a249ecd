/*
 * A hint image that disappears at its first touch while it is enabled.
 */
package photo.editor.cutout.pic.show.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/** Hint image that hides itself at the first touch once it is enabled. */
public class TouchGoneImageView extends AppCompatImageView {

    public TouchGoneImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled()) {
            setVisibility(View.GONE);
        }
        // Returns true even when disabled, so this view consumes every touch and nothing beneath
        // it gets the event.
        return true;
    }
}
