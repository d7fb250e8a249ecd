/*
 * Shows the icons of one sticker group in a grid through its own adapter and turns a tapped cell
 * into a listener call with that cell's resource. setStickers swaps the group the adapter reads
 * and asks the grid to redraw.
 */
package n.a.a.a.a.j0.l0.b;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import lib.base.common.sticker.resource.manager.StickerResource;
import modules.stickers.ui.grid.StickerGridAdapter;

import org.nordavia.lib.resource.DMWBRes;

/** Grid of a sticker group's icons; a tap hands the sticker to the listener. */
public class StickerGridView extends GridView implements AdapterView.OnItemClickListener {
    public interface OnStickerItemClickListener {
        void onStickerItemClick(DMWBRes res);

        void onClose();
    }

    public OnStickerItemClickListener listener;
    public final StickerGridAdapter adapter = new StickerGridAdapter();

    public StickerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The adapter gets its context before the grid is given it, so it has one before the grid
        // first asks it for cells.
        adapter.setContext(context);
        setAdapter(adapter);
        setOnItemClickListener(this);
    }

    public void setStickers(StickerResource stickers) {
        adapter.setStickerManager(stickers);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are dropped while no listener is set; the field is public and may be assigned or
        // cleared at any time.
        if (listener != null) {
            listener.onStickerItemClick(adapter.getItem(position));
        }
    }
}
