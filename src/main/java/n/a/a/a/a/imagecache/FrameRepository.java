/*
 * A lazily created singleton that keeps the frame list in items, which stays null until a caller
 * assigns it.
 */
package n.a.a.a.a.imagecache;

import java.util.List;

/** The collage frames (FrameView fills the list once): a list icon and four corner images each. */
public class FrameRepository {
    public static FrameRepository instance;
    public List<FrameItem> items;

    /**
     * Synchronized so that two first calls racing each other still create only one instance.
     */
    public static synchronized FrameRepository getInstance() {
        if (instance == null) {
            instance = new FrameRepository();
        }
        return instance;
    }

    /** Image URIs of one frame (file:///android_asset/margen/F.../...). */
    public static class FrameItem {
        public String icon;
        public String leftTop;
        public String rightTop;
        public String leftBottom;
        public String rightBottom;
    }
}
