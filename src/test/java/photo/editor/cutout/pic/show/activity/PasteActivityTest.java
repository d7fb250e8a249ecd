/*
 * Exercises the paste screen under Robolectric with real bitmaps and checks what it draws and
 * saves. setUp must run in order: it starts the materials server, loads the effect repository
 * until three groups arrive, downloads and unzips Flash, and puts a red cut-out in
 * AppHolder.cachedBitmap for the activity to show. Each test opens the activity with an effect and
 * a person rect, idles the main looper, and then reads pixels from the preview view or from the
 * PNG that the next button writes. tearDown clears the server, the downloader singleton and the
 * cached bitmap so no test sees another's state.
 */
package photo.editor.cutout.pic.show.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import app.cutout.editor.common.module.download.EffectDownloader;
import app.cutout.effects.EffectRepository;
import app.editor.colorbg.ColorBgView;
import app.home.HomeTestSupport;
import lib.core.app.AppHolder;
import materials.server.MaterialsServer;
import photo.editor.cutout.pic.show.R;
import photo.editor.cutout.pic.show.cutouteffect.PasteView;
import photo.editor.cutout.pic.show.cutouteffect.backfore.BackForeWithFilterView;
import photo.editor.cutout.pic.show.cutouteffect.cutout.CutoutPicRect;
import photo.editor.cutout.pic.show.cutouteffect.res.CutEffectRes;
import photo.editor.cutout.pic.show.cutouteffect.stuffBody.StuffBodyView;
import photo.editor.cutout.pic.show.view.BpGalleryActivity;

