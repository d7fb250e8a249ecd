/*
 * Checks app start under Robolectric. It covers the state the application sets up before any
 * screen opens, and that HomeActivity holds exactly one HomeFragment and one CreationFragment,
 * also after it is recreated. It also covers the add panel opening and closing, the three steps of
 * the back button, and the creation entries that start the gallery. Each test calls
 * HomeTestSupport.noServer, or sets up the rate prefs, before opening the activity. tearDown
 * resets that support after every test.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.nordavia.instatextview.textview.DMInstaTextView3;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.cutout.effects.EffectRepository;
import lib.core.app.AppHolder;
import photo.editor.cutout.pic.show.CreationFragment;
import photo.editor.cutout.pic.show.R;
import photo.editor.cutout.pic.show.activity.HomeActivity;
import photo.editor.cutout.pic.show.activity.SquareMainActivity;
import photo.editor.cutout.pic.show.activity.TemplateCollageActivity;
import photo.editor.cutout.pic.show.view.BpGalleryActivity;

/** The start: BpCutPasterApp, then HomeActivity with its two fragments, add button and back. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // The argument is null because these tests start no server of their own.
        HomeTestSupport.reset(null);
    }

    @Test
    public void appStartsHomeWithBothFragments() throws Exception {
        HomeTestSupport.noServer();
        // The fetch finds no server; the shipped defaults still reach the rate prefs.
        HomeTestSupport.waitFor(() -> AppHolder.getString(app, "bcoe_rate_prefs", "rate_js") != null);
        assertTrue(new JSONObject(AppHolder.getString(app, "bcoe_rate_prefs", "rate_js")).has("back"));
        assertEquals(2, DMInstaTextView3.getTfList().size());
        // EffectRepository.tag is expected to be the external files dir with a trailing slash,
        // which dataFolder in the download tests builds paths on.
        assertEquals(app.getExternalFilesDir(null).getAbsolutePath() + "/", EffectRepository.tag);

        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        FragmentManager fragments = activity.getSupportFragmentManager();
        assertTrue(fragments.findFragmentById(R.id.templateFragment) instanceof HomeFragment);
        assertTrue(fragments.findFragmentById(R.id.creationFragment) instanceof CreationFragment);
    }

    @Test
    public void aRecreatedHomeKeepsOneFragmentInEachContainer() {
        HomeTestSupport.noServer();
        // The activity is set up and then recreated; counting every fragment of each type would
        // catch a duplicate added by recreation.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().recreate().get();
        FragmentManager fragments = activity.getSupportFragmentManager();
        assertEquals(1, fragments.getFragments().stream().filter(f -> f instanceof HomeFragment).count());
        assertEquals(1, fragments.getFragments().stream().filter(f -> f instanceof CreationFragment).count());
    }

    @Test
    public void addButtonOpensThePanelAndATapOnTheTemplatesClosesIt() {
        HomeTestSupport.noServer();
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        // Idling lets the first layout run, and only after that is panelHeight measured and above
        // zero.
        shadowOf(Looper.getMainLooper()).idle();
        int height = activity.panelHeight;
        assertTrue(height > 0);
        // The creation panel starts closed, with a height of 0.
        assertEquals(0, activity.binding.creationFragment.getLayoutParams().height);

        activity.binding.addImage.performClick();
        // 400 ms of looper time lets the opening animation run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(height, activity.binding.creationFragment.getLayoutParams().height);
        // The add button moves up with the panel: its bottom margin is panelBottomMargin minus the
        // panel height. For example, a margin of 20 and a height of 300 give -280.
        assertEquals(activity.panelBottomMargin - height, ((RelativeLayout.LayoutParams) activity.binding.addImage.getLayoutParams()).bottomMargin);

        // A click on the template container closes an open panel.
        activity.binding.templateFragment.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(0, activity.binding.creationFragment.getLayoutParams().height);
    }

    @Test
    public void backOffersTheRateDialogOnceThenToastsThenFinishes() throws Exception {
        HomeTestSupport.noServer();
        HomeTestSupport.waitFor(() -> AppHolder.getString(app, "bcoe_rate_prefs", "rate_js") != null);
        // Stored after the defaults have arrived, so the defaults cannot overwrite it, and set
        // before the activity starts.
        AppHolder.putString(app, "bcoe_rate_prefs", "rate_js", "{\"back\":100,\"max\":3}");
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);

        // The first back press shows the rate dialog, the second only shows the press-again toast,
        // and the third finishes the activity.
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.press_again_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void creationEntriesOpenTheGalleryForTheCollageAndTheSquareEditor() {
        HomeTestSupport.noServer();
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // The panel is opened first, because the creation entries sit inside it.
        activity.binding.addImage.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        activity.findViewById(R.id.creation_collage).performClick();
        // The collage entry allows up to 9 photos to be picked, the square editor only 1.
        assertGalleryOpened(activity, TemplateCollageActivity.class, 9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // Choosing an entry also closes the panel.
        assertEquals(0, activity.binding.creationFragment.getLayoutParams().height);

        activity.findViewById(R.id.creation_square).performClick();
        assertGalleryOpened(activity, SquareMainActivity.class, 1);
    }

    private static void assertGalleryOpened(HomeActivity activity, Class<?> next, int max) {
        // getNextStartedActivity removes the intent it returns, so each call checks the latest
        // start not yet read.
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(BpGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(max, gallery.getIntExtra("max_select_pic_number_key", 0));
        // The gallery carries the intent of the screen to open after the pick.
        Intent nextIntent = gallery.getParcelableExtra("next_activity_intent");
        assertEquals(next.getName(), nextIntent.getComponent().getClassName());
    }
}
