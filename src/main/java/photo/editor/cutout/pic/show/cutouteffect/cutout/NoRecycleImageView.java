package photo.editor.cutout.pic.show.cutouteffect.cutout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that skips a frame instead of crashing when its bitmap was already recycled; the
 * name set by setFromName tags the log line.
 */
public class NoRecycleImageView extends AppCompatImageView {
    public String fromName;

    public NoRecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFromName(String name) {
        fromName = name;
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (RuntimeException e) {
            Log.w("NoRecycleImageView", fromName + ": " + e.getMessage());
        }
    }
}
