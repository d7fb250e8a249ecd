/*
 * Receives scrawl (drawing) view events for the square editor and keeps a reference to its
 * activity.
 */
package app.callback;

import photo.editor.cutout.pic.show.activity.SquareMainActivity;
import photo.editor.cutout.pic.show.uiview.ScrawlView;

public class SquareScrawlCallback implements ScrawlView.OnScrawlListener {
    public final SquareMainActivity activity;

    public SquareScrawlCallback(SquareMainActivity activity) {
        this.activity = activity;
    }
}
