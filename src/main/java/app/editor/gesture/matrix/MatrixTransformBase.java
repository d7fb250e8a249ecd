/*
 * Each event takes a focus point, the first finger or the midpoint of the first two fingers, and
 * with two fingers also their distance and angle. On a move it forwards the differences from the
 * previous event's values. Every event then stores its values as the new baseline, so deltas are
 * always between consecutive events.
 */
package app.editor.gesture.matrix;

import android.view.MotionEvent;

/**
 * Turns touch gestures into transform steps: one finger moves, two fingers also scale and rotate
 * about their midpoint. The steps go to target; a subclass overrides translate, scale and rotate to
 * apply them.
 */
public class MatrixTransformBase {
    /**
     * Defaults to this, so a subclass that overrides the three steps transforms itself; passing
     * another instance forwards the steps to it.
     */
    public MatrixTransformBase target = this;
    public float lastX;
    public float lastY;
    public float lastDistance;
    public float lastAngle;
    /** Set when a finger lifts, so the next move only takes the remaining fingers as the start. */
    public boolean restart;

    public MatrixTransformBase() {
    }

    public MatrixTransformBase(MatrixTransformBase target) {
        this.target = target;
    }

    public void translate(float dx, float dy) {
    }

    public void scale(float scale, float px, float py) {
    }

    public void rotate(float degrees, float px, float py) {
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        boolean two = event.getPointerCount() > 1;
        float x = event.getX(0);
        float y = event.getY(0);
        float distance = 0;
        float angle = 0;
        if (two) {
            float dx = event.getX(1) - x;
            float dy = event.getY(1) - y;
            x += dx / 2;
            y += dy / 2;
            distance = (float) Math.hypot(dx, dy);
            angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        }
        if (action == MotionEvent.ACTION_MOVE && !restart) {
            target.translate(x - lastX, y - lastY);
            // lastDistance is 0 after a one-finger event, which guards the division when a second
            // finger has just joined.
            if (two && lastDistance > 0) {
                // Fingers at (100,100) and (300,100) give midpoint (200,100), distance 200 and
                // angle 0. If the second finger moves to (500,100), the move translates by (100,0)
                // and scales by 400/200 = 2 about (300,100), with no rotation.
                target.scale(distance / lastDistance, x, y);
                target.rotate(angle - lastAngle, x, y);
            }
        }
        // On ACTION_POINTER_UP the lifting finger still counts, so the values stored below include
        // it; the next move only replaces them.
        restart = action == MotionEvent.ACTION_POINTER_UP;
        lastX = x;
        lastY = y;
        lastDistance = distance;
        lastAngle = angle;
        return true;
    }
}
