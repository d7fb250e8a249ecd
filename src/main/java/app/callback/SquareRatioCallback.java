/*
 * Applies an aspect ratio picked in the square editor's ratio panel. The activity records the
 * label and selected position, logs them and resizes to that label. Confirm and cancel both clear
 * the panel.
 */
package app.callback;

import android.util.Log;

import app.collage.util.CollageListBuilder;

import app.bottombar.ListenerUtils;

import photo.editor.cutout.pic.show.activity.SquareMainActivity;
import photo.editor.cutout.pic.show.uiview.BaseBottomView;
import photo.editor.cutout.pic.show.uiview.RatioView;

public class SquareRatioCallback implements BaseBottomView.Listener {
    public final SquareMainActivity activity;

    public SquareRatioCallback(SquareMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChanged(Object item) {
        RatioView.RatioItem ratioItem = (RatioView.RatioItem) item;
        // A null item would throw here, before any state is changed.
        activity.ratioLabel = ratioItem.label;
        // The position comes from the ratio view's own selection, not from the item, so the two
        // must already agree when this runs.
        activity.ratioPosition = activity.ratioView.getSelectedPosition();
        Log.e("Dana", CollageListBuilder.newBuilder("onApply: ").append(activity.ratioLabel)
                .append("----").append(activity.ratioPosition).toString());
        // Resizing happens only after the label and position are stored, so the activity's state
        // already matches the new ratio.
        activity.applyRatio(ratioItem.label);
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
