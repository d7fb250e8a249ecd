/*
 * Forwards a back tap to the chooser view's stickerListener, which is read at the moment of the
 * click.
 */
package modules.stickers.ui;

import android.view.View;

import com.galmerix.libsticker.DMStickerLibChooseView;

/** Tells the chooser's listener that back was pressed. */
public class BackClickListener implements View.OnClickListener {
    public final DMStickerLibChooseView view;

    public BackClickListener(DMStickerLibChooseView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the tap is ignored.
        if (view.stickerListener != null) {
            view.stickerListener.onBackClicked();
        }
    }
}
