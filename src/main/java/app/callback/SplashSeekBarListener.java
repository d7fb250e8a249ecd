/*
 * Maps the seek bar to the splash editor's brush. Progress sets the stroke width and shows the
 * pointer while dragging, and releasing the bar hides the pointer again.
 */
package app.callback;

import android.widget.SeekBar;

import photo.editor.cutout.pic.show.activity.ManualAdjustMaskActivity;
import photo.editor.cutout.pic.show.cutouteffect.cutout.SplashContainerView;

public class SplashSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final ManualAdjustMaskActivity activity;

    public SplashSeekBarListener(ManualAdjustMaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        SplashContainerView splashContainerView = activity.splashContainer;
        if (splashContainerView != null) {
            // Width is progress plus 20, so progress 0 gives 20 and progress 30 gives 50.
            splashContainerView.setStrokeWidth(progress + 20);
            activity.splashContainer.showPointer();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        SplashContainerView splashContainerView = activity.splashContainer;
        if (splashContainerView != null) {
            splashContainerView.hidePointer();
        }
    }
}
