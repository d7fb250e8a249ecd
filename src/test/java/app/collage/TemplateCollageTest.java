/*
 * Opens the template collage activity on photos whose uris TestPhotos.put builds from name and
 * ARGB colour pairs, then waits until the template view holds one cell per photo. Tests drive the
 * screen through clicks, touch events dispatched to the template view or the activity, and seek
 * bar listener calls. Results are read back from view frames, window rectangles, pixels drawn from
 * views, and the PNG that the share button saves and names in the share intent. The main looper is
 * advanced by hand: each helper that acts idles it so posted work and layout settle before the
 * next assertion. The activity and view fields always point at the activity built by the latest
 * open.
 */
package app.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import app.bottombar.sticker.online.model.StickerGroupRes;
import app.collage.model.DecoratedImageRes;
import collage.template.bottom.databinding.ViewTemplateBottomBarBinding;
import app.collage.template.CollageTemplateBuilder;
import app.util.media.AppUtils;
import lib.image.bitmap.util.BitmapUtils;
import org.nordavia.lib.resource.DMWBImageRes;
import org.nordavia.lib.widget.colorgallery.DMColorGalleryView;
import photo.editor.cutout.pic.show.R;
import photo.editor.cutout.pic.show.activity.BpShareActivity;
import photo.editor.cutout.pic.show.activity.TemplateCollageActivity;
import app.editor.bottom.SpaceView;
import photo.editor.cutout.pic.show.uiview.background.BackgroundExpandableLayout;
import photo.editor.cutout.pic.show.uiview.filterbar.FilterExpandableLayout;
import photo.editor.cutout.pic.show.view.TemplateView;

