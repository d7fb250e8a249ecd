/*
 * Pairs a frame's CSTBorderRes with a Bitmap; both public fields start null and have no logic
 * around them.
 */
package photo.editor.cutout.pic.show.frame;

import android.graphics.Bitmap;

import photo.editor.cutout.pic.show.border.CSTBorderRes;

/** The frame drawn around the collage: its resource and the bitmap rendered from it. */
public class FramesViewProcess {
    public CSTBorderRes frameRes;
    public Bitmap frameBitmap;
}
