/*
 * Shows every view of an adapter side by side in one scrollable row, building them all at once
 * instead of recycling them, and forwards taps as AdapterView item clicks.
 */
package org.nordavia.lib.resource.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/** A horizontal row of an adapter's views; a tap on one tells the item click listener. */
public class DMWBHorizontalListView extends HorizontalScrollView {
    public final LinearLayout row;
    public AdapterView.OnItemClickListener itemClickListener;

    public DMWBHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        // -2 is WRAP_CONTENT for the width, so the row can grow past the screen and scroll; -1
        // fills the height.
        addView(row, -2, -1);
    }

    public void setAdapter(ListAdapter adapter) {
        // Each call rebuilds the row from scratch, and no convertView is reused.
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            int position = i;
            row.addView(adapter.getView(i, null, row));
            row.getChildAt(i).setOnClickListener(v -> {
                if (itemClickListener != null) {
                    // There is no AdapterView here, so parent is null and the id is the position;
                    // the listener is read at tap time, so it may be set after setAdapter.
                    itemClickListener.onItemClick(null, v, position, position);
                }
            });
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void scrollTo(int x) {
        scrollTo(x, 0);
    }
}
