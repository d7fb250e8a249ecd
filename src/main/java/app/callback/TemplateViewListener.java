/*
 * View listener for the collage template view that only keeps a reference to its activity and
 * declares no methods of its own.
 */
package app.callback;

import photo.editor.cutout.pic.show.activity.TemplateCollageActivity;
import photo.editor.cutout.pic.show.view.TemplateView;

public class TemplateViewListener implements TemplateView.ViewListener {

    public final TemplateCollageActivity activity;

    public TemplateViewListener(TemplateCollageActivity activity) {
        this.activity = activity;
    }
}
