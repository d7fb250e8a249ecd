/*
 * Lazily created holder that lives for the whole process. clear() empties and drops each list,
 * nulls every field, and discards the instance, so the next getInstance() returns a fresh object.
 */
package app.media;

import android.net.Uri;

import java.util.ArrayList;

import app.editor.animation.BoundedPath;

/**
 * Process-wide holder of the mask screen's strokes and paths, kept for a later adjust session. The
 * lists start null and are never created in this class.
 */
public class PendingTaskQueue {

    public static PendingTaskQueue instance;

    public ArrayList<BoundedPath> strokes;
    public ArrayList<BoundedPath> recentStrokes;
    public ArrayList<BoundedPath> undoneStrokes;

    public BoundedPath currentStroke;
    public BoundedPath currentPath;
    public Uri outputUri;

    public static void clear() {
        if (instance != null) {
            if (instance.strokes != null) {
                // The list is emptied before the field is nulled, so any other code holding the
                // same list reference also sees it empty.
                instance.strokes.clear();
                instance.strokes = null;
            }
            if (instance.recentStrokes != null) {
                instance.recentStrokes.clear();
                instance.recentStrokes = null;
            }
            if (instance.undoneStrokes != null) {
                instance.undoneStrokes.clear();
                instance.undoneStrokes = null;
            }
            instance.currentStroke = null;
            instance.currentPath = null;
            instance.outputUri = null;

            // Code that kept the old instance keeps an emptied object, not the one that
            // getInstance() creates next.
            instance = null;
        }
    }

    public static PendingTaskQueue getInstance() {
        // The outer check skips the lock once the instance exists, and the inner check keeps two
        // threads that both passed it from each creating one.
        if (instance == null) {
            synchronized (PendingTaskQueue.class) {
                if (instance == null) {
                    instance = new PendingTaskQueue();
                }
            }
        }
        return instance;
    }
}
