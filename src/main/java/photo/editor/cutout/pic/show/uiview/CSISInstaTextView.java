package photo.editor.cutout.pic.show.uiview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.nordavia.instatextview.labelview.DMListLabelView;
import org.nordavia.instatextview.textview.DMInstaTextView;
import org.nordavia.lib.text.DMTextDrawer;

public class CSISInstaTextView extends DMInstaTextView {

    public CSISInstaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public DMListLabelView createLabelView() {
        return new CSISListLabelView(getContext());
    }

    @Override
    public void editPlacedText(DMTextDrawer textDrawer) {
        // createEditViews() runs when editTextView or labelView is missing, so labelView is expected
        // to be set after it. setAddFlag(false) follows every labelView.show call.
        if (editTextView == null || labelView == null) {
            createEditViews();
        }
        labelView.show(textDrawer);

        labelView.setAddFlag(false);
    }
    @Override
    public void startNewText() {
        DMTextDrawer textDrawer = new DMTextDrawer(getContext(), "");

        // Takes the second typeface, so getTfList() needs at least two entries.
        textDrawer.setTypeface(getTfList().get(1));
        textDrawer.alignment = 1;
        textDrawer.textSize = 0x21;
        // showTextView is hidden before editNewText(textDrawer) runs.
        showTextView.setVisibility(View.INVISIBLE);
        editNewText(textDrawer);
    }
}