/**
 * The paste screen, opened on the asset effect Flash (a screen blend over a dark blue back) with
 * a red cut-out whose person rect is its opaque box, and the catalogue from the materials server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PasteActivityTest {
    /**
     * FLASH_BACK is the colour that the first test finds in the corner of Flash, where no cut-out
     * covers the back.
     */
    static final int RED = Color.RED, GREEN = Color.GREEN, BLUE = Color.BLUE;
    static final int FLASH_BACK = Color.rgb(0x14, 0x1e, 0x46);

    /**
     * The Robolectric application, used for package-relative paths and as the context for saving
     * effects.
     */
    final Application app = RuntimeEnvironment.getApplication();
    MaterialsServer server;
    CutEffectRes flash;
    File flashData;

    @Before
    public void setUp() throws Exception {
        // External storage is marked mounted and its directory is given free blocks, so writes to
        // the public pictures folder and the effect folders have room.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10000, 10000, 10000);
        server = HomeTestSupport.startServer();
        EffectRepository repository = EffectRepository.getInstance();
        repository.init(app);
        // Effects are read only after this point, because the repository fills its groups from the
        // server in the background.
        HomeTestSupport.waitFor(() -> repository.groups.size() == 3);
        flash = repository.effects.get(0);
        // Flash's unzipped folder; writeConfig overwrites files inside it before a test opens the
        // activity.
        flashData = new File(EffectRepository.tag + app.getPackageName() + "/cuteffect/Flash_data");
        flash.save(app, null);
        // The download and unzip run in the background, so the activity must not open until
        // Flash's content is on disk.
        HomeTestSupport.waitFor(() -> flash.isContentExists(app));
        // The activity shows this red cut-out as the picture it pastes.
        AppHolder.cachedBitmap = cutOut(RED);
    }

    @After
    public void tearDown() {
        HomeTestSupport.reset(server);
        // The downloader is a static singleton, so it is cleared here or the next test would reuse
        // its queue.
        EffectDownloader.instance = null;
        AppHolder.cachedBitmap = null;
    }

    /** 100 x 200, transparent but for an opaque box at 20,20 - 80,180. */
    static Bitmap cutOut(int color) {
        // ARGB_8888 bitmaps start fully transparent, so everything outside the clipped box keeps
        // alpha 0.
        Bitmap bitmap = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The clip limits drawColor to 20..80 by 20..180, the same box that open() sends as the
        // person rect.
        canvas.clipRect(20, 20, 80, 180);
        canvas.drawColor(color);
        return bitmap;
    }

    PasteActivity open() throws Exception {
        return open(flash);
    }

    /** The served effect of that name, downloaded and unzipped as a tap on it does. */
    CutEffectRes served(String name) throws Exception {
        // findFirst().get() throws NoSuchElementException when the server lists no effect with
        // that name in group 0.
        CutEffectRes effect = EffectRepository.getInstance().groups.getEffects(0).stream()
                .filter(res -> res.getResName().equals(name)).findFirst().get();
        effect.save(app, null);
        HomeTestSupport.waitFor(() -> effect.isContentExists(app));
        return effect;
    }

    PasteActivity open(CutEffectRes effect) throws Exception {
        // This must match the opaque box drawn by cutOut, so the activity's person rect lies
        // exactly over the visible body.
        CutoutPicRect rect = new CutoutPicRect();
        rect.setLeft(20);
        rect.setTop(20);
        rect.setRight(80);
        rect.setBottom(180);
        Intent intent = new Intent(app, PasteActivity.class).putExtra("effect_res", effect)
                .putExtra("person_rect", rect);
        // setup() runs create, start and resume; the idle then runs whatever those posted to the
        // main thread.
        PasteActivity activity = Robolectric.buildActivity(PasteActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Replaces Flash's config with one of the given view type and writes its image. */
    void writeConfig(String type, String view) throws Exception {
        // Each row pairs a file name with its fill colour; only green.png is written, as an 8 by 8
        // PNG.
        for (Object[] image : new Object[][]{{"green.png", GREEN}}) {
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor((Integer) image[1]);
            try (FileOutputStream out = new FileOutputStream(new File(flashData, (String) image[0]))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        try (FileWriter out = new FileWriter(new File(flashData, "config.json"))) {
            // For example, writeConfig("fore_back_filter", "{\"f_type\":8}") writes
            // {"type":"fore_back_filter","view":{"f_type":8},"width":600,"height":800}.
            out.write("{\"type\":\"" + type + "\",\"view\":" + view + ",\"width\":600,\"height\":800}");
        }
    }

    /** What the shown effect view draws on screen. */
    static Bitmap shot(PasteActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View view = activity.previewContainer.getChildAt(0);
        // Confirms that the preview holds the current effect view and not a stale one, so the shot
        // shows what the user sees.
        assertSame(activity.pasteView, view);
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Next: the share screen it opens. */
    static Intent next(PasteActivity activity) throws Exception {
        // The share screen starts only after the PNG is written in the background, so the started
        // activity is polled for instead of read at once.
        activity.findViewById(R.id.button_next).performClick();
        ShadowActivity shadow = shadowOf(activity);
        HomeTestSupport.waitFor(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }

    static int at(Bitmap bitmap, float x, float y) {
        // Coordinates are fractions of the size, truncated; on the 100 by 200 cut-out, (0.5, 0.5)
        // reads pixel 50, 100. A fraction of 1 would be out of bounds.
        return bitmap.getPixel((int) (bitmap.getWidth() * x), (int) (bitmap.getHeight() * y));
    }

    @Test
    public void assetEffectShowsTheCutOutInTheBackForeView() throws Exception {
        PasteActivity activity = open();
        assertTrue(activity.pasteView instanceof BackForeWithFilterView);
        Bitmap shot = shot(activity);
        // The point 2% in from the corner lies outside the person rect, so only the effect's back
        // shows there.
        assertEquals(FLASH_BACK, at(shot, 0.02f, 0.02f));
        // Screen-blended over the back, the red cut-out lifts the centre's red to full.
        assertEquals(255, Color.red(at(shot, 0.5f, 0.5f)));
        // The None effect is unpacked and the source written for reloads.
        assertTrue(new File(flashData.getParent(), "None_data/config.json").exists());
        // just.tmp is written in the background, so the test polls until it is no longer empty.
        HomeTestSupport.waitFor(() -> new File(app.getExternalFilesDir(null), "just.tmp").length() > 0);
    }

    @Test
    public void servedPasteEffectPlacesTheCutOutInItsRectOnScreenAndInThePng() throws Exception {
        PasteActivity activity = open(served("Neon Corner"));
        assertTrue(activity.pasteView instanceof PasteView);
        // The same checks run on the live view and on the decoded PNG, so the screen and the
        // export must agree.
        for (Bitmap shot : new Bitmap[]{shot(activity),
                BitmapFactory.decodeFile(next(activity).getStringExtra("keyShareBmpPath"))}) {
            assertEquals(GREEN, at(shot, 0.25f, 0.25f));
            assertEquals(RED, at(shot, 0.75f, 0.75f));
        }
    }

    @Test
    public void servedStuffBodyEffectFillsTheBodyWithItsImageOnScreenAndInThePng() throws Exception {
        PasteActivity activity = open(served("Retro Fill"));
        assertTrue(activity.pasteView instanceof StuffBodyView);
        for (Bitmap shot : new Bitmap[]{shot(activity),
                BitmapFactory.decodeFile(next(activity).getStringExtra("keyShareBmpPath"))}) {
            assertEquals(GREEN, at(shot, 0.02f, 0.02f));
            assertEquals(BLUE, at(shot, 0.5f, 0.5f));
        }
    }

    @Test
    public void colourSwatchBecomesTheBackgroundAndSwatchZeroIsNone() throws Exception {
        PasteActivity activity = open();
        // Adjust opens the colour panel as the first child of effectContainer.
        activity.findViewById(R.id.adjust).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ColorBgView panel = (ColorBgView) activity.effectContainer.getChildAt(0);
        RecyclerView swatches = (RecyclerView) panel.getChildAt(0);
        // Swatch 8 is pure blue.
        swatches.scrollToPosition(8);
        shadowOf(Looper.getMainLooper()).idle();
        swatches.findViewHolderForAdapterPosition(8).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A colour pick leaves selectedIndex at -1 and paints the back, shown here in a 200-wide
        // loadBitmap render.
        assertEquals(BLUE, at(activity.pasteView.loadBitmap(200), 0.02f, 0.02f));
        assertEquals(-1, activity.selectedIndex);

        swatches.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        swatches.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Swatch zero switches the current effect to None, whose corner draws white.
        assertEquals("None", activity.currentRes.getResName());
        assertEquals(Color.WHITE, at(shot(activity), 0.02f, 0.02f));
    }

    @Test
    public void nextSavesAPngOfTheConfigWidthAndOpensTheShareScreen() throws Exception {
        PasteActivity activity = open();
        Intent share = next(activity);
        assertEquals(BpShareActivity.class.getName(), share.getComponent().getClassName());
        String path = share.getStringExtra("keyShareBmpPath");
        // keyShareBmp carries the file URI of the very path given in keyShareBmpPath.
        assertEquals(Uri.fromFile(new File(path)).toString(), share.getStringExtra("keyShareBmp"));
        assertTrue(path.startsWith(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES) + "/" + app.getString(R.string.app_name) + "/"));
        assertTrue(path.endsWith(".png"));
        // The decoded PNG and the shareBmpWidth extra must both be 720 wide.
        assertEquals(720, BitmapFactory.decodeFile(path).getWidth());
        assertEquals(720, share.getIntExtra("shareBmpWidth", 0));
    }

    @Test
    public void manualMaskResultReplacesTheCutOut() throws Exception {
        PasteActivity activity = open(served("Neon Corner"));
        activity.findViewById(R.id.manual_mask_button).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ManualAdjustMaskActivity.class.getName(), request.intent.getComponent().getClassName());
        assertTrue(request.intent.getBooleanExtra("for_adjust_mask", false));

        // The replacement goes into AppHolder before the result arrives, because the activity
        // takes the new cut-out from there when the result comes back.
        AppHolder.cachedBitmap = cutOut(BLUE);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertSame(AppHolder.cachedBitmap, activity.sourceBitmap);
        // The lower-right point at 0.75 lies inside the person rect, so it now shows the new blue.
        assertEquals(BLUE, at(shot(activity), 0.75f, 0.75f));
    }

    @Test
    public void galleryPhotoBecomesTheBackground() throws Exception {
        PasteActivity activity = open();
        activity.findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BpGalleryActivity.class.getName(), request.intent.getComponent().getClassName());
        // The result below is delivered for this same request, and the activity has to accept it
        // as the gallery request.
        assertEquals(5170, request.requestCode);

        File photo = new File(app.getCacheDir(), "photo.png");
        // A 60 by 40 yellow PNG in the cache directory, returned as the picked photo's data Uri.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.YELLOW);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        // The photo is loaded in the background; userBackground becoming non-null marks it
        // applied.
        HomeTestSupport.waitFor(() -> activity.pasteView instanceof BackForeWithFilterView
                && ((BackForeWithFilterView) activity.pasteView).userBackground != null);
        assertEquals(Color.YELLOW, at(shot(activity), 0.02f, 0.02f));
    }

    @Test
    public void tappingAnEffectNotYetDownloadedDownloadsThenShowsIt() throws Exception {
        PasteActivity activity = open();
        int neon = 0;
        // Linear search by name with no bound; if Neon Glow is absent, get() throws
        // IndexOutOfBoundsException.
        while (!activity.effectList.get(neon).getResName().equals("Neon Glow")) {
            neon++;
        }
        CutEffectRes effect = activity.effectList.get(neon);
        // Precondition: the effect is not on disk yet, so the tap has to start a download.
        assertFalse(effect.isContentExists(app));
        activity.effectRecycler.scrollToPosition(neon);
        shadowOf(Looper.getMainLooper()).idle();
        PasteActivity.EffectAdapter.EffectHolder holder = (PasteActivity.EffectAdapter.EffectHolder)
                activity.effectRecycler.findViewHolderForAdapterPosition(neon);
        holder.thumbView.performClick();
        // Right after the tap the download is tracked and the progress view is shown.
        assertTrue(PasteActivity.isEffectDownloading(activity, effect));
        assertEquals(View.VISIBLE, activity.cutProgress.getVisibility());

        // Ends when the downloaded effect is current and its back-fore view reports filterType 7.
        HomeTestSupport.waitFor(() -> activity.currentRes == effect
                && activity.pasteView instanceof BackForeWithFilterView
                && ((BackForeWithFilterView) activity.pasteView).filterType == 7);
        assertTrue(effect.isContentExists(app));
        assertFalse(PasteActivity.isEffectDownloading(activity, effect));
        assertEquals(View.GONE, activity.cutProgress.getVisibility());
    }

    @Test
    public void backClosesTheColourPanelFirstThenAsksToLeave() throws Exception {
        PasteActivity activity = open();
        activity.findViewById(R.id.adjust).performClick();
        assertEquals(1, activity.effectContainer.getChildCount());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back only closes the open colour panel and deselects the adjust button; no
        // dialog is shown yet.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(0, activity.effectContainer.getChildCount());
        assertFalse(activity.findViewById(R.id.adjust).isSelected());
        assertEquals(null, ShadowDialog.getLatestDialog());
        // With no panel left, a second back shows a dialog instead of finishing.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void typeEightDrawsItsBackOnScreenButLeavesItOutOfTheExport() throws Exception {
        // This must be written before open(), because the activity reads the effect's config when
        // it loads.
        writeConfig("fore_back_filter", "{\"f_type\":8,\"backPath\":\"green.png\"}");
        PasteActivity activity = open();
        assertEquals(GREEN, at(shot(activity), 0.02f, 0.02f));
        // The 300-wide export render leaves the corner transparent, so the type-8 back is drawn on
        // screen only.
        assertEquals(Color.TRANSPARENT, at(activity.pasteView.loadBitmap(300), 0.02f, 0.02f));
    }
}
