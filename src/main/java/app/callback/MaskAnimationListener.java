/*
 * Cleans up after the mask preview's fade animation ends. It clears the images and backgrounds of
 * the fade and preview views, hides the fade view and the hint, recycles the overlay bitmap it was
 * given, and shortly afterwards restores the fade view to full opacity.
 */
package app.callback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.view.View;

import app.editor.task.ExecutorHolder;

import photo.editor.cutout.pic.show.activity.ManualAdjustMaskActivity;

public class MaskAnimationListener extends AnimatorListenerAdapter {
    public final ManualAdjustMaskActivity activity;
    public final Bitmap bitmap;

    public MaskAnimationListener(ManualAdjustMaskActivity activity, Bitmap bitmap) {
        super();
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        activity.fadeImage.setBackgroundResource(0);
        activity.fadeImage.setImageBitmap(null);
        activity.previewImage.setBackgroundResource(0);
        activity.previewImage.setImageBitmap(null);
        activity.fadeImage.setVisibility(View.INVISIBLE);
        activity.hintView.setVisibility(View.GONE);
        // The overlay is recycled only after fadeImage has dropped its reference to it; the
        // isRecycled check stops a second end call from recycling it twice.
        Bitmap bitmap = this.bitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        // Alpha is reset to 1 after a 20 ms delay on the main-thread handler, while the view is
        // already invisible, ready for the next fade.
        ExecutorHolder.MainThreadExecutor
                .getInstance()
                .handler
                .postDelayed(() -> activity.fadeImage.setAlpha(1.0f), 20);
    }
}
