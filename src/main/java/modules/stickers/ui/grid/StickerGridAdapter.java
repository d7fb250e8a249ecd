/*
 * Count and items come straight from the StickerResource's resources list, and each cell shows its
 * entry's icon bitmap. context and stickerManager are both set through setters after construction.
 */
package modules.stickers.ui.grid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import lib.base.common.sticker.resource.manager.StickerResource;
import lib.core.app.AppHolder;

import org.nordavia.lib.resource.DMWBImageRes;

/** The icons of one sticker group, for a grid. */
public class StickerGridAdapter extends BaseAdapter {
    public Context context;
    public StickerResource stickerManager;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setStickerManager(StickerResource stickerManager) {
        this.stickerManager = stickerManager;
    }

    @Override
    public int getCount() {
        // No manager yet means an empty grid, and a manager that has not loaded also gives 0.
        return stickerManager == null ? 0 : stickerManager.resources.size();
    }

    @Override
    public DMWBImageRes getItem(int position) {
        // Needs a manager; the grid only asks for positions below getCount.
        return stickerManager.getRes(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reused cells keep their size and scale type and only get a new bitmap.
        ImageView view = (ImageView) convertView;
        if (view == null) {
            view = new ImageView(context);
            // Full column width and 64 dp tall; context must be set before the first cell is made.
            view.setLayoutParams(new AbsListView.LayoutParams(-1, AppHolder.dpToPx(context, 64)));
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        view.setImageBitmap(getItem(position).getIconBitmap());
        return view;
    }
}
