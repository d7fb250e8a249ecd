package app.gallery2;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import photo.editor.cutout.pic.show.view.BpGalleryActivity;

public class SafeLinearLayoutManager extends LinearLayoutManager {

    /**
     * The activity argument is unused. Only the context, the orientation and reverseLayout reach the
     * superclass.
     */
    public SafeLinearLayoutManager(BpGalleryActivity activity, Context ctx, int orientation, boolean reverseLayout) {
        super(ctx, orientation, reverseLayout);
    }

    // Exceptions thrown while laying out children are swallowed
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {

        }
    }
}
