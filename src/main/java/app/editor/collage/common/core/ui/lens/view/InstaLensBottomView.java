/*
 * The constructor inflates the panel, wires each tab to select with its index, wires close to the
 * grid listener's onClose, and opens the first group. select marks only the chosen tab, hands the
 * view's context to that group, loads it and shows it in the grid. TABS and groups are parallel
 * arrays, so index i pairs a tab id with a sticker group.
 */
package app.editor.collage.common.core.ui.lens.view;

import android.content.Context;
import android.widget.FrameLayout;

import lib.base.common.sticker.resource.manager.CuteResource;
import lib.base.common.sticker.resource.manager.EmojiResource;
import lib.base.common.sticker.resource.manager.HeartResource;
import lib.base.common.sticker.resource.manager.StickerResource;

import n.a.a.a.a.j0.l0.b.StickerGridView;

import photo.editor.cutout.pic.show.R;

/** Sticker panel: a tab per sticker group over the group's grid, and a close button. */
public class InstaLensBottomView extends FrameLayout {
    private static final int[] TABS = {R.id.lens_tab_emoji, R.id.lens_tab_heart, R.id.lens_tab_cute};
    public final StickerResource[] groups = {new EmojiResource(), new HeartResource(), new CuteResource()};
    public final StickerGridView gridView;
    public int selectedItem;
    public String requestAppName;

    public InstaLensBottomView(Context context) {
        super(context);
        inflate(context, R.layout.insta_lens_bottom_view, this);
        gridView = findViewById(R.id.lens_sticker_grid);
        for (int i = 0; i < TABS.length; i++) {
            int group = i;
            findViewById(TABS[i]).setOnClickListener(v -> select(group));
        }
        // The listener is read when close is clicked, so setItemClickListener must have run before
        // then.
        findViewById(R.id.lens_close).setOnClickListener(v -> gridView.listener.onClose());
        select(0);
    }

    public void setRequestAppName(String name) {
        requestAppName = name;
    }

    public void setItemClickListener(StickerGridView.OnStickerItemClickListener listener) {
        gridView.listener = listener;
    }

    /** Shows the stickers of group index. */
    public void select(int index) {
        selectedItem = index;
        for (int i = 0; i < TABS.length; i++) {
            findViewById(TABS[i]).setSelected(i == index);
        }
        // An index outside 0 to 2 throws, and load is called on every selection, not only the
        // first.
        groups[index].activity = getContext();
        groups[index].load();
        gridView.setStickers(groups[index]);
    }
}
