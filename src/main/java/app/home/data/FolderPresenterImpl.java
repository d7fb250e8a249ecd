/*
 * Bridges the LoaderManager and one gallery page. The page supplies a bundle with a content uri, a
 * projection and a selection, and onCreateLoader turns it into a CursorLoader. Finished or reset
 * cursors go to whatever view the host has attached at that moment.
 */
package app.home.data;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import app.folder.FolderPresenter;
import app.gallery2.GalleryScreen;

/**
 * Loads one page's MediaStore cursor from the bundle the page hands to the LoaderManager and
 * passes it to the page. Each presenter has its own loader id; 0 is the "all" page's.
 */
public class FolderPresenterImpl implements FolderPresenterContract {
    /**
     * One counter shared by every instance. Each new presenter takes the current value and
     * advances it, so the ids handed out here begin at 1.
     */
    private static int nextLoaderId = 1;

    public final FolderPresenter host;
    public final int loaderId = nextLoaderId++;

    public FolderPresenterImpl(FolderPresenter host) {
        this.host = host;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Asks an attached page to refresh its list before the new query starts. A detached page
        // is skipped.
        if (host.view != null) {
            host.view.refreshList();
        }
        // args must be non-null and carry these keys. Selection args and sort order are null, so
        // rows come back in the provider's default order.
        return new CursorLoader(host.getActivity(), Uri.parse(args.getString("loader_extra_uri")),
                args.getStringArray("loader_extra_project"), args.getString("loader_extra_loader_where"), null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        GalleryScreen screen = host.view;
        if (screen != null) {
            screen.onCursorReady(cursor);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        GalleryScreen screen = host.view;
        if (screen != null) {
            // Null tells the page to let go of the old cursor before the loader closes it.
            screen.onCursorSwapped(null);
        }
    }
}
