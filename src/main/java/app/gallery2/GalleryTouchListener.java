/*
 * RecyclerView touch listener that takes over the gesture when a second finger goes down, so
 * multi-touch never reaches the list's children; the events that follow reach a handler that does
 * nothing.
 */
package app.gallery2;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import photo.editor.cutout.pic.show.view.BpGalleryActivity;

public class GalleryTouchListener implements RecyclerView.OnItemTouchListener {
    public GalleryTouchListener(BpGalleryActivity activity){}

    // Intercepts secondary-pointer down (multi-touch) events
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // ACTION_MASK strips the pointer-index bits from the action, so a down from any secondary
        // pointer matches, not only from pointer one.
        return (e.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
