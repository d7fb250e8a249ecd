/*
 * Applies a chosen shape filter to the square editor. It records the icon on the activity, sets it
 * as the view's current filter and asks the view to apply it, passing a callback that refreshes
 * the shape. Confirm and cancel both clear the panel.
 */
package app.callback;

import app.filter.icon.GpuFilterIcon;
import lib.photo.core.widget.action.RefreshAction;

import app.bottombar.ListenerUtils;

import photo.editor.cutout.pic.show.activity.SquareMainActivity;
import photo.editor.cutout.pic.show.uiview.BaseBottomView;
import photo.editor.cutout.pic.show.view.CSSquareView;

public class SquareShapeCallback implements BaseBottomView.Listener {
    public final SquareMainActivity activity;

    public SquareShapeCallback(SquareMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChanged(Object item) {
        GpuFilterIcon filterIcon = (GpuFilterIcon) item;
        CSSquareView squareView = activity.squareView;
        // The icon is stored on the activity even when it is null, while the view keeps its
        // previous filter in that case.
        activity.filterIcon = filterIcon;
        // The view receives this action, and running it calls the activity's refreshShape.
        RefreshAction current = () -> activity.refreshShape();
        if (filterIcon != null) {
            squareView.currentFilter = filterIcon;
            squareView.applyCurrentFilter(current);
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
