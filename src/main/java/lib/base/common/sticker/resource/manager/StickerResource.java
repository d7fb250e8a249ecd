/*
 * load() lists one assets folder through activity's AssetManager, sorts the names and fills
 * resources with one image entry per file, its icon and image both pointing at that asset; getRes
 * then indexes that list.
 */
package lib.base.common.sticker.resource.manager;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import n.a.a.a.a.j0.l0.b.StickerImageRes;

import org.nordavia.lib.resource.DMWBImageRes;
import org.nordavia.lib.resource.DMWBRes;

/** A group of stickers: the images in one assets folder, in name order, once load() has run. */
public class StickerResource {
    public Context activity;
    public final String folder;
    public final List<DMWBImageRes> resources = new ArrayList<>();

    public StickerResource(String folder) {
        this.folder = folder;
    }

    public void load() {
        // Cleared first so that a second load() replaces the list instead of appending duplicates.
        resources.clear();
        String[] files;
        try {
            // activity must be set before load(); an IOException here leaves the list empty.
            files = activity.getAssets().list(folder);
        } catch (IOException e) {
            files = new String[0];
        }
        Arrays.sort(files);
        for (String file : files) {
            StickerImageRes res = new StickerImageRes();
            res.setContext(activity);
            // The name drops the extension, so "heart_01.png" becomes "heart_01".
            res.setName(file.substring(0, file.lastIndexOf('.')));
            res.iconFileName = res.imageFileName = folder + "/" + file;
            res.iconType = res.imageType = DMWBRes.LocationType.ASSERT;
            resources.add(res);
        }
    }

    public DMWBImageRes getRes(int index) {
        // Throws IndexOutOfBoundsException for any index outside the loaded list, including before
        // load() has run.
        return resources.get(index);
    }
}
