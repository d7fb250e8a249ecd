/*
 * Shows a data source's resources as one horizontally scrolling row and reacts to taps on them.
 * setDataAdapter must run before any tap, since onItemClick reads both the data source and the
 * adapter it stores. A tap reports the chosen resource straight to the change listener. The
 * exception is an online image resource that is not yet downloaded: its row item gets a download
 * overlay and a download task is started. The change listener has no null check, so it must be set
 * before reporting taps arrive.
 */
package org.nordavia.lib.resource.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import lib.base.common.resource.adapter.ResourceGridAdapter;
import lib.core.resource.FilterBase;
import lib.base.common.resource.online.MaterialUrlInterface;
import lib.base.common.resource.online.OnResourceChangedListener;
import lib.base.common.resource.online.ResourceDownloadListener;
import lib.base.common.resource.online.ResourceDownloadTask;

import org.nordavia.lib.resource.DMWBImageRes;
import org.nordavia.lib.resource.DMWBRes;
import org.nordavia.lib.resource.widget.DMWBHorizontalListView;

public class DMWBViewScrollSelectorBase extends FrameLayout implements AdapterView.OnItemClickListener{

    public ResourceGridAdapter resourceAdapter;

    public FilterBase dataSource;

    public OnResourceChangedListener resourceChangedListener;

    public MaterialUrlInterface materialUrlInterface;

    public DMWBViewScrollSelectorBase(Context context, AttributeSet attribute){
        super(context,attribute);
    }

    public void setWBMaterialUrlInterface (MaterialUrlInterface alistener){
        materialUrlInterface = alistener;
    }

    public  void setWBOnResourceChangedListener (OnResourceChangedListener alistener){
        resourceChangedListener = alistener;
    }

    public void setDataAdapter(FilterBase dataSource){
        this.dataSource = dataSource;
        // The array is filled in source order, so adapter position i and dataSource.getRes(i) name
        // the same resource; a source with zero items yields an empty row.
        DMWBRes[] resources = new DMWBRes[dataSource.getCount()];
        for (int i =0;i<dataSource.getCount();i++){
            resources[i] = dataSource.getRes(i);

        }
        this.resourceAdapter = new ResourceGridAdapter(getContext(),resources);
        // The adapter's views go into one scrolling row, whose taps reach onItemClick.
        DMWBHorizontalListView listView = new DMWBHorizontalListView(getContext(), null);
        listView.setAdapter(resourceAdapter);
        listView.setOnItemClickListener(this);
        // Clearing first lets a later call replace the old row instead of stacking a second one
        // beside it.
        removeAllViews();
        addView(listView);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
        DMWBRes res = dataSource.getRes(index);
        String url = null;
        if(materialUrlInterface != null) {
            // The resource name is appended as an extra query parameter; without a material URL
            // interface the url stays null.
            url = materialUrlInterface.getMaterialUrl() + "&name=" + res.getName();
        }

        if(res instanceof DMWBImageRes) {
            DMWBImageRes imagesticker = (DMWBImageRes) res;
            if(imagesticker.locationType== DMWBRes.LocationType.ONLINE){
                if(imagesticker.isDownloaded(this.getContext())){
                    resourceChangedListener.onResourceChanged(imagesticker,"..",dataSource.getCount(),index);
                }else {
                    //download the online resource
                    View itemView = resourceAdapter.itemViews.get(index);
                    // When itemViews holds no view for this index the overlay is skipped, but the
                    // download below still starts.
                    if(itemView != null) {
                        ResourceGridAdapter.ViewHolder holder = (ResourceGridAdapter.ViewHolder) itemView.getTag();
                        holder.maskView.setVisibility(View.VISIBLE);
                        if(holder.downloadImageView != null) {
                            holder.downloadImageView.setVisibility(View.INVISIBLE);
                            holder.progressImageView.setVisibility(View.VISIBLE);
                            // Both icons are set to zero alpha through the adapter, so the
                            // progress image starts transparent even though it is now visible.
                            resourceAdapter.setViewAlpha(holder.downloadImageView, 0.0F);
                            resourceAdapter.setViewAlpha(holder.progressImageView, 0.0F);
                        }
                    }
                    ResourceDownloadListener listener = new ResourceDownloadListener(this,imagesticker,index,index);
                    // The URL goes in through the constructor, which is why execute gets an empty
                    // argument array.
                    ResourceDownloadTask task = new ResourceDownloadTask(url);
                    task.listener = listener;
                    task.execute(new String[0]);
                }
            }else {
                resourceChangedListener.onResourceChanged(imagesticker,"..",dataSource.getCount(),index);
            }
        }else {
            // Any resource that is not a DMWBImageRes is reported at once, whatever its location
            // type.
            resourceChangedListener.onResourceChanged(res,"..",dataSource.getCount(),index);
        }
    }
}
