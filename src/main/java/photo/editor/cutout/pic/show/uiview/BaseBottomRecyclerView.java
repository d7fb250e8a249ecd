/*
 * Base for bottom panels whose content is a single horizontal BaseRecyclerView. applyLayoutParams
 * creates that row, full width and 90dp tall, inside layoutContent1. bindPosition moves the row's
 * selection to the given index.
 */
package photo.editor.cutout.pic.show.uiview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import lib.core.app.AppHolder;

public class BaseBottomRecyclerView<T> extends BaseBottomView<T> {

    public BaseRecyclerView recyclerView;

    public BaseBottomRecyclerView(Context context) {
        super(context);
    }

    public BaseBottomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseBottomRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindPosition(int newPosition) {
        // Logs each requested position at error level. Nothing is selected while recyclerView is
        // still null.
        Log.e("Dana", "onSelectedPosition: " + newPosition);
        if (recyclerView != null) {
            recyclerView.selectPosition(newPosition);
        }
    }

    @Override
    public void applyLayoutParams(Context context, FrameLayout layoutContent, FrameLayout layoutContent1) {
        super.applyLayoutParams(context, layoutContent, layoutContent1);
        // Runs after the base layout setup. Subclasses that resize or fill the row later, such as
        // in postUpdate, rely on this instance already existing.
        recyclerView = new BaseRecyclerView(context);
        recyclerView.setSize(FrameLayout.LayoutParams.MATCH_PARENT, AppHolder.dpToPx(context, 90));
        recyclerView.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutContent1.addView(recyclerView);
    }

}
