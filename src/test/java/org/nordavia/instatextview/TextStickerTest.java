/*
 * Robolectric tests, with native graphics, of text and image stickers on a DMStickerCanvasView.
 * Text is entered through DMInstaTextView editors, images come from the InstaLensBottomView panel
 * or are built in the test, and gestures are dispatched as MotionEvents. Each test renders the 400
 * x 400 canvas into a bitmap and locates a colour with bounds, so placement, backgrounds and
 * removal are all checked by pixels. setUp hosts the canvas in a FrameLayout on a plain
 * AppCompatActivity, and editors are added over it sharing that canvas.
 */
package org.nordavia.instatextview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.nordavia.instatextview.textview.DMInstaTextView;
import org.nordavia.instatextview.textview.DMInstaTextView3;
import org.nordavia.lib.resource.DMWBImageRes;
import org.nordavia.lib.resource.DMWBRes;
import org.nordavia.lib.sticker.drawonview.DMStickerCanvasView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.editor.collage.common.core.ui.lens.view.InstaLensBottomView;
import n.a.a.a.a.j0.l0.b.StickerGridView;
import photo.editor.cutout.pic.show.widget.ISInstaTextView;

/**
 * NATIVE graphics make drawing produce real pixels, which every bounds check relies on. The plain
 * Application keeps the app's own application class out of these view tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class TextStickerTest {
    private AppCompatActivity activity;
    private FrameLayout root;
    private DMStickerCanvasView canvas;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The font list is set through a static method, so it is in place before any editor is
        // built.
        DMInstaTextView.setTfList(Arrays.asList(Typeface.DEFAULT, Typeface.DEFAULT_BOLD));
        root = new FrameLayout(activity);
        canvas = new DMStickerCanvasView(activity);
        // At 400 x 400 the canvas centre is (200, 200), which is where stickers are placed and
        // tapped below.
        root.addView(canvas, 400, 400);
        activity.setContentView(root);
    }

    /**
     * Links the editor's show view to the shared canvas so confirmed text lands there as a
     * sticker; the idle lets posted layout work finish.
     */
    private <T extends DMInstaTextView> T addTextView(T view) {
        root.addView(view, 400, 400);
        view.getShowTextView().setStickerCanvasView(canvas);
        idle();
        return view;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Draws only the canvas view, not the window, so editors and panels layered above it never
     * appear in the pixels.
     */
    private Bitmap render() {
        Bitmap out = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(out));
        return out;
    }

    /** The bounds of the pixels of color in bitmap, or an empty rect. */
    private static Rect bounds(Bitmap bitmap, int color) {
        // Starts inverted, with left and top at the size and right and bottom at 0, so the first
        // match sets all four edges. If nothing matches, the rect stays empty and an all-zero Rect
        // is returned.
        Rect r = new Rect(bitmap.getWidth(), bitmap.getHeight(), 0, 0);
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (near(bitmap.getPixel(x, y), color)) {
                    // Each match grows the rect to cover that whole pixel, hence the +1: a lone
                    // match at (3, 4) gives (3, 4, 4, 5).
                    r.set(Math.min(r.left, x), Math.min(r.top, y), Math.max(r.right, x + 1), Math.max(r.bottom, y + 1));
                }
            }
        }
        return r.isEmpty() ? new Rect() : r;
    }

    /** Same alpha, and each colour channel within 3. */
    private static boolean near(int a, int b) {
        // Shifts 0, 8 and 16 compare blue, green and red within 3, to absorb anti-aliasing, and
        // alpha must match exactly. So 0xFF102030 and 0xFF132030 are near, but 0xFF102030 and
        // 0xFE102030 are not.
        for (int shift = 0; shift < 24; shift += 8) {
            if (Math.abs((a >> shift & 0xff) - (b >> shift & 0xff)) > 3) return false;
        }
        return a >>> 24 == b >>> 24;
    }

    /**
     * Confirming with edit_ok is what turns the typed text into a sticker on the canvas; the idle
     * runs whatever the click posts.
     */
    private void type(DMInstaTextView view, String text) {
        view.editTextView.textView.setText(text);
        activity.findViewById(R.id.edit_ok).performClick();
        idle();
    }

    @Test
    public void pickedBackgroundIsDrawnBehindTheTextWithItsAlpha() {
        DMInstaTextView3 text = addTextView(new DMInstaTextView3(activity, null));
        text.addText();
        idle();
        // The background tab must swap panel3 in, leaving panel1 in the layout but invisible.
        activity.findViewById(R.id.tab_bg).performClick();
        assertEquals(View.VISIBLE, text.editTextView.panel3.getVisibility());
        assertEquals(View.INVISIBLE, text.editTextView.panel1.getVisibility());
        GridView grid = activity.findViewById(R.id.text_bg_grid);
        // Position 1 is expected to draw as text_bg_color_16, and position 0 to draw no
        // background, as the end of this test checks.
        grid.performItemClick(null, 1, 1);
        ((SeekBar) activity.findViewById(R.id.text_bg_alpha)).setProgress(0);
        // At progress 0 the background pixels must match the resource colour including its alpha;
        // at 128 further down, none may match.
        type(text, "H");

        Bitmap out = render();
        int bg = activity.getResources().getColor(R.color.text_bg_color_16);
        Rect back = bounds(out, bg);
        Rect white = bounds(out, Color.WHITE);
        // The white text must sit inside the background box, and the box must be at least 30 px
        // wider than the text, which shows there is padding at the sides.
        assertTrue(back.contains(white));
        assertTrue(back.width() >= white.width() + 30);

        // A half transparent background, then none.
        canvas.drawHandler.stickerManager.clearStickers();
        text.addText();
        grid.performItemClick(null, 1, 1);
        ((SeekBar) activity.findViewById(R.id.text_bg_alpha)).setProgress(128);
        type(text, "H");
        // The half-transparent fill blends with what lies beneath, so no pixel stays near the
        // opaque colour.
        assertTrue(bounds(render(), bg).isEmpty());
        canvas.drawHandler.stickerManager.clearStickers();
        text.addText();
        grid.performItemClick(null, 0, 0);
        type(text, "H");
        Bitmap plain = render();
        assertTrue(bounds(plain, Color.WHITE).width() > 0);
        assertTrue(bounds(plain, bg).isEmpty());
    }

    @Test
    public void tappedTextOpensThroughTheLabelPanelAndEmptiedIsRemoved() {
        // This editor adds the labelView panel that a tap on a text sticker opens.
        ISInstaTextView text = addTextView(new ISInstaTextView(activity, null));
        text.addText();
        idle();
        type(text, "HHH");
        assertEquals(1, canvas.getStickersCount());
        // Kept so the test can later check that deleting the text recycles this bitmap.
        Bitmap bitmap = text.getShowTextView().currentSticker.getBitmap();

        // The canvas centre, where the single text sticker is expected to sit.
        tap(200, 200);
        assertEquals(View.VISIBLE, text.labelView.getVisibility());
        text.labelView.labelRoot.findViewById(R.id.btn_label_text).performClick();
        idle();
        assertEquals(View.GONE, text.labelView.getVisibility());
        assertEquals(View.VISIBLE, text.editTextView.getVisibility());
        // Reopening existing text, unlike addText, leaves addFlag false and refills the editor
        // with the sticker's text.
        assertFalse(text.editTextView.addFlag);
        assertEquals("HHH", text.editTextView.textView.getText().toString());

        // Confirming empty text must remove the sticker and recycle its bitmap rather than keep a
        // blank sticker.
        type(text, "");
        assertEquals(0, canvas.getStickersCount());
        assertTrue(bitmap.isRecycled());
        assertTrue(bounds(render(), Color.WHITE).isEmpty());
    }

    private void tap(float x, float y) {
        // Down and up share the down time t, and the up comes 50 ms later at the same point, so no
        // movement is seen between them.
        long t = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void stickerPickedFromThePanelIsDrawnAndCounted() {
        InstaLensBottomView lens = new InstaLensBottomView(activity);
        root.addView(lens);
        List<DMWBRes> picked = new ArrayList<>();
        // The listener only records the picked resource; the test adds the sticker itself once the
        // image has loaded.
        lens.setItemClickListener(new StickerGridView.OnStickerItemClickListener() {
            @Override
            public void onStickerItemClick(DMWBRes res) {
                picked.add(res);
            }

            @Override
            public void onClose() {
            }
        });
        idle();
        // The heart tab must set selectedItem to 1, and the first grid item of that tab must be
        // heart1.
        activity.findViewById(R.id.lens_tab_heart).performClick();
        assertEquals(1, lens.selectedItem);
        lens.gridView.performItemClick(null, 0, 0);

        assertEquals(1, picked.size());
        DMWBImageRes res = (DMWBImageRes) picked.get(0);
        assertEquals("heart1", res.getName());
        // The count is checked right after this call with no idle, so the load must call back
        // before it returns.
        res.loadImageBitmap(activity, new DMWBImageRes.OnImageLoadListener() {
            @Override
            public void onImageLoadFinish(Bitmap bitmap) {
                canvas.addSticker(bitmap);
            }

            @Override
            public void onImageLoadFail() {
            }
        });
        assertEquals(1, canvas.getStickersCount());
        // The exact centre colour shows the heart image is drawn at the canvas centre at full
        // opacity.
        assertEquals(Color.rgb(230, 30, 60), render().getPixel(200, 200));
    }

    @Test
    public void dragMovesAndPinchScalesTheStickerUnderTheFinger() {
        Bitmap square = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        square.eraseColor(Color.BLUE);
        idle();
        // The sticker is placed centred: 400 / 2 - 40 / 2 = 180, so it covers 180 to 220 on both
        // axes.
        canvas.addSticker(square);
        assertEquals(new Rect(180, 180, 220, 220), bounds(render(), Color.BLUE));

        long t = SystemClock.uptimeMillis();
        // Dragging from (200, 200) to (260, 230) moves the sticker by (60, 30), so its bounds
        // become (240, 210, 280, 250).
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 200, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 260, 230, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 260, 230, 0));
        assertEquals(new Rect(240, 210, 280, 250), bounds(render(), Color.BLUE));

        // Two fingers moving apart to twice their distance double the sticker around their middle.
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, 230, 0));
        // Fingers start at x 250 and 270, distance 20, with their middle at 260, the sticker's
        // centre. They move to 240 and 280, distance 40. Scale 2 about (260, 230) turns the 40 px
        // square into 80 px spanning 220 to 300 and 190 to 270.
        canvas.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 250, 270));
        canvas.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_MOVE, 240, 280));
        assertEquals(new Rect(220, 190, 300, 270), bounds(render(), Color.BLUE));

        // A touch beside every sticker is not taken.
        assertFalse(canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0)));
    }

    /**
     * Builds a two-pointer event with ids 0 and 1, both at y 230, for the pinch above.
     */
    private static MotionEvent twoFingers(long t, int action, float x0, float x1) {
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            props[i].id = i;
            coords[i].y = 230;
        }
        coords[0].x = x0;
        coords[1].x = x1;
        // Precision is 1 on both axes; meta state, buttons, device, edge flags, source and flags
        // are all 0.
        return MotionEvent.obtain(t, t, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
