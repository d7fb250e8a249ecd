/*
 * Spaces the items of the paste effect list horizontally. Every item gets 5 dp on each side and
 * none above or below, and the first and last items get double that on their outer edge.
 */
package app.callback;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import lib.core.app.AppHolder;

import photo.editor.cutout.pic.show.activity.PasteActivity;

public class PasteItemDecoration extends RecyclerView.ItemDecoration {

    public final PasteActivity activity;

    public PasteItemDecoration(PasteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                                  RecyclerView parent, RecyclerView.State state) {
        int spacing = AppHolder.dpToPx(activity, 5.0F);
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = 0;
        outRect.top = 0;

        int position =  ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if ( position == 0) {
            outRect.left = spacing * 2;
        }
        // With a single item both checks match, so both of its edges are doubled.
        if(position == (activity.effectRecycler.getLayoutManager().getItemCount()-1)){
            outRect.right = spacing * 2;
        }
    }
}
