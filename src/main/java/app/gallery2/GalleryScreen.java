/*
 * Contract a gallery screen fulfils so that loaders can hand it cursors, ask it to refresh, and
 * read the selected folder.
 */
package app.gallery2;

import android.database.Cursor;

import androidx.fragment.app.FragmentActivity;

public interface GalleryScreen {

    FragmentActivity getActivity();

    void refreshList();

    void onCursorReady(Cursor cursor);

    void onCursorSwapped(Cursor cursor);

    String getSelectFolder();

}
