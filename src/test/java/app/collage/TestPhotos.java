package app.collage;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.robolectric.Robolectric;

/**
 * The media provider as the collage's loader reads it: for content://collage.test/NAME a row with
 * the photo file NAME.png in the cache dir and its orientation, 90 for names starting with "r".
 */
public class TestPhotos extends ContentProvider {

    /** Registers the provider, writes each photo as PNG and returns their uris as the gallery hands them on. */
    public static ArrayList<String> put(Context context, String... namesAndColors) throws IOException {
        Robolectric.setupContentProvider(TestPhotos.class, "collage.test");
        ArrayList<String> uris = new ArrayList<>();
        for (int i = 0; i < namesAndColors.length; i += 2) {
            Bitmap photo = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
            photo.eraseColor((int) Long.parseLong(namesAndColors[i + 1], 16));
            try (FileOutputStream out = new FileOutputStream(new File(context.getCacheDir(), namesAndColors[i] + ".png"))) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            uris.add("content://collage.test/" + namesAndColors[i]);
        }
        return uris;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_data", "orientation"});
        String name = uri.getLastPathSegment();
        File file = new File(getContext().getCacheDir(), name + ".png");
        if (file.exists()) {
            cursor.addRow(new Object[]{file.getAbsolutePath(), name.startsWith("r") ? "90" : "0"});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
