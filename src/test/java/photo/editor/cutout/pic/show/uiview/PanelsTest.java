/*
 * Robolectric tests with native graphics that place each editing panel in a bare
 * AppCompatActivity, drive it through clicks, taps, seek bar callbacks and direct calls, and check
 * what reaches a Recorder listener or what gets drawn. setUp gives every test a fresh activity
 * whose only content is an empty FrameLayout. show swaps a panel into it and idles the paused main
 * looper, so layout and posted work run before any assertion. Work on other threads is awaited
 * with waitFor, which polls a condition while idling the looper so that results posted back get
 * delivered. Tests that load server groups reset the BackgroundData singletons before and after,
 * so loaded state does not carry over between tests.
 */
package photo.editor.cutout.pic.show.uiview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.background.model.BackgroundData;
import app.background.model.FilterState;
import app.collage.TemplateCollageTest;
import app.bottombar.BlurBottomView;
import app.filter.icon.CpuFilterIcon;
import app.filter.icon.GpuFilterIcon;
import app.gallery2.FilterBorderRunnable;
import app.gallery2.FilterTaskState;
import app.gallery2.BitmapCollageAdapter;
import app.border.render.BorderRenderer;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import lib.core.app.AppHolder;
import lib.core.resource.FilterBase;
import lib.image.bitmap.util.BitmapUtils;
import materials.server.MaterialsServer;
import org.nordavia.lib.filter.cpu.CPUFilterType;
import org.nordavia.lib.filter.gpu.GPUFilterType;
import org.nordavia.lib.resource.DMWBRes;
import org.nordavia.lib.resource.view.DMWBViewScrollSelectorBase;
import org.nordavia.lib.resource.widget.DMWBHorizontalListView;
import photo.editor.cutout.pic.show.R;
import photo.editor.cutout.pic.show.border.CSTBorderRes;
import photo.editor.cutout.pic.show.filter.glitch.GlitchIntensityFilter;
import photo.editor.cutout.pic.show.filter.glitch.RgbShiftFilter;
import photo.editor.cutout.pic.show.uiview.background.BackgroundExpandableLayout;
import photo.editor.cutout.pic.show.uiview.background.BackgroundView;
import photo.editor.cutout.pic.show.uiview.filterbar.FilterExpandableLayout;
import photo.editor.cutout.pic.show.uiview.filterbar.FilterView;
import photo.editor.cutout.pic.show.uiview.filterbar.RoundCornerTextView;
import photo.editor.cutout.pic.show.uiview.filterbar.RoundedCornerImageView;
import photo.editor.cutout.pic.show.uiview.glitch.GlitchView;

