/*
 * Holds a resource's image file name and where it lives, and decodes that image on request,
 * handing either the bitmap or the failure to a listener. ONLINE images are read straight from the
 * file path; any other type is read from the app's assets.
 */
package org.nordavia.lib.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import lib.image.bitmap.util.BitmapUtils;

/** A resource with an image beside its icon: an asset, or for ONLINE resources a local file. */
public class DMWBImageRes extends DMWBRes {
    public enum FitType {
        TITLE, SCALE
    }

    public interface OnImageLoadListener {
        void onImageLoadFinish(Bitmap bitmap);

        void onImageLoadFail();
    }

    public String imageFileName;
    public LocationType imageType;

    /** True when the image file of this resource is on the device. */
    public boolean isDownloaded(Context context) {
        // A null name counts as not downloaded, and context plays no part in the check.
        return imageFileName != null && new File(imageFileName).exists();
    }

    /**
     * Decodes on the calling thread and calls exactly one listener method before returning; a null
     * bitmap from either decoder gives onImageLoadFail.
     */
    public void loadImageBitmap(Context context, OnImageLoadListener listener) {
        Bitmap bitmap = imageType == LocationType.ONLINE ? BitmapFactory.decodeFile(imageFileName)
                : BitmapUtils.loadAssetBitmap(context, imageFileName);
        if (bitmap == null) {
            listener.onImageLoadFail();
        } else {
            listener.onImageLoadFinish(bitmap);
        }
    }
}
