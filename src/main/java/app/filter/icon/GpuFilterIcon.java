/*
 * Supplies the icon bitmap for a GPU filter entry by running a filter from AppHolder.createFilter
 * for filterType over sourceBitmap. A non-recycled filteredBitmap is handed back directly.
 * Otherwise BitmapUtils.applyFilter is called on the calling thread while holding a lock on
 * sourceBitmap. Its callback stores the result in filteredBitmap and forwards it to the listener.
 * Any throwable on that path reports null instead.
 */
package app.filter.icon;

import android.content.Context;
import android.graphics.Bitmap;

import lib.image.bitmap.util.BitmapUtils;

import app.base.core.filter.callback.FilterResultCallback;
import lib.core.app.AppHolder;
import app.photo.lib.listener.IconBitmapListener;

import org.nordavia.lib.filter.gpu.GPUFilterType;
import org.nordavia.lib.resource.DMWBImageRes;

public class GpuFilterIcon extends DMWBImageRes {

	public GPUFilterType filterType = GPUFilterType.NOFILTER;
	public Bitmap sourceBitmap = null;
	public Bitmap filteredBitmap = null;
	
	
	public void setFilterType(GPUFilterType filterType) {
		this.filterType = filterType;
	}

	public GPUFilterType getFilterType() {
		return filterType;
	}
	
	@Override
	public void getAsyncIconBitmap(final IconBitmapListener listener) {
		
		if (this.filteredBitmap != null && !this.filteredBitmap.isRecycled()) {
			listener.onBitmapLoaded(filteredBitmap);
		}else{
			try {
				// Locking on sourceBitmap serializes filter runs that share one source. If
				// sourceBitmap is null, the lock throws, and the catch below tells the listener.
				synchronized(this.sourceBitmap){
					Context context = this.context;
					// The locals are read inside the lock, so this sourceBitmap is the same object
					// that was locked.
					Bitmap sourceBitmap = this.sourceBitmap;
					GPUFilterType filterType = this.filterType;
					
					final FilterResultCallback classCallback = new FilterResultCallback() {
						@Override
						public void onFilterResult(Bitmap bitmap) {
							filteredBitmap = bitmap;
							listener.onBitmapLoaded(bitmap);
						}
					};
					BitmapUtils.applyFilter(sourceBitmap, AppHolder.createFilter(context, filterType), classCallback);
				}
			} catch (Throwable e) {
				// the icon is left without a filtered bitmap
				listener.onBitmapLoaded(null);
				return;
			}
		}
	}
	
	@Override
	public Bitmap getIconBitmap() {
		// There are three icon sources. FILTERED marks iconFiltered and returns sourceBitmap
		// unchanged, RES loads by getIconID, and every other type loads the asset named by
		// getIconFileName.
		if(this.getIconType() ==  LocationType.FILTERED){
			this.iconFiltered = true;
			return sourceBitmap;
		}else if(this.getIconType() ==  LocationType.RES){
			return BitmapUtils.loadResBitmap(context, this.getIconID());
		}else{
			return BitmapUtils.loadAssetBitmap(this.getResources(), this.getIconFileName());
		}
	}

	/**
	 * Replacing the source leaves filteredBitmap as it is, so a cached result made from the old
	 * source keeps being returned while it is not recycled.
	 */
	public void setSourceBitmap(Bitmap sourceBitmap) {
		this.sourceBitmap = sourceBitmap;
	}
}
