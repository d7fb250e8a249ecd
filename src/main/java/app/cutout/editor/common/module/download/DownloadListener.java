/*
 * Subclasses implement the three callbacks, and key is updated whenever the row is bound to
 * another effect.
 */
package app.cutout.editor.common.module.download;

/** A row's view of an effect download; key is the zip key of the effect the row now shows. */
public abstract class DownloadListener {
    public String key;

    public abstract void onStart();

    public abstract void onProgress(long current, long total);

    public abstract void onFinish();
}
