/*
 * Backs content queries in tests with an in-memory SQLite table of image rows: insert returns the
 * given URI with the new row id appended, and a query on that URI reads the row back. URIs outside
 * the external image media path get an empty cursor, and update and delete change nothing.
 */
package photo.editor.cutout.pic.show.view;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/** The device's media provider for the tests: image rows (_id, _data) in SQLite. */
public class TestMediaStore extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A null factory gives an in-memory database, so rows live only as long as this provider
        // instance.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT)");
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // A failed insert gives id -1, so the returned URI then ends in -1.
        return ContentUris.withAppendedId(uri, db.insert("images", null, values));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        if (!uri.getPath().startsWith("/external/images/media")) {
            return new MatrixCursor(projection == null ? new String[]{"_data"} : projection);
        }
        String id = uri.getLastPathSegment();
        // A numeric last segment, as in /external/images/media/7, replaces the caller's selection
        // with _id = 7; the plain media path keeps the caller's selection.
        if (id.matches("\\d+")) {
            selection = "_id = " + id;
        }
        return db.query("images", projection, selection, args, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }
}