/** The editing panels, each hosted in an activity and driven through its own views. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class)
public class PanelsTest {
    /**
     * Recreated by setUp before every test; tap dispatches through it so touches take the full
     * window path down to the panel.
     */
    AppCompatActivity activity;
    /**
     * Sole content view of the activity; show clears it, so at most one panel is attached at a
     * time.
     */
    FrameLayout root;

    /** Records what a panel hands its listener. */
    static class Recorder<T> implements BaseBottomView.Listener<T> {
        final List<T> changed = new ArrayList<>();
        int confirms;
        int cancels;

        @Override
        public void onItemSelected(T item) {
        }

        @Override
        public void onItemChanged(T item) {
            changed.add(item);
        }

        @Override
        public void onConfirm() {
            confirms++;
        }

        @Override
        public void onCancel() {
            cancels++;
        }

        /**
         * Throws IndexOutOfBoundsException when no change has arrived, so a test expecting a
         * callback fails at once if none came.
         */
        T last() {
            return changed.get(changed.size() - 1);
        }
    }

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so panels added later
        // attach to a live window.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        root = new FrameLayout(activity);
        activity.setContentView(root);
    }

    <V extends View> V show(V panel) {
        // Clearing first means a second show in the same test replaces the earlier panel rather
        // than stacking on it.
        root.removeAllViews();
        root.addView(panel);
        // Lets the panel's layout pass and anything it posted while attaching run before the
        // caller inspects it.
        idle();
        return panel;
    }

    static void idle() {
        // Advances the paused main looper's clock by 600 ms and runs every task due by then,
        // delayed posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    static void click(RecyclerView list, int position) {
        // Scrolling first makes a holder exist for position; findViewHolderForAdapterPosition
        // gives null for rows not laid out, which would throw on the next line.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** A finger's tap at v's centre, sent through the activity. */
    void tap(View v) {
        // Bounds on screen come from TemplateCollageTest.onScreen; their exact centre is used for
        // both events.
        Rect at = TemplateCollageTest.onScreen(v);
        long now = SystemClock.uptimeMillis();
        // Down and up share one time and point with no meta state, which the touched view reads as
        // a click.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.exactCenterX(), at.exactCenterY(), 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at.exactCenterX(), at.exactCenterY(), 0));
        idle();
    }

    /** Draws v at 40 by 40 pixels. */
    static Bitmap drawn(View v) {
        // Exact 40 by 40 specs size the view without any parent, so (20, 20) is its centre.
        v.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 40, 40);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // A new ARGB_8888 bitmap starts fully transparent, so whatever the view leaves undrawn
        // reads as Color.TRANSPARENT.
        v.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Lets work on other threads finish and post back to the main thread. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep followed by 600 ms of looper time; stops early once
        // done holds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        // Turns a timeout into a failing assertion instead of a silent pass.
        assertTrue(done.getAsBoolean());
    }

    static Bitmap photo(int color) {
        // 40 by 30 pixels, so (20, 15) is the centre pixel read by the tests.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void cpuFilterComputesTheIconsPixels() throws Exception {
        // The icon filters its source asynchronously and hands the result to the callback.
        CpuFilterIcon icon = new CpuFilterIcon();
        icon.setContext(activity);
        icon.sourceBitmap = photo(Color.rgb(128, 128, 128));
        icon.filterType = CPUFilterType.WARM;
        Bitmap[] out = new Bitmap[1];
        // The array cell lets the lambda write the result the polling condition reads.
        icon.getAsyncIconBitmap(bitmap -> out[0] = bitmap);
        waitFor(() -> out[0] != null);

        int pixel = out[0].getPixel(20, 15);
        // Grey 128 comes out near (153, 128, 102): red raised and blue lowered by about 25 each,
        // green kept, with small tolerances; alpha stays opaque.
        assertEquals(153, Color.red(pixel), 2);
        assertEquals(128, Color.green(pixel), 1);
        assertEquals(102, Color.blue(pixel), 2);
        assertEquals(255, Color.alpha(pixel));
        // The bitmap handed to the callback is the very object the icon keeps as filteredBitmap.
        assertSame(out[0], icon.filteredBitmap);
    }

    @Test
    public void adjustGpuStepsGoIntoOneFilterGroupAndZeroIsLeftOut() {
        AdjustView adjust = show(new AdjustView(activity));
        Recorder<FilterState> recorder = new Recorder<>();
        adjust.setListener(recorder);
        // Picking row 7 alone reports a FilterState with no filter.
        click(adjust.adjustBinding.adjustRecyclerview, 7);
        assertNull(recorder.last().filter);
        adjust.adjustBinding.seekBar.setProgress(40);
        // setProgress from code does not invoke onStopTrackingTouch, so the listener is fetched
        // from the shadow and called as a finger release would.
        shadowOf(adjust.adjustBinding.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(adjust.adjustBinding.seekBar);

        GPUImageFilterGroup group = (GPUImageFilterGroup) recorder.last().filter;
        // Exactly one filter in the group, a vignette, so other steps at their zero value are not
        // added.
        assertEquals(1, group.getFilters().size());
        assertTrue(group.getFilters().get(0) instanceof GPUImageVignetteFilter);
    }

    @Test
    public void okOnTheColourRowLeavesTheColourValuesAsTheyWere() {
        AdjustView adjust = show(new AdjustView(activity));
        // Picks row 4, then OK: brightness stays at 100 and the selection returns to the first
        // adjuster.
        click(adjust.adjustBinding.adjustRecyclerview, 4);
        tap(adjust.binding.ok);
        assertEquals(100, adjust.colorAdjuster.brightnessValue);
        assertSame(adjust.adjusters.get(0), adjust.selectedAdjuster);
    }

    @Test
    public void bindingBeforeTheAdjustersAreBuiltGivesThePlainResult() {
        AdjustView adjust = new AdjustView(activity);
        // The panel was never attached, yet binding position 0 still yields a result whose filter
        // is null.
        adjust.bindPosition(0);
        assertNull(adjust.getSelectedItem().filter);
    }

    @Test
    public void likingAFilterListsItInTheLikedGroup() {
        FilterView filters = show(new FilterView(activity, null));
        // Group 1 is expanded through its header so row 2's like button exists; group 0 counts
        // liked filters.
        FilterExpandableLayout fresh = filters.layouts.get(1);
        fresh.binding.headerLayout.performClick();
        idle();
        View like = fresh.binding.listView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.imageLike);
        like.performClick();
        // First press lists the filter in group 0 (count 1), the second press removes it (count
        // 0).
        assertEquals(1, filters.layouts.get(0).count);
        like.performClick();
        assertEquals(0, filters.layouts.get(0).count);
    }

    @Test
    public void glitchEffectRendersThroughTheGpuStandIn() throws Exception {
        GlitchView glitch = show(new GlitchView(activity));
        Bitmap[] out = new Bitmap[1];
        // The cast selects the ResultListener overload of setListener for the lambda.
        glitch.setListener((GlitchView.ResultListener) bitmap -> out[0] = bitmap);
        click(glitch.binding.recyclerview, 1);
        assertTrue(glitch.filter instanceof RgbShiftFilter);
        // Row 1 installs an RgbShiftFilter whose intensity is 0.45.
        assertEquals(0.45f, ((GlitchIntensityFilter) glitch.filter).intensity, 0.01f);

        Bitmap photo = photo(Color.BLUE);
        glitch.applyFilter(photo);
        waitFor(() -> out[0] != null);
        // A solid blue photo comes back with pixel (1, 1) still exactly blue.
        assertEquals(Color.BLUE, out[0].getPixel(1, 1));
    }

    @Test
    public void colourAndGradientItemsDeliverTheirDrawables() {
        BackgroundView backgrounds = show(new BackgroundView(activity, null));
        Recorder<Drawable> recorder = new Recorder<>();
        backgrounds.setListener(recorder);
        BackgroundExpandableLayout colours = backgrounds.expandableLayouts.get(0);
        colours.binding.headerLayout.performClick();
        // The colours group must be expanded before its list has rows; row 2 delivers a
        // ColorDrawable of #E53935.
        click(colours.binding.listView, 2);
        assertEquals(Color.parseColor("#E53935"), ((ColorDrawable) recorder.last()).getColor());

        // Replaces the background panel with the gradient list; the same recorder keeps
        // collecting.
        BackgroundItemRecyclerView gradients = show(new BackgroundItemRecyclerView(activity));
        gradients.setListener(recorder);
        click(gradients.recyclerView, 0);
        // Expected order is bg_gradient_1_2 first, then bg_gradient_1_1.
        assertArrayEquals(new int[]{ContextCompat.getColor(activity, R.color.bg_gradient_1_2),
                ContextCompat.getColor(activity, R.color.bg_gradient_1_1)}, ((GradientDrawable) recorder.last()).getColors());
    }

    @Test
    public void colourViewsDrawTheirColourValues() {
        ColorView oval = new ColorView(activity);
        // An oval with a colour paints the centre; a ColorView left at defaults leaves it
        // transparent.
        oval.setOval(true);
        oval.setColor(Color.RED);
        assertEquals(Color.RED, drawn(oval).getPixel(20, 20));
        assertEquals(Color.TRANSPARENT, drawn(new ColorView(activity)).getPixel(20, 20));
    }

    @Test
    public void roundCornerLabelsDrawTheirColourFromEachConstructor() {
        // The three-argument constructor still paints the background colour at the centre.
        RoundCornerTextView label = new RoundCornerTextView(activity, null, 0);
        label.setBackgroundColor(Color.BLUE);
        assertEquals(Color.BLUE, drawn(label).getPixel(20, 20));
    }

    @Test
    public void anImageFromTheLayoutTakesTheLayoutsCornerRadius() {
        // An attribute set with a src and an 8px cornerRadius, as a layout would supply.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.src, "@drawable/icon_choosed")
                .addAttribute(R.attr.cornerRadius, "8px").build();
        RoundedCornerImageView image = new RoundedCornerImageView(activity, attrs);
        // The image wraps its drawable in a RoundedBitmapDrawable with radius 8.
        assertEquals(8, ((RoundedBitmapDrawable) image.getDrawable()).getCornerRadius(), 0.01f);
    }

    @Test
    public void theBackgroundPanelStopsListeningToItsDataWhenItLeavesTheScreen() {
        BackgroundData data = BackgroundData.getInstance(activity);
        // BackgroundData is one shared instance, so its observer count must return to this value
        // once the panel is detached.
        int before = data.countObservers();
        show(new BackgroundView(activity, null));
        root.removeAllViews();
        assertEquals(before, data.countObservers());
    }

    @Test
    public void aResourceSelectorListsItsResourcesAndTellsTheTappedOne() {
        DMWBViewScrollSelectorBase selector = show(new DMWBViewScrollSelectorBase(activity, null));
        int[] chosen = {-1};
        // Only the index argument is recorded; -1 marks that no callback came.
        selector.setWBOnResourceChangedListener((res, path, count, index) -> chosen[0] = index);
        // An adapter serving three plain resources, enough for index 1 to exist.
        selector.setDataAdapter(new FilterBase() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public DMWBRes getRes(int index) {
                DMWBRes res = new DMWBRes();
                res.setContext(activity);
                return res;
            }
        });
        idle();
        // The selector's first child is the horizontal list; tapping the second child of its row
        // should report index 1.
        tap(((DMWBHorizontalListView) selector.getChildAt(0)).row.getChildAt(1));
        assertEquals(1, chosen[0]);
    }

    /** Runs body with the background groups served by the materials stand-in and fresh data. */
    static void withMaterialsServer(Body body) throws Exception {
        // Serves files from the stubs/materials directory.
        MaterialsServer server = new MaterialsServer(new File("stubs/materials"), 0);
        // The server's host reaches the loading code through the "materials.host" system property.
        System.setProperty("materials.host", server.host());
        // Clearing both singletons forces fresh instances that pick up the property; the finally
        // block clears them again so later tests do not reuse objects bound to a stopped server.
        BackgroundData.instance = null;
        BackgroundData.Loader.FileFetcher.instance = null;
        try {
            body.run();
        } finally {
            server.stop();
            System.clearProperty("materials.host");
            BackgroundData.instance = null;
            BackgroundData.Loader.FileFetcher.instance = null;
        }
    }

    /**
     * Like Runnable but allowed to throw checked exceptions, so test bodies can call waitFor
     * directly.
     */
    interface Body {
        void run() throws Exception;
    }

    @Test
    public void serverGroupIsAddedAndItsImageDownloaded() throws Exception {
        withMaterialsServer(() -> {
            BackgroundView backgrounds = show(new BackgroundView(activity, null));
            // Waits until the fourth group appears; index 3 is the one loaded from the server.
            waitFor(() -> backgrounds.expandableLayouts.size() == 4);
            Recorder<Drawable> recorder = new Recorder<>();
            backgrounds.setListener(recorder);
            BackgroundExpandableLayout online = backgrounds.expandableLayouts.get(3);
            online.binding.headerLayout.performClick();
            // After expanding, the online group must list three items before row 2 can be clicked.
            waitFor(() -> online.childCount == 3);
            click(online.binding.listView, 2);
            waitFor(() -> !recorder.changed.isEmpty());
            // The item's image is downloaded and delivered as a 64-pixel-wide BitmapDrawable.
            assertEquals(64, ((BitmapDrawable) recorder.last()).getBitmap().getWidth());
        });
    }

    @Test
    public void groupsLoadedBeforeThePanelIsAttachedMakeOneRow() throws Exception {
        withMaterialsServer(() -> {
            // The panel stays detached while its groups load.
            BackgroundView backgrounds = new BackgroundView(activity, null);
            waitFor(() -> backgrounds.expandableLayouts.size() == 4);
            show(backgrounds);
            // After attaching, the scroll view holds one row containing all four group layouts,
            // with no duplicates added.
            assertEquals(1, backgrounds.scrollView.getChildCount());
            assertEquals(4, ((ViewGroup) backgrounds.scrollView.getChildAt(0)).getChildCount());
            assertEquals(4, backgrounds.expandableLayouts.size());
            Recorder<Drawable> recorder = new Recorder<>();
            backgrounds.setListener(recorder);
            BackgroundExpandableLayout colours = backgrounds.expandableLayouts.get(0);
            colours.binding.headerLayout.performClick();
            click(colours.binding.listView, 2);
            assertEquals(Color.parseColor("#E53935"), ((ColorDrawable) recorder.last()).getColor());
        });
    }

    @Test
    public void blurHandsOnTheChosenBitmapAndRadius() {
        Bitmap first = photo(Color.RED);
        Bitmap second = photo(Color.GREEN);
        // Two photos of different colours, so the delivered bitmap shows which row was chosen.
        BitmapCollageAdapter blur = show(new BitmapCollageAdapter(activity, Arrays.asList(first, second)));
        Recorder<BlurBottomView.BlurParams> recorder = new Recorder<>();
        blur.setListener(recorder);
        click(blur.blurBinding.bitmapList, 1);
        // Progress 47 must arrive as radius 9 together with the second photo.
        blur.blurBinding.seekBlur.setProgress(47);

        assertSame(second, recorder.last().bitmap);
        assertEquals(9, recorder.last().radius);
        // chooseBg ends hidden once a photo from the list is chosen.
        assertEquals(View.GONE, blur.blurBinding.chooseBg.getVisibility());
    }

    @Test
    public void okKeepsTheChoiceAndCloseRevertsTo() {
        RatioView ratios = show(new RatioView(activity, true));
        Recorder<RatioView.RatioItem> recorder = new Recorder<>();
        ratios.setListener(recorder);
        // Row 3 is "3:2"; OK commits it and counts one confirm.
        click(ratios.recyclerView, 3);
        ratios.binding.ok.performClick();
        assertEquals("3:2", ratios.getItem().label);
        assertEquals(1, recorder.confirms);

        // Row 5 ("4:3") is reported as a change; close then reports the committed "3:2" again,
        // restores selection position 3 and counts one cancel.
        click(ratios.recyclerView, 5);
        assertEquals("4:3", recorder.last().label);
        ratios.binding.close.performClick();
        assertEquals("3:2", recorder.last().label);
        assertEquals(3, ratios.recyclerView.getSelectedPos());
        assertEquals(1, recorder.cancels);
    }

    @Test
    public void gpuFiltersAreBuiltFromTheirAssets() {
        // Each GPUFilterType yields its own filter shape; NOFILTER gives exactly the base
        // GPUImageFilter class.
        assertTrue(AppHolder.createFilter(activity, GPUFilterType.FRESH_MINT) instanceof GPUImageToneCurveFilter);
        GPUImageLookupFilter lookup = (GPUImageLookupFilter) AppHolder.createFilter(activity, GPUFilterType.BW_MONO);
        // BW_MONO's lookup table bitmap is 512 pixels wide.
        assertEquals(512, lookup.getBitmap().getWidth());
        List<GPUImageFilter> lomo = ((GPUImageFilterGroup) AppHolder.createFilter(activity, GPUFilterType.LOMO_1)).getFilters();
        assertTrue(lomo.get(1) instanceof GPUImageVignetteFilter);
        assertEquals(GPUImageFilter.class, AppHolder.createFilter(activity, GPUFilterType.NOFILTER).getClass());
    }

    @Test
    public void borderIsDrawnFromItsAssetPieces() {
        CSTBorderRes border = new CSTBorderRes();
        border.setContext(activity);
        // All eight pieces come from four asset images, each shared by a corner and its sides.
        border.leftTopCornerFile = border.leftSideFile = border.topSideFile = "margen/F1/l_t.png";
        border.rightTopCornerFile = border.rightSideFile = "margen/F1/r_t.png";
        border.leftBottomCornerFile = border.bottomSideFile = "margen/F1/l_b.png";
        border.rightBottomCornerFile = "margen/F1/r_b.png";
        // Asks for a 100 by 100 frame; the result is checked at 1024 wide.
        Bitmap frame = BorderRenderer.createBorderResult(activity, 100, 100, border).bitmap;

        // Both outer corners carry the top-left pixel of l_t.png, while the centre stays
        // transparent.
        int colour = BitmapUtils.loadAssetBitmap(activity, "margen/F1/l_t.png").getPixel(0, 0);
        assertEquals(1024, frame.getWidth());
        assertEquals(colour, frame.getPixel(0, 0));
        assertEquals(colour, frame.getPixel(1023, 1023));
        assertEquals(Color.TRANSPARENT, frame.getPixel(512, 512));
    }

    /** Runs state's filter and border steps on a worker thread: what the callback got, and whether on the main thread. */
    Object[] filterAndBorder(FilterTaskState state) throws InterruptedException {
        // Slot 0 holds the bitmap delivered, slot 1 whether delivery ran on the main looper.
        Object[] out = new Object[2];
        state.context = activity;
        state.callback = bitmap -> {
            // The flag is set before the bitmap, so when waitFor sees the bitmap the flag is
            // already there.
            out[1] = Looper.myLooper() == Looper.getMainLooper();
            out[0] = bitmap;
        };
        // A plain thread keeps the runnable off the main looper, so slot 1 shows whether the
        // callback was posted back.
        new Thread(new FilterBorderRunnable(state)).start();
        waitFor(() -> out[0] != null);
        return out;
    }

    @Test
    public void theEmptyBorderNamedAtRunTimeLeavesThePhotoUnframed() throws Exception {
        CSTBorderRes border = new CSTBorderRes();
        border.setContext(activity);
        // The name is built at run time, so it is a different String object from any "b00"
        // literal.
        border.setName(new StringBuilder("b").append(0).append(0).toString());
        border.leftTopCornerFile = border.leftSideFile = border.topSideFile = border.rightTopCornerFile = "margen/F1/l_t.png";
        border.rightSideFile = border.leftBottomCornerFile = border.bottomSideFile = border.rightBottomCornerFile = "margen/F1/l_t.png";
        FilterTaskState state = new FilterTaskState();
        state.source = photo(Color.BLUE);
        state.borderRes = border;
        // assertSame: the callback receives the source object itself, not a copy.
        assertSame(state.source, filterAndBorder(state)[0]);
    }

    @Test
    public void aBorderThatFailsHandsBackThePhotoOnTheMainThreadAndFreesTheFilteredCopy() throws Exception {
        CSTBorderRes border = new CSTBorderRes();
        border.setContext(activity);
        border.setName("b01");
        // Only the top-left piece is set, to a file expected to fail to load; the other pieces
        // stay unset.
        border.leftTopCornerFile = "margen/F1/missing.png";
        GpuFilterIcon filter = new GpuFilterIcon();
        // A BW_MONO filter as frameRes makes the filter step produce a separate copy in
        // state.result.
        filter.setFilterType(GPUFilterType.BW_MONO);
        FilterTaskState state = new FilterTaskState();
        state.source = photo(Color.BLUE);
        state.frameRes = filter;
        state.borderRes = border;
        Object[] out = filterAndBorder(state);
        assertSame(state.source, out[0]);
        // The fallback photo is delivered on the main thread, and the filtered copy has been
        // recycled.
        assertEquals(true, out[1]);
        assertTrue(state.result.isRecycled());
    }
}
