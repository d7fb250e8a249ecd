/*
 * Runs the home screen's effect list against a local materials server. setUp grants storage
 * access, starts the server, opens HomeActivity and waits until the effect tabs have loaded. A tap
 * must save an effect's data, unzip it into a NAME_data folder under EffectRepository.tag, and
 * then start the gallery for one photo with the mask screen as the next step. Further tests cover
 * an effect already unzipped, a server that ignores the range request, denied storage access, and
 * a failed download. tearDown stops the server and resets shared state.
 */
package app.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.cutout.effects.CutEffectAdapter;
import app.cutout.effects.EffectRepository;
import app.editor.task.FileDownloader;
import materials.server.MaterialsServer;
import photo.editor.cutout.pic.show.R;
import photo.editor.cutout.pic.show.activity.HomeActivity;
import photo.editor.cutout.pic.show.activity.ManualAdjustMaskActivity;
import photo.editor.cutout.pic.show.cutouteffect.res.CutEffectRes;
import photo.editor.cutout.pic.show.view.BpGalleryActivity;

/** A tap on an effect: saved and unzipped, then the gallery with the mask screen next. */
@RunWith(RobolectricTestRunner.class)
public class EffectDownloadTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MaterialsServer server;
    private HomeActivity activity;
    private HomeFragment home;

    @Before
    public void setUp() throws Exception {
        // Granted up front so a tap goes straight to the download; one test denies them again.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server = HomeTestSupport.startServer();
        activity = Robolectric.setupActivity(HomeActivity.class);
        home = HomeTestSupport.homeOf(activity);
        // Three tabs mean the catalogue has loaded and the effect list is filled before any tap.
        HomeTestSupport.waitFor(() -> home.binding.cutTabTop.getTabCount() == 3);
    }

    @After
    public void tearDown() {
        HomeTestSupport.reset(server);
    }

    /** Taps the effect in the "Hot" page, which holds them all. */
    private void tap(String name) throws Exception {
        RecyclerView page = home.pagerAdapter.recyclerView;
        List<CutEffectRes> effects = ((CutEffectAdapter) page.getAdapter()).effects;
        int index = 0;
        // A linear search by name; a name that is not in the list runs past its end and throws
        // IndexOutOfBoundsException.
        while (!effects.get(index).getResName().equals(name)) {
            index++;
        }
        // Copied into a final variable so the lambdas below can capture it.
        final int position = index;
        // Scrolls first, because findViewHolderForAdapterPosition returns null for a row that has
        // not been laid out.
        page.scrollToPosition(position);
        HomeTestSupport.waitFor(() -> page.findViewHolderForAdapterPosition(position) != null);
        ((CutEffectAdapter.ViewHolder) page.findViewHolderForAdapterPosition(position)).image.performClick();
    }

    private File dataFolder(String name) {
        // The folder an effect unzips into: tag, the package name, cuteffect, then the name with
        // _data appended.
        return new File(EffectRepository.tag + app.getPackageName() + "/cuteffect/" + name + "_data");
    }

    private void assertGalleryOpensForTheMaskScreen(String name) throws Exception {
        // Polled, because the download and the unzip finish off the test thread before the gallery
        // starts.
        HomeTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The presence of config.json shows the unzip finished before the gallery was started.
        assertTrue(new File(dataFolder(name), "config.json").isFile());
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(BpGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(1, gallery.getIntExtra("max_select_pic_number_key", 0));
        Intent next = gallery.getParcelableExtra("next_activity_intent");
        assertEquals(ManualAdjustMaskActivity.class.getName(), next.getComponent().getClassName());
        // The chosen effect travels to the mask screen as a serializable extra under effect_res.
        assertEquals(name, ((CutEffectRes) next.getSerializableExtra("effect_res")).getResName());
    }

    @Test
    public void anAssetEffectIsUnzippedThenTheGalleryOpens() throws Exception {
        tap("Flash");
        assertGalleryOpensForTheMaskScreen("Flash");

        // once unzipped, a tap goes straight on
        tap("Flash");
        // For data that is already on disk, no saving indicator is shown and the gallery start is
        // recorded directly.
        assertEquals(View.GONE, home.binding.saveViewCut.getVisibility());
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aServerEffectIsDownloadedAndUnzippedThenTheGalleryOpens() throws Exception {
        tap("Neon Glow");
        assertGalleryOpensForTheMaskScreen("Neon Glow");
    }

    @Test
    public void aServerThatIgnoresTheRangeReplacesThePartialDownload() throws Exception {
        // answers 200 with the whole file, whatever range is asked
        server.server.createContext("/whole", exchange -> {
            // The length of 5 matches the body "whole".
            exchange.sendResponseHeaders(200, 5);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("whole".getBytes());
            }
        });
        File saved = new File(app.getCacheDir(), "whole.zip");
        // A leftover temp file next to the target makes the downloader ask for the rest from its
        // end. The saved file must then hold only the 200 body, not "partial" followed by "whole".
        Files.write(new File(saved + ".temp").toPath(), "partial".getBytes());
        // Called directly on the test thread with no listener, so the file can be read as soon as
        // the call returns.
        new FileDownloader().download(server.host() + "/whole", saved.getPath(), null);
        assertEquals("whole", new String(Files.readAllBytes(saved.toPath())));
    }

    @Test
    public void withoutStorageAccessATapAsksForItAndGoesOnOnceGranted() throws Exception {
        shadowOf(app).denyPermissions(StoragePermissions.storagePermissions);
        tap("Oil Painting");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(StoragePermissions.storagePermissions, request.requestedPermissions);
        // Robolectric records the permission request as a started activity with this action, and
        // nothing else is started while access is missing.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(app).grantPermissions(StoragePermissions.storagePermissions);
        // A result of 0 for each permission is PERMISSION_GRANTED, and the tap then carries on to
        // the download.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});
        assertGalleryOpensForTheMaskScreen("Oil Painting");
    }

    @Test
    public void aFailedDownloadLeavesNoDataAndOpensNothing() throws Exception {
        // The server is stopped before the tap, so the download fails.
        server.stop();
        tap("Retro");
        // The hidden indicator marks the end of the attempt, after which the toast and the folder
        // are checked.
        HomeTestSupport.waitFor(() -> home.binding.saveViewCut.getVisibility() == View.GONE);
        assertEquals(activity.getString(R.string.cut_save_failed), ShadowToast.getTextOfLatestToast());
        // No data folder is left behind, and no gallery start is recorded.
        assertFalse(dataFolder("Retro").exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
