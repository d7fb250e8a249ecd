package photo.editor.cutout.pic.show.uiview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SafeVerticalLayoutManager extends LinearLayoutManager {
    public SafeVerticalLayoutManager(BaseRecyclerView baseRecyclerView, Context context) {
        super(context, RecyclerView.VERTICAL, false); // vertical, not reversed
    }

    /**
     * Any Exception thrown by super.onLayoutChildren is caught and dropped, so the call returns
     * normally; Errors still propagate.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try{
            super.onLayoutChildren(recycler, state);
        }catch (Exception e){
        }

    }
}
