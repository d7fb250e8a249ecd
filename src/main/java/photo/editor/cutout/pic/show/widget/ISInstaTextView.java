package photo.editor.cutout.pic.show.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.nordavia.instatextview.textview.DMInstaTextView;
import org.nordavia.lib.text.DMTextDrawer;

/**
 * Overrides startNewText() to build an empty-text drawer; getTfList() needs at least two entries because
 * index 1 is read.
 */
public class ISInstaTextView extends DMInstaTextView {
    public ISInstaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void startNewText() {
        DMTextDrawer textDrawer = new DMTextDrawer(this.getContext(), "");
        textDrawer.setTypeface(DMInstaTextView.getTfList().get(1));
        textDrawer.alignment = 1;
        textDrawer.textSize = 33;
        // INVISIBLE keeps showTextView's layout space, unlike GONE.
        showTextView.setVisibility(View.INVISIBLE);
        editNewText(textDrawer);
    }

    @Override
    public void editPlacedText(DMTextDrawer textDrawer) {
        // labelView is used unconditionally below, so createEditViews() runs first whenever
        // editTextView or labelView is still null.
        if (this.editTextView == null || this.labelView == null) {
            createEditViews();
        }
        this.labelView.show(textDrawer);
        this.labelView.setAddFlag(false);
    }
}
