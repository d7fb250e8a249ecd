/*
 * Robolectric tests of two screens: settings, started by the home screen's setting button, and
 * BpShareActivity, fed a saved PNG through intent extras. Started intents are only recorded on the
 * shadow activity, so each following screen is built by hand from the captured intent. reset in
 * @After clears the host property and any singletons the home screen created.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import photo.editor.cutout.pic.show.R;
import photo.editor.cutout.pic.show.activity.BpShareActivity;
import photo.editor.cutout.pic.show.activity.HomeActivity;
import photo.editor.cutout.pic.show.activity.SettingActivity;

/** The settings screen from the home screen, and the share screen after a save. */
@RunWith(RobolectricTestRunner.class)
public class SettingShareTest {
    /**
     * The test application, used for the external files directory and for building explicit
     * intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        HomeTestSupport.reset(null);
    }

    @Test
    public void theSettingButtonOpensSettingsAndBackClosesThem() {
        // No server is started, so the host points at the dead port while the home screen is set
        // up.
        HomeTestSupport.noServer();
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        HomeTestSupport.homeOf(activity).binding.setting.performClick();
        // The click only records the start on the shadow. The intent is checked here, then
        // replayed below to build SettingActivity.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), started.getComponent().getClassName());

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, started).setup().get();
        setting.findViewById(R.id.setting_back).performClick();
        // Back is expected to finish the settings activity, which isFinishing reports without the
        // activity being torn down.
        assertTrue(setting.isFinishing());
    }

    @Test
    public void theShareScreenShowsTheSavedImageAndSendsItsUri() throws Exception {
        // Writes a real 40 x 30 PNG so the share screen has an actual image file to decode and
        // show.
        File saved = new File(app.getExternalFilesDir(null), "saved.png");
        try (FileOutputStream out = new FileOutputStream(saved)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = Uri.fromFile(saved);
        // Passes the file URI as a string, the width 40 and the absolute path, under the keys the
        // share screen is given.
        Intent intent = new Intent(app, BpShareActivity.class).putExtra("keyShareBmp", uri.toString())
                .putExtra("shareBmpWidth", 40).putExtra("keyShareBmpPath", saved.getAbsolutePath());
        // visible() makes the window visible, but the image still arrives asynchronously, hence
        // the wait for a drawable below.
        BpShareActivity share = Robolectric.buildActivity(BpShareActivity.class, intent).setup().visible().get();
        ImageView image = share.findViewById(R.id.share_image);
        HomeTestSupport.waitFor(() -> image.getDrawable() != null);

        share.findViewById(R.id.share_send).performClick();
        // Send must wrap an ACTION_SEND intent in a chooser, and that intent must carry the same
        // file URI as its stream.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
