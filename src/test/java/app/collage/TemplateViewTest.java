package app.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.collage.model.DecoratedImageRes;
import app.collage.template.CollageTemplateBuilder;
import org.nordavia.lib.collagelib.LibDMMaskImageViewTouch;
import photo.editor.cutout.pic.show.view.TemplateView;

/** The collage canvas and the template list it is laid out from. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateViewTest {
    static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};

    Activity activity;
    List<Bitmap> photos = new ArrayList<>();
    CollageTemplateBuilder builder = new CollageTemplateBuilder();
    TemplateView view;
    List<Integer> modes = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        for (int color : COLORS) {
            Bitmap photo = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
            photo.eraseColor(color);
            photos.add(photo);
        }
        builder.context = activity;
        builder.buildLayouts(10, 10, 5, 0);
        view = new TemplateView(activity, null);
        view.modeListener = modes::add;
        FrameLayout root = new FrameLayout(activity);
        root.addView(view, new FrameLayout.LayoutParams(300, 300));
        activity.setContentView(root);
        show(builder.getRes(1));
    }

    /** Lays the template out as the collage screen does when its photos have loaded. */
    void show(DecoratedImageRes template) {
        view.imageCount = photos.size();
        view.setTemplate(template, 300, 300);
        view.setBitmapList(photos);
        for (int i = 0; i < view.viewCount; i++) {
            view.imageViews[i].initBitmap(photos.get(i), true, null, 4f);
        }
        layout();
    }

    void layout() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    Bitmap render(int size) {
        Bitmap[] result = new Bitmap[1];
        view.getResultBitmap(size, bitmap -> result[0] = bitmap);
        return result[0];
    }

    static int centre(Bitmap bitmap, View cell, float scale) {
        return bitmap.getPixel((int) ((cell.getLeft() + cell.getWidth() / 2) * scale), (int) ((cell.getTop() + cell.getHeight() / 2) * scale));
    }

    static Rect frame(View v) {
        return new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
    }

    void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void threePhotoTemplatesAreListedWithPreviewsOfThePhotos() {
        builder.setBitmaps(photos);
        assertEquals(16, builder.getCount());
        for (int t = 0; t < builder.getCount(); t++) {
            DecoratedImageRes template = builder.getRes(t);
            assertEquals(3, template.getItems().size());
            Bitmap icon = template.iconBitmap;
            for (int color : COLORS) {
                boolean found = false;
                for (int x = 0; x < icon.getWidth() && !found; x++) {
                    for (int y = 0; y < icon.getHeight() && !found; y++) {
                        found = icon.getPixel(x, y) == color;
                    }
                }
                assertTrue(template.getName() + " shows " + Integer.toHexString(color), found);
            }
        }
    }

    @Test
    public void choosingAnotherTemplateMovesTheCellsAndKeepsThePhotos() {
        Rect before = frame(view.imageViews[0]);
        view.resetViews();
        view.setTemplate(builder.getRes(5), 300, 300);
        layout();
        assertNotEquals(before, frame(view.imageViews[0]));
        Bitmap result = render(300);
        for (int i = 0; i < 3; i++) {
            assertSame(photos.get(i), view.imageViews[i].bitmap);
            assertEquals(COLORS[i], centre(result, view.imageViews[i], 1f));
        }
    }

    @Test
    public void longPressAndDropOnAnotherCellSwapsTheirPhotos() {
        Bitmap red = photos.get(0);
        Bitmap green = photos.get(1);
        View first = view.imageViews[0];
        View second = view.imageViews[1];
        touch(MotionEvent.ACTION_DOWN, first.getLeft() + 5, first.getTop() + 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        float x = second.getLeft() + second.getWidth() / 2f;
        float y = second.getTop() + second.getHeight() / 2f;
        touch(MotionEvent.ACTION_MOVE, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        assertSame(green, view.imageViews[0].bitmap);
        assertSame(red, view.imageViews[1].bitmap);
        assertSame(red, view.imageBitmaps[1]);
        assertSame(red, photos.get(1));
        assertTrue(modes.isEmpty());
    }

    @Test
    public void aShortDragPansThePhotoInsteadOfSwapping() {
        View first = view.imageViews[0];
        touch(MotionEvent.ACTION_DOWN, first.getLeft() + 5, first.getTop() + 5);
        touch(MotionEvent.ACTION_MOVE, first.getLeft() + 40, first.getTop() + 40);
        touch(MotionEvent.ACTION_UP, first.getLeft() + 40, first.getTop() + 40);
        assertSame(photos.get(0), view.imageViews[0].bitmap);
        assertTrue(!view.imageViews[0].userMatrix.isIdentity());
        assertTrue(modes.isEmpty());
    }

    @Test
    public void tapSelectsACellAndASecondTapDropsTheSelection() {
        View first = view.imageViews[0];
        touch(MotionEvent.ACTION_DOWN, first.getLeft() + 5, first.getTop() + 5);
        touch(MotionEvent.ACTION_UP, first.getLeft() + 5, first.getTop() + 5);
        assertSame(first, view.selectedView);
        assertSame(photos.get(0), view.getSelBitmap());
        touch(MotionEvent.ACTION_DOWN, first.getLeft() + 5, first.getTop() + 5);
        touch(MotionEvent.ACTION_UP, first.getLeft() + 5, first.getTop() + 5);
        assertEquals(null, view.selectedView);
        assertEquals(List.of(1, 0), modes);
    }

    @Test
    public void flipMirrorsOnlyTheSelectedPhoto() {
        Bitmap halves = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        halves.eraseColor(Color.RED);
        for (int y = 45; y < 90; y++) {
            for (int x = 0; x < 120; x++) {
                halves.setPixel(x, y, Color.BLUE);
            }
        }
        photos.set(0, halves);
        show(builder.getRes(1));
        view.flip(180f);
        assertSame(halves, view.imageViews[0].bitmap);
        view.onTap(view.imageViews[0]);
        view.flip(180f);
        Bitmap flipped = view.imageViews[0].bitmap;
        assertEquals(Color.BLUE, flipped.getPixel(60, 10));
        assertEquals(Color.RED, flipped.getPixel(60, 80));
        assertSame(flipped, photos.get(0));
    }

    @Test
    public void resizingTheCanvasRescalesTheCellsAndTheResult() {
        Rect square = frame(view.imageViews[2]);
        view.getLayoutParams().width = 400;
        view.setTemplate(null, 300, 400);
        layout();
        Rect wide = frame(view.imageViews[2]);
        assertEquals(square.left * 4 / 3f, wide.left, 2);
        assertEquals(square.top, wide.top);
        Bitmap result = render(800);
        assertEquals(600, result.getHeight());
        assertEquals(Color.BLUE, centre(result, view.imageViews[2], 2f));
    }

    @Test
    public void spacingShrinksTheCellsAndTheCornerRadiusRoundsThem() {
        Rect before = frame(view.imageViews[0]);
        view.setSpacing(90, 60, 30);
        layout();
        Rect after = frame(view.imageViews[0]);
        assertTrue(after.width() < before.width() && after.height() < before.height());
        assertEquals(90f, view.getOuterWidth(), 0);
        assertEquals(60f, view.getInnerWidth(), 0);
        Bitmap result = render(300);
        assertEquals(Color.WHITE, result.getPixel(after.left + 1, after.top + 1));
        assertEquals(Color.RED, centre(result, view.imageViews[0], 1f));
        view.setRotationDegree(10);
        assertEquals(10f, view.imageViews[0].getRotation(), 0);
        assertEquals(10, view.getRotaitonDegree());
    }

    @Test
    public void maskTemplatesReadTheirRegionsAndShapeTheCells() {
        builder.templates.clear();
        builder.addMaskTemplate(10, 10, 0, 3, "", "template/g2_o_5.png", "template/mask/2/g2_o_5", true);
        DecoratedImageRes template = builder.getRes(0);
        assertEquals(2, template.getItems().size());
        photos.remove(2);
        show(template);
        LibDMMaskImageViewTouch cell = view.imageViews[0];
        assertNotNull(cell.mask);
        Bitmap result = render(300);
        assertEquals(Color.RED, centre(result, cell, 1f));
        assertEquals(Color.WHITE, result.getPixel(cell.getLeft() + 3, cell.getTop() + 3));
    }
}
