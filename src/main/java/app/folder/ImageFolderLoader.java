/*
 * Builds the folder list once, at construction, from the parent folders of external images in
 * MediaStore, keeping each folder once in first-seen order. It moves the first folder whose path
 * contains "dcim" or "camera", in any case, to the front and then puts "all" at index 0. It also
 * holds the selected image URIs and compares their count with the host picker's limit.
 */
package app.folder;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.gallery2.PickerView;
import app.home.data.ImageSource;
import app.home.data.ImageSourceImpl;

public class ImageFolderLoader {

    public PickerView host;
    public final List<String> folderNames;
    public final List<Uri> selectedUris = new ArrayList<>();
    public ImageSource source;

    public ImageFolderLoader(PickerView view) {
        this.host = view;
        source = new ImageSourceImpl(this);
        Context context = view.getContext();
        ArrayList<String> folders = new ArrayList<>();
        try {
            // Only column 1, the file path, is read. Any failure is printed, and the folders
            // gathered before it are kept.
            Cursor cursor = context.getContentResolver()
                    .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_data"}, null, null, null);
            if (cursor != null) {
                // the cursor starts before the first row
                while (cursor.moveToNext()) {
                    String path = cursor.getString(1);
                    // A slash past index 0 is needed, so "/a.jpg" is skipped, while
                    // "/sdcard/DCIM/x.jpg" yields "/sdcard/DCIM".
                    if (path != null && path.lastIndexOf("/") >= 1) {
                        String folder = path.substring(0, path.lastIndexOf("/"));
                        // This check scans the whole list for each row, so duplicates never enter
                        // it.
                        if (!folders.contains(folder)) {
                            folders.add(folder);
                        }
                    }
                }
                cursor.close();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // move the first camera folder to the front
        Iterator<String> iterator = folders.iterator();
        int cameraIndex;
        while (true) {
            if (!iterator.hasNext()) {
                cameraIndex = -1;
                break;
            }
            String folder = iterator.next();
            if (folder.toLowerCase().contains("dcim") || folder.toLowerCase().contains("camera")) {
                cameraIndex = folders.indexOf(folder);
                break;
            }
        }
        if (cameraIndex != -1) {
            // Removing and then inserting keeps the other folders in order, so [a, b, DCIM]
            // becomes [DCIM, a, b].
            folders.add(0, folders.remove(cameraIndex));
        }
        folders.add(0, "all");
        folderNames = folders;
    }

    public int getSelectedCount() {
        return selectedUris.size();
    }

    public boolean isSelectionFull() {
        // This becomes true once the count reaches the host's maximum, for example 9 of 9.
        return selectedUris.size() >= host.getMaxSelectCount();
    }
}
