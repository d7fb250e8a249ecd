package app.callback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import photo.editor.cutout.pic.show.activity.PasteActivity;
import photo.editor.cutout.pic.show.cutouteffect.res.CutEffectRes;

/**
 * Tracks horizontal scroll and keeps the group tab in sync with the first visible effect.
 */
public class PasteScrollListener extends RecyclerView.OnScrollListener {

    public final PasteActivity activity;

    public PasteScrollListener(PasteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // scrollOffset accumulates dx across all scroll events.
        activity.scrollOffset = activity.scrollOffset + dx;
        int firstVisableItem = activity.effectLayoutManager.d();
        View view = activity.effectLayoutManager.a(0, firstVisableItem, true, false);
        // When no view is found the index is -1; the lookup below then throws, and the catch
        // leaves the tabs unchanged.
        firstVisableItem = view == null ? -1 : activity.effectLayoutManager.i(view);
        try {
            CutEffectRes  effectRes = activity.effectList.get(firstVisableItem);
            // An effect whose group name matches no tab selects tab 0.
            int position = 0;
            for(int i = 0 ; i < activity.tabNames.size() ; i++) {
                if(effectRes.getGname().equals(activity.tabNames.get(i).groupName)) {
                    position = i;
                    break;
                }
            }

            activity.tabAdapter.setSelectedPosition(position);
            activity.tabRecycler.c(position);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }
}
