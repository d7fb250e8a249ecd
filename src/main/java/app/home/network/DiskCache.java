/*
 * Wraps Glide's DiskLruCache for text replies. put writes a string as value 0 of a key, get
 * returns a Snapshot pairing the key with its committed value, and Editor opens that value's files
 * as plain streams.
 */
package app.home.network;

import com.bumptech.glide.disklrucache.DiskLruCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/** The catalogue reply cache on disk: Glide's DiskLruCache under the names the repository reads. */
public class DiskCache {
    public static final Charset CHARSET = Charset.forName("UTF-8");
    public final DiskLruCache lru;

    public DiskCache(DiskLruCache lru) {
        this.lru = lru;
    }

    /**
     * Opens or creates the cache in directory. Entries already there are kept only when appVersion
     * and valueCount match what the directory was written with.
     */
    public static DiskCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        return new DiskCache(DiskLruCache.open(directory, appVersion, valueCount, maxSize));
    }

    /** The entry for key, or null when none was committed. */
    public Snapshot get(String key) throws IOException {
        DiskLruCache.Value value = lru.get(key);
        // A miss gives null rather than an empty snapshot, so callers must test for null.
        return value == null ? null : new Snapshot(key, value);
    }

    /** Opens the committed value of a snapshot for reading. */
    public Editor edit(String key, DiskLruCache.Value value) {
        // Only wraps the given value so its files can be opened as streams.
        return new Editor(value);
    }

    /** Stores text as the single value of key. */
    public void put(String key, String text) throws IOException {
        DiskLruCache.Editor editor = lru.edit(key);
        // edit returns null while another edit of the same key is open. In that case the text is
        // dropped without an error.
        if (editor != null) {
            // Slot 0 is the only slot written, matching the valueCount of 1 that NetworkClient
            // opens with.
            editor.set(0, text);
            editor.commit();
        }
    }

    public void flush() throws IOException {
        lru.flush();
    }

    public static class Snapshot {
        public final String key;
        public final DiskLruCache.Value value;

        public Snapshot(String key, DiskLruCache.Value value) {
            this.key = key;
            this.value = value;
        }
    }

    public static class Editor {
        public final DiskLruCache.Value value;

        public Editor(DiskLruCache.Value value) {
            this.value = value;
        }

        public InputStream newInputStream(int index) throws IOException {
            File file = value.getFile(index);
            // A missing file yields null instead of throwing, so callers must check the stream
            // before reading.
            return file.exists() ? new FileInputStream(file) : null;
        }

        /** Reading holds nothing open beyond the stream its caller closes. */
        public void close() {
        }
    }
}
