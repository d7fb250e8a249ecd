/*
 * Static helpers for a photo and collage app. They turn media rows and document URIs into content
 * URIs or file paths, keep rating-prompt counters as strings in one preference group, and scale or
 * parse collage points. Template assets become DecoratedImageRes objects that parseTemplateXml
 * fills with CollageRegion items, using parsePoints and parseIntArray. Sticker config JSON becomes
 * a sorted list of online groups. Bitmaps are saved through the shared BitmapSaver singleton. The
 * class holds no state of its own, so its methods can be called in any order.
 */
package app.util.media;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import event.growth.analytics.EventLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;

import lib.base.core.util.storage.bitmap.BitmapSaveTask;
import lib.base.core.util.storage.bitmap.BitmapSaver;
import lib.base.core.util.storage.bitmap.SaveCallback;

import lib.core.app.AppHolder;

import collage.template.geometry.CollageRegion;

import app.collage.model.DecoratedImageRes;

import app.media.MediaScanCallback;

import app.bottombar.sticker.online.model.StickerConfigSaveTask;
import app.bottombar.sticker.online.model.StickerGroupRes;

import org.json.JSONArray;
import org.json.JSONObject;
import org.nordavia.lib.collagelib.resource.collage.LibDMCollagePoint;
import org.nordavia.lib.resource.DMWBImageRes;
import org.nordavia.lib.resource.DMWBRes;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import photo.editor.cutout.pic.show.uiview.xlbsticker.onlinestore.resource.CSWBMaterialRes;

public class AppUtils {

