/*
 * Holds the folder loader that the screen's folder source uses.
 */
package app.home.data;

import app.folder.ImageFolderLoader;

/**
 * The folder source of one gallery screen; it is dropped with the screen.
 */
public class ImageSourceImpl implements ImageSource {
    public final ImageFolderLoader loader;

    public ImageSourceImpl(ImageFolderLoader loader) {
        this.loader = loader;
    }
}
