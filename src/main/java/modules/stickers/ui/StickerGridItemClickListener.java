/*
 * Turns a grid tap into a sticker: the position indexes view.stickerAdapter, so the grid must be
 * bound to that adapter.
 */
package modules.stickers.ui;

import android.view.View;
import android.widget.AdapterView;

import com.galmerix.libsticker.DMStickerLibChooseView;

/** Hands the tapped sticker to the chooser's listener. */
public class StickerGridItemClickListener implements AdapterView.OnItemClickListener {
    public final DMStickerLibChooseView view;

    public StickerGridItemClickListener(DMStickerLibChooseView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Read at click time, so a listener set later still counts; with none, taps are dropped.
        if (view.stickerListener != null) {
            view.stickerListener.onStickerSelected(view.stickerAdapter.getItem(position));
        }
    }
}
