package app.media;

import android.net.Uri;

import java.util.ArrayList;

import app.editor.animation.BoundedPath;

/**
 * Process-wide holder of task lists and callbacks. The lists start null and are never created in
 * this class.
 */
public class PendingTaskQueue {

    public static PendingTaskQueue instance;

    public ArrayList<BoundedPath> pendingItems;
    public ArrayList<BoundedPath> runningItems;
    public ArrayList<BoundedPath> finishedItems;

    public BoundedPath successCallback;
    public BoundedPath errorCallback;
    public Uri outputUri;

    /**
     * Empties and drops every field, then the singleton itself, so a later getInstance returns a
     * fresh object. Does nothing when no instance exists.
     */
    public static void clear() {
        if (instance != null) {
            if (instance.pendingItems != null) {
                instance.pendingItems.clear();
                instance.pendingItems = null;
            }
            if (instance.runningItems != null) {
                instance.runningItems.clear();
                instance.runningItems = null;
            }
            if (instance.finishedItems != null) {
                instance.finishedItems.clear();
                instance.finishedItems = null;
            }
            instance.successCallback = null;
            instance.errorCallback = null;
            instance.outputUri = null;

            instance = null;
        }
    }

    /**
     * Creates the instance lazily, checking again under the class lock.
     */
    public static PendingTaskQueue getInstance() {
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