    /**
     * The cursor must be positioned on a row that has an _id column; the id string is appended to
     * the external images collection, giving a URI such as .../images/media/42.
     */
    public static Uri imageUriFromCursor(Cursor cursor) {
        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getString(cursor.getColumnIndex("_id")));
    }

    /**
     * Same as imageUriFromCursor but for the external video collection.
     */
    public static Uri videoUriFromCursor(Cursor cursor) {
        return Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cursor.getString(cursor.getColumnIndex("_id")));
    }

    /**
     * A missing or empty value is seeded with "0" and reported as 0. A stored value that does not
     * parse also returns 0 but is left in place. Nothing here increments the counter.
     */
    public static long getTotalShowCount(Context context) {
        String prefValue = AppHolder.getString(context, "bcoe_rate_prefs", "bcoe_total_show");
        if (!TextUtils.isEmpty(prefValue)) {
            try {
                return Long.parseLong(prefValue);
            } catch (Exception ex) {
            }
        } else {
            AppHolder.putString(context, "bcoe_rate_prefs", "bcoe_total_show", "0");
        }
        return 0L;
    }

    /**
     * True only when the stored enter count parses to a number above zero. A missing, empty or
     * unparseable value counts as not entered.
     */
    public static boolean hasUserEntered(Context context) {
        String prefValue = AppHolder.getString(context, "bcoe_rate_prefs", "bcoe_user_enter_cnt");
        if (TextUtils.isEmpty(prefValue)) {
            return false;
        }
        long enterCount = 0L;
        try {
            enterCount = Long.parseLong(prefValue);
        } catch (Exception ex) {
        }
        return enterCount > 0;
    }

    /**
     * Stored as the string "1" in the same preference group as the counters.
     */
    public static void setRateDontShowAgain(Context context) {
        AppHolder.putString(context, "bcoe_rate_prefs", "bcoe_rate_dont_show_again", "1");
    }

    /**
     * The first call only seeds "0" and returns, so hasUserEntered stays false until a second call
     * raises the value to "1". Later calls leave any value of 1 or more alone. An unparseable
     * value is treated as 0 and overwritten with "1".
     */
    public static void recordUserEnter(Context context) {
        String prefValue = AppHolder.getString(context, "bcoe_rate_prefs", "bcoe_user_enter_cnt");
        if (TextUtils.isEmpty(prefValue)) {
            AppHolder.putString(context, "bcoe_rate_prefs", "bcoe_user_enter_cnt", "0");
            return;
        }
        long enterCount = 0L;
        try {
            enterCount = Long.parseLong(prefValue);
        } catch (Exception ex) {
        }
        if (enterCount < 1) {
            AppHolder.putString(context, "bcoe_rate_prefs", "bcoe_user_enter_cnt", "1");
        }
    }

    /**
     * The event is sent only when context, event name, key and value are all non-empty. It carries
     * a single-entry map, and any exception from the logger is printed rather than thrown.
     */
    public static void logEvent(Context context, String eventName, String key, String value) {
        try {
            if (context != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value) && !TextUtils.isEmpty(eventName)) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put(key, value);
                EventLogger.onEvent(eventName, hashMap);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each coordinate is multiplied by 2.9882812, then 0.5 is added before the cast truncates. For
     * example, x = 100 gives 298.828 + 0.5 = 299.328, so 299, which rounds non-negative values to
     * the nearest int. A negative value truncates toward zero: -100 gives -298.328, so -298.
     */
    public static LibDMCollagePoint createScaledPoint(int x, int y) {
        LibDMCollagePoint result = new LibDMCollagePoint();
        result.position = new Point(
                (int)(((float)x) * 2.9882812f + 0.5f),
                (int)(((float)y) * 2.9882812f + 0.5f));
        return result;
    }

    /**
     * Uses the same scaling as createScaledPoint. curveControl is set only when flag is true.
     */
    public static LibDMCollagePoint createScaledPointWithFlag(int x, int y, boolean flag) {
        LibDMCollagePoint result = new LibDMCollagePoint();
        Point point = new Point(
                (int)(((float)x) * 2.9882812f + 0.5f),
                (int)(((float)y) * 2.9882812f + 0.5f));
        if (flag) {
            result.curveControl = true;
        }
        result.position = point;
        return result;
    }

    /**
     * Each entry listed under the asset folder template/<group> becomes one template whose name
     * continues from the list's current size. For example, with three items already in the list
     * and group 2, the first new one is named g2_3. If listing fails or an entry throws, the error
     * is printed and the remaining entries are not added. Items added before the failure stay in
     * the list.
     */
    public static void loadTemplates(Context context, int group, int padding, int index, List list) {
        String templateDir = "template/" + group;
        try {
            for (String entry : context.getAssets().list(templateDir)) {
                // The trailing "/" is required because createTemplateInfo appends file names
                // directly to this directory.
                list.add(createTemplateInfo("g" + group + "_" + list.size(), templateDir + "/" + entry + "/", group, padding, index));
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same pattern as getTotalShowCount: an empty value is seeded with "0", and an unparseable one
     * reads as 0 without being rewritten.
     */
    public static long getShowInterval(Context context) {
        String prefValue = AppHolder.getString(context, "bcoe_rate_prefs", "bcoe_show_interval");
        if (!TextUtils.isEmpty(prefValue)) {
            try {
                return Long.parseLong(prefValue);
            } catch (Exception ex) {
            }
        } else {
            AppHolder.putString(context, "bcoe_rate_prefs", "bcoe_show_interval", "0");
        }
        return 0L;
    }

    public static DecoratedImageRes parseTemplateXml(InputStream inputStream, DecoratedImageRes decoratedImageRes) throws Exception {
        // The state flags below track which section of the XML the parser is in. Header leaves
        // fill the result object, and piece leaves fill the current CollageRegion. A region joins
        // the list only once its points are read.
        XmlPullParser newPullParser = XmlPullParserFactory.newInstance().newPullParser();
        try {
            // The stream is decoded as UTF-8 and closed on both the normal and the exception path.
            newPullParser.setInput(inputStream, "UTF-8");
            int eventType = newPullParser.getEventType();
            CollageRegion collageRegion = null;
            List<CollageRegion> list = null;
            // 1 inside the puzzle header, 2 inside the puzzle pieces
            int i = 0;
            // 1 inside a frameRectArray element
            int i2 = 0;
            // Each leaf value is read by advancing one event and taking its text. An empty element
            // yields END_TAG, whose text is null, so that value is skipped.
            for (; eventType != XmlPullParser.END_DOCUMENT; eventType = newPullParser.next()) {
                // The parser reports START_DOCUMENT first, so the result object and the region
                // list exist before any tag is handled. A result object passed in by the caller is
                // reused.
                if (eventType == XmlPullParser.START_DOCUMENT) {
                    if (decoratedImageRes == null) {
                        decoratedImageRes = new DecoratedImageRes();
                    }
                    list = new ArrayList<>();
                    continue;
                }
                if (eventType == XmlPullParser.END_TAG) {
                    String name = newPullParser.getName();
                    if (collageRegion != null) {
                        name.equalsIgnoreCase("photoPuzzle");
                    }
                    // The parsed regions are attached to the result only when the pieces section
                    // closes after at least one photoPuzzle has started. A pieces section with no
                    // photoPuzzle leaves items as it was.
                    if (collageRegion != null && name.equalsIgnoreCase("photoPuzzlePieces")) {
                        decoratedImageRes.items = list;
                        i = 0;
                    }
                    if (collageRegion != null && name.equalsIgnoreCase("frameRectArray")) {
                        i2 = 0;
                    }
                    continue;
                }
                if (eventType != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = newPullParser.getName();
                // The section tags themselves carry no data; they only switch the mode. Leaving
                // the pieces section resets it.
                if (name.equalsIgnoreCase("puzzle")) {
                    i = 1;
                    continue;
                }
                if (name.equalsIgnoreCase("photoPuzzlePieces")) {
                    i = 2;
                    continue;
                }
                if (i == 1) {
                    // Of the header fields, only name and iconPath are copied into the result. The
                    // numeric ones go through Integer.parseInt, so a non-numeric value throws and
                    // ends parsing through the catch at the bottom.
                    if (name.equalsIgnoreCase("resId")) {
                        newPullParser.next();
                        if (newPullParser.getText() != null && decoratedImageRes == null) {
                            throw null;
                        }
                    } else if (name.equalsIgnoreCase("version")) {
                        newPullParser.next();
                        String text = newPullParser.getText();
                        if (text != null) {
                            Integer.parseInt(text);
                            if (decoratedImageRes == null) {
                                throw null;
                            }
                        }
                    } else if (name.equalsIgnoreCase("name")) {
                        newPullParser.next();
                        String text = newPullParser.getText();
                        // The name is taken from XML only when the result has none, so a name set
                        // by createTemplateInfo, such as g2_3, wins over the file's name.
                        if (text != null && (decoratedImageRes.getName() == null || decoratedImageRes.getName().length() < 1)) {
                            decoratedImageRes.setName(text);
                        }
                    } else if (name.equalsIgnoreCase("iconPath")) {
                        newPullParser.next();
                        String text = newPullParser.getText();
                        // As with name, an iconPath already set on the result is kept.
                        if (text != null && (decoratedImageRes.iconPath == null || decoratedImageRes.iconPath.length() < 1)) {
                            decoratedImageRes.iconPath = text;
                        }
                    } else if (name.equalsIgnoreCase("width")) {
                        newPullParser.next();
                        String text = newPullParser.getText();
                        if (text != null) {
                            Integer.parseInt(text);
                            if (decoratedImageRes == null) {
                                throw null;
                            }
                        }
                    } else if (name.equalsIgnoreCase("height")) {
                        newPullParser.next();
                        String text = newPullParser.getText();
                        if (text != null) {
                            Integer.parseInt(text);
                            if (decoratedImageRes == null) {
                                throw null;
                            }
                        }
                    } else if (name.equalsIgnoreCase("photoAmount")) {
                        newPullParser.next();
                        String text = newPullParser.getText();
                        if (text != null) {
                            Integer.parseInt(text);
                            if (decoratedImageRes == null) {
                                throw null;
                            }
                        }
                    }
                }
                // Everything below applies only inside photoPuzzlePieces.
                if (i != 2) {
                    continue;
                }
                // frameRectArray switches to the mode in which points and isOutRectLinepoints are
                // read.
                if (name.equalsIgnoreCase("frameRectArray")) {
                    i2 = 1;
                    continue;
                }
                if (i2 != 1) {
                    if (name.equalsIgnoreCase("photoPuzzle")) {
                        // A new region takes its padding from the result's spacing and its spacing
                        // from the result's opacity. createTemplateInfo sets both of these to the
                        // same padding value.
                        collageRegion = new CollageRegion();
                        collageRegion.padding = decoratedImageRes.spacing;
                        collageRegion.spacing = decoratedImageRes.opacity;
                        continue;
                    }
                    if (name.equalsIgnoreCase("maskPath")) {
                        newPullParser.next();
                        String text = newPullParser.getText();
                        if (text != null && collageRegion != null) {
                            // The label holds the template's asset directory, so a mask "m.png"
                            // under template/2/a/ becomes template/2/a/m.png. Any image name
                            // longer than one character unlocks the region.
                            if (decoratedImageRes.label != null && decoratedImageRes.label.length() > 0) {
                                collageRegion.imageName = decoratedImageRes.label + text;
                            } else {
                                collageRegion.imageName = text;
                            }
                            if (collageRegion.imageName != null && collageRegion.imageName.length() > 1) {
                                collageRegion.locked = false;
                            }
                        }
                        continue;
                    }
                    if (name.equalsIgnoreCase("isShowFrame")) {
                        newPullParser.next();
                        String text = newPullParser.getText();
                        if (text != null && collageRegion != null) {
                            // "true" locks the region, but an image name already set keeps it
                            // unlocked. With maskPath handled the same way, a mask always leaves
                            // the region unlocked, whichever tag comes first.
                            if (text.equals("true")) {
                                collageRegion.locked = true;
                            }
                            if (collageRegion.imageName != null && collageRegion.imageName.length() > 1) {
                                collageRegion.locked = false;
                            }
                        }
                        continue;
                    }
                    if (name.equalsIgnoreCase("isCanCorner")) {
                        newPullParser.next();
                        String text = newPullParser.getText();
                        // Only the exact text "false" hides the region; any other value leaves
                        // visible as it was.
                        if (text != null && collageRegion != null && text.equals("false")) {
                            collageRegion.visible = false;
                        }
                    }
                    continue;
                }
                // Reading points computes the centroid and appends the region, so each points
                // element appends the current region once more.
                if (name.equalsIgnoreCase("points")) {
                    newPullParser.next();
                    String text = newPullParser.getText();
                    if (text != null && collageRegion != null) {
                        collageRegion.points = parsePoints(text);
                        collageRegion.centroid = collageRegion.computeCentroid();
                        list.add(collageRegion);
                    }
                }
                if (!name.equalsIgnoreCase("isOutRectLinepoints")) {
                    continue;
                }
                newPullParser.next();
                String text = newPullParser.getText();
                if (text != null && collageRegion != null) {
                    // One flag per point sets curveControl, with missing flags padded as 0. If
                    // parseIntArray returns null, the indexing throws, and the catch returns what
                    // has been built so far.
                    int[] flags = parseIntArray(text, collageRegion.points.size());
                    for (int i3 = 0; i3 < collageRegion.points.size(); i3++) {
                        collageRegion.points.get(i3).curveControl = flags[i3] != 0;
                    }
                }
                // Frame mode ends after any isOutRectLinepoints tag, even one with no text.
                i2 = 0;
            }
            inputStream.close();
            return decoratedImageRes;
        } catch (Exception e) {
            // On any error the stream is closed, the error printed, and the partly filled result
            // returned. Regions read before the pieces section closed are not attached.
            inputStream.close();
            e.printStackTrace();
            if (decoratedImageRes == null) {
                throw null;
            }
            return decoratedImageRes;
        }
    }

    public static void saveBitmapToGallery(Context context, Bitmap bitmap, String fileName, Bitmap.CompressFormat format, SaveCallback callback) {
        // Files go into a folder named by an app string resource under the public Pictures
        // directory, and the folder is created if missing.
        String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()
                + "/" + context.getResources().getString(2131755038);

        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        int millis = calendar.get(Calendar.MILLISECOND);
        // The parts are joined without zero padding, so 9:05:07 contributes "957" rather than
        // "090507".
        String timestamp = Integer.toString(year) + Integer.toString(month) + Integer.toString(day) + Integer.toString(hour)
                + Integer.toString(minute) + Integer.toString(second) + Integer.toString(millis);

        String extension;
        // PNG maps to .png, WEBP to .webp, and JPEG, any other format or null map to .jpg. The
        // file name becomes <fileName>_<timestamp><ext>.
        if (format != null) {
            switch (format) {
                case PNG:
                    extension = ".png";
                    break;
                case WEBP:
                    extension = ".webp";
                    break;
                default:
                    extension = ".jpg";
                    break;
            }
        } else {
            extension = ".jpg";
        }
        String path = dir + "/" + (fileName + "_" + (timestamp + extension));

        // The checks run in this order: a null or recycled bitmap, then unmounted storage, then
        // less than 10 MB free. Each failure is reported once through the callback if one is
        // given, and the first two checks that reach storage also show a toast.
        if (bitmap != null && !bitmap.isRecycled()) {
            if (!Environment.getExternalStorageState().equals("mounted")) {
                Toast.makeText(context, "No Sdcard", Toast.LENGTH_SHORT).show();
                if (callback != null) {
                    callback.onFailed(new Exception("sd is null"));
                }
                return;
            }

            long availableKb;
            if ("mounted".equals(Environment.getExternalStorageState())) {
                File storageDir = Environment.getExternalStorageDirectory();
                StatFs statFs = new StatFs(storageDir.getPath());
                long blockSize = statFs.getBlockSizeLong();
                availableKb = statFs.getAvailableBlocksLong() * blockSize / 1024L;
            } else {
                availableKb = 0L;
            }

            // Free space is computed in KB and divided by 1024 with integer division, so 10.9 MB
            // counts as 10 and passes, while 9.9 MB fails.
            if (availableKb / 1024L < 10L) {
                Toast.makeText(context, "No Memery", Toast.LENGTH_SHORT).show();
                if (callback != null) {
                    callback.onFailed(new Exception("sd is full"));
                }
            } else {
                // Every save reuses the one BitmapSaver instance and overwrites its fields. An
                // earlier executor is shut down, which under ExecutorService rules lets its
                // submitted task finish but accepts no new work. A fresh single-thread executor
                // then runs this save.
                if (BitmapSaver.instance == null) {
                    BitmapSaver.instance = new BitmapSaver();
                }

                BitmapSaver saver = BitmapSaver.instance;
                ExecutorService executor = saver.executor;
                if (executor != null) {
                    executor.shutdown();
                    saver.bitmap = null;
                }

                saver.executor = Executors.newFixedThreadPool(1);
                BitmapSaver current = BitmapSaver.instance;
                current.bitmap = bitmap;
                current.path = path;
                current.format = format;
                // The caller's callback is reached through MediaScanCallback, which is built with
                // the saved path and context.
                current.listener = new MediaScanCallback(callback, true, context, path);
                current.executor.submit(new BitmapSaveTask(current));
            }
            return;
        }

        if (callback != null) {
            callback.onFailed(new Exception("bitmap is null"));
        }
    }

    @TargetApi(19)
    public static String getRealPathFromUri(Activity activity, Uri uri) {
        Uri contentUri = null;
        if (activity != null && uri != null) {
            if (DocumentsContract.isDocumentUri(activity, uri)) {
                if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                    // An id such as "primary:DCIM/a.jpg" maps to the external storage directory
                    // plus "/DCIM/a.jpg". Ids on other volumes fall through and give null.
                    String[] divide = DocumentsContract.getDocumentId(uri).split(":");
                    if ("primary".equalsIgnoreCase(divide[0])) {
                        return Environment.getExternalStorageDirectory() + "/" + divide[1];
                    }
                } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    // The document id must be numeric; otherwise Long.parseLong throws
                    // NumberFormatException out of this method.
                    long parseLong = Long.parseLong(DocumentsContract.getDocumentId(uri));
                    return getDataColumn(activity, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), parseLong), null, null);
                } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    // Media document ids look like "image:42", which is queried as _id=42 in the
                    // matching collection. An unknown type leaves contentUri null and gives null.
                    String[] divide2 = DocumentsContract.getDocumentId(uri).split(":");
                    String type = divide2[0];
                    if ("image".equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    return contentUri == null ? null : getDataColumn(activity, contentUri, "_id=?", new String[]{divide2[1]});
                }
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                // For this provider the last path segment is returned as the path, without a
                // query.
                if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
                    return uri.getLastPathSegment();
                }
                return getDataColumn(activity, uri, null, null);
            } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
        }
        return null;
    }

    public static LibDMCollagePoint createPoint(int x, int y) {
        LibDMCollagePoint result = new LibDMCollagePoint();
        // With a factor of 1 this only rounds. Non-negative values come back unchanged, for
        // example 7 gives 7.5 and then 7. Negative values move one toward zero, for example -3
        // gives -2.5 and then -2.
        result.position = new Point((int)(((float)x) * 1f + 0.5f),
                (int)(((float)y) * 1f + 0.5f));
        return result;
    }

    public static String rsaEncrypt(String input, String key) throws Exception {
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        // The key must be Base64 text of an X.509-encoded RSA public key; flag 0 is
        // Base64.DEFAULT.
        RSAPublicKey rSAPublicKey = (RSAPublicKey) keyFactory.generatePublic(new X509EncodedKeySpec(Base64.decode(key, 0)));
        Cipher instance = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // Mode 1 is Cipher.ENCRYPT_MODE. With PKCS#1 v1.5 padding the UTF-8 input can be at most
        // the key size in bytes minus 11, which is 245 bytes for a 2048-bit key; longer input
        // throws.
        instance.init(1, rSAPublicKey);
        // The result is encoded with Base64.DEFAULT, which inserts line breaks in long output.
        return Base64.encodeToString(instance.doFinal(input.getBytes(Charset.forName("UTF-8"))), 0);
    }

    public static int getMaxBitmapSize(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The memory class is in MB. Devices at 48 MB or less get a fixed 800.
        int activityManagerMemoryClass = activityManager.getMemoryClass();
        if (activityManagerMemoryClass <= 48) {
            return 800;
        }
        // The edge is the square root of memoryClass × 0.125 / 6 MB expressed in bytes. For 64 MB
        // that is about 1,398,101 bytes, giving an edge near 1182. For 256 MB it is about 2365
        // before capping.
        double size = Math.sqrt(activityManagerMemoryClass * 0.125F / 6.0F * 1024.0F * 1024.0F);
        // The edge length is capped lower on older API levels.
        int sdkInt = Build.VERSION.SDK_INT;
        // Caps by API level: 1920 from 26, 1280 from 23 to 25, and 960 below 23. So 256 MB yields
        // 1920, 1280 or 960, while 64 MB yields 1182 from API 23 and 960 below.
        if (sdkInt >= 26) {
            if (size > 1920.0) {
                size = 1920.0;
            }
        } else if (sdkInt >= 23) {
            if (size > 1280.0) {
                size = 1280.0;
            }
        } else if (size > 960.0) {
            size = 960.0;
        }
        return (int) size;
    }

    public static List<StickerGroupRes> loadStickers(Context context, String jsonString, String fileName, boolean shouldUpload) {
        // External storage is used only when it is mounted with more than 50 MB free; otherwise
        // the app's internal files directory is used.
        boolean external = hasEnoughStorage();
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            // Only the first element of the array is read, and it must hold a "conf" array. An
            // empty top-level array gives null, and a missing "conf" throws JSONException, so the
            // catch also gives null.
            if (jsonArray.length() == 0) {
                return null;
            }
            JSONObject conf_json_header = jsonArray.getJSONObject(0);
            String packageName = context.getApplicationContext().getPackageName();
            String path = null;
            if (external) {
                path = context.getExternalFilesDir(null).getPath() + "/" + packageName + ".sticker";
            } else {
                path = context.getFilesDir().getAbsolutePath() + "/" + packageName + ".sticker";
            }
            File folder = new File(path);
            if (folder.exists() == false)
                folder.mkdirs();
            String fullpath = path + "/" + fileName;
            File file_header = new File(fullpath);

            // When shouldUpload is false, the raw JSON text is handed to StickerConfigSaveTask on
            // a new thread together with <base>/<fileName>. Parsing continues without waiting for
            // it.
            if (shouldUpload == false) {
                Thread trd = new Thread(new StickerConfigSaveTask(file_header, jsonString));
                trd.start();
            }
            JSONArray conf_json_array = conf_json_header.getJSONArray("conf");
            if (conf_json_array == null)
                return null;
            if (conf_json_array.length() <= 0)
                return null;
            HashMap<String, StickerGroupRes> tmp_group_map = new HashMap<String, StickerGroupRes>();
            HashMap<String, CSWBMaterialRes> tmp_ticker_map = new HashMap<String, CSWBMaterialRes>();
            ArrayList<Integer> sort_group_arr = new ArrayList<Integer>();
            for (int i = 0; i < conf_json_array.length(); ++i) {
                JSONObject conf_json = conf_json_array.getJSONObject(i);
                // An entry without a "material" object throws, which discards the whole result and
                // returns null.
                JSONObject material_json = conf_json.getJSONObject("material");
                // json
                int g_id = -1;
                int material_id = -1;
                if (conf_json.has("g_id") && (!conf_json.isNull("g_id"))) {
                    try {
                        // A missing or non-integer g_id stays -1. Such an entry creates no group,
                        // but its material is still built; it is just not attached to any group.
                        g_id = conf_json.getInt("g_id");
                    } catch (Exception e) {
                    }
                }
                // Groups are keyed by the g_id string, so only the first entry for a given g_id
                // sets the group's fields and adds its sort number.
                if (!tmp_group_map.containsKey("" + g_id)) {
                    if (g_id != -1) {
                        StickerGroupRes group = new StickerGroupRes();
                        group.groupId = conf_json.getString("g_id");
                        if (conf_json.has("uniqid") && (!conf_json.isNull("uniqid")))
                            group.uniqueId = conf_json.getString("uniqid");
                        if (material_json.has("name") && (!material_json.isNull("name")))
                            group.groupName = material_json.getString("name");
                        if (material_json.has("icon") && (!material_json.isNull("icon")))
                            group.iconUrl = material_json.getString("icon");
                        if (conf_json.has("sort_num") && (!conf_json.isNull("sort_num"))) {
                            int sort_valu = -1;
                            try {
                                sort_valu = conf_json.getInt("sort_num");
                            } catch (Exception e) {
                            }
                            if (sort_valu != -1) {
                                group.sortNumber = sort_valu;
                            }
                        }
                        group.setName(group.uniqueId);
                        group.locationType = DMWBRes.LocationType.ONLINE;
                        tmp_group_map.put("" + g_id, group);
                        // One sort number is recorded per distinct group. When sort_num is absent
                        // or not an int, the group's default sortNumber is used.
                        sort_group_arr.add(Integer.valueOf(group.sortNumber));
                    }
                }
                if (material_json.has("id") && (!material_json.isNull("id"))) {
                    try {
                        material_id = material_json.getInt("id");
                    } catch (Exception e) {
                    }
                }
                // Materials are deduplicated by id across all groups. A repeated id is skipped
                // entirely, so it is not added to a second group.
                if (!tmp_ticker_map.containsKey("" + material_id)) {
                    if (material_id != -1) {
                        CSWBMaterialRes m_res = new CSWBMaterialRes();
                        m_res.setContext(context);
                        m_res.setContentType(DMWBRes.LocationType.ONLINE);
                        m_res.setIconType(DMWBRes.LocationType.ONLINE);
                        if (material_json.has("name") && (!material_json.isNull("name")))
                            m_res.setName(material_json.getString("name"));
                        if (material_json.has("id") && (!material_json.isNull("id")))
                            m_res.setUniqueName(material_json.getString("id"));
                        if (material_json.has("banner") && (!material_json.isNull("banner")))
                            m_res.setIconUriPath(material_json.getString("banner"));
                        if (material_json.has("data_zip") && (!material_json.isNull("data_zip")))
                            m_res.setContentUriPath(material_json.getString("data_zip"));
                        if (conf_json.has("is_hot") && (!conf_json.isNull("is_hot")))
                            m_res.setContentHot(conf_json.getString("is_hot"));

                        if (material_json.has("name") && (!material_json.isNull("name")))
                            m_res.setFunName(material_json.getString("name"));
                        if (material_json.has("data_number") && (!material_json.isNull("data_number")))
                            m_res.setContent_backup_1(material_json.getString("data_number"));
                        if (material_json.has("color") && (!material_json.isNull("color")))
                            m_res.setContent_backup_2(material_json.getString("color"));
                        if (material_json.has("data_size") && (!material_json.isNull("data_size"))) {
                            int data_size = -1;
                            try {
                                data_size = material_json.getInt("data_size");
                            } catch (Exception e) {
                            }
                            if (data_size != -1)
                                m_res.setContent_size(data_size);
                        }
                        // dir
                        String root_material_dir = path + "/" + ".material" + "/" + "sticker" + "/" + m_res.getUniqueName();
                        folder = new File(root_material_dir);
                        if (folder.exists() == false)
                            folder.mkdirs();
                        m_res.setRootFileName(root_material_dir);
                        String baseFileName = root_material_dir + "/" + m_res.getUniqueName();
                        m_res.setContentFilePath(baseFileName);
                        // The text after the last dot is taken as the extension. For "pack.zip" it
                        // is "zip", so the download path becomes <folder>/<id>.zip. A path with no
                        // dot yields the whole string.
                        String fileext = m_res.getContentUriPath().substring(m_res.getContentUriPath().lastIndexOf(".") + 1);
                        if (fileext.equals("zip")) {
                            baseFileName += ".zip";
                            m_res.setContentDownFilePath(baseFileName);
                        } else {
                            m_res.setContentDownFilePath(baseFileName);
                        }
                        m_res.setIconFileName(m_res.getRootFileName() + "/" + ".icon");
                        tmp_ticker_map.put("" + material_id, m_res);

                        if (conf_json.has("g_id")) {
                            if (g_id != -1) {
                                // The group exists here because it was created earlier in this
                                // iteration or by an earlier entry with the same g_id.
                                StickerGroupRes g_entity = tmp_group_map.get("" + g_id);
                                if (g_entity.materials == null) {
                                    g_entity.materials = new ArrayList<CSWBMaterialRes>();
                                }
                                g_entity.materials.add(m_res);
                            }
                        }
                    }
                }
            }
            // Both checks fail together when no entry had a usable g_id, so the result is null in
            // that case.
            if (sort_group_arr.size() <= 0)
                return null;
            if (tmp_group_map.size() <= 0)
                return null;
            // For each ascending sort number, the first group in HashMap iteration order with that
            // sortNumber that is not yet in the list is appended.
            Collections.sort(sort_group_arr); // n log(n)
            List<StickerGroupRes> group_list = new ArrayList<StickerGroupRes>();
            for (Map.Entry<String, StickerGroupRes> entry0 : tmp_group_map.entrySet()) {
                group_list.add(entry0.getValue());
            }
            List<StickerGroupRes> sort_group_list = new ArrayList<StickerGroupRes>();
            for (int i0 = 0; i0 < sort_group_arr.size(); ++i0) {
                int i0_value = sort_group_arr.get(i0).intValue(); // 数字
                for (int i1 = 0; i1 < group_list.size(); ++i1) {
                    StickerGroupRes obj = group_list.get(i1);
                    if (obj.sortNumber == i0_value && !sort_group_list.contains(obj)) {
                        sort_group_list.add(obj);
                        break;
                    }
                }
            }
            // Any exception during parsing is printed, and the method returns null instead of a
            // partial list.
            return sort_group_list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the same field layout as parsePoints: the third value goes to xGroup and the fourth to yGroup,
     * with no scaling or rounding.
     */
    public static LibDMCollagePoint createPointWithValues(int x, int y, int xGroup, int yGroup) {
        LibDMCollagePoint result = new LibDMCollagePoint();
        result.position = new Point(x, y);
        result.xGroup = xGroup;
        result.yGroup = yGroup;
        return result;
    }

    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        // Only the _data column of the first row is read. A null cursor or an empty result gives
        // null.
        Cursor cursor = null;
        String column = "_data";
        String[] projection = new String[]{column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, (String) null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            // getColumnIndexOrThrow throws IllegalArgumentException if the provider has no _data
            // column. The exception propagates, but the finally block still closes the cursor.
            String value = cursor.getString(cursor.getColumnIndexOrThrow(column));
            return value;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Uses the same conversion as createPoint. curveControl is set only when flag is true.
     */
    public static LibDMCollagePoint createPointWithFlag(int x, int y, boolean flag) {
        LibDMCollagePoint result = new LibDMCollagePoint();
        Point point = new Point(
                (int)(((float)x) * 1f + 0.5f),
                (int)(((float)y) * 1f + 0.5f));
        if (flag) {
            result.curveControl = true;
        }
        result.position = point;
        return result;
    }

    /**
     * File names are appended to directory directly, so it must end in "/", as it does when
     * loadTemplates passes it. spacing and opacity both take padding.
     */
    public static DecoratedImageRes createTemplateInfo(String name, String directory, int group,
                                                       int padding, int index) {
        DecoratedImageRes info = new DecoratedImageRes();
        info.setName(name);
        // parseTemplateXml prefixes mask names with this label, so the directory doubles as the
        // base for the template's assets.
        info.label = directory;
        // For example, directory template/2/a/ gives template/2/a/TemplateInfo.xml, and the icon
        // name template/2/a/g2_3.
        info.assetPath = directory + "TemplateInfo.xml";
        info.setSpacing(padding);
        info.setOpacity(padding);
        info.index = index;
        info.setIconFileName(directory + name);
        return info;
    }

    public static DecoratedImageRes createMaterialInfo(String borderPath, List<CollageRegion> table,
                                                     int index, int id) {
        DMWBImageRes.FitType fitType = DMWBImageRes.FitType.SCALE;
        DecoratedImageRes info = new DecoratedImageRes();
        info.fitType = fitType;
        info.setName(borderPath);
        info.setSpacing(id);
        info.setOpacity(id);
        info.items = table;
        info.index = index;
        info.iconPath = null;
        return info;
    }

    /**
     * Parses "{x,y,c,b}{x,y}..." into points. For example, "{10,20}{30,40,1,2}" gives (10,20) with
     * xGroup=yGroup=0 and (30,40) with xGroup=1, yGroup=2. Values past the fourth are ignored and blank ones are
     * skipped. Any non-integer, including one with surrounding spaces, makes the whole result
     * null.
     */
    public static List<LibDMCollagePoint> parsePoints(String text) {
        if (text == null) {
            return null;
        }
        if (text == "") {
            return null;
        }
        try {
            // Java's split drops trailing empty strings, so the closing "}" of the last group adds
            // no empty part.
            String[] parts = text.split("\\}");
            ArrayList<LibDMCollagePoint> points = new ArrayList<>();
            for (int i = 0; i < parts.length; i++) {
                String[] values = parts[i].replace("{", "").replace("}", "").split(",");
                // A group with fewer than two comma-separated fields, such as "{5}", is skipped
                // without error.
                if (values.length >= 2) {
                    LibDMCollagePoint point = new LibDMCollagePoint();
                    int x = 0;
                    int y = 0;
                    int third = 0;
                    int fourth = 0;
                    int count = 0;
                    for (int j = 0; j < values.length; j++) {
                        // Blank fields are skipped, so "{1,,2}" gives x = 1 and y = 2. The parse
                        // uses the unstripped field, which is why a value with spaces throws.
                        if (!values[j].replace(" ", "").equals("")) {
                            int parsed = Integer.parseInt(values[j]);
                            if (count == 0) {
                                x = parsed;
                            } else if (count == 1) {
                                y = parsed;
                            } else if (count == 2) {
                                third = parsed;
                            } else if (count == 3) {
                                fourth = parsed;
                            }
                            count++;
                        }
                    }
                    point.position = new Point(x, y);
                    point.xGroup = third;
                    point.yGroup = fourth;
                    points.add(point);
                }
            }
            return points;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns exactly count values, so "{1,0,1}" with count = 4 gives [1,0,1,0], and extra values are
     * dropped. Fewer than two values, or any non-integer, gives null.
     */
    public static int[] parseIntArray(String text, int count) {
        if (text == null) {
            return null;
        }
        if (text == "") {
            return null;
        }
        try {
            // A negative count throws NegativeArraySizeException, which the catch turns into null.
            int[] values = new int[count];
            String[] split = text.replace("{", "").replace("}", "").split(",");
            if (split.length < 2) {
                return null;
            }
            for (int i2 = 0; i2 < split.length; i2++) {
                // Unlike parsePoints, spaces are removed before parsing, so "{1, 0}" works. An
                // empty field such as "{1,,0}" still throws and gives null.
                int parseInt = Integer.parseInt(split[i2].replace(" ", ""));
                if (i2 < count) {
                    values[i2] = parseInt;
                }
            }
            return values;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void updateShowInterval(Context context, boolean shouldReset) {
        // Otherwise the stored value is read, incremented and written back; an unparseable value
        // counts as 0 and becomes "1".
        if (shouldReset) {
            AppHolder.putString(context, "bcoe_rate_prefs", "bcoe_show_interval", "0");
        } else {
            AppHolder.putString(context, "bcoe_rate_prefs", "bcoe_show_interval", "" + (getShowInterval(context) + 1L));
        }
    }

    public static Boolean rollChance(long chance) {
        if (chance > 0) {
            // nextInt(100) + 1 is uniform over 1 to 100, so a chance of 30 is true about 30% of
            // the time. A chance of 100 or more is always true, and 0 or less is always false.
            return Boolean.valueOf(new Random().nextInt(100) + 1 <= chance);
        }
        return Boolean.valueOf(false);
    }

    public static boolean hasEnoughStorage() {
        String state = Environment.getExternalStorageState();
        // Free space is available blocks times block size, divided down to whole MB. It must be
        // strictly above 50, so exactly 50 MB, such as 12800 blocks of 4096 bytes, gives false,
        // while 51.9 MB truncates to 51 and gives true.
        if (state.equals("mounted")) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            return ((((long) sf.getAvailableBlocks()) * ((long) sf.getBlockSize())) / 1024) / 1024 > 50;
        }
        return false;
    }

    /**
     * An existing file at path is left untouched. Otherwise the bitmap is written as JPEG at
     * quality 100, and errors are printed and swallowed.
     */
    public static void saveBitmapToFile(Bitmap bitmap, String path) {
        try {
            File file = new File(path);
            if (!file.exists()) {
                // The stream is closed by try-with-resources even when compress throws.
                try (FileOutputStream fileOutputStream = new FileOutputStream(path)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
