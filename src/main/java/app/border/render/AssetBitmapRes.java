/*
 * Adds asset bitmap loading to an image resource type.
 */
package app.border.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.nordavia.lib.resource.DMWBImageRes;

/** Image resource backed by an Asset file. */
public class AssetBitmapRes extends DMWBImageRes {

	/**
	 * Returns null when the asset cannot be opened or read, after printing the stack trace, and
	 * also when the stream is not a decodable image.
	 */
	public Bitmap loadAssetBitmap(Context context, String path) {
		Bitmap bitmap = null;
		try {
			InputStream inputStream = context.getAssets().open(path);
			bitmap = BitmapFactory.decodeStream(inputStream);
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
}
