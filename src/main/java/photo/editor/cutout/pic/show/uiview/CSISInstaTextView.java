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
    public DMListLabelView g() {
        return new CSISListLabelView(getContext());
    }

    @Override
    public void b(DMTextDrawer textDrawer) {
        // f() runs when m or n is missing, so n is expected to be set after it. setAddFlag(false)
        // follows every n.a call.
        if (m == null || n == null) {
            f();
        }
        n.a(textDrawer);

        n.setAddFlag(false);
    }
    @Override
    public void a() {
        DMTextDrawer textDrawer;
        textDrawer = new DMTextDrawer(getContext(), "");

        // Takes the second typeface, so getTfList() needs at least two entries.
        textDrawer.setTypeface(getTfList().get(1));
        textDrawer.alignment = 1;
        textDrawer.textSize = 0x21;
        // k is hidden before a(textDrawer) runs.
        k.setVisibility(View.INVISIBLE);
        a(textDrawer);
    }
}
