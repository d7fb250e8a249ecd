package app.home.data;

import android.database.Cursor;

import androidx.loader.app.LoaderManager;

/**
 * The folder presenter: loads the cursor of one gallery page.
 */
public interface FolderPresenterContract extends LoaderManager.LoaderCallbacks<Cursor> {
}
