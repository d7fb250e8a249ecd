/*
 * Keeps the paste screen's category tabs in step with the effect list. Each scroll adds dx to the
 * activity's running offset and finds the first fully visible effect. It then selects and scrolls
 * to the tab whose name matches that effect's group name.
 */
package app.callback;

import androidx.recyclerview.widget.RecyclerView;

import photo.editor.cutout.pic.show.activity.PasteActivity;
import photo.editor.cutout.pic.show.cutouteffect.res.CutEffectRes;

public class PasteScrollListener extends RecyclerView.OnScrollListener {

    public final PasteActivity activity;

    public PasteScrollListener(PasteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only horizontal movement is accumulated; dy is ignored.
        activity.scrollOffset = activity.scrollOffset + dx;
        // When no item is fully visible the index is -1; the lookup below then throws, and the
        // catch leaves the tabs unchanged.
        int firstVisibleItem = activity.effectLayoutManager.findFirstCompletelyVisibleItemPosition();
        try {
            CutEffectRes  effectRes = activity.effectList.get(firstVisibleItem);
            // Stays at tab 0 when no tab name matches the group name.
            int position = 0;
            for(int i = 0 ; i < activity.tabNames.size() ; i++) {
                if(effectRes.getGname().equals(activity.tabNames.get(i).name)) {
                    position = i;
                    break;
                }
            }

            activity.tabAdapter.setSelectedPosition(position);
            activity.tabRecycler.scrollToPosition(position);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }
}
