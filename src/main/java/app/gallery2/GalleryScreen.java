package app.gallery2;

import android.database.Cursor;

import d.m.a.q;

/**
 * Screen callbacks for cursor loading and folder selection.
 */
public interface GalleryScreen {

    q getActivity();

    void refreshList();

    void onCursorReady(Cursor cursor);

    void onCursorSwapped(Cursor cursor);

    String getSelectFolder();

}
