/*
 * One tab per StickerMode in enum order, the same order StickerPagerAdapter uses, so tab i and
 * page i show the same group. getView records each view it makes in views, which lets
 * refreshSelection restyle the tabs after selectedPosition changes.
 */
package modules.stickers.ui.bar;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galmerix.libsticker.R;
import com.galmerix.libsticker.sticker2.DMStickerModeManager;

import lib.core.app.AppHolder;
import lib.image.bitmap.util.BitmapUtils;

/** The sticker bar's group tabs, 90 dp wide, each showing its group's first sticker. */
public class GroupTabAdapter extends BaseAdapter {
    public final Context context;
    /**
     * Set this, then call refreshSelection; views made later read it in getView.
     */
    public int selectedPosition;
    public final SparseArray<View> views = new SparseArray<>();

    public GroupTabAdapter(Context context) {
        this.context = context;
    }

    /** Marks the tab at selectedPosition, and only it, as selected. */
    public void refreshSelection() {
        for (int i = 0; i < views.size(); i++) {
            views.valueAt(i).setSelected(views.keyAt(i) == selectedPosition);
        }
    }

    @Override
    public int getCount() {
        return DMStickerModeManager.StickerMode.values().length;
    }

    @Override
    public DMStickerModeManager.StickerMode getItem(int position) {
        return DMStickerModeManager.StickerMode.values()[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call builds a fresh ImageView and overwrites that
        // position's entry in views.
        ImageView view = new ImageView(context);
        // A width of 90 dp and -1, MATCH_PARENT, as the height.
        view.setLayoutParams(new LinearLayout.LayoutParams(AppHolder.dpToPx(context, 90), -1));
        view.setBackgroundResource(R.drawable.dm_tab_bg);
        // Builds the group's manager only for its first icon, so every group must hold at least
        // one sticker.
        view.setImageBitmap(BitmapUtils.getModeManager(context, getItem(position)).getRes(0).getIconBitmap());
        views.put(position, view);
        view.setSelected(position == selectedPosition);
        return view;
    }
}
