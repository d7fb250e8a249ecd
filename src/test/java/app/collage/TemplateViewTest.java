/*
 * Exercises the collage canvas under Robolectric with native graphics, so the bitmaps hold real
 * pixels. setUp makes three photos of one colour each, builds the three-image templates, attaches
 * a TemplateView at 300 by 300 and shows template 1. Each test then sends touches or renders the
 * view, and checks the cells, the selection and the modes the view reported. show has to run after
 * the view is attached. It ends by idling the main looper, so cell bounds are settled before touch
 * coordinates or pixel positions are read from them.
 */
package app.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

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
    /**
     * Photo i is filled with COLORS[i], so a pixel sampled inside a cell tells which photo that
     * cell shows.
     */
    static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};

    Activity activity;
    List<Bitmap> photos = new ArrayList<>();
    CollageTemplateBuilder builder = new CollageTemplateBuilder();
    TemplateView view;
    /**
     * Collects every value the view passes to modeListener, in order; it stays empty unless the
     * selection changes.
     */
    List<Integer> modes = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        for (int color : COLORS) {
            // Each photo is a 120 by 90 bitmap of a single colour, so any pixel of a cell
            // identifies its photo.
            Bitmap photo = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
            photo.eraseColor(color);
            photos.add(photo);
        }
        // The context is set before building, because the build below runs with it.
        builder.context = activity;
        // Builds the three-image template list; setUp shows the entry at index 1.
        builder.buildThreeImageTemplates(10, 10, 5, 0);
        view = new TemplateView(activity, null);
        view.modeListener = modes::add;
        FrameLayout root = new FrameLayout(activity);
        // The size is fixed to the 300 by 300 passed to setTemplate in show, so cell coordinates
        // match a render at scale 1.
        root.addView(view, new FrameLayout.LayoutParams(300, 300));
        activity.setContentView(root);
        show(builder.getRes(1));
    }

    /** Lays the template out as the collage screen does when its photos have loaded. */
    void show(DecoratedImageRes template) {
        // imageCount is taken from the photo list, so a test whose template has fewer cells must
        // trim photos before calling show.
        view.imageCount = photos.size();
        view.setTemplate(template, 300, 300);
        view.setBitmapList(photos);
        // viewCount comes from the template, and cell i gets photo i, so photos must hold at least
        // viewCount bitmaps.
        for (int i = 0; i < view.viewCount; i++) {
            view.imageViews[i].initBitmap(photos.get(i), true, null, 4f);
        }
        layout();
    }

    void layout() {
        // Runs the main-looper work the view posted, such as layout passes, before the tests read
        // cell positions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    Bitmap render(int size) {
        Bitmap[] result = new Bitmap[1];
        // The bitmap arrives through a callback, and the one-element array carries it out of the
        // lambda; render returns null if the callback has not run by the time getResultBitmap
        // returns.
        view.getResultBitmap(size, bitmap -> result[0] = bitmap);
        return result[0];
    }

    static int centre(Bitmap bitmap, View cell, float scale) {
        // Takes the cell's centre in view coordinates and scales it to the render. For example, a
        // cell with left 10 and width 140 at scale 1 gives x = 10 + 70 = 80.
        return bitmap.getPixel((int) ((cell.getLeft() + cell.getWidth() / 2) * scale), (int) ((cell.getTop() + cell.getHeight() / 2) * scale));
    }

    void touch(int action, float x, float y) {
        // Down time and event time are both now, and each call makes one event, so a tap is a DOWN
        // and an UP at the same point.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void aShortDragPansThePhotoInsteadOfSwapping() {
        // The drag starts 5 pixels inside the first cell's corner and moves 35 pixels each way.
        // Afterwards the cell must still hold its own photo, its user matrix must no longer be the
        // identity, and no mode must have been reported.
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
        // Two taps on the same point: the first selects the cell and reports mode 1, the second
        // clears the selection and reports 0.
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
    public void maskTemplatesReadTheirRegionsAndShapeTheCells() {
        // Clears the list so the mask template added next is at index 0.
        builder.templates.clear();
        builder.addMaskTemplate(10, 10, 0, 3, "", "template/g2_o_5.png", "template/mask/2/g2_o_5", true);
        DecoratedImageRes template = builder.getRes(0);
        assertEquals(2, template.getItems().size());
        // The mask template has two regions, so the third photo is dropped before show sets
        // imageCount.
        photos.remove(2);
        show(template);
        LibDMMaskImageViewTouch cell = view.imageViews[0];
        assertNotNull(cell.mask);
        // The render is at 300, the view's own size, which is why centre is called with scale 1.
        Bitmap result = render(300);
        assertEquals(Color.RED, centre(result, cell, 1f));
        // A point 3 pixels inside the cell's corner lies outside the mask shape, so the render
        // shows the white background there instead of the red photo.
        assertEquals(Color.WHITE, result.getPixel(cell.getLeft() + 3, cell.getTop() + 3));
    }
}
