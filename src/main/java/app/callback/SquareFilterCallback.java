/*
 * Applies a filter state to the square editor's picture. The activity keeps the latest state, and
 * the view always refilters from its source bitmap. Confirm and cancel both clear the panel.
 */
package app.callback;

import app.bottombar.ListenerUtils;
import app.background.model.FilterState;

import photo.editor.cutout.pic.show.activity.SquareMainActivity;
import photo.editor.cutout.pic.show.uiview.BaseBottomView;
import photo.editor.cutout.pic.show.view.CSSquareView;

public class SquareFilterCallback implements BaseBottomView.Listener {
    public final SquareMainActivity activity;

    public SquareFilterCallback(SquareMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChanged(Object item) {
        FilterState state = (FilterState) item;
        // The state is stored even when it is null, so the activity always holds the last value
        // sent by the panel.
        activity.filterState = state;
        if (state != null) {
            CSSquareView squareView = activity.squareView;
            squareView.colorMatrix = state.colorMatrix;
            // Filtering starts from sourceBitmap each time, so successive choices replace one
            // another instead of stacking.
            squareView.applyFilter(squareView.sourceBitmap, state.colorMatrix, state.filter);
        } else {
            // A null state clears both the color matrix and the GPU filter, which shows the source
            // picture unfiltered.
            CSSquareView squareView = activity.squareView;
            squareView.colorMatrix = null;
            squareView.applyFilter(squareView.sourceBitmap, null, null);
        }
    }

    @Override
    public void onConfirm() {
        SquareMainActivity.clearPanel(activity);
    }

    @Override
    public void onCancel() {
        SquareMainActivity.clearPanel(activity);
    }

    @Override
    public void onItemSelected(Object item) {
        ListenerUtils.notifyValue(this, item);
    }
}
