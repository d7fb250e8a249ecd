/*
 * A plain holder for a named resource: its display name and label, a liked flag, where its icon is
 * stored, and the Context it needs to reach resources and assets. getIconBitmap picks the loader
 * by iconType, and getAsyncIconBitmap passes that same result to a listener. setContext must run
 * before any icon or resource call, since those calls read the context field directly.
 */
package org.nordavia.lib.resource;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.photo.lib.listener.IconBitmapListener;
import lib.image.bitmap.util.BitmapUtils;

/** A named resource with an icon kept in resources, assets or a downloaded file. */
public class DMWBRes {
    public enum LocationType {
        RES, ASSERT, ONLINE, FILTERED
    }

    public Context context;
    public String name;
    public String iconFileName;
    public int iconID;
    public LocationType iconType;
    /** Where the resource's content is; ONLINE content has to be downloaded first. */
    public LocationType locationType;
    public boolean iconFiltered;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconFileName() {
        return iconFileName;
    }

    public void setIconFileName(String iconFileName) {
        this.iconFileName = iconFileName;
    }

    public int getIconID() {
        return iconID;
    }

    public void setIconID(int iconID) {
        this.iconID = iconID;
    }

    public LocationType getIconType() {
        return iconType;
    }

    public void setIconType(LocationType iconType) {
        this.iconType = iconType;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Resources getResources() {
        return context.getResources();
    }

    /**
     * RES decodes iconID and ONLINE decodes iconFileName as a file path. Every other type,
     * including ASSERT, FILTERED and a null iconType, falls through to the asset loader with
     * iconFileName.
     */
    public Bitmap getIconBitmap() {
        if (iconType == LocationType.RES) {
            return BitmapUtils.loadResBitmap(context, iconID);
        }
        if (iconType == LocationType.ONLINE) {
            return BitmapFactory.decodeFile(iconFileName);
        }
        return BitmapUtils.loadAssetBitmap(getResources(), iconFileName);
    }

    /**
     * Despite the name, this loads on the calling thread and calls the listener before returning,
     * possibly with null when decoding fails.
     */
    public void getAsyncIconBitmap(IconBitmapListener listener) {
        listener.onBitmapLoaded(getIconBitmap());
    }

    /** Label shown under the icon, and whether the user marked this resource as liked. */
    public String showText;
    public boolean liked;

    public String getShowText() {
        return showText;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
