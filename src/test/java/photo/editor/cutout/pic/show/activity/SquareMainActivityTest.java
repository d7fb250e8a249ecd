/*
 * Exercises the square editor under Robolectric on a 120 by 80 photo that is red on the left half
 * and blue on the right. setUp writes that photo as a PNG, launches the activity visible with its
 * Uri, and waits until the square view has loaded it in the background. Small helpers drive the UI
 * the way a user does: tool opens a bottom-bar panel, clickRow picks a list row, and touch, finger
 * and stroke send raw motion events. After each step the main looper is advanced with idle or
 * waitFor, so that posted and delayed work has finished before the tests check container children,
 * state fields or rendered pixels.
 */
package photo.editor.cutout.pic.show.activity;

import static app.collage.TemplateCollageTest.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.home.HomeTestSupport;
import app.media.ExitDialog;
import photo.editor.cutout.pic.show.R;
import photo.editor.cutout.pic.show.uiview.cropview.CropImageView;
import photo.editor.cutout.pic.show.uiview.filterbar.FilterExpandableLayout;
import photo.editor.cutout.pic.show.view.CSSquareView;
import photo.editor.cutout.pic.show.view.PaintView;

/** The square editor, opened on a generated photo: a red left half and a blue right half, 120 by 80. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SquareMainActivityTest {
    /**
     * W by H is the photo's size; its own ratio is therefore 120 / 80 = 1.5.
     */
    static final int W = 120, H = 80;
    final Context context = RuntimeEnvironment.getApplication();
    SquareMainActivity activity;
    CSSquareView square;

    @Before
    public void setUp() throws Exception {
        HomeTestSupport.noServer();
        Bitmap bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.RED);
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        // The blue rectangle covers x from 60 to 120, so columns 0..59 stay red.
        canvas.drawRect(W / 2f, 0, W, H, paint);
        File photo = new File(context.getFilesDir(), "square.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // visible() attaches and lays out the window, so the views have real sizes for render and
        // for the touch coordinates.
        activity = Robolectric.buildActivity(SquareMainActivity.class,
                new Intent(context, SquareMainActivity.class).setData(Uri.fromFile(photo))).setup().visible().get();
        square = activity.squareView;
        // The photo is decoded in the background, so no test may render before sourceBitmap is
        // set.
        waitFor(() -> square.sourceBitmap != null);
    }

    @After
    public void tearDown() {
        HomeTestSupport.reset(null);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round sleeps 10 ms of wall time and runs 20 ms of main-looper time; after 500
        // rounds, about 5 s, it stops trying.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // A final idle lets work posted by the last round finish before the condition is asserted,
        // and a condition still false fails with "timed out".
        idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    static void idle() {
        // Moves the paused main looper 500 ms ahead, which runs delayed tasks and short
        // animations, not just the ones due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    Bitmap render() {
        // Draws the square view at its laid-out size, so pixels map one to one to screen pixels
        // inside it.
        Bitmap bitmap = Bitmap.createBitmap(square.getWidth(), square.getHeight(), Bitmap.Config.ARGB_8888);
        square.draw(new Canvas(bitmap));
        return bitmap;
    }

    void tool(int id) {
        activity.bottomBar.findViewById(id).performClick();
        idle();
    }

    static void clickRow(RecyclerView list, int position) {
        // Scrolling and idling first makes sure the row is bound; findViewHolderForAdapterPosition
        // returns null otherwise.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are equal, and meta state 0 means no modifier keys.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void thePhotoIsShownOnASquareCanvasOverItsOwnBlur() {
        // The canvas is square even though the photo is 3:2.
        assertEquals(square.getWidth(), square.getHeight());
        Bitmap shown = render();
        int mid = shown.getHeight() / 2;
        // Pixels two in from the left and three in from the right edge sit inside the red and blue
        // halves at mid-height.
        assertEquals(Color.RED, shown.getPixel(2, mid));
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() - 3, mid));
        // Above the picture: the blurred photo, red fading into blue across the middle.
        int top = shown.getPixel(shown.getWidth() / 2, 2);
        // Above the landscape photo lies the blurred copy, so at the top centre both red and blue
        // are above zero.
        assertTrue(Color.red(top) > 0 && Color.blue(top) > 0);
    }

    @Test
    public void theBlurBarChangesTheBlurredBackground() {
        Bitmap before = render();
        tool(R.id.item_blur);
        assertSame(activity.blurView, activity.bottomContainer.getChildAt(0));
        ((SeekBar) activity.blurView.findViewById(R.id.seekBlur)).setProgress(100);
        idle();
        // Full progress gives blurRadius 20, up from the starting 10 that the close test expects.
        assertEquals(20, square.blurRadius);
        assertFalse(before.sameAs(render()));
    }

    @Test
    public void aBackgroundColourIsKeptByOkAndRevertedByClose() {
        tool(R.id.item_background);
        RecyclerView colours = activity.frameView.frameBinding.colorRecyclerview.recyclerView;
        clickRow(colours, 3);
        int yellow = context.getColor(R.color.yellow);
        // The top-centre pixel lies in the area around the photo, so it shows the chosen
        // background colour, row 3 being yellow.
        assertEquals(yellow, render().getPixel(square.getWidth() / 2, 2));
        activity.frameView.binding.ok.performClick();
        idle();
        // OK keeps the colour and removes the panel.
        assertEquals(0, activity.bottomContainer.getChildCount());

        tool(R.id.item_background);
        clickRow(colours, 1);
        assertEquals(Color.BLACK, render().getPixel(square.getWidth() / 2, 2));
        activity.frameView.binding.close.performClick();
        idle();
        // Close drops the black picked in the second session and goes back to the yellow kept by
        // OK.
        assertEquals(yellow, render().getPixel(square.getWidth() / 2, 2));
    }

    @Test
    public void theFourByThreeRatioLeavesBandsOutsideTheCanvas() {
        tool(R.id.item_ratio);
        int size = square.getWidth();
        // Before any ratio is chosen the top row of the square canvas is drawn, so its alpha is
        // above zero.
        assertTrue(Color.alpha(render().getPixel(size / 2, 1)) > 0);
        clickRow(activity.ratioView.recyclerView, 5);
        assertEquals("4:3", activity.ratioLabel);
        Bitmap shown = render();
        // Example: with a 400 px square, a 4:3 canvas is 300 tall and each band is (400 - 300) / 2
        // = 50; the pixels 2 above and 2 below that edge must differ.
        int band = (size - size * 3 / 4) / 2;
        assertEquals(0, Color.alpha(shown.getPixel(size / 2, band - 2)));
        assertTrue(Color.alpha(shown.getPixel(size / 2, band + 2)) > 0);
    }

    @Test
    public void aSquareCropKeepsTheMiddleOfThePhoto() {
        tool(R.id.item_crop);
        assertSame(activity.cropView, activity.toolContainer.getChildAt(0));
        // The bottom bar hides while the crop panel is open and comes back after accept.
        assertEquals(View.GONE, activity.bottomBar.getVisibility());
        clickRow(activity.cropView.views.recyclerview, 3);
        activity.cropView.views.overlayAccept.performClick();
        idle();
        Bitmap cropped = square.sourceBitmap;
        // Row 3 gives a square crop; from 120 by 80 that leaves 80 by 80, taken from the middle so
        // both colours remain.
        assertEquals(H, cropped.getWidth());
        assertEquals(H, cropped.getHeight());
        // The crop result becomes both the view's source and the activity's croppedBitmap.
        assertSame(cropped, activity.croppedBitmap);
        assertEquals(View.VISIBLE, activity.bottomBar.getVisibility());
        assertEquals(0, activity.toolContainer.getChildCount());
        // The square picture fills the square canvas: red on the left, blue on the right.
        Bitmap shown = render();
        assertEquals(Color.RED, shown.getPixel(2, 2));
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() - 3, shown.getHeight() - 3));
    }

    /** A finger put down at xs[0], y on the screen, moved through the other xs and lifted; sent through the activity. */
    void finger(float y, float... xs) {
        long now = SystemClock.uptimeMillis();
        // The three calls share one down time; moves are spaced 500 ms apart and the up follows
        // the last move.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, xs[0], y, 0));
        for (int i = 1; i < xs.length; i++) {
            activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 500 * i, MotionEvent.ACTION_MOVE, xs[i], y, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 500 * xs.length, MotionEvent.ACTION_UP, xs[xs.length - 1], y, 0));
        idle();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-hdpi")
    public void theToolBarReadsWholeWordsAndScrollsToDoodleWhoseStrokeIsDrawnIntoThePicture() {
        ViewGroup tools = activity.findViewById(R.id.layout_pager);
        for (int i = 0; i < tools.getChildCount(); i++) {
            // Every tool label must fit on one line at the screen size set in the Config
            // qualifiers.
            assertEquals(1, ((TextView) tools.getChildAt(i).findViewById(R.id.textView)).getLineCount());
        }
        Rect bar = onScreen(activity.findViewById(R.id.bottom_scroll_view));
        // The first move starts the drag, which the scroll view takes from the tapped tool.
        finger(bar.exactCenterY(), bar.right - 10, bar.right - 40, bar.left + 10, bar.left + 10);
        Rect doodle = onScreen(activity.findViewById(R.id.item_scrawl));
        // With a single x, finger is a tap: down and up at the same spot.
        finger(doodle.exactCenterY(), doodle.exactCenterX());
        assertSame(activity.scrawlView, activity.scrawlContainer.getChildAt(0));
        View paint = activity.scrawlView.binding.scrawlView;
        stroke(paint, paint.getHeight() / 2f);
        // The entry button merges the stroke into the picture and closes the doodle panel.
        activity.scrawlView.binding.entry.performClick();
        idle();
        assertEquals(0, activity.scrawlContainer.getChildCount());
        // The default pen is blue: the red half now has a blue line through its middle.
        Bitmap picture = square.sourceBitmap;
        assertSame(activity.currentBitmap, picture);
        // The point W/4, H/2 = 30, 40 lies in the red half on the stroke's line, while row 2 above
        // it is untouched.
        assertEquals(Color.BLUE, picture.getPixel(W / 4, H / 2));
        assertEquals(Color.RED, picture.getPixel(W / 4, 2));
    }

    /** Saves through the top bar's button; the share screen's intent. */
    Intent save() throws InterruptedException {
        // Storage is made available only inside save(), so tests that don't save can leave it in
        // any state.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        activity.findViewById(R.id.btn_share).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void saveWritesAPngAndOpensTheShareScreen() throws Exception {
        Intent share = save();
        assertEquals(BpShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("keyShareBmpPath"));
        assertTrue(saved.getName().endsWith(".png"));
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        assertTrue(saved.getPath().startsWith(pictures.getPath()));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds, decodeFile reads only the header, which fills outMimeType and
        // outWidth without decoding any pixels.
        BitmapFactory.decodeFile(saved.getPath(), options);
        assertEquals("image/png", options.outMimeType);
        assertEquals(options.outWidth, share.getIntExtra("shareBmpWidth", 0));
        assertEquals(Uri.fromFile(saved).toString(), share.getStringExtra("keyShareBmp"));
    }

    @Test
    public void aTypedTextIsSavedInTheMiddleOfThePicture() throws Exception {
        tool(R.id.item_text);
        activity.textView.editTextView.textView.setText("Hi");
        // Confirming the editor adds the text as one sticker on the sticker canvas.
        activity.findViewById(R.id.edit_ok).performClick();
        idle();
        assertEquals(1, activity.stickerCanvas.getStickersCount());
        Bitmap saved = BitmapFactory.decodeFile(save().getStringExtra("keyShareBmpPath"));
        Bitmap[] plain = new Bitmap[1];
        // The one-element array lets the lambda pass the bitmap out; the loop reads it right
        // after, so the callback must already have run.
        square.getResultBitmap(saved.getWidth(), bitmap -> plain[0] = bitmap);
        // Where the two differ is the text, centred on the picture.
        int left = saved.getWidth(), right = 0, top = saved.getHeight(), bottom = 0;
        // Only every second row and column is sampled, which is enough to find the text's box.
        for (int y = 0; y < saved.getHeight(); y += 2) {
            for (int x = 0; x < saved.getWidth(); x += 2) {
                if (saved.getPixel(x, y) != plain[0].getPixel(x, y)) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        assertTrue(right > left);
        // The box centre must be within a twentieth of each dimension of the picture's centre.
        assertEquals(saved.getWidth() / 2f, (left + right) / 2f, saved.getWidth() / 20f);
        assertEquals(saved.getHeight() / 2f, (top + bottom) / 2f, saved.getHeight() / 20f);
    }

    @Test
    public void aChosenStickerGoesOnThePicture() {
        tool(R.id.item_sticker);
        assertSame(activity.stickerChooser, activity.toolContainer.getChildAt(0));
        GridView grid = activity.stickerChooser.stickerGrid;
        // Choosing the first sticker closes the chooser and adds one sticker to the canvas.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        idle();
        assertEquals(0, activity.toolContainer.getChildCount());
        assertEquals(1, activity.stickerCanvas.getStickersCount());
        Bitmap layer = Bitmap.createBitmap(activity.stickerCanvas.getWidth(), activity.stickerCanvas.getHeight(), Bitmap.Config.ARGB_8888);
        activity.stickerCanvas.draw(new Canvas(layer));
        // The sticker layer is drawn on its own, and the sticker is placed at its centre.
        assertTrue(Color.alpha(layer.getPixel(layer.getWidth() / 2, layer.getHeight() / 2)) > 0);
    }

    @Test
    public void backClosesTheTextEditorBeforeAsking() {
        tool(R.id.item_text);
        activity.onBackPressed();
        // Back first hides the text editor and shows no exit dialog.
        assertEquals(View.GONE, activity.textView.editTextView.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backAsksBeforeLeaving() {
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitDialog);
        // The dialog appears first; only its confirm button finishes the activity.
        assertFalse(activity.isFinishing());
        dialog.findViewById(R.id.exit_d_sure).performClick();
        assertTrue(activity.isFinishing());
    }

    void stroke(View view, float y) {
        // The stroke runs from 10% to 90% of the view's width along one row, with two moves in
        // between.
        touch(view, MotionEvent.ACTION_DOWN, view.getWidth() * 0.1f, y);
        touch(view, MotionEvent.ACTION_MOVE, view.getWidth() * 0.3f, y);
        touch(view, MotionEvent.ACTION_MOVE, view.getWidth() * 0.6f, y);
        touch(view, MotionEvent.ACTION_UP, view.getWidth() * 0.9f, y);
    }

    @Test
    public void doodleUndoRedoAndEraser() {
        tool(R.id.item_scrawl);
        PaintView paint = activity.scrawlView.binding.scrawlView;
        // A quarter of the width lies between the 10% and 30% points, so it is on the stroked
        // path.
        int x = paint.getWidth() / 4, y = paint.getHeight() / 2;
        stroke(paint, y);
        assertEquals(Color.BLUE, paint.getBitmap().getPixel(x, y));
        // A new layout pass must keep the drawn line, so the check is repeated after it.
        paint.requestLayout();
        idle();
        assertEquals(Color.BLUE, paint.getBitmap().getPixel(x, y));
        activity.scrawlView.binding.back.performClick();
        // back removes the last stroke, leaving the pixel fully transparent; join brings it back.
        assertEquals(0, paint.getBitmap().getPixel(x, y));
        activity.scrawlView.binding.join.performClick();
        assertEquals(Color.BLUE, paint.getBitmap().getPixel(x, y));
        activity.scrawlView.binding.erase.performClick();
        // With the eraser on, the same stroke clears the line again.
        stroke(paint, y);
        assertEquals(0, paint.getBitmap().getPixel(x, y));
    }

    @Test
    public void closingTheDoodleDropsItAndBringsBackThePanel() {
        tool(R.id.item_blur);
        tool(R.id.item_scrawl);
        stroke(activity.scrawlView.binding.scrawlView, activity.scrawlView.binding.scrawlView.getHeight() / 2f);
        activity.scrawlView.binding.close.performClick();
        idle();
        // Closing the doodle leaves the photo unchanged: the red half still shows red where the
        // stroke was.
        assertEquals(Color.RED, square.sourceBitmap.getPixel(W / 4, H / 2));
        // The blur panel that was open before the doodle is shown again, and the doodle's paths
        // are cleared.
        assertSame(activity.blurView, activity.bottomContainer.getChildAt(0));
        assertEquals(0, activity.scrawlContainer.getChildCount());
        assertTrue(activity.scrawlView.binding.scrawlView.paths.isEmpty());
    }

    @Test
    public void aFreeCropFollowsTheDraggedCornerAndBackKeepsThePicture() {
        tool(R.id.item_crop);
        CropImageView crop = activity.cropView.views.imgDisplay;
        clickRow(activity.cropView.views.recyclerview, 1);
        // The view is drawn once into a throwaway bitmap before imageRect is read.
        crop.draw(new Canvas(Bitmap.createBitmap(crop.getWidth(), crop.getHeight(), Bitmap.Config.ARGB_8888)));
        RectF image = new RectF(crop.imageRect);
        // Dragging the bottom-right corner to the image centre halves the crop, giving 60 by 40
        // give or take one pixel.
        touch(crop, MotionEvent.ACTION_DOWN, image.right, image.bottom);
        touch(crop, MotionEvent.ACTION_MOVE, image.centerX(), image.centerY());
        touch(crop, MotionEvent.ACTION_UP, image.centerX(), image.centerY());
        Bitmap half = crop.getCropImage();
        assertEquals(W / 2, half.getWidth(), 1);
        assertEquals(H / 2, half.getHeight(), 1);
        // The bottom-right of that top-left quarter is still in the red half.
        assertEquals(Color.RED, half.getPixel(half.getWidth() - 2, half.getHeight() - 2));

        Bitmap before = square.sourceBitmap;
        activity.cropView.views.overlayBack.performClick();
        // overlayBack leaves the picture as it was and closes the crop panel.
        assertSame(before, square.sourceBitmap);
        assertEquals(0, activity.toolContainer.getChildCount());
    }

    @Test
    public void theOriginRatioTakesThePhotosOwnShape() {
        tool(R.id.item_scale);
        clickRow(activity.ratioView.recyclerView, 0);
        // Row 0 is the origin ratio, the photo's own 120 / 80.
        assertEquals(1.5f, square.ratio, 0.001f);
    }

    @Test
    public void closingTheBlurPanelGoesBackToTheStartingBlur() {
        tool(R.id.item_blur);
        ((SeekBar) activity.blurView.findViewById(R.id.seekBlur)).setProgress(100);
        activity.blurView.binding.close.performClick();
        idle();
        // Closing the panel restores the starting radius of 10 even though the bar was moved to
        // 100.
        assertEquals(10, square.blurRadius);
        assertEquals(0, activity.bottomContainer.getChildCount());
    }

    @Test
    public void withoutStorageNothingIsSharedAndTheSpinnerGoes() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        activity.findViewById(R.id.btn_share).performClick();
        idle();
        // With storage removed, the progress dialog is dismissed and no share screen is started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aPhotoThatCannotBeReadClosesTheEditor() throws Exception {
        SquareMainActivity broken = Robolectric.buildActivity(SquareMainActivity.class, new Intent(context, SquareMainActivity.class)
                .setData(Uri.fromFile(new File(context.getFilesDir(), "missing.png")))).setup().get();
        // Loading fails in the background, so the test waits until the editor finishes, then
        // checks the failure toast.
        waitFor(broken::isFinishing);
        assertEquals(context.getString(R.string.loadPicFailure), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAdjustmentChangesThePicturesColours() {
        tool(R.id.item_adjust);
        clickRow(activity.adjustView.adjustBinding.adjustRecyclerview, 0);
        SeekBar bar = activity.adjustView.adjustBinding.seekBar;
        bar.setProgress(bar.getMax());
        // setProgress from code does not call onStopTrackingTouch, so the listener is called
        // directly to apply the change.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        idle();
        assertNotNull(activity.filterState.colorMatrix);
        Bitmap shown = render();
        int left = shown.getPixel(2, shown.getHeight() / 2);
        // At full strength of the first adjustment, the left red pixel keeps full red and gains
        // some green.
        assertEquals(255, Color.red(left));
        assertTrue(Color.green(left) > 0);
    }

    @Test
    public void aFilterAndAGlitchAreRenderedFromThePhoto() throws Exception {
        Bitmap photo = square.sourceBitmap;
        tool(R.id.item_filter);
        FilterExpandableLayout group = activity.filterView.layouts.get(1);
        // Tapping the header expands the group so that its list rows are bound and can be clicked.
        group.binding.headerLayout.performClick();
        idle();
        clickRow(group.binding.listView, 1);
        // The filter is rendered in the background into picture, while sourceBitmap stays the
        // original photo.
        waitFor(() -> square.picture != photo);
        assertSame(activity.filterIcon, square.currentFilter);
        assertSame(photo, square.sourceBitmap);

        Bitmap filtered = square.picture;
        tool(R.id.item_glitch);
        clickRow(activity.bitmapProcessor.binding.recyclerview, 1);
        // The glitch is also built from the photo: picture changes again but sourceBitmap is still
        // the same object.
        waitFor(() -> square.picture != filtered);
        assertSame(photo, square.sourceBitmap);
    }
}
