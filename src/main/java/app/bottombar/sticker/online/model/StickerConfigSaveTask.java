/*
 * A Runnable, so the write can be handed to a thread or executor.
 */
package app.bottombar.sticker.online.model;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/** Writes the sticker configuration JSON to its file. */
public class StickerConfigSaveTask implements Runnable {
    public final File file;
    public final String json;

    public StickerConfigSaveTask(File file, String json) {
        this.file = file;
        this.json = json;
    }

    @Override
    public void run() {
        // The file is truncated and rewritten as UTF-8. Any failure, such as a missing parent
        // directory, is only printed, so the caller gets no signal.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
