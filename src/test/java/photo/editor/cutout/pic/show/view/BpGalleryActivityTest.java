/*
 * Robolectric tests for BpGalleryActivity against a test media provider registered under the
 * "media" authority. setUp writes three solid-colour PNGs to external storage, inserts their paths
 * into the provider and registers a stream supplier for each uri, so the activity can decode
 * thumbnails; uris keeps insertion order for assertions to index into. Each test starts the
 * activity with a maximum selection and a next intent, waits through shownGrid for the pager page
 * and grid that load in the background, then picks cells via performItemClick. Assertions cover
 * the selection helper, the counter text, started intents, activity results, toasts and overlays.
 */
package photo.editor.cutout.pic.show.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.clb.gallery.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BpGalleryActivityTest {
    /**
     * Package name used to build homeIntent and to check the class of the started activity.
     */
    private static final String PKG = "photo.editor.cutout.pic.show";
    private Context context;
    /**
     * Index 0 is a.png (red, Pictures/Other), 1 is b.png (green) and 2 is c.png (blue), both in
     * DCIM/Camera.
     */
    private final List<Uri> uris = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Registered under "media", the authority MediaStore uris use, so inserts to
        // EXTERNAL_CONTENT_URI reach it.
        Robolectric.setupContentProvider(TestMediaStore.class, "media");
        putImage("Pictures/Other", "a.png", Color.RED);
        putImage("DCIM/Camera", "b.png", Color.GREEN);
        putImage("DCIM/Camera", "c.png", Color.BLUE);
    }

    private void putImage(String folder, String name, int color) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        // mkdirs returns false when the folder already exists from an earlier file; the result is
        // ignored.
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        // Only the _data path is stored; folder and file name come from it.
        values.put("_data", file.getAbsolutePath());
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // Each open of uri gets a fresh stream on the file, so the activity can decode it more
        // than once.
        shadowOf(context.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (IOException e) {
                // The supplier cannot throw checked exceptions, so the IOException is wrapped.
                throw new RuntimeException(e);
            }
        });
        uris.add(uri);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 10 ms of looper time then a 10 ms sleep; stops early once done
        // holds, and a timeout fails the final assertion.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle(10);
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static BpGalleryActivity start(int max, Intent next) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BpGalleryActivity.class);
        // Extras read by the activity: the maximum number of picks and the intent to launch
        // afterwards.
        intent.putExtra("max_select_pic_number_key", max);
        intent.putExtra("next_activity_intent", next);
        return Robolectric.buildActivity(BpGalleryActivity.class, intent).setup().get();
    }

    private static GridView shownGrid(BpGalleryActivity activity, int count) throws InterruptedException {
        // The primary page and its adapter are created asynchronously, so both must exist before
        // its grid is used.
        waitFor(() -> activity.pagerAdapter.primaryPager != null && activity.pagerAdapter.primaryPager.adapter != null);
        GridView grid = activity.pagerAdapter.primaryPager.gridView;
        // Waits for the laid-out child count as well as the adapter count, so pick's
        // getChildAt(position) is not null.
        waitFor(() -> grid.getAdapter().getCount() == count && grid.getChildCount() == count);
        return grid;
    }

    private static void pick(GridView grid, int... positions) {
        for (int position : positions) {
            // Clicks the cell with its view, position and id, as a tap on the grid would.
            grid.performItemClick(grid.getChildAt(position), position, grid.getItemIdAtPosition(position));
        }
    }

    private static Intent homeIntent() {
        // Only the class name under PKG is set; the tests inspect the started intent rather than
        // run it.
        return new Intent().setClassName(PKG, PKG + ".activity.HomeActivity");
    }

    @Test
    public void showsFoldersAndThumbnails() throws Exception {
        BpGalleryActivity activity = start(20, null);
        List<String> titles = new ArrayList<>();
        // Reads every tab's name from its custom view, in tab order.
        for (int i = 0; i < activity.binding.indicator.getTabCount(); i++) {
            titles.add(((TextView) activity.binding.indicator.getTabAt(i).getCustomView().findViewById(R.id.tab_name)).getText().toString());
        }
        // "all" first, then the camera folder moved before the others
        assertEquals(Arrays.asList("All", "Camera", "Other"), titles);
        GridView grid = shownGrid(activity, 3);
        // Thumbnail 2 counts as loaded once its drawable becomes a BitmapDrawable.
        waitFor(() -> ((BpPickerImageView) grid.getChildAt(2).findViewById(R.id.thumbnail)).getDrawable() instanceof BitmapDrawable);

        // Page 1 is the Camera folder, holding b.png and c.png.
        activity.binding.pager.setCurrentItem(1);
        waitFor(() -> activity.pagerAdapter.primaryPager.selectFolder != null && activity.pagerAdapter.primaryPager.adapter != null);
        GridView camera = shownGrid(activity, 2);
        camera.performItemClick(camera.getChildAt(0), 0, camera.getItemIdAtPosition(0));
        // The first Camera cell is b.png, so the selection is just uris index 1.
        assertEquals(Arrays.asList(uris.get(1)), activity.selectionHelper.selectedUris);
    }

    @Test
    public void aFolderShowsNotTheImagesOfAFolderWhoseNameBeginsWithItsName() throws Exception {
        // Camera2 shares the prefix "Camera"; the Camera page must still show only its own two
        // images.
        putImage("DCIM/Camera2", "d.png", Color.BLACK);
        BpGalleryActivity activity = start(20, null);
        activity.binding.pager.setCurrentItem(1);
        waitFor(() -> activity.pagerAdapter.primaryPager.selectFolder != null && activity.pagerAdapter.primaryPager.adapter != null);
        assertTrue(activity.pagerAdapter.primaryPager.selectFolder.endsWith("/DCIM/Camera"));
        shownGrid(activity, 2);
    }

    @Test
    public void singlePickStartsTheNextActivityWithTheUri() throws Exception {
        // A maximum of 1 means one tap ends the gallery, passing the uri and the next intent's
        // extras on.
        BpGalleryActivity activity = start(1, homeIntent().putExtra("effect", "Flash"));
        pick(shownGrid(activity, 3), 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PKG + ".activity.HomeActivity", next.getComponent().getClassName());
        assertEquals(uris.get(1), next.getData());
        assertEquals("Flash", next.getStringExtra("effect"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nextOfAnotherPackageIsNotStartedAndThePickIsTheResult() throws Exception {
        // A next intent for another package is never started; the pick comes back as the activity
        // result instead.
        BpGalleryActivity activity = start(1, new Intent().setClassName("com.other.app", "com.other.app.Main"));
        pick(shownGrid(activity, 3), 2);
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(uris.get(2), shadow.getResultIntent().getData());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void multiPickHandsTheUrisOn() throws Exception {
        BpGalleryActivity activity = start(5, homeIntent());
        pick(shownGrid(activity, 3), 0, 1, 2);
        // The counter reads "(selected/max)".
        assertEquals("(3/5)", activity.binding.galleryNum.getText().toString());
        assertEquals(3, activity.selectedAdapter.getItemCount());
        assertEquals(View.VISIBLE, activity.binding.btnNext.getVisibility());
        activity.binding.btnNext.performClick();
        // Starting the next activity happens after a delay, so 250 ms of looper time runs first;
        // uris arrive as strings in pick order.
        idle(250);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Arrays.asList(uris.get(0).toString(), uris.get(1).toString(), uris.get(2).toString()),
                next.getStringArrayListExtra("uris"));
        // the gallery stays open with its selection
        assertEquals(3, activity.selectionHelper.getSelectedCount());
    }

    @Test
    public void aPickOverTheMaximumIsRefused() throws Exception {
        BpGalleryActivity activity = start(2, homeIntent());
        // The third pick exceeds the maximum of 2: a toast is shown and only the first two stay
        // selected.
        pick(shownGrid(activity, 3), 0, 1, 2);
        assertEquals("You can add at most 2 stickers", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(uris.get(0), uris.get(1)), activity.selectionHelper.selectedUris);
        // a full selection opens neither the camera nor the picker
        ShadowToast.reset();
        // With the selection full, the camera button starts nothing and shows exactly one toast.
        activity.binding.btnGalleryCamera.performClick();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void cameraAndPickerResultsComeBackAsPicks() throws Exception {
        BpGalleryActivity activity = start(5, homeIntent());
        shownGrid(activity, 3);
        // CAMERA is granted beforehand, so the button launches the capture intent rather than a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        activity.binding.btnGalleryCamera.performClick();
        idle(10);
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri photo = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture writes to a file uri under /Pictures/Cut Paste Photo/.
        assertTrue(photo.getPath().contains("/Pictures/Cut Paste Photo/"));
        idle(600);
        // RESULT_OK with null data is enough; the output uri chosen earlier becomes the pick.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);

        activity.binding.btnGalleryNative.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        // The picker returns uris index 0, added after the camera photo, giving two of five.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uris.get(0)));
        assertEquals(Arrays.asList(photo, uris.get(0)), activity.selectionHelper.selectedUris);
        assertEquals("(2/5)", activity.binding.galleryNum.getText().toString());
    }

    @Test
    public void deleteRemovesOneAndClearRemovesAll() throws Exception {
        BpGalleryActivity activity = start(5, homeIntent());
        pick(shownGrid(activity, 3), 0, 1, 2);
        RecyclerView strip = activity.binding.galleryRecyclerView;
        // The strip must lay out all three selected items before a delete button can be clicked.
        waitFor(() -> strip.getChildCount() == 3);
        // Deleting strip item 1 removes uris index 1 and keeps the order of the rest.
        strip.getChildAt(1).findViewById(R.id.item_delete).performClick();
        assertEquals(Arrays.asList(uris.get(0), uris.get(2)), activity.selectionHelper.selectedUris);
        assertEquals("(2/5)", activity.binding.galleryNum.getText().toString());
        idle(600);
        // Clear-all empties the selection, hides Next and resets the counter to "(0/5)".
        activity.binding.galleryDelete.performClick();
        assertEquals(0, activity.selectionHelper.getSelectedCount());
        assertEquals(View.GONE, activity.binding.btnNext.getVisibility());
        assertEquals("(0/5)", activity.binding.galleryNum.getText().toString());
    }

    @Test
    public void tipShowsOnFirstOpenOnlyAndLongPressShowsTheCover() throws Exception {
        // Both launches use the same intent with the tip extra set.
        Intent intent = new Intent(context, BpGalleryActivity.class).putExtra("show_people_tip_key", true);
        BpGalleryActivity first = Robolectric.buildActivity(BpGalleryActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, first.binding.tipsDialog.getVisibility());
        first.binding.btnTipsClose.performClick();
        assertEquals(View.GONE, first.binding.tipsDialog.getVisibility());
        // The close on the first instance is remembered, so the second instance starts with the
        // tip hidden.
        BpGalleryActivity second = Robolectric.buildActivity(BpGalleryActivity.class, intent).setup().get();
        assertEquals(View.GONE, second.binding.tipsDialog.getVisibility());

        GridView grid = shownGrid(second, 3);
        // A long press shows the cover; an ACTION_UP on the cover image hides it and leaves
        // nothing selected.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, grid.getItemIdAtPosition(0));
        assertEquals(View.VISIBLE, second.binding.coverLayout.getVisibility());
        long now = SystemClock.uptimeMillis();
        second.binding.coverImg.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(View.GONE, second.binding.coverLayout.getVisibility());
        assertEquals(0, second.selectionHelper.getSelectedCount());
    }
}
