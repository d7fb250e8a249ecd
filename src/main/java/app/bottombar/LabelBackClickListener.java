/*
 * Forwards a click to the back button inside a label view's root, then ends text editing when a
 * text view is attached.
 */
package app.bottombar;

import android.view.View;

import photo.editor.cutout.pic.show.R;

import photo.editor.cutout.pic.show.uiview.CSISListLabelView;

public class LabelBackClickListener implements View.OnClickListener {
    public final CSISListLabelView labelView;

    public LabelBackClickListener(CSISListLabelView view) {
        this.labelView = view;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens unless the root exists and holds a button_back view; finishEditing
        // always runs after performClick.
        if (CSISListLabelView.getLabelRoot(this.labelView) != null) {
            View backButton = this.labelView.labelRoot.findViewById(R.id.button_back);
            if (backButton != null) {
                backButton.performClick();
                if (this.labelView.instaTextView != null) {
                    this.labelView.instaTextView.finishEditing();
                }
            }
        }
    }
}
