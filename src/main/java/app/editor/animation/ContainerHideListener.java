/*
 * Hides the preview image when an animation ends, unless a touch is still active on the splash
 * container, then redraws the container's splash view.
 */
package app.editor.animation;

import android.view.View;
import android.view.animation.Animation;

import photo.editor.cutout.pic.show.cutouteffect.cutout.SplashContainerView;

public class ContainerHideListener implements Animation.AnimationListener {
    public final SplashContainerView view;

    public ContainerHideListener(SplashContainerView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The flag is read when the animation ends, so a touch that began during the animation
        // keeps the preview shown.
        if (!this.view.touchActive) {
            this.view.previewImageView.setVisibility(View.GONE);
            this.view.splashView.invalidate();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
