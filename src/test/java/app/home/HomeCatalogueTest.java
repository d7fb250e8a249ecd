/*
 * Robolectric tests of the home screen's effect catalogue. Each test points the app at a materials
 * host, either a running MaterialsServer or a port with nothing listening, then sets up
 * HomeActivity and waits through HomeTestSupport for background loading to settle. It then checks
 * the tab strip, the pager, the network error layout and the EffectRepository singleton. The
 * @After reset stops any server and clears the singletons, so the tests do not depend on their
 * order.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.cutout.effects.EffectRepository;
import app.cutout.effects.model.EffectGroups;
import materials.server.MaterialsServer;
import photo.editor.cutout.pic.show.R;
import photo.editor.cutout.pic.show.activity.HomeActivity;

/** The effect catalogue on the home screen, with and without the materials server. */
@RunWith(RobolectricTestRunner.class)
public class HomeCatalogueTest {
    /**
     * Set only by tests that start a server. JUnit builds a fresh instance per test, so this is
     * null otherwise, and reset accepts that.
     */
    private MaterialsServer server;

    @After
    public void tearDown() {
        // Runs after every test, pass or fail, so a failed assertion still stops the server and
        // clears the singletons before the next test's activity is set up.
        HomeTestSupport.reset(server);
    }

    /**
     * Reads the cutGName label from each tab's custom view in tab order, so a strip built from
     * Hot, Neon and Retro yields exactly that list.
     */
    private static List<String> tabNames(HomeFragment home) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < home.binding.cutTabTop.getTabCount(); i++) {
            View tab = home.binding.cutTabTop.getTabAt(i).getCustomView();
            names.add(((TextView) tab.findViewById(R.id.cutGName)).getText().toString());
        }
        return names;
    }

    @Test
    public void homeShowsTheServerGroupsAsTabsWithTheirEffects() throws Exception {
        server = HomeTestSupport.startServer();
        HomeFragment home = HomeTestSupport.homeOf(Robolectric.setupActivity(HomeActivity.class));
        // The tab count only reaches 3 once the groups have been fetched and bound on the main
        // looper, so every assertion below sees the loaded state.
        HomeTestSupport.waitFor(() -> home.binding.cutTabTop.getTabCount() == 3);

        assertEquals(Arrays.asList("Hot", "Neon", "Retro"), tabNames(home));
        assertEquals(3, home.binding.cutHomePager.getAdapter().getCount());
        assertEquals(View.GONE, home.binding.lyNetworkError.getVisibility());
        // The loaded data is checked in the repository singleton as well as in the views: six
        // effects in group 0, and Neon Glow first in group 1.
        EffectGroups groups = EffectRepository.getInstance().groups;
        assertEquals(6, groups.getEffects(0).size());
        assertEquals("Neon Glow", groups.getEffects(1).get(0).getResName());
        // tabs and pages follow each other
        home.binding.cutTabTop.getTabAt(2).select();
        assertEquals(2, home.binding.cutHomePager.getCurrentItem());
    }

    @Test
    public void withTheServerStoppedTheErrorLayoutShowsAndRetryFillsTheCatalogue() throws Exception {
        // With the host on a dead port, the first load fails and the error layout is expected to
        // appear.
        HomeTestSupport.noServer();
        HomeFragment home = HomeTestSupport.homeOf(Robolectric.setupActivity(HomeActivity.class));
        HomeTestSupport.waitFor(() -> home.binding.lyNetworkError.getVisibility() == View.VISIBLE);
        // The failed load still leaves one group in the repository, not zero.
        assertEquals(1, EffectRepository.getInstance().groups.size());

        // The server is started only after the failure, so its host replaces the dead port in the
        // system property before the refresh click.
        server = HomeTestSupport.startServer();
        home.binding.clickRefresh.performClick();
        // A successful retry must both fill the three tabs and hide the error layout again.
        HomeTestSupport.waitFor(() -> home.binding.cutTabTop.getTabCount() == 3);
        assertEquals(View.GONE, home.binding.lyNetworkError.getVisibility());
    }

    @Test
    public void retryWithoutANetworkOnlyToasts() throws Exception {
        HomeTestSupport.noServer();
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks network types 0 and 1, mobile and Wi-Fi, as disconnected in the shadow
        // ConnectivityManager, so the app sees no network at all. This differs from the other
        // tests, where the host merely refuses connections.
        for (int type = 0; type <= 1; type++) {
            shadowOf(connectivity).setNetworkInfo(type, org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        HomeFragment home = HomeTestSupport.homeOf(Robolectric.setupActivity(HomeActivity.class));
        HomeTestSupport.waitFor(() -> home.binding.lyNetworkError.getVisibility() == View.VISIBLE);
        // With no network at all, the error layout carries the missing-network text rather than a
        // generic failure.
        assertEquals("The network is missing.", home.binding.txtNetwork1.getText().toString());

        // The asserts follow the click with no wait, so the toast must be raised within the click
        // itself, and the error layout stays shown.
        home.binding.clickRefresh.performClick();
        assertEquals("Please check the network.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, home.binding.lyNetworkError.getVisibility());
    }
}
