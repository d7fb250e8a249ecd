/*
 * Runs a GPU filter from maskRes over each bitmap on the running thread and posts each result to
 * the mask view at the same index on the handler's thread. If any input is missing or empty, the
 * callback gets null; a normal run never calls the callback.
 */
package app.gallery2;

import android.graphics.Bitmap;

import lib.image.bitmap.util.BitmapUtils;

import app.filter.icon.GpuFilterIcon;

import org.nordavia.lib.collagelib.LibDMMaskImageViewTouch;

public class MaskRunnable implements Runnable{

    public final MaskTaskState state;

    public MaskRunnable(MaskTaskState state) {
        this.state = state;
    }

    @Override
    public void run() {
        try {
            // On this early exit, the callback is called directly on the running thread, not
            // through the handler.
            if(state.maskViews == null || state.maskViews.length <= 0 || state.maskRes == null || state.bitmaps == null || state.bitmaps.size()  <= 0){
                if(state.callback != null)
                    state.callback.onFilterResult(null);
                return;
            }
            for (int i = 0; i < state.maskViews.length; i++) {
                final LibDMMaskImageViewTouch maskView = state.maskViews[i];
                // Each view stays locked while its bitmap is filtered and the update is posted;
                // the update itself runs later, outside the lock.
                synchronized (maskView) {
                    try {
                        // Bitmaps are matched to views by index, so a list shorter than the view
                        // array throws here, and the inner catch then ends the whole run.
                        Bitmap bitmap = state.bitmaps.get(i);
                        if(bitmap != null){
                            if(!bitmap.isRecycled()){
                                GpuFilterIcon gpuFilterIcon = (GpuFilterIcon) state.maskRes;
                                final Bitmap masked = BitmapUtils.applyFilter(state.context, bitmap, gpuFilterIcon.getFilterType());
                                state.handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        maskView.setBitmap(masked, false);
                                    }
                                });
                            }
                        }else{
                            // Null bitmaps are skipped, and so are recycled ones, which leaves
                            // that view unchanged.
                            continue;
                        }
                    } catch (Exception exception) {
                        return;
                    }
                }
            }
        } catch (Exception e) {}
    }
}
