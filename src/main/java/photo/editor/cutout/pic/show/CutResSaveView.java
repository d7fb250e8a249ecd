/*
 * A full-screen overlay that shows a staged save of a CutEffectRes. progressRunnable, posted on
 * this view's queue, first advances the bar in 100 ms ticks up to 70, then calls effectRes.save.
 * The save's callbacks drive the bar and either report the saved resource through SaveCallback or
 * show a failure toast. reset hides the view, cancels queued ticks and clears effectRes, and every
 * save callback checks that the view is not GONE, so results arriving after a reset are ignored.
 * Nothing in this class posts the first tick.
 */
package photo.editor.cutout.pic.show;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.clb.picshow.R;

import photo.editor.cutout.pic.show.cutouteffect.res.CutEffectRes;

public class CutResSaveView extends FrameLayout {
    public CutEffectRes effectRes;
    public ProgressBar progressBar;
    public SaveCallback saveCallback;
    /**
     * Nominal length of the simulated phase in ms; with 2000, each tick adds 70 / 20 = 3.
     */
    public int saveDuration = 2000;
    public AnimatorSet animatorSet = new AnimatorSet();
    // Advances the progress up to 70, then runs the actual save
    public Runnable progressRunnable = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            try {
                if (CutResSaveView.this.progressBar != null) {
                    int currentProgress = CutResSaveView.this.progressBar.getProgress();
                    if (currentProgress < 70) {
                        // Example with saveDuration 2000: the step is 3, so progress goes 0, 3,
                        // ... 69, 72, and the save starts on the tick that sees 72. Below 100 the
                        // divisor is 0 and the ArithmeticException is caught and resets the view.
                        // Above 7000 the step rounds to 0 and 70 is never reached.
                        int nextProgress = 70 / (CutResSaveView.this.saveDuration / 100);
                        CutResSaveView.this.progressBar.setProgress(currentProgress + nextProgress);
                        CutResSaveView.this.postDelayed(CutResSaveView.this.progressRunnable, 100L);
                    } else if (CutResSaveView.this.effectRes != null) {
                        CutResSaveView.this.effectRes.save(CutResSaveView.this.getContext(), new CutEffectRes.SaveCallback() {
                            @Override // photo.editor.cutout.pic.show.cutouteffect.res.CutEffectRes.SaveCallback
                            public void onProgress(int progress) {
                                // Visibility 8 is GONE: once reset has hidden the view, late
                                // progress no longer touches the bar.
                                if (CutResSaveView.this.getVisibility() != 8 && CutResSaveView.this.progressBar != null) {
                                    CutResSaveView.this.progressBar.setProgress(progress);
                                }
                            }

                            @Override // photo.editor.cutout.pic.show.cutouteffect.res.CutEffectRes.SaveCallback
                            public void onSuccess() {
                                if (CutResSaveView.this.getVisibility() != 8) {
                                    if (CutResSaveView.this.saveCallback != null) {
                                        // The callback receives effectRes before reset runs,
                                        // because reset nulls the field.
                                        CutResSaveView.this.saveCallback.onSaved(CutResSaveView.this.effectRes);
                                    }
                                    CutResSaveView.this.reset();
                                }
                            }

                            @Override // photo.editor.cutout.pic.show.cutouteffect.res.CutEffectRes.SaveCallback
                            public void onSaveFailed() {
                                if (CutResSaveView.this.getVisibility() != 8) {
                                    Toast.makeText(getContext(), R.string.cut_save_failed, Toast.LENGTH_SHORT).show();
                                    CutResSaveView.this.reset();
                                }
                            }
                        });
                    }
                }
            } catch (Exception e) {
                // Any exception during a tick or while starting the save ends the run through
                // reset.
                e.printStackTrace();
                CutResSaveView.this.reset();
            }
        }
    };

    public interface SaveCallback {
        void onSaved(CutEffectRes cutEffectRes);
    }

    public CutResSaveView(Context context) {
        super(context);
        init(context);
    }

    public CutResSaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CutResSaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_cut_save, this, true);
        this.progressBar = (ProgressBar) findViewById(R.id.save_progress_v);
        View indiView = findViewById(R.id.save_indi_icon);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(indiView, "scaleX", new float[]{1.0f, 1.0f, 1.1f, 1.0f});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(indiView, "scaleY", new float[]{1.0f, 1.0f, 1.1f, 1.0f});
        scaleX.setRepeatMode(1);
        scaleX.setRepeatCount(-1);
        scaleY.setRepeatMode(1);
        scaleY.setRepeatCount(-1);
        this.animatorSet.playTogether(scaleX, scaleY);
        // Swallow clicks on the overlay
        setOnClickListener(new OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
            }
        });
    }

    public void setSaveCallback(SaveCallback saveCallback) {
        this.saveCallback = saveCallback;
    }

    /**
     * Can run more than once. Hiding the view first turns any save callback still in flight into a
     * no-op, removeCallbacks drops a queued tick, and clearing effectRes keeps a later tick from
     * saving.
     */
    public void reset() {
        try {
            setVisibility(GONE);
            removeCallbacks(this.progressRunnable);
            this.effectRes = null;
            if (this.animatorSet != null) {
                this.animatorSet.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
