/*
 * Keeps one list of background groups for the panel. The constructor fills it from the bundled
 * JSON. load then appends the server's groups once, on the main thread, and notifies observers. A
 * group's items are parsed either with the group, where image items stay asset paths, or after
 * download through loadFromFile, where images are fetched to files. FileFetcher caches every
 * download under the cache directory, keyed by a hash of its path, so repeated calls and later
 * runs reuse the file. BackgroundItem's helpers turn an item's value into a Drawable, and
 * isAssetPath and isFilePath tell the two image kinds apart.
 */
package app.background.model;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Vector;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The background groups of the background panel: those in assets (background/groups.json) and
 * those the materials server lists (GROUPS_URL), whose items are downloaded when a group opens.
 * Items are colours, two-colour gradients and images (an asset path or a downloaded file). The
 * system property "materials.host" (scheme, host and port) points the downloads at another server.
 */
public class BackgroundData extends Observable {
    public static final String GROUPS_URL = "http://s3.materials.example/Material_library/background/groups.json";
    public static BackgroundData instance;

    public final Context context;
    public final List<BackgroundGroup> groups = new ArrayList<>();
    /**
     * True from the start of a load until it fails, so repeated calls return early; an error
     * clears it so a later call retries.
     */
    public boolean loaded;

    public BackgroundData(Context context) {
        // The application context is kept, so the singleton holds no activity.
        this.context = context.getApplicationContext();
        try (InputStream in = context.getAssets().open("background/groups.json")) {
            groups.addAll(parseGroups(new String(readAll(in), StandardCharsets.UTF_8), this.context));
        } catch (IOException e) {
            // A missing or unreadable asset leaves groups empty until load adds the server's
            // groups.
            e.printStackTrace();
        }
    }

    /**
     * Synchronized so only one instance is made; the first caller's context is used and later
     * contexts are ignored.
     */
    public static synchronized BackgroundData getInstance(Context context) {
        if (instance == null) {
            instance = new BackgroundData(context);
        }
        return instance;
    }

