/*
 * Handles MaskLoader's result. It dismisses the loading dialog, loads the foreground and
 * background bitmaps into the splash editor when one is present, and restores the edit state.
 * Outside adjust mode it also builds a tinted overlay, pulses it on the fade image and passes it
 * to MaskAnimationListener, which recycles it when the animation ends.
 */
package app.callback;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

import photo.editor.cutout.pic.show.LoadingDialog;
import photo.editor.cutout.pic.show.MaskLoader;

import photo.editor.cutout.pic.show.activity.ManualAdjustMaskActivity;

public class MaskResultCallback implements MaskLoader.Callback {
    public final ManualAdjustMaskActivity activity;
    public final LoadingDialog progressDialog;

    public MaskResultCallback(ManualAdjustMaskActivity activity, LoadingDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onMaskLoaded(Bitmap fgBitmap, Bitmap bgBitmap) {
        Bitmap bitmap = null;
        progressDialog.dismiss();
        if (activity.splashContainer != null) {
            activity.splashContainer.loadImage(fgBitmap, bgBitmap, activity.screenWidth);
        }
        activity.restoreEditState();
        if (activity.adjustMode) {
            return;
        }
        // Both bitmaps must exist and be unrecycled. The ARGB_4444 overlay takes the foreground's
        // size, and the tinted background is drawn over the plain foreground.
        if (!(fgBitmap == null || fgBitmap.isRecycled() || bgBitmap == null || bgBitmap.isRecycled())) {
            bitmap = Bitmap.createBitmap(fgBitmap.getWidth(), fgBitmap.getHeight(), Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            // The matrix ignores the background's colours and derives every channel from its
            // alpha: red = 0.957·A, green = 0, blue = 0.69·A, alpha = 0.5·A. An opaque pixel (A =
            // 255) becomes about (244, 0, 176) at alpha 127, and transparent pixels stay
            // transparent.
            paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{0.0f, 0.0f, 0.0f, 0.957f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.69f, 0.0f, 0.0f, 0.0f, 0.0f, 0.5f, 0.0f})));
            paint.setAntiAlias(true);
            canvas.drawBitmap(fgBitmap, 0.0f, 0.0f, null);
            canvas.drawBitmap(bgBitmap, 0.0f, 0.0f, paint);
        } else {
            bitmap = null;
        }
        if (bitmap == null || bitmap.isRecycled()) {
            activity.fadeImage.setImageBitmap(null);
            activity.hintView.setVisibility(View.INVISIBLE);
            return;
        }
        activity.fadeImage.setImageBitmap(bitmap);
        activity.hintView.setVisibility(View.VISIBLE);
        activity.fadeImage.setVisibility(View.VISIBLE);
        activity.fadeImage.setAlpha(0.0f);
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(500);
        // Three REVERSE repeats run the 500 ms ramp four times (in, out, in, out), about 2 s in
        // all, so the animated value finishes at 0.
        animator.setRepeatCount(3);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(valueAnimator -> activity.updateImageAlpha(valueAnimator));
        animator.addListener(new MaskAnimationListener(activity, bitmap));
        animator.start();
    }
}
