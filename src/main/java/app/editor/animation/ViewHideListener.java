/*
 * Hides the preview image at the end of an animation when no touch is active, then redraws the
 * whole splash container rather than only its splash view.
 */
package app.editor.animation;

import android.view.View;
import android.view.animation.Animation;

import photo.editor.cutout.pic.show.cutouteffect.cutout.SplashContainerView;

public class ViewHideListener implements Animation.AnimationListener {
    public final SplashContainerView view;

    public ViewHideListener(SplashContainerView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (!this.view.touchActive) {
            this.view.previewImageView.setVisibility(View.GONE);
            // Invalidating the container itself redraws it and its children once the preview is
            // gone.
            this.view.invalidate();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
