/*
 * Item decoration that shifts only the item at adapter position 0 right by a fixed pixel inset;
 * every other item gets zero offsets.
 */
package app.gallery2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import photo.editor.cutout.pic.show.view.BpGalleryActivity;

public class LeftInsetDecoration extends RecyclerView.ItemDecoration {
    public final int leftInset;

    public LeftInsetDecoration(BpGalleryActivity activity, int leftInset) {
        this.leftInset = leftInset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        params.getViewLayoutPosition();
        // The rect is reset first so that no earlier values carry over.
        outRect.set(0, 0, 0, 0);
        // Only the item at adapter position 0 gets the left inset
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        // A missing holder maps to -1, and so does a holder with no adapter position, since that
        // is NO_POSITION; neither gets the inset.
        if ((holder != null ? holder.getAdapterPosition() : -1) == 0) {
            outRect.left = leftInset;
        }
    }
}
