/*
 * Stateless singleton touch listener that passes every touch to
 * ManualAdjustMaskActivity.consumeTouch and always reports it as consumed, so the view's own
 * onTouchEvent is not called.
 */
package app.callback;

import android.view.MotionEvent;
import android.view.View;

import photo.editor.cutout.pic.show.activity.ManualAdjustMaskActivity;

public final class MaskTouchListener implements View.OnTouchListener {

    public static final MaskTouchListener INSTANCE = new MaskTouchListener();

    private MaskTouchListener() {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ManualAdjustMaskActivity.consumeTouch(view, motionEvent);
        return true;
    }
}
