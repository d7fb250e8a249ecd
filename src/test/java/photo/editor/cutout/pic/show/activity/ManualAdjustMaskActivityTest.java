/*
 * Robolectric tests, with native graphics, of ManualAdjustMaskActivity. setUp writes a 120 x 160
 * PNG of a red figure on a blue ground, open launches the activity on it and waits for the
 * SplashView's resultBitmap mask to load, and the tests then read mask alpha at known image
 * points. Strokes are sent as MotionEvents mapped through the view's imageMatrix and only reach
 * the mask when a frame is drawn, so each check of the mask follows a frame. tearDown clears
 * PendingTaskQueue and AppHolder.cachedBitmap, which are static and would otherwise carry state
 * into the next test.
 */
package photo.editor.cutout.pic.show.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.media.PendingTaskQueue;
import lib.core.app.AppHolder;
import photo.editor.cutout.pic.show.cutouteffect.cutout.CutoutPicRect;
import photo.editor.cutout.pic.show.cutouteffect.cutout.SplashView;

/** The cut-out mask screen, opened on a generated photo: a red figure on a plain blue ground. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ManualAdjustMaskActivityTest {
    /**
     * The size of the generated image, which the mask and the cut-out are compared against pixel
     * by pixel.
     */
    static final int W = 120, H = 160;
    // The figure: a head circle and a body box, centred on x 60.
    static final int BODY_L = 35, BODY_T = 70, BODY_R = 85, BODY_B = 150;
    /**
     * The head circle is centred at (60, 45) with radius 25, so its top at y 20 is the figure's
     * top edge; the body box gives the other three edges.
     */
    static final int HEAD_T = 20;

    final Context context = RuntimeEnvironment.getApplication();
    /**
     * Rewritten by every setUp in the test's files directory.
     */
    File photo;

    @Before
    public void setUp() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // An opaque blue ground, so any opaque mask pixel outside the figure can only come from a
        // stroke or a cached mask.
        canvas.drawColor(Color.rgb(40, 90, 200));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(220, 60, 40));
        canvas.drawCircle(60, 45, 25, paint);
        canvas.drawRect(BODY_L, BODY_T, BODY_R, BODY_B, paint);
        photo = new File(context.getFilesDir(), "person.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @After
    public void tearDown() {
        PendingTaskQueue.clear();
        AppHolder.cachedBitmap = null;
    }

    /**
     * Polls up to 500 times, with 10 ms of real sleep each (about 5 s), for resultBitmap, idling
     * the main looper so results posted from background work land. It then runs 3 s of looper time
     * so delayed posts have run before the test begins.
     */
    ActivityController<ManualAdjustMaskActivity> open(Intent intent) throws InterruptedException {
        ActivityController<ManualAdjustMaskActivity> controller =
                Robolectric.buildActivity(ManualAdjustMaskActivity.class, intent).setup();
        SplashView view = controller.get().splashContainer.splashView;
        for (int i = 0; i < 500 && view.resultBitmap == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("mask loaded", view.resultBitmap);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return controller;
    }

    ManualAdjustMaskActivity openPhoto() throws InterruptedException {
        // The file URI is the data the activity opens.
        return open(new Intent(context, ManualAdjustMaskActivity.class).setData(Uri.fromFile(photo))).get();
    }

    static int alpha(Bitmap bitmap, int x, int y) {
        return Color.alpha(bitmap.getPixel(x, y));
    }

    /** Runs one frame of the view, which is where strokes reach the mask. */
    static void frame(SplashView view) {
        // The target bitmap is thrown away, and the view must already be laid out, since a zero
        // width or height makes createBitmap throw.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    static void touch(SplashView view, int action, float... xy) {
        // Coordinates come in x, y pairs, so four floats make two pointers with ids 0 and 1, and
        // an odd trailing value is ignored.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // All pointers travel in one event, so a MOVE with two pairs moves both fingers at once.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** A finger drawn across the image from (x0, y) to (x1, y), in image pixels. */
    static void stroke(SplashView view, float x0, float x1, float y) {
        // Image pixels are mapped to view coordinates through imageMatrix, so a stroke hits the
        // same image points whatever the fit scale.
        float[] from = {x0, y}, to = {x1, y};
        view.imageMatrix.mapPoints(from);
        view.imageMatrix.mapPoints(to);
        touch(view, MotionEvent.ACTION_DOWN, from[0], from[1]);
        // Eight MOVE steps, each followed by a frame, apply the stroke in segments. A stroke from
        // x 40 to 80 advances 5 image pixels per step.
        for (int i = 1; i <= 8; i++) {
            touch(view, MotionEvent.ACTION_MOVE, from[0] + (to[0] - from[0]) * i / 8, from[1]);
            frame(view);
        }
        touch(view, MotionEvent.ACTION_UP, to[0], to[1]);
    }

    @Test
    public void opensThePhotoWithThePersonMask() throws Exception {
        ManualAdjustMaskActivity activity = openPhoto();
        SplashView view = activity.splashContainer.splashView;
        assertEquals(W, view.sourceBitmap.getWidth());
        // (60, 45) is the head centre and (60, 120) lies in the body, both expected opaque; (5, 5)
        // and (100, 150) are ground, expected clear.
        assertEquals(255, alpha(view.resultBitmap, 60, 45));
        assertEquals(255, alpha(view.resultBitmap, 60, 120));
        assertEquals(0, alpha(view.resultBitmap, 5, 5));
        assertEquals(0, alpha(view.resultBitmap, 100, 150));
        // Add mode is expected to be selected on open, and any dialog shown during loading must be
        // closed by now.
        assertTrue(activity.addButton.isSelected());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void eraseClearsTheMaskAndUndoBringsItBack() throws Exception {
        ManualAdjustMaskActivity activity = openPhoto();
        SplashView view = activity.splashContainer.splashView;
        // Clear stays disabled until at least one stroke exists.
        assertFalse(activity.clearButton.isEnabled());
        activity.eraseButton.performClick();
        // An erase stroke at y 110 from x 40 to 80 crosses the body, clearing (60, 110) while the
        // head at (60, 45) stays opaque.
        stroke(view, 40, 80, 110);
        assertEquals(0, alpha(view.resultBitmap, 60, 110));
        assertEquals(255, alpha(view.resultBitmap, 60, 45));
        assertTrue(activity.undoButton.isSelected());
        assertTrue(activity.clearButton.isEnabled());

        // After undo and redo, the mask is only read after a frame, as with strokes.
        activity.undoButton.performClick();
        frame(view);
        assertEquals(255, alpha(view.resultBitmap, 60, 110));
        // Selected here marks undo and redo as available: after the only stroke is undone, only
        // redo is.
        assertFalse(activity.undoButton.isSelected());
        assertTrue(activity.redoButton.isSelected());

        activity.redoButton.performClick();
        frame(view);
        assertEquals(0, alpha(view.resultBitmap, 60, 110));
    }

    @Test
    public void addPaintsTheMaskAndClearDropsEveryStroke() throws Exception {
        ManualAdjustMaskActivity activity = openPhoto();
        SplashView view = activity.splashContainer.splashView;
        // In add mode, a stroke at y 10 from x 5 to 30 paints over the ground, making (18, 10)
        // opaque.
        stroke(view, 5, 30, 10);
        assertEquals(255, alpha(view.resultBitmap, 18, 10));
        activity.clearButton.performClick();
        frame(view);
        assertEquals(0, alpha(view.resultBitmap, 18, 10));
        // Clear must empty the stroke list itself, not just its pixels, and disable its button
        // again.
        assertTrue(view.strokes.isEmpty());
        assertFalse(activity.clearButton.isEnabled());
    }

    @Test
    public void nextHandsTheCutOutToThePasteScreen() throws Exception {
        ManualAdjustMaskActivity activity = openPhoto();
        Bitmap mask = activity.splashContainer.splashView.resultBitmap;
        activity.findViewById(2131297216).performClick();

        // The click must start PasteActivity with the figure's rect and finish this activity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("photo.editor.cutout.pic.show.activity.PasteActivity", next.getComponent().getClassName());
        // Each edge must match within 1 pixel: left, right and bottom come from the body box, and
        // top, 20, from the head.
        CutoutPicRect rect = (CutoutPicRect) next.getSerializableExtra("person_rect");
        assertEquals(BODY_L, rect.left, 1);
        assertEquals(HEAD_T, rect.top, 1);
        assertEquals(BODY_R, rect.right, 1);
        assertEquals(BODY_B, rect.bottom, 1);

        // The cut-out is handed over through the static AppHolder.cachedBitmap. It must carry the
        // mask's alpha within 1 at every third pixel.
        Bitmap cutOut = AppHolder.cachedBitmap;
        for (int y = 0; y < H; y += 3) {
            for (int x = 0; x < W; x += 3) {
                assertEquals(alpha(mask, x, y), alpha(cutOut, x, y), 1);
            }
        }
        // (60, 110) lies in the body and is opaque in the mask, so the original red comes through
        // unchanged.
        assertEquals(Color.rgb(220, 60, 40), cutOut.getPixel(60, 110));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adjustModeReopensTheLastPhotoWithItsStrokesAndReturnsOk() throws Exception {
        // The first run erases a line and goes on, which is expected to leave its photo and stroke
        // for adjust mode to reopen.
        ManualAdjustMaskActivity first = openPhoto();
        first.eraseButton.performClick();
        stroke(first.splashContainer.splashView, 40, 80, 110);
        first.findViewById(2131297216).performClick();
        shadowOf(first).getNextStartedActivity();

        // There is no data URI here; for_adjust_mask alone must bring back the last photo, its one
        // stroke and its undo state.
        ManualAdjustMaskActivity activity = open(new Intent(context, ManualAdjustMaskActivity.class)
                .putExtra("for_adjust_mask", true)).get();
        SplashView view = activity.splashContainer.splashView;
        assertEquals(1, view.strokes.size());
        frame(view);
        assertEquals(0, alpha(view.resultBitmap, 60, 110));
        assertEquals(255, alpha(view.resultBitmap, 60, 45));
        assertTrue(activity.undoButton.isSelected());

        // In adjust mode the same click must set RESULT_OK and finish without starting another
        // screen.
        activity.findViewById(2131297216).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAnImageItSaysSoAndCloses() {
        // An intent with neither data nor for_adjust_mask must toast "data wrong" and finish.
        ManualAdjustMaskActivity activity = Robolectric.buildActivity(ManualAdjustMaskActivity.class,
                new Intent(context, ManualAdjustMaskActivity.class)).setup().get();
        assertEquals("data wrong", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSecondOpenReadsTheCachedMask() throws Exception {
        // The first open is destroyed once its mask has loaded, which must leave exactly one Mask_
        // file in the cache directory.
        open(new Intent(context, ManualAdjustMaskActivity.class).setData(Uri.fromFile(photo))).destroy();
        File[] cached = context.getCacheDir().listFiles((dir, name) -> name.startsWith("Mask_"));
        assertEquals(1, cached.length);
        // Overwriting that file with opaque white makes a cache read visible: (5, 5), clear when
        // the mask is computed, must read 255 on the second open.
        Bitmap full = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        full.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(cached[0])) {
            full.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ManualAdjustMaskActivity activity = openPhoto();
        assertEquals(255, alpha(activity.splashContainer.splashView.resultBitmap, 5, 5));
    }

    @Test
    public void pinchZoomKeepsItsScaleAcrossFingersAndResetRestoresIt() throws Exception {
        ManualAdjustMaskActivity activity = openPhoto();
        SplashView view = activity.splashContainer.splashView;
        // The fit scale at open, used as the baseline for the pinch.
        float start = view.currentScale;
        touch(view, MotionEvent.ACTION_DOWN, 100, 100);
        // Placing the second finger at x 150 sets the distance to 50, and moving it to 200 doubles
        // that to 100. This must raise currentScale by exactly 1 from start.
        touch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 150, 100);
        touch(view, MotionEvent.ACTION_MOVE, 100, 100, 150, 100);
        touch(view, MotionEvent.ACTION_MOVE, 100, 100, 200, 100);
        assertEquals(start + 1, view.currentScale, 0.01);
        assertTrue(activity.resetButton.isEnabled());

        // Lifting and re-placing the second finger at distance 20 begins a new pinch from the
        // current scale, so a MOVE at the same distance leaves start + 1.
        touch(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100);
        touch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 120, 100);
        touch(view, MotionEvent.ACTION_MOVE, 100, 100, 120, 100);
        assertEquals(start + 1, view.currentScale, 0.01);
        // Spreading from 20 to 900 px, 45 times the distance, must stop currentScale at 10.
        touch(view, MotionEvent.ACTION_MOVE, 100, 100, 1000, 100);
        assertEquals(10, view.currentScale, 0.01);

        // Reset must restore both the starting scale and the starting translation, then disable
        // itself.
        activity.resetButton.performClick();
        assertEquals(start, view.currentScale, 0.01);
        assertEquals(view.startTranslation[0], view.translation[0], 0.01);
        assertFalse(activity.resetButton.isEnabled());
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        ManualAdjustMaskActivity activity = openPhoto();
        // onKeyDown is called directly with BACK; the activity must stay open until the dialog's
        // exit_d_sure button is clicked.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(com.clb.picshow.R.id.exit_d_sure).performClick();
        assertTrue(activity.isFinishing());
    }
}
