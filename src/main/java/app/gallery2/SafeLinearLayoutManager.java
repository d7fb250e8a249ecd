package app.gallery2;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import photo.editor.cutout.pic.show.view.BpGalleryActivity;

public class SafeLinearLayoutManager extends LinearLayoutManager {

    /**
     * The activity and context arguments are unused. Only the orientation and the flag reach the
     * superclass.
     */
    public SafeLinearLayoutManager(BpGalleryActivity activity, Context ctx, int orientation, boolean flag) {
        super(orientation, flag);
    }

    // Exceptions thrown while laying out children are swallowed
    @Override
    public void c(RecyclerView.r recycler, RecyclerView.v state) {
        try {
            super.c(recycler, state);
        } catch (Exception e) {

        }
    }
}
