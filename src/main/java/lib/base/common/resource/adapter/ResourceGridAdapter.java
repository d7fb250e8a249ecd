/*
 * BaseAdapter over a fixed resource array. Each row shows the resource's icon, plus a download
 * mark when the resource is an online image not yet on the device. Every row created is remembered
 * by position in itemViews, so download code can reach its holder later.
 */
package lib.base.common.resource.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import org.nordavia.lib.resource.DMWBImageRes;
import org.nordavia.lib.resource.DMWBRes;

import photo.editor.cutout.pic.show.R;

/** Icons of resources; an online image not yet on the device shows a download mark. */
public class ResourceGridAdapter extends BaseAdapter {
    public static class ViewHolder {
        public View maskView;
        public ImageView downloadImageView;
        public ImageView progressImageView;
    }

    public final Context context;
    public final DMWBRes[] resources;
    /**
     * Maps a position to the last view getView returned for it. ResourceDownloadListener reads
     * this to hide that row's mask and progress.
     */
    public final SparseArray<View> itemViews = new SparseArray<>();

    public ResourceGridAdapter(Context context, DMWBRes[] resources) {
        this.context = context;
        this.resources = resources;
    }

    public void setViewAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    @Override
    public int getCount() {
        return resources.length;
    }

    @Override
    public DMWBRes getItem(int position) {
        return resources[position];
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row. The holder is attached as the tag so later code can cast
        // getTag() back to it.
        View view = View.inflate(context, R.layout.dm_resource_grid_item, null);
        ViewHolder holder = new ViewHolder();
        holder.maskView = view.findViewById(R.id.resource_mask);
        holder.downloadImageView = view.findViewById(R.id.resource_download);
        holder.progressImageView = view.findViewById(R.id.resource_progress);
        view.setTag(holder);
        DMWBRes res = resources[position];
        ((ImageView) view.findViewById(R.id.resource_icon)).setImageBitmap(res.getIconBitmap());
        // Only a DMWBImageRes with ONLINE location can show the mark, and that check guards the
        // cast on the next line.
        boolean online = res instanceof DMWBImageRes && res.locationType == DMWBRes.LocationType.ONLINE;
        // INVISIBLE rather than GONE keeps the row's layout the same with or without the mark.
        holder.downloadImageView.setVisibility(online && !((DMWBImageRes) res).isDownloaded(context) ? View.VISIBLE : View.INVISIBLE);
        // Replaces any earlier view stored for this position.
        itemViews.put(position, view);
        return view;
    }
}
