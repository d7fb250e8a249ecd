/*
 * Bottom-bar listener that starts a filter pass over the collage's masked cells. Cancel and
 * confirm both clear the slider panel, and a selection is forwarded through ListenerUtils. A
 * change stores the chosen filter icon on the template view. When the view has mask views and
 * bitmaps, the listener packs its context, mask views, bitmaps and the filter into a MaskTaskState
 * and runs a MaskRunnable on a new thread. The task's result goes to
 * TemplateView.handleFilterResult along with a callback that hides the activity's progress dialog.
 */
package app.callback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import java.util.List;

import app.filter.icon.GpuFilterIcon;
import app.base.core.filter.callback.FilterResultCallback;

import app.bottombar.ListenerUtils;
import app.gallery2.MaskRunnable;
import app.gallery2.MaskTaskState;

import org.nordavia.lib.collagelib.LibDMMaskImageViewTouch;
import org.nordavia.lib.resource.DMWBRes;

import photo.editor.cutout.pic.show.activity.TemplateCollageActivity;
import photo.editor.cutout.pic.show.uiview.BaseBottomView;
import photo.editor.cutout.pic.show.view.TemplateView;

public class CollageBottomListener implements BaseBottomView.Listener {

    public final TemplateCollageActivity activity;

    public CollageBottomListener(TemplateCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        TemplateCollageActivity.clearSliderPanel(activity);
    }

    @Override
    public void onConfirm() {
        TemplateCollageActivity.clearSliderPanel(activity);
    }

    @Override
    public void onItemSelected(Object o) {
        ListenerUtils.notifyValue(this, o);
    }

    @Override
    public void onItemChanged(Object o) {
        // The cast lets null through, and a null item changes nothing; an item of any other type
        // throws ClassCastException here.
        GpuFilterIcon filterIcon = (GpuFilterIcon) o;
        TemplateView templateView = this.activity.templateView;
        // Built up front and handed to handleFilterResult together with the task's result, so the
        // progress dialog can be hidden from there.
        FilterResultCallback onDone = (b) -> activity.hideProcessDialog();
        if (filterIcon != null) {
            // The filter is stored before the size checks, so it stays set even when no task
            // starts because the mask views or bitmaps are missing or empty.
            templateView.filterRes = filterIcon;
            LibDMMaskImageViewTouch[] maskV = templateView.maskViews;
            if (maskV != null) {
                if (maskV.length > 0) {
                    List<Bitmap> bitmap = templateView.bitmaps;
                    if (bitmap != null) {
                        if (bitmap.size() > 0) {
                            Context context = templateView.context;
                            LibDMMaskImageViewTouch[] pieViews = templateView.maskViews;
                            List<Bitmap> bitmaps = templateView.bitmaps;
                            // Read back from the field just assigned, so it is the chosen filter
                            // icon itself.
                            DMWBRes maskRes = templateView.filterRes;
                            FilterResultCallback resultCallback = (result) -> {
                                TemplateView.handleFilterResult(onDone, result);
                            };

                            MaskTaskState state = new MaskTaskState();
                            state.context = context;
                            state.maskViews = pieViews;
                            state.maskRes = maskRes;
                            state.bitmaps = bitmaps;
                            state.callback = resultCallback;

                            // The worker gets a fresh anti-aliased paint in DST_ATOP mode, which
                            // keeps destination pixels inside the source's alpha and shows the
                            // source where the destination is transparent.
                            state.paint = new Paint();
                            state.paint.setAntiAlias(true);
                            state.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));

                            // Each filter change starts its own plain Thread; the result comes
                            // back only through the callback stored in the state.
                            new Thread(new MaskRunnable(state)).start();
                        }
                    }
                }
            }
        }
    }
}
