/*
 * Hosts the home screen, where a template list fills the page and a creation panel below it slides
 * open from height zero when the add button is tapped. Tapping the template area closes the panel
 * again through hidePanel. onCreate builds the view binding by hand, adds both fragments on a
 * fresh start, measures the panel once after layout and wires the two click handlers. The opening
 * and closing animations share panelHeight, panelBottomMargin and panelExpanded. A back press
 * first offers a rate dialog once; after that, leaving takes a second press within two seconds.
 */
package photo.editor.cutout.pic.show.activity;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryEventRecordStatus;
import com.flurry.sdk.gh;

import java.util.Collections;
import java.util.Map;

import lib.core.app.AppHolder;

import photo.editor.cutout.pic.show.CreationFragment;
import photo.editor.cutout.pic.show.R;
import app.home.HomeFragment;
import app.util.media.AppUtils;
import photo.editor.cutout.pic.show.databinding.ActivityHomeBinding;
import photo.editor.cutout.pic.show.dialog.RateDialog;

public class HomeActivity extends AppCompatActivity {
    /**
     * Resting bottom margin of the add button, 30 dp converted to pixels in onCreate; both
     * animations subtract the panel's current height from it.
     */
    public int panelBottomMargin;
    /**
     * Full height of the creation panel as first laid out, read once after layout; it stays 0
     * until then.
     */
    public int panelHeight;
    /**
     * Set when the add button opens the panel; hidePanel runs its closing animation only while
     * this is true, and clears it.
     */
    public boolean panelExpanded;
    public boolean rateDialogOffered = false;
    public ActivityHomeBinding binding;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * past the rate dialog step always shows the toast.
     */
    public long lastBackPressTime = 0;

    /**
     * The first back press offers the rate dialog once per activity instance. rateDialogOffered is set
     * whether or not the dialog showed, so it is never offered again. If it did show, that press
     * is used up.
     */
    @Override
    public void onBackPressed() {
        if (!rateDialogOffered) {
            if (new RateDialog(true, true).show(this)) {
                rateDialogOffered = true;
                return;
            } else {
                rateDialogOffered = true;
            }

        }
        // A press within 2000 ms of the toast leaves. For example, with the toast at 10,000 ms, a
        // press at 11,500 ms (gap 1,500) calls finish(). A press at 12,500 ms instead (gap 2,500)
        // shows the toast again and restarts the window.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastBackPressTime > 2000) {
            Toast.makeText(
                    getApplicationContext(),
                    getString(R.string.press_again_exit),
                    Toast.LENGTH_SHORT).show();
            lastBackPressTime = currentTime;
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent and each required view is checked in turn. The
        // first one missing, in the order addImage, creationFragment, templateFragment, is named
        // in the NullPointerException thrown at the end.
        View inflate = LayoutInflater.from(this).inflate(R.layout.activity_home, null, false);
        String missingId;
        ImageView addImage = inflate.findViewById(R.id.addImage);
        if (addImage != null) {
            FrameLayout creationFragment = inflate.findViewById(R.id.creationFragment);
            if (creationFragment != null) {
                FrameLayout templateFragment = inflate.findViewById(R.id.templateFragment);
                if (templateFragment != null) {
                    binding = new ActivityHomeBinding((RelativeLayout) inflate, addImage, creationFragment, templateFragment);
                    setContentView(binding.root);


                    new RateDialog(true, false).show(this);
                    AppUtils.recordUserEnter(this);
                    // A recreated activity gets its fragments back from the saved state.
                    if (savedInstanceState == null) {
                        FragmentManager manager = getSupportFragmentManager();
                        FragmentTransaction transaction = manager.beginTransaction();
                        transaction.add(R.id.templateFragment, new HomeFragment(), null);
                        transaction.add(R.id.creationFragment, new CreationFragment(), null);
                        transaction.commit();
                    }
                    // Measure the creation panel, then collapse it until the add button opens it
                    binding.creationFragment.post(() -> {
                        // If the add button is tapped before this runnable has run, panelHeight is
                        // still 0 and the opening animation runs from 0 to 0.
                        panelHeight = binding.creationFragment.getHeight();
                        binding.creationFragment.getLayoutParams().height = 0;
                        binding.creationFragment.requestLayout();
                        binding.creationFragment.setVisibility(View.VISIBLE);
                    });
                    panelBottomMargin = AppHolder.dpToPx(this, 30f);
                    binding.addImage.setOnClickListener(v -> {
                        panelExpanded = true;
                        // The panel height and the button's margin change by the same amount on
                        // each frame, so the button moves with the panel's edge. For example, with
                        // panelBottomMargin 90 and panelHeight 600, at value 200 the panel is 200
                        // px tall and the margin is -110.
                        ValueAnimator animator = ValueAnimator.ofInt(0, panelHeight);
                        animator.addUpdateListener(valueAnimator -> {
                            int animatedValue = (Integer) valueAnimator.getAnimatedValue();
                            binding.creationFragment.getLayoutParams().height = animatedValue;
                            binding.creationFragment.requestLayout();
                            ((RelativeLayout.LayoutParams) binding.addImage.getLayoutParams()).bottomMargin = panelBottomMargin - animatedValue;
                            binding.addImage.requestLayout();
                        });
                        animator.setDuration(300).start();
                    });
                    // Tapping the template area closes the panel; hidePanel ignores the tap when
                    // the panel is not open.
                    binding.templateFragment.setOnClickListener(v -> {
                        hidePanel();
                    });
                    // The HomeShow event call is made only when FlurryAgent reports it has
                    // started. Any exception is printed and does not stop the screen from showing.
                    try {
                        FlurryEventRecordStatus flurryEventRecordStatus = FlurryEventRecordStatus.kFlurryEventFailed;
                        if (FlurryAgent.isStarted()) {
                            e.g.b.a agent = e.g.b.a.getInstance();
                            Map<String, String> emptyMap = Collections.emptyMap();
                            agent.logEvent("HomeShow", gh.a.CUSTOM, emptyMap, false, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                missingId = "templateFragment";
            } else {
                missingId = "creationFragment";
            }
        } else {
            missingId = "addImage";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Reverses the opening animation, running from panelHeight down to 0 over 300 ms. The panel
     * ends collapsed and the button's margin ends back at panelBottomMargin.
     */
    public void hidePanel() {
        if (panelExpanded) {
            panelExpanded = false;
            ValueAnimator animator = ValueAnimator.ofInt(panelHeight, 0);
            animator.addUpdateListener(valueAnimator -> {
                int animatedValue = (Integer) valueAnimator.getAnimatedValue();
                binding.creationFragment.getLayoutParams().height = animatedValue;
                binding.creationFragment.requestLayout();
                ((RelativeLayout.LayoutParams) binding.addImage.getLayoutParams()).bottomMargin = panelBottomMargin - animatedValue;
                binding.addImage.requestLayout();
            });
            animator.setDuration(300).start();
        }
    }
}
