/*
 * A full-screen overlay showing a progress bar and a pulsing icon, inflated from the same layout
 * the save view uses. It only displays the progress a caller pushes into it and has no save logic
 * of its own.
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

import com.clb.picshow.R;

public class CutResProgressView extends FrameLayout {
    public ProgressBar progressBar;
    public AnimatorSet animatorSet = new AnimatorSet();

    public CutResProgressView(Context context) {
        super(context);
        init(context);
    }

    public CutResProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CutResProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_cut_save, this, true);
        this.progressBar = (ProgressBar) findViewById(R.id.save_progress_v);
        View indiView = findViewById(R.id.save_indi_icon);
        // Each animator scales the icon through 1, 1, 1.1, 1 and restarts forever (repeat mode 1
        // is RESTART, count -1 is INFINITE). Both play together once animatorSet is started.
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

    /**
     * Ignored if the progress bar was not found in the layout.
     */
    public void setProgress(int progress) {
        if (this.progressBar != null) {
            this.progressBar.setProgress(progress);
        }
    }
}
