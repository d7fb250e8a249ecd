/*
 * Pages are built on demand: instantiateItem makes a five-column GridView backed by a
 * StickerGridAdapter over that StickerMode's manager, adds it to the container and returns the
 * view itself as the page key. destroyItem removes it again, so a revisited page is rebuilt from
 * scratch.
 */
package modules.stickers.ui.bar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;

import com.galmerix.libsticker.sticker2.DMStickerModeManager;

import lib.image.bitmap.util.BitmapUtils;
import modules.stickers.ui.grid.StickerGridAdapter;

/** One grid page per sticker group; each grid carries its StickerMode as tag. */
public class StickerPagerAdapter extends PagerAdapter {
    public final Context context;
    /**
     * Only pages built after this is set get the listener; pages already instantiated keep the
     * value they were given.
     */
    public AdapterView.OnItemClickListener itemClickListener;

    public StickerPagerAdapter(Context context) {
        this.context = context;
    }

    public void setOnStickerItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getCount() {
        return DMStickerModeManager.StickerMode.values().length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        DMStickerModeManager.StickerMode mode = DMStickerModeManager.StickerMode.values()[position];
        GridView grid = new GridView(context);
        grid.setNumColumns(5);
        // One listener serves all pages, so the tag is how each grid carries its own group.
        grid.setTag(mode);
        StickerGridAdapter adapter = new StickerGridAdapter();
        adapter.setContext(context);
        adapter.setStickerManager(BitmapUtils.getModeManager(context, mode));
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(itemClickListener);
        container.addView(grid);
        return grid;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the page view itself as its key.
        return view == object;
    }
}
