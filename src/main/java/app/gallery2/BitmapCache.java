/*
 * Keeps four bitmap slots in a single lazily created instance, so code that holds no reference to
 * the other side can still pass bitmaps through them.
 */
package app.gallery2;

import android.graphics.Bitmap;

public class BitmapCache {

    public static BitmapCache instance;

    public Bitmap firstBitmap;
    public Bitmap secondBitmap;

    public Bitmap thirdBitmap;
    public Bitmap fourthBitmap;

    public static BitmapCache getInstance(){
        // The outer check skips the lock once the instance exists, and the inner check keeps two
        // threads that both passed it from each creating one.
        if(instance == null){
            synchronized(BitmapCache.class){
                if(instance == null){
                    instance = new BitmapCache();
                }
            }
        }
        return instance;
    }

}
