/*
 * Applies translate, scale and rotate steps to a BackForeWithFilterView's fitMatrix and redraws
 * the view after each one, printing and dropping any error.
 */
package app.editor.transform;

import photo.editor.cutout.pic.show.cutouteffect.backfore.BackForeWithFilterView;

import app.editor.gesture.matrix.MatrixTransformBase;

public class ViewMatrixController extends MatrixTransformBase {
    public final BackForeWithFilterView view;

    public ViewMatrixController(BackForeWithFilterView view) {
        this.view = view;
    }

    @Override
    public void translate(float dx, float dy) {
        try {
            // Post-multiplying applies each step after the existing transform, so the deltas are
            // in view coordinates, not in the image's own space.
            this.view.fitMatrix.postTranslate(dx, dy);
            this.view.invalidate();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void scale(float scale, float px, float py) {
        try {
            // The same factor is used on both axes about the pivot px,py, so proportions are kept;
            // a factor of 1.1 enlarges by 10% around that pivot.
            this.view.fitMatrix.postScale(scale, scale, px, py);
            this.view.invalidate();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void rotate(float degrees, float cx, float cy) {
        try {
            this.view.fitMatrix.postRotate(degrees, cx, cy);
            this.view.invalidate();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
