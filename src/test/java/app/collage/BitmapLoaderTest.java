/*
 * Builds a BitmapLoader over content uris made by TestPhotos, with a callback that logs each call
 * into events and keeps the delivered list. The tests then check call order and the returned
 * bitmaps' sizes and pixels. The first two tests call loadBitmaps on the test thread and read the
 * results as soon as it returns. The error test runs it on a worker thread.
 */
package app.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import n.a.a.a.a.imagecache.BitmapLoader;

/** Loading the picked photos for the collage. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapLoaderTest {
    /**
     * Callback names in arrival order: a good batch gives "start" then "loaded", a failed one
     * "start" then "error".
     */
    final List<String> events = new ArrayList<>();
    List<Bitmap> loaded;

    /**
     * maxSize goes to the constructor. sampleSize is returned for every index from getSampleSize,
     * and tests that want the cap to decide pass -1.
     */
    BitmapLoader loader(List<String> uris, int maxSize, int sampleSize) {
        List<Uri> parsed = new ArrayList<>();
        for (String uri : uris) {
            parsed.add(Uri.parse(uri));
        }
        BitmapLoader loader = new BitmapLoader(RuntimeEnvironment.getApplication(), parsed, maxSize);
        loader.listener = new BitmapLoader.Callback() {
            public void onLoadStart() {
                events.add("start");
            }

            public void onLoaded(List<Bitmap> bitmaps) {
                events.add("loaded");
                loaded = bitmaps;
            }

            public void onError() {
                events.add("error");
            }

            public int getSampleSize(int index) {
                return sampleSize;
            }
        };
        return loader;
    }

    void load(List<String> uris, int maxSize, int sampleSize) {
        loader(uris, maxSize, sampleSize).loadBitmaps();
    }

    @Test
    public void photosComeScaledToTheCapAndTurnedByTheirOrientation() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        load(TestPhotos.put(context, "a", "ffff0000", "r", "ff00ff00"), 100, -1);
        assertEquals(List.of("start", "loaded"), events);
        assertEquals(100, loaded.get(0).getWidth());
        assertEquals(75, loaded.get(0).getHeight());
        assertEquals(Color.RED, loaded.get(0).getPixel(50, 37));
        assertEquals(75, loaded.get(1).getWidth());
        assertEquals(100, loaded.get(1).getHeight());
    }

    @Test
    public void aPositiveSampleSizeReplacesTheCap() throws Exception {
        load(TestPhotos.put(RuntimeEnvironment.getApplication(), "a", "ffff0000"), 100, 40);
        assertEquals(40, loaded.get(0).getWidth());
    }

    @Test
    public void aPhotoThatCannotBeReadEndsTheBatchWithAnError() throws Exception {
        List<String> uris = TestPhotos.put(RuntimeEnvironment.getApplication(), "a", "ffff0000");
        uris.add("content://collage.test/missing");
        // join waits at most 20000 ms, so a loader that never calls back fails on the events check
        // instead of hanging the test.
        Thread thread = new Thread(loader(uris, 100, -1)::loadBitmaps);
        thread.start();
        thread.join(20000);
        assertEquals(List.of("start", "error"), events);
        assertNull(loaded);
    }
}
