/*
 * Connects one effect archive download to the effect's save callback. Progress events are rescaled
 * into the last stretch of the callback's scale. On completion the archive is unpacked on a pool
 * thread and the outcome is posted back to the main thread as success or failure. The four final
 * fields fix which archive is unpacked, where it goes and whom to tell.
 */
package net.app.assets.online.resources.effects.listener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.editor.task.ExecutorHolder;
import app.editor.task.FileDownloader;
import photo.editor.cutout.pic.show.cutouteffect.res.CutEffectRes;

/**
 * Follows one effect's zip download or asset copy: reports it as progress 70..100, then unzips
 * the zip into the effect's data folder off the main thread. A zip that cannot be unpacked leaves
 * no data folder and reports a failure.
 */
public class FileDownloadListener extends FileDownloader.ProgressCallback {
    public final CutEffectRes effect;
    public final CutEffectRes.SaveCallback saveCallback;
    public final String zipPath;
    public final String contentPath;

    public FileDownloadListener(CutEffectRes effect, CutEffectRes.SaveCallback saveCallback, String zipPath, String contentPath) {
        this.effect = effect;
        this.saveCallback = saveCallback;
        this.zipPath = zipPath;
        this.contentPath = contentPath;
    }

    @Override
    public void onProgress(long progress, long total) {
        // A total of zero or less is skipped, which also keeps the division below from dividing by
        // zero. Example: progress 50 of total 200 gives 70 + 1500 / 200 = 70 + 7 = 77 (long
        // division, then cast), and progress equal to total gives 100.
        if (saveCallback != null && total > 0) {
            saveCallback.onProgress(70 + (int) (30 * progress / total));
        }
    }

    @Override
    public void onComplete() {
        // Unzipping does file I/O, so it runs on the pool thread, and only its boolean result
        // crosses to the main thread, where the callback is called.
        ExecutorHolder.getPool().execute(() -> {
            boolean unzipped = unzip();
            ExecutorHolder.MainThreadExecutor.getInstance().execute(() -> {
                // The archive is unpacked even when there is no callback; only the report is
                // skipped.
                if (saveCallback == null) {
                    return;
                }
                if (unzipped) {
                    saveCallback.onSuccess();
                } else {
                    saveCallback.onSaveFailed();
                }
            });
        });
    }

    public boolean unzip() {
        File dir = new File(contentPath);
        // Each entry is written to contentPath joined with the entry's name. A directory entry
        // only creates folders. A file entry first creates its parent folders and is then copied
        // in 8192-byte chunks until read returns -1 at the entry's end.
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream stream = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = zip.read(buffer)) != -1) {
                        stream.write(buffer, 0, read);
                    }
                }
            }
            // Success means the target folder exists after the last entry, so an archive with no
            // entries that leaves no folder counts as a failure.
            return dir.isDirectory();
        } catch (IOException e) {
            e.printStackTrace();
            // A failure while opening the archive or in any entry removes the whole target folder,
            // not just the entry being written.
            effect.deleteFileRecursive(dir);
            return false;
        }
    }
}
