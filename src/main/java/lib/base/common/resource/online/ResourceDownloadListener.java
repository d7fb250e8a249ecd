/*
 * Finishes one download for a selector's grid. It hides the row's mask and progress, writes the
 * bytes to the resource's image file, then tells the selector's listener. itemIndex finds the grid
 * row in itemViews, while resIndex is the index reported.
 */
package lib.base.common.resource.online;

import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import lib.base.common.resource.adapter.ResourceGridAdapter;

import org.nordavia.lib.resource.DMWBImageRes;
import org.nordavia.lib.resource.view.DMWBViewScrollSelectorBase;

/** Stores a downloaded image as its resource's file, clears the item's progress and reports it. */
public class ResourceDownloadListener {
    public final DMWBViewScrollSelectorBase selector;
    public final DMWBImageRes res;
    public final int itemIndex;
    public final int resIndex;

    public ResourceDownloadListener(DMWBViewScrollSelectorBase selector, DMWBImageRes res, int itemIndex, int resIndex) {
        this.selector = selector;
        this.res = res;
        this.itemIndex = itemIndex;
        this.resIndex = resIndex;
    }

    public void onDownloaded(byte[] data) {
        View itemView = selector.resourceAdapter.itemViews.get(itemIndex);
        // The row may not have been created yet, in which case the UI step is skipped.
        if (itemView != null) {
            ResourceGridAdapter.ViewHolder holder = (ResourceGridAdapter.ViewHolder) itemView.getTag();
            holder.maskView.setVisibility(View.INVISIBLE);
            holder.progressImageView.setVisibility(View.INVISIBLE);
        }
        // Null data means nothing arrived. The progress is still cleared, but no file is written
        // and nothing is reported.
        if (data == null) {
            return;
        }
        File file = new File(res.imageFileName);
        // Creates missing directories. imageFileName must have a parent directory, or
        // getParentFile returns null.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (Exception e) {
            // A write failure returns without reporting, so the listener only hears of files
            // written in full.
            return;
        }
        // The count is read from the selector's data source at report time.
        selector.resourceChangedListener.onResourceChanged(res, "..", selector.dataSource.getCount(), resIndex);
    }
}
