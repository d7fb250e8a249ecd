/*
 * Looks up the single-image bottom bar's tool items under a given root by id when constructed.
 */
package collage.template.bottom.databinding;

import android.view.View;

import photo.editor.cutout.pic.show.R;

/** The items of view_template_single_bottom_bar. */
public class ViewTemplateSingleBottomBarBinding {
    public final View filterItem;
    public final View glitchItem;
    public final View adjustItem;
    public final View rotateItem;
    public final View flipVItem;
    public final View flipHItem;

    public ViewTemplateSingleBottomBarBinding(View root) {
        // findViewById returns null for an id that is not under root, so a missing item leaves its
        // field null.
        filterItem = root.findViewById(R.id.ly_filter);
        glitchItem = root.findViewById(R.id.ly_glitch);
        adjustItem = root.findViewById(R.id.ly_adjust);
        rotateItem = root.findViewById(R.id.ly_rotate);
        flipVItem = root.findViewById(R.id.ly_flipv);
        flipHItem = root.findViewById(R.id.ly_fliph);
    }
}
