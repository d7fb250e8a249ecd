/*
 * Supplies the icon bitmap for a CPU filter entry. The bitmap comes either straight from a local
 * source or from running filterType over sourceBitmap on a background thread. getAsyncIconBitmap
 * reuses filteredBitmap while it exists and is not recycled. Otherwise it starts a CpuFilterTask,
 * whose callback stores the result in filteredBitmap before passing it to the listener, so later
 * calls are served from that cache.
 */
package app.filter.icon;

import android.content.Context;
import android.graphics.Bitmap;

import lib.image.bitmap.util.BitmapUtils;

import app.photo.filter.FilterCallbackWrapper;
import app.base.core.filter.callback.FilterResultCallback;
import app.filter.cpu.CpuFilterParams;
import app.filter.cpu.CpuFilterTask;
import app.photo.lib.listener.IconBitmapListener;

import org.nordavia.lib.filter.cpu.CPUFilterType;
import org.nordavia.lib.resource.DMWBRes;

public class CpuFilterIcon extends DMWBRes {
	
	public CPUFilterType filterType = CPUFilterType.NOFILTER;
	public Bitmap sourceBitmap = null;
	public Bitmap filteredBitmap = null;
	
	@Override
	public void getAsyncIconBitmap(final IconBitmapListener listener) {
		
		// A recycled bitmap can no longer be drawn, so it counts as absent and the filter runs
		// again.
		if (this.filteredBitmap != null && !this.filteredBitmap.isRecycled()) {
			listener.onBitmapLoaded(filteredBitmap);
		}else{
			// The public fields are copied into finals, so the task works with the values they
			// held at this call.
			final Context context = this.context;
			final Bitmap sourceBitmap = this.sourceBitmap;
			final CPUFilterType filterType = this.filterType;
			
			final FilterResultCallback classCallback = new FilterResultCallback() {
				@Override
				public void onFilterResult(Bitmap bitmap) {
					filteredBitmap = bitmap;
					listener.onBitmapLoaded(bitmap);
				}
			};
			
			FilterCallbackWrapper filterCallback = new FilterCallbackWrapper(classCallback);	
			CpuFilterParams cpuFilterParams = new CpuFilterParams();
			cpuFilterParams.context = context;
			cpuFilterParams.sourceBitmap = sourceBitmap;
			cpuFilterParams.filterType = filterType;
			cpuFilterParams.callback = filterCallback;				
			// Each cache miss starts a fresh thread, so calls made before the first result arrives
			// each run the filter again.
			new Thread(new CpuFilterTask(cpuFilterParams)).start();
		}
	}
	
	@Override
	public Bitmap getIconBitmap() {
		// FILTERED icons set iconFiltered and return the unfiltered sourceBitmap. Any other type
		// loads the asset named by getIconFileName.
		if(this.getIconType() ==  LocationType.FILTERED){
			this.iconFiltered = true;
			return sourceBitmap;
		}else{
			return BitmapUtils.loadAssetBitmap(this.getResources(), this.getIconFileName());
		}
	}
}