    /** Once: fetches the server's group list, adds its groups and tells the observers. */
    public void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        // Fetching and parsing run on an io thread, while the list is added and observers are told
        // on the main thread. The URL is also the cache key, so after the first success the list
        // is read from the cache file with no network.
        io.reactivex.Observable.just(GROUPS_URL).subscribeOn(Schedulers.io())
                .map(url -> parseGroups(readFile(Loader.FileFetcher.getInstance(context).fetch(url, url)), context))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    groups.addAll(list);
                    setChanged();
                    notifyObservers();
                }, error -> loaded = false);
    }

    /**
     * Each array element must be a JSON object. Groups with an inline items array are parsed with
     * no fetcher, so their image items stay asset paths; url is copied for every group.
     */
    public static List<BackgroundGroup> parseGroups(String json, Context context) throws IOException {
        List<BackgroundGroup> list = new ArrayList<>();
        for (Object o : JSON.parseArray(json)) {
            JSONObject g = (JSONObject) o;
            BackgroundGroup group = new BackgroundGroup();
            group.name = g.getString("name");
            group.icon = g.getString("icon");
            group.url = g.getString("url");
            group.context = context;
            if (g.containsKey("items")) {
                group.parseItems(g.getJSONArray("items"), null);
            }
            list.add(group);
        }
        return list;
    }

    public static String readFile(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Copies in 8192-byte chunks until read reports end of stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static class BackgroundGroup {
        public String name;
        public String icon;
        /** The item list to download; null for groups whose items came with the group. */
        public String url;
        public Context context;
        public io.reactivex.Observable observable;
        public final List<BackgroundItem> items = new ArrayList<>();

        /** Reads the downloaded item list; its images are downloaded beside it. */
        public List loadFromFile(File file) throws IOException {
            // Each image is fetched synchronously on the calling thread, so this blocks until
            // every image is cached or one fetch throws.
            parseItems(JSON.parseArray(readFile(file)), Loader.FileFetcher.getInstance(context));
            return items;
        }

        public void parseItems(JSONArray array, Loader.FileFetcher fetcher) throws IOException {
            // Cleared first, so parsing again replaces the items instead of doubling them.
            items.clear();
            for (Object o : array) {
                JSONObject j = (JSONObject) o;
                BackgroundItem item = new BackgroundItem();
                item.title = j.getString("title");
                // A colour key wins over gradient, and gradient wins over image; for example
                // "#FF0000" becomes 0xFFFF0000. Color.parseColor throws IllegalArgumentException
                // on an unknown colour, which ends the whole parse.
                if (j.containsKey("color")) {
                    item.value = Color.parseColor(j.getString("color"));
                } else if (j.containsKey("gradient")) {
                    Vector<Integer> colors = new Vector<>();
                    for (Object c : j.getJSONArray("gradient")) {
                        // Every element must be a colour string; all are kept, but
                        // toGradientDrawable uses only the first two.
                        colors.add(Color.parseColor((String) c));
                    }
                    item.value = colors;
                } else {
                    String image = j.getString("image");
                    item.value = fetcher == null ? image : fetcher.fetch(image, image).getPath();
                    item.uri = fetcher == null ? "file:///android_asset/" + image : "file://" + item.value;
                }
                items.add(item);
            }
        }
    }

    public static class BackgroundItem {
        public String title;
        /** An Integer colour, a Vector of two Integer colours, or an image path. */
        public Object value;
        /** Where the image's thumbnail is loaded from. */
        public Object uri;

        public static Drawable toColorDrawable(Integer color) {
            return new ColorDrawable(color);
        }

        public static Drawable toGradientDrawable(Vector colors) {
            // Runs from the first colour at the top to the second at the bottom; a vector with
            // fewer than two colours throws.
            return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{(Integer) colors.get(0), (Integer) colors.get(1)});
        }

        public static boolean isAssetPath(String path) {
            // Relative paths mean assets, which matches parseItems: asset images are stored
            // relative, downloaded images as absolute cache paths.
            return !path.startsWith("/");
        }

        public static boolean isFilePath(String path) {
            // Also requires the file to exist, so an absolute path whose cache file is gone is
            // neither an asset nor a file path.
            return path.startsWith("/") && new File(path).exists();
        }

        public static Drawable loadAssetDrawable(Context context, String path) throws IOException {
            try (InputStream in = context.getAssets().open(path)) {
                // The stream is closed after decoding; a missing asset throws IOException.
                return new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in));
            }
        }

        public static Drawable loadFileDrawable(String path) {
            // decodeFile gives null for a missing or undecodable file, which yields a drawable
            // with no bitmap.
            return new BitmapDrawable(null, BitmapFactory.decodeFile(path));
        }
    }

    public static class Loader {
        /** Downloads a URL once into the cache directory and hands back the file. */
        public static class FileFetcher {
            public static FileFetcher instance;
            public final File dir;
            /**
             * One client shared by every fetch of this singleton.
             */
            public final OkHttpClient client = new OkHttpClient();

            public FileFetcher(Context context) {
                // The directory is created only when fetch first needs it.
                dir = new File(context.getCacheDir(), "background");
            }

            /**
             * The first caller's context decides the cache directory.
             */
            public static synchronized FileFetcher getInstance(Context context) {
                if (instance == null) {
                    instance = new FileFetcher(context);
                }
                return instance;
            }

            public File fetch(String url, String path) throws IOException {
                // Named by the hex hash of path rather than url, so one path always maps to one
                // file; e.g. a hash of 255 gives the name ff.
                File file = new File(dir, Integer.toHexString(path.hashCode()));
                // An existing file is returned without any request, so a cached download is never
                // refreshed.
                if (file.exists()) {
                    return file;
                }
                dir.mkdirs();
                String host = System.getProperty("materials.host");
                // The host replaces everything before the first slash after "//": a url whose path
                // is /x/y.json becomes the host value followed by /x/y.json.
                String target = host == null ? url : host + url.substring(url.indexOf('/', url.indexOf("//") + 2));
                try (Response response = client.newCall(new Request.Builder().url(target).build()).execute()) {
                    // A non-2xx reply throws before anything is written, so nothing is cached for
                    // it.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    }
                    // Writing to a .tmp file and then renaming keeps a half-written download from
                    // sitting under the final name, where the exists check would take it as
                    // complete.
                    File tmp = new File(file.getPath() + ".tmp");
                    try (OutputStream out = new FileOutputStream(tmp)) {
                        // The whole body is read into memory before it is written.
                        out.write(response.body().bytes());
                    }
                    if (!tmp.renameTo(file)) {
                        throw new IOException("cannot save " + url);
                    }
                }
                return file;
            }
        }
    }
}
