/*
 * Mirrors the mask editor's control states onto the activity's buttons. Reset and save states
 * enable or disable the reset and clear buttons, while redo and undo states mark their buttons as
 * selected or not.
 */
package app.callback;

import android.view.View;

import photo.editor.cutout.pic.show.activity.ManualAdjustMaskActivity;
import photo.editor.cutout.pic.show.cutouteffect.cutout.SplashView;

public class MaskAdjustViewListener implements SplashView.ControlStateListener {
    public final ManualAdjustMaskActivity activity;

    public MaskAdjustViewListener(ManualAdjustMaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResetStateChanged(boolean enabled) {
        // resetButton and clearButton are used without a null check, while redo and undo are
        // checked.
        activity.resetButton.setEnabled(enabled);
    }

    @Override
    public void onRedoStateChanged(boolean enabled) {
        View view = activity.redoButton;
        if (view != null) {
            view.setSelected(enabled);
        }
    }

    /**
     * The save state is shown through clearButton's enabled flag; there is no separate save button
     * here.
     */
    @Override
    public void onSaveStateChanged(boolean enabled) {
        activity.clearButton.setEnabled(enabled);
    }

    /**
     * Undo, like redo, changes only the selected state, so the button's enabled flag is left as it
     * was.
     */
    @Override
    public void onUndoStateChanged(boolean enabled) {
        View view = activity.undoButton;
        if (view != null) {
            view.setSelected(enabled);
        }
    }

}
