package app.gallery2;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import photo.editor.cutout.pic.show.view.BpGalleryActivity;

public class SafeLinearLayoutManager extends LinearLayoutManager {

    /**
     * The activity argument is unused. Only the context, the orientation and the flag reach the
     * superclass.
     */
    public SafeLinearLayoutManager(BpGalleryActivity activity, Context ctx, int orientation, boolean flag) {
        super(ctx, orientation, flag);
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
