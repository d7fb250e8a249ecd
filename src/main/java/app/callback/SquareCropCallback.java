/*
 * Receives crop results for the square editor and keeps a reference to its activity.
 */
package app.callback;

import photo.editor.cutout.pic.show.activity.SquareMainActivity;
import photo.editor.cutout.pic.show.uiview.cropview.CropView;

public class SquareCropCallback implements CropView.CropResultListener {
    public final SquareMainActivity activity;

    public SquareCropCallback(SquareMainActivity activity) {
        this.activity = activity;
    }
}
