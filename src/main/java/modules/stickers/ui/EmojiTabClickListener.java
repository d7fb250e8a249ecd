/*
 * A tap on a tab other than the current one restyles the tab icons, records the new type on the
 * chooser view and swaps a fresh sticker manager into its grid adapter.
 */
package modules.stickers.ui;

import android.view.View;
import android.widget.ImageView;

import com.galmerix.libsticker.DMStickerLibChooseView;
import com.galmerix.libsticker.sticker.DMStickerManager;

/** A tab of the sticker chooser: marks itself and shows its stickers in the grid. */
public class EmojiTabClickListener implements View.OnClickListener {
    public final DMStickerLibChooseView view;
    public final DMStickerManager.EStickerType type;
    public final int selectedIcon;

    public EmojiTabClickListener(DMStickerLibChooseView view, DMStickerManager.EStickerType type, int selectedIcon) {
        this.view = view;
        this.type = type;
        this.selectedIcon = selectedIcon;
    }

    @Override
    public void onClick(View v) {
        // Tapping the active tab does nothing, so the grid is not rebuilt.
        if (view.currentType == type) {
            return;
        }
        // Runs before this tab's icon is set, so the reset cannot override it; v must be the tab's
        // ImageView for the cast below.
        DMStickerLibChooseView.resetEmojiIcons(view);
        ((ImageView) v).setImageResource(selectedIcon);
        view.currentType = type;
        // A new manager is built on every switch, and notifyDataSetChanged makes the grid redraw
        // from it.
        view.stickerAdapter.setStickerManager(new DMStickerManager(view.getContext(), type));
        view.stickerAdapter.notifyDataSetChanged();
    }
}