/** The template collage screen, opened with generated photos and driven through its own views. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AssetFolderShadow.class)
public class TemplateCollageTest {
    /**
     * Cell i of the default open should show COLORS[i]: the three pairs open() passes are red,
     * green and blue in that order.
     */
    static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};

    TemplateCollageActivity activity;
    TemplateView view;

    /**
     * Strings alternate name and colour, so six strings give three photos and the wait is for
     * viewCount == 3. The cells are polled with waitFor because setup returning is not taken to
     * mean they are filled.
     */
    void open(String... namesAndColors) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, TemplateCollageActivity.class).putStringArrayListExtra("uris", TestPhotos.put(app, namesAndColors));
        activity = Robolectric.buildActivity(TemplateCollageActivity.class, intent).setup().get();
        view = activity.templateView;
        waitFor(() -> view.viewCount == namesAndColors.length / 2);
    }

    void open() throws Exception {
        open("a", "ffff0000", "b", "ff00ff00", "c", "ff0000ff");
    }

    /**
     * Runs every main-looper task due within the next 600 ms of looper time, so short animations
     * and delayed posts complete inside one call.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Tries up to 500 times, sleeping 10 ms of real time and then idling the looper. Background
     * threads get about 5 s of wall time while the main thread keeps running what they post. The
     * final assert fails the test if the condition never held.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Scrolls first because findViewHolderForAdapterPosition returns null for a position with no
     * bound holder. The idle after the scroll lets the layout bind it before the click.
     */
    static void click(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * Sends the event straight to the template view, skipping the activity and any parent that
     * might intercept. Down time equals event time and meta state is 0.
     */
    void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Down and up land at the same point with the same timestamp, 5 px inside the cell's top-left,
     * so the template view sees a tap rather than a drag or a long press.
     */
    void tap(int cell) {
        View v = view.imageViews[cell];
        touch(MotionEvent.ACTION_DOWN, v.getLeft() + 5, v.getTop() + 5);
        touch(MotionEvent.ACTION_UP, v.getLeft() + 5, v.getTop() + 5);
        idle();
    }

    /**
     * Tools that change a photo put a new bitmap in the cell, which several tests detect with
     * identity checks against an earlier read.
     */
    Bitmap cellPhoto(int cell) {
        return view.imageViews[cell].bitmap;
    }

    /**
     * Bounds relative to the parent, used to compare one cell before and after a layout change.
     */
    static Rect frame(View v) {
        return new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
    }

    /** What view shows, drawn at its own size. */
    static Bitmap drawn(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Window coordinates, so rectangles of views under different parents can be compared directly,
     * as the bar and panel checks do.
     */
    public static Rect onScreen(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    /** A finger's tap at v's centre, sent through the activity. */
    void tapOn(View v) {
        // Unlike touch, the event enters through the activity, so normal hit testing and any
        // intercepting parent decide which view receives it.
        Rect at = onScreen(v);
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.exactCenterX(), at.exactCenterY(), 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at.exactCenterX(), at.exactCenterY(), 0));
        idle();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-hdpi")
    public void theBarReadsWholeWordsAndScrollsToBlurAndEveryPanelItOpensLiesAboveItAndTheSpaceSliderTakesATap() throws Exception {
        open();
        ViewTemplateBottomBarBinding bar = activity.bottomBar.bottomBar;
        for (int i = 0; i < bar.bottomButtonFl.getChildCount(); i++) {
            assertEquals(1, ((TextView) bar.bottomButtonFl.getChildAt(i).findViewById(R.id.textView)).getLineCount());
        }
        swipe(activity.bottomBar, 0.9f, 0.1f);
        tapOn(bar.lyBlur);
        assertTrue(activity.layoutView.isShown());
        // For each tool, the last child of the panel it opens must end at or above the bar's top.
        // The layout item opens in bottomPanel, the rest in sliderPanel.
        for (View item : new View[]{bar.lyLayout, bar.lyBackground, bar.lySticker, bar.lyFilter, bar.lyFrame, bar.lyScale, bar.lyBlur, bar.lyAdjust}) {
            item.performClick();
            idle();
            ViewGroup panel = item == bar.lyLayout ? activity.bottomPanel : activity.sliderPanel;
            assertTrue(onScreen(panel.getChildAt(panel.getChildCount() - 1)).bottom <= onScreen(activity.bottomBar).top);
        }
        // A tap at the slider's centre must move progress off 15, and the outer width must then
        // equal the new progress exactly.
        SeekBar seekBar = activity.spaceView.views.seekBar;
        tapOn(seekBar);
        assertNotEquals(15, seekBar.getProgress());
        assertEquals(seekBar.getProgress(), view.getOuterWidth(), 0);
    }

    @Test
    public void onFirstOpenTheCanvasLiesBetweenTheTopBarAndTheTemplateList() throws Exception {
        open();
        // Checks only vertical bounds: the canvas top may not rise above the top bar's bottom, and
        // its bottom may not pass the template list's top.
        assertTrue(onScreen(view).top >= onScreen(activity.topBar).bottom);
        assertTrue(onScreen(view).bottom <= onScreen(activity.templateListView).top);
    }

    @Test
    public void threePhotoTemplatesAreListedAndChoosingOneMovesTheCells() throws Exception {
        open();
        assertSame(activity.bottomPanel, activity.templateListView.getParent());
        RecyclerView list = activity.templateListView.findViewById(R.id.recyclerview);
        // Seventeen templates are listed for three photos. The list sits in bottomPanel when the
        // screen opens.
        assertEquals(17, list.getAdapter().getItemCount());
        DecoratedImageRes first = CollageTemplateBuilder.getInstance().getRes(0);
        Bitmap icon = ((BitmapDrawable) ((ImageView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_main)).getDrawable()).getBitmap();
        assertSame(first.iconBitmap, icon);
        // The first template's icon must contain each photo colour. Pixels are sampled on even
        // coordinates in both directions, so a colour patch only one pixel wide on odd coordinates
        // would be missed.
        for (int color : COLORS) {
            boolean found = false;
            for (int x = 0; x < icon.getWidth() && !found; x += 2) {
                for (int y = 0; y < icon.getHeight() && !found; y += 2) {
                    found = icon.getPixel(x, y) == color;
                }
            }
            assertTrue(Integer.toHexString(color), found);
        }

        // Choosing position 5 sets view.template to that entry and moves cell 0, while each cell
        // keeps its own photo colour at (1, 1).
        Rect before = frame(view.imageViews[0]);
        click(list, 5);
        assertSame(CollageTemplateBuilder.getInstance().getRes(5), view.template);
        assertNotEquals(before, frame(view.imageViews[0]));
        for (int i = 0; i < 3; i++) {
            assertEquals(COLORS[i], cellPhoto(i).getPixel(1, 1));
        }
    }

    @Test
    public void theTallLeftCellOfG4_7ReachesTheBottomOfTheCanvas() throws Exception {
        // Four photos, so the four-photo templates are listed. g4_7 is found by name rather than
        // by a fixed position.
        open("a", "ffff0000", "b", "ff00ff00", "c", "ff0000ff", "d", "ffffff00");
        int position = 0;
        while (!"g4_7".equals(CollageTemplateBuilder.getInstance().getRes(position).getName())) {
            position++;
        }
        RecyclerView list = activity.templateListView.findViewById(R.id.recyclerview);
        list.scrollToPosition(position);
        idle();
        tapOn(list.findViewHolderForAdapterPosition(position).itemView);
        assertEquals("g4_7", view.template.getName());
        Bitmap shown = drawn(view);
        // Samples one sixth across and five sixths down the drawn canvas. On a 600 by 600 canvas
        // that is (100, 500), which must show the first photo's red.
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 6, shown.getHeight() * 5 / 6));
    }

    @Test
    public void longPressAndDropOnAnotherCellSwapsTheirPhotos() throws Exception {
        open();
        Bitmap red = cellPhoto(0);
        Bitmap green = cellPhoto(1);
        View first = view.imageViews[0];
        View second = view.imageViews[1];
        // Holding the press for 1 s of looper time lets the long press fire before the move.
        // Dropping at the second cell's centre hands over its photo.
        touch(MotionEvent.ACTION_DOWN, first.getLeft() + 5, first.getTop() + 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        float x = second.getLeft() + second.getWidth() / 2f;
        float y = second.getTop() + second.getHeight() / 2f;
        touch(MotionEvent.ACTION_MOVE, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        // Identity checks show the two bitmaps trade places without being replaced. bitmapList
        // follows the swap, and the main bottom bar stays visible.
        assertSame(green, cellPhoto(0));
        assertSame(red, cellPhoto(1));
        assertSame(red, activity.bitmapList.get(1));
        assertEquals(View.VISIBLE, activity.bottomBar.getVisibility());
    }

    @Test
    public void theFourToThreeRatioWidensTheCanvas() throws Exception {
        open();
        // The ratio list opens in sliderPanel. Its position 4 must give a 4:3 canvas that fills
        // its parent's width, with viewWidth tracking the laid-out width.
        activity.templateListView.findViewById(R.id.ratioView).performClick();
        idle();
        assertSame(activity.sliderPanel, activity.ratioView.getParent());
        click(activity.ratioView.recyclerView, 4);
        idle();
        assertEquals(4 / 3f, view.getWidth() / (float) view.getHeight(), 0.01f);
        assertEquals(view.getWidth(), ((View) view.getParent()).getWidth());
        assertEquals(view.getWidth(), view.viewWidth);
    }

    @Test
    public void shareSavesThePngAndOpensTheShareScreen() throws Exception {
        // Reports external storage as mounted and registers 100000 blocks for it before sharing,
        // because the saved file goes under that storage's Pictures folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        open();
        activity.topBar.findViewById(R.id.btn_share).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(BpShareActivity.class.getName(), share.getComponent().getClassName());
        String path = share.getStringExtra("keyShareBmpPath");
        assertTrue(path, path.contains("/Pictures/") && path.endsWith(".png"));
        Bitmap saved = BitmapFactory.decodeFile(path);
        // scale maps view coordinates onto the PNG, which may be larger than the view. For
        // example, a 720 px view saved 1440 wide gives scale 2, so a cell centre at (100, 50) is
        // read at (200, 100).
        float scale = saved.getWidth() / (float) view.getWidth();
        assertEquals(saved.getWidth(), share.getIntExtra("shareBmpWidth", 0));
        for (int i = 0; i < 3; i++) {
            Rect cell = frame(view.imageViews[i]);
            assertEquals(COLORS[i], saved.getPixel((int) (cell.centerX() * scale), (int) (cell.centerY() * scale)));
        }
    }

    /**
     * Calls onKeyDown directly, so only the activity's own back handling runs, with no dispatch
     * through the window.
     */
    void back() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Wraps setProgress in the listener's start and stop calls, so handlers tied to start or stop
     * tracking run as they would for a real drag.
     */
    static void slide(SeekBar bar, int progress) {
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onStopTrackingTouch(bar);
    }

    @Test
    public void backLeavesTheSinglePhotoBarAndTheTextEditorThenAsksBeforeLeaving() throws Exception {
        open();
        // Tapping a cell shows the single-photo bar. For adjust and then filter, the tool must put
        // one child in singlePanel, and back must empty it and return to the main bar. tap(1)
        // brings the single bar back for the next tool.
        tap(0);
        for (View tool : new View[]{activity.singleBottomBar.binding.adjustItem, activity.singleBottomBar.binding.filterItem}) {
            assertEquals(View.VISIBLE, activity.singleBottomBar.getVisibility());
            tapOn(tool);
            assertEquals(1, activity.singlePanel.getChildCount());
            back();
            assertEquals(View.VISIBLE, activity.bottomBar.getVisibility());
            assertEquals(0, activity.singlePanel.getChildCount());
            tap(1);
        }
        // Back with the text editor open hides it without a dialog. Only the next back asks to
        // leave, and confirming finishes the activity.
        activity.bottomBar.bottomBar.lyText.performClick();
        idle();
        back();
        assertEquals(View.GONE, activity.textView3.editTextView.getVisibility());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        back();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void spaceSlidersSpaceRoundAndTurnTheCells() throws Exception {
        open();
        Rect before = frame(view.imageViews[0]);
        activity.bottomBar.bottomBar.lyAdjust.performClick();
        idle();
        SpaceView space = activity.spaceView;
        slide(space.views.seekBar, 90);
        space.views.roundButton.performClick();
        slide(space.views.seekBar, 60);
        space.views.sideButton.performClick();
        slide(space.views.seekBar, 30);
        idle();
        Rect after = frame(view.imageViews[0]);
        assertTrue(after.width() < before.width() && after.height() < before.height());
        assertEquals(90f, view.getOuterWidth(), 0);
        assertEquals(60f, view.getInnerWidth(), 0);
        Bitmap shown = drawn(view);
        assertEquals(Color.WHITE, shown.getPixel(after.left + 1, after.top + 1));
        assertEquals(Color.RED, shown.getPixel(after.centerX(), after.centerY()));

        // After sizeButton, progress 25 must turn cell 2 by 10 degrees.
        space.views.sizeButton.performClick();
        slide(space.views.seekBar, 25);
        assertEquals(10f, view.imageViews[2].getRotation(), 0);
    }

    @Test
    public void theSinglePhotoBarMirrorsTurnsAndFlipsTheSelectedPhoto() throws Exception {
        // Photo "s" is not uniform: after mirroring, red sits near its top right and white at its
        // top left. Rotating swaps width and height and moves the red to the bottom left. Flipping
        // vertically then brings red to (1, 1), and cell 1 stays green throughout.
        open("s", "ffff0000", "b", "ff00ff00", "c", "ff0000ff");
        tap(0);
        activity.singleBottomBar.binding.flipHItem.performClick();
        Bitmap photo = cellPhoto(0);
        assertEquals(Color.RED, photo.getPixel(photo.getWidth() - 2, 1));
        assertEquals(Color.WHITE, photo.getPixel(1, 1));
        activity.singleBottomBar.binding.rotateItem.performClick();
        int height = photo.getHeight();
        photo = cellPhoto(0);
        assertEquals(height, photo.getWidth());
        assertEquals(Color.RED, photo.getPixel(1, photo.getHeight() - 2));
        assertEquals(Color.WHITE, photo.getPixel(1, 1));
        activity.singleBottomBar.binding.flipVItem.performClick();
        assertEquals(Color.RED, cellPhoto(0).getPixel(1, 1));
        assertEquals(Color.GREEN, cellPhoto(1).getPixel(1, 1));
    }

    /** Slides Brightness to progress, opening Adjust from the single-photo bar when it is closed. */
    void brighten(int progress) {
        // Opens Adjust and picks list item 0 only when no adjust view is attached. Later calls
        // reuse the open panel and only move the slider.
        if (activity.adjustView == null || activity.adjustView.getParent() == null) {
            activity.singleBottomBar.binding.adjustItem.performClick();
            idle();
            assertSame(activity.singlePanel, activity.adjustView.getParent());
            click(activity.adjustView.adjustBinding.adjustRecyclerview, 0);
        }
        slide(activity.adjustView.adjustBinding.seekBar, progress);
    }

    @Test
    public void adjustStepsStartFromWhatTheOtherToolsLeftInTheSelectedPhotoAndLeaveTheOthers() throws Exception {
        open("s", "ffff0000", "b", "ff00ff00", "c", "ff0000ff");
        tap(0);
        activity.singleBottomBar.binding.flipHItem.performClick();
        brighten(75);
        int right = cellPhoto(0).getWidth() - 2;
        assertEquals(Color.rgb(255, 30, 30), cellPhoto(0).getPixel(right, 1));
        assertEquals(Color.WHITE, cellPhoto(0).getPixel(1, 1));
        brighten(75);
        assertEquals(Color.rgb(255, 30, 30), cellPhoto(0).getPixel(right, 1));
        brighten(0);
        assertEquals(Color.RED, cellPhoto(0).getPixel(right, 1));
        assertEquals(Color.WHITE, cellPhoto(0).getPixel(1, 1));
        assertEquals(Color.GREEN, cellPhoto(1).getPixel(1, 1));

        // After turning and flipping, adjust must act on the turned photo: the red that moved to
        // (1, 1) brightens there and returns to red at 0.
        activity.singleBottomBar.binding.rotateItem.performClick();
        activity.singleBottomBar.binding.flipVItem.performClick();
        brighten(75);
        assertEquals(Color.rgb(255, 30, 30), cellPhoto(0).getPixel(1, 1));
        brighten(0);
        assertEquals(Color.RED, cellPhoto(0).getPixel(1, 1));

        // After a glitch replaces the photo, brightness 0 must leave the glitched bitmap itself
        // selected rather than an earlier one.
        Bitmap adjusted = cellPhoto(0);
        activity.singleBottomBar.binding.glitchItem.performClick();
        idle();
        click(activity.glitchView.binding.recyclerview, 1);
        waitFor(() -> cellPhoto(0) != adjusted);
        Bitmap glitched = cellPhoto(0);
        brighten(0);
        assertSame(glitched, view.selectedBitmap);
    }

    @Test
    public void filtersRenderTheSelectedPhotoOrFromTheSinglePhotoBarEveryPhotoAndGlitchTheSelectedOne() throws Exception {
        open();
        tap(1);
        back();
        Bitmap[] before = {cellPhoto(0), cellPhoto(1), cellPhoto(2)};
        tapOn(activity.bottomBar.bottomBar.lyFilter);
        FilterExpandableLayout fresh = activity.filterView.layouts.get(1);
        tapOn(fresh.binding.headerLayout);
        fresh.binding.listView.scrollToPosition(1);
        idle();
        tapOn(fresh.binding.listView.findViewHolderForAdapterPosition(1).itemView);
        tapOn(activity.filterView.binding.ok);
        assertEquals(0, activity.sliderPanel.getChildCount());
        assertSame(before[0], cellPhoto(0));
        assertNotSame(before[1], cellPhoto(1));
        assertEquals(Color.GREEN, cellPhoto(1).getPixel(1, 1));
        tapOn(activity.bottomBar.bottomBar.lyFilter);
        tapOn(activity.filterView.binding.close);
        assertEquals(0, activity.sliderPanel.getChildCount());

        tap(1);
        tap(1);
        activity.singleBottomBar.binding.filterItem.performClick();
        idle();
        // The same filter chosen from the single-photo bar's filter view must replace every photo.
        // Cell 2 keeps blue at its corner.
        fresh = activity.secondFilterView.layouts.get(1);
        fresh.binding.headerLayout.performClick();
        click(fresh.binding.listView, 1);
        waitFor(() -> cellPhoto(0) != before[0] && cellPhoto(2) != before[2]);
        assertEquals(Color.BLUE, cellPhoto(2).getPixel(1, 1));

        // Glitch then replaces only the selected cell 1. Cell 0 keeps its filtered bitmap, and
        // cell 1's corner stays green.
        Bitmap[] filtered = {cellPhoto(0), cellPhoto(1)};
        activity.singleBottomBar.binding.glitchItem.performClick();
        idle();
        click(activity.glitchView.binding.recyclerview, 1);
        waitFor(() -> cellPhoto(1) != filtered[1]);
        assertSame(filtered[0], cellPhoto(0));
        assertEquals(Color.GREEN, cellPhoto(1).getPixel(1, 1));
    }

    @Test
    public void colourAndGradientBackgroundsGoBehindTheCells() throws Exception {
        open();
        activity.bottomBar.bottomBar.lyBackground.performClick();
        idle();
        BackgroundExpandableLayout colours = activity.backgroundView.expandableLayouts.get(0);
        colours.binding.headerLayout.performClick();
        click(colours.binding.listView, 2);
        assertEquals(Color.parseColor("#E53935"), ((ColorDrawable) view.backgroundImageView.getBackground()).getColor());
        assertEquals(Color.parseColor("#E53935"), drawn(view).getPixel(0, 0));

        BackgroundExpandableLayout gradients = activity.backgroundView.expandableLayouts.get(1);
        gradients.binding.headerLayout.performClick();
        click(gradients.binding.listView, 0);
        GradientDrawable gradient = (GradientDrawable) view.backgroundImageView.getBackground();
        assertEquals(Color.parseColor("#FF9A9E"), gradient.getColors()[0]);
    }

    @Test
    public void blurPutsTheFirstPhotoBlurredBehindTheCells() throws Exception {
        // With blur on, the background's corner must be red from photo "s". Its middle must be a
        // mix rather than a pure colour: a green channel strictly between 40 and 215.
        open("s", "ffff0000", "b", "ff00ff00", "c", "ff0000ff");
        activity.bottomBar.bottomBar.lyBlur.performClick();
        idle();
        Bitmap background = drawn(view.backgroundImageView);
        int middle = background.getPixel(background.getWidth() / 2, background.getHeight() / 2);
        assertEquals(Color.RED, background.getPixel(0, 0));
        assertTrue(Integer.toHexString(middle), Color.green(middle) > 40 && Color.green(middle) < 215);
    }

    /**
     * Decodes the PNG named in the started intent. getNextStartedActivity consumes that intent, so
     * a later share waits for a new one.
     */
    Bitmap share() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        activity.topBar.findViewById(R.id.btn_share).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return BitmapFactory.decodeFile(shadowOf(activity).getNextStartedActivity().getStringExtra("keyShareBmpPath"));
    }

    @Test
    public void aFramePutsItsFourCornerImagesOnTheCollageAndInTheSavedPngOfThatCollageOnly() throws Exception {
        open();
        activity.bottomBar.bottomBar.lyFrame.performClick();
        idle();
        click(activity.stylePanel.recyclerView, 2);
        ImageView[] corners = {activity.previewImageFirst, activity.previewImageSecond, activity.previewImageThird, activity.previewImageFourth};
        String[] files = {"l_t", "r_t", "l_b", "r_b"};
        waitFor(() -> Arrays.stream(corners).allMatch(corner -> corner.getDrawable() != null));
        int[] colours = new int[4];
        for (int i = 0; i < 4; i++) {
            Bitmap image = BitmapUtils.loadAssetBitmap(activity, "margen/F3/" + files[i] + ".png");
            assertEquals(files[i], image.getPixel(0, 0), ((BitmapDrawable) corners[i].getDrawable()).getBitmap().getPixel(0, 0));
            colours[i] = image.getPixel(i % 2 * (image.getWidth() - 1), i / 2 * (image.getHeight() - 1));
        }
        // The saved PNG is read 1 px inside each of its corners and must match those colours. A
        // freshly opened collage without the frame must not.
        Bitmap saved = share();
        int right = saved.getWidth() - 2, bottom = saved.getHeight() - 2;
        int[][] places = {{1, 1}, {right, 1}, {1, bottom}, {right, bottom}};
        for (int i = 0; i < 4; i++) {
            assertEquals(files[i], colours[i], saved.getPixel(places[i][0], places[i][1]));
        }
        open();
        saved = share();
        for (int i = 0; i < 4; i++) {
            assertNotEquals(files[i], colours[i], saved.getPixel(places[i][0], places[i][1]));
        }
    }

    /** Picks sticker position of the sticker bar's first group. */
    void pickSticker(int position) {
        // Opens the sticker bar only when its view is not attached. performItemClick is passed a
        // null view, so only the position chosen matters.
        if (activity.instaLensView == null || activity.instaLensView.getParent() == null) {
            activity.bottomBar.bottomBar.lySticker.performClick();
            idle();
        }
        activity.instaLensView.gridView.performItemClick(null, position, 0);
        idle();
    }

    /**
     * Samples even coordinates and returns on the first match. A bitmap with no pixels returns
     * false.
     */
    static boolean shows(Bitmap bitmap, int color) {
        for (int x = 0; x < bitmap.getWidth(); x += 2) {
            for (int y = 0; y < bitmap.getHeight(); y += 2) {
                if (bitmap.getPixel(x, y) == color) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A finger dragged across v's middle from one fraction of its width to another, sent through the activity. */
    void swipe(View v, float from, float to) {
        Rect at = onScreen(v);
        long now = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Fractions of width per event. From 0.9 to 0.1 they are 0.9, 0.82, 0.1, 0.1, 0.1, and
        // event times run 0, 500, 1000, 1500, 1500 ms after now.
        float[] xs = {from, (from * 9 + to) / 10, to, to, to};
        for (int i = 0; i < 5; i++) {
            // The first move starts the drag, which a scroll view takes from a tapped child; the finger rests before
            // it lifts, so the row stops where it was dragged to.
            float x = at.left + xs[i] * (at.width() - 1);
            activity.dispatchTouchEvent(MotionEvent.obtain(now, now + Math.min(i, 3) * 500, actions[i], x, at.exactCenterY(), 0));
        }
        idle();
    }

    /**
     * The row's child 1 holds the swatches, so index counts within that child.
     */
    static View swatch(DMColorGalleryView gallery, int index) {
        return ((ViewGroup) gallery.row.getChildAt(1)).getChildAt(index);
    }

    @Test
    public void typedColouredTextAndAPickedStickerAreInTheSavedPng() throws Exception {
        open();
        pickSticker(1);
        DMWBImageRes sticker = (DMWBImageRes) activity.instaLensView.gridView.getAdapter().getItem(1);
        Bitmap stickerImage = BitmapUtils.loadAssetBitmap(activity, sticker.imageFileName);
        int stickerColour = stickerImage.getPixel(stickerImage.getWidth() / 2, stickerImage.getHeight() / 2);

        activity.bottomBar.bottomBar.lyText.performClick();
        idle();
        tapOn(activity.findViewById(R.id.tab_stroke));
        DMColorGalleryView stroke = activity.findViewById(R.id.color_gallery_stroke);
        assertEquals(View.VISIBLE, stroke.getVisibility());
        tapOn(swatch(stroke, 1));
        assertEquals(DMColorGalleryView.COLORS[1], activity.textView3.editTextView.textView.textDrawer.strokePaint.getColor());
        tapOn(activity.findViewById(R.id.tab_color));
        DMColorGalleryView gallery = activity.findViewById(R.id.color_gallery);
        int last = DMColorGalleryView.COLORS.length - 1;
        swipe(gallery, 1, 0);
        assertTrue(onScreen(swatch(gallery, last)).right <= onScreen(gallery).right);
        tapOn(swatch(gallery, last));
        assertEquals(DMColorGalleryView.COLORS[last], activity.textView3.editTextView.textView.textDrawer.paint.getColor());
        swipe(gallery, 0, 1);
        tapOn(swatch(gallery, 3));
        activity.textView3.editTextView.textView.setText("HH");
        activity.findViewById(R.id.edit_ok).performClick();
        idle();
        assertEquals(2, view.getStickerCount());

        // The saved PNG must contain the sticker's centre colour and swatch 3's colour somewhere
        // on an even-coordinate sample.
        Bitmap saved = share();
        assertTrue(shows(saved, stickerColour));
        assertTrue(shows(saved, DMColorGalleryView.COLORS[3]));
    }

    @Test
    public void onlineStickerGroupsWithoutASortNumberAreEachListedOnce() {
        String json = "[{\"conf\":[{\"g_id\":1,\"material\":{\"id\":10,\"data_zip\":\"a.zip\"}},"
                + "{\"g_id\":2,\"material\":{\"id\":20,\"data_zip\":\"b.zip\"}}]}]";
        List<StickerGroupRes> groups = AppUtils.loadStickers(RuntimeEnvironment.getApplication(), json, "stickers.json", true);
        assertEquals(new HashSet<>(Arrays.asList("1", "2")), groups.stream().map(g -> g.groupId).collect(Collectors.toSet()));
        assertEquals(2, groups.size());
    }

    @Test
    public void aNinthStickerIsRefused() throws Exception {
        open();
        // Nine picks of sticker 0 must leave eight stickers on the canvas, with a toast showing
        // the sticker_limit text.
        for (int i = 0; i < 9; i++) {
            pickSticker(0);
        }
        assertEquals(8, view.getStickerCount());
        assertEquals(activity.getString(R.string.sticker_limit), ShadowToast.getTextOfLatestToast());
    }
}
