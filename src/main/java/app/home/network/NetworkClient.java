/*
 * Sends form posts with OkHttp and keeps the last good reply for each url. On success the body is
 * written to the disk cache and the prefs are stamped before the listener is called. On failure
 * the cached body may be handed over instead. cache is null when opening failed, and every path
 * checks for that. listener is read only when the reply arrives, so it must be set by then.
 */
package app.home.network;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Iterator;

import app.cutout.effects.LoadCallback;
import app.cutout.effects.RequestCallbackAdapter;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

/**
 * Posts to the materials server and keeps its reply: the body in a DiskCache under keyFor(url),
 * the time and max-age in the "net_api_max_age" prefs. The system property "materials.host"
 * (scheme, host and port) points the requests at another server; without it the url is used as
 * given.
 */
public class NetworkClient {
    /** Two hours. */
    public static final long MAX_AGE = 7200000L;
    /**
     * One client shared by all instances, so connections and threads are pooled across them.
     */
    public static final OkHttpClient http = new OkHttpClient();

    public interface NetworkClientListener {
        /** The reply body, or null when none could be had. */
        void onLoaded(String json);
    }

    public interface ResponseListener extends LoadCallback {
        void onSuccess(String body);

        void onFailure(Request request, Exception e);
    }

    public final Context context;
    public DiskCache cache;
    public NetworkClientListener listener;

    public NetworkClient(Context context) {
        this.context = context;
        try {
            // 52428800 bytes is 50 MiB, with one value per entry. If opening throws, cache stays
            // null and replies are neither stored nor served from disk.
            cache = DiskCache.open(new File(context.getFilesDir().getAbsolutePath() + "/.materials/" + context.getPackageName() + "/json/"), 201710, 1, 52428800L);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String keyFor(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(DiskCache.CHARSET));
            // Formats the digest as an unsigned number in hex, left-padded to 32 characters. A
            // digest that starts with a zero byte therefore still gives a fixed-length key.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // Fallback key: clearing the sign bit makes it a non-negative decimal.
            return String.valueOf(url.hashCode() & 0x7fffffff);
        }
    }

    /**
     * Posts params as a form. A failure hands the listener the cached reply in mode 1, and null
     * in mode 0.
     */
    public void send(final String url, JSONObject params, final int mode) {
        FormBody.Builder form = new FormBody.Builder();
        // Each JSON field is added as one form field holding its string form.
        for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            form.add(key, params.optString(key));
        }
        String host = System.getProperty("materials.host");
        // With the property set, the url's scheme and authority are replaced by host. The part
        // from the first '/' after "//" is kept. The url must contain such a slash, otherwise
        // indexOf gives -1 and substring throws.
        String target = host == null ? url : host + url.substring(url.indexOf('/', url.indexOf("//") + 2));
        Request request = new Request.Builder().url(target).post(form.build()).build();
        http.newCall(request).enqueue(new RequestCallbackAdapter(request, new ResponseListener() {
            @Override
            public void onSuccess(String body) {
                try {
                    if (cache != null) {
                        // Keyed by the original url, not the rewritten target, so changing the
                        // host still reads and writes the same entries.
                        cache.put(keyFor(url), body);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // commit writes synchronously. The stored max-age is always MAX_AGE, whatever the
                // reply contains.
                context.getSharedPreferences("net_api_max_age", 0).edit()
                        .putLong(url + "_now", System.currentTimeMillis())
                        .putLong(url + "_max_age", MAX_AGE)
                        .commit();
                // Reached even when storing the body threw, so the caller still gets the fresh
                // reply.
                listener.onLoaded(body);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                String cached = null;
                try {
                    // Only mode 1 reads the cache. Any other mode, a null cache or a miss leaves
                    // cached null.
                    DiskCache.Snapshot snapshot = mode == 1 && cache != null ? cache.get(keyFor(url)) : null;
                    if (snapshot != null) {
                        cached = snapshot.value.getString(0);
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                listener.onLoaded(cached);
            }
        }));
    }
}
