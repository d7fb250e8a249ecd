package app.editor.bottom;

import android.view.View;

import photo.editor.cutout.pic.show.R;

import photo.editor.cutout.pic.show.widget.ISListLabelView;

public class BackLabelListener implements View.OnClickListener {
    public final ISListLabelView label;

    public BackLabelListener(ISListLabelView label) {
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens unless getLabelView returns a view, and finishEditing runs only after a back
        // button was found and clicked.
        if (ISListLabelView.getLabelView(label) != null) {
            View back = label.labelRoot.findViewById(R.id.button_back);
            if (back != null) {
                back.performClick();
                if (label.instaTextView != null) {
                    label.instaTextView.finishEditing();
                }
            }
        }
    }
}
