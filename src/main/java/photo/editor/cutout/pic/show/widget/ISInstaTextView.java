package photo.editor.cutout.pic.show.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.nordavia.instatextview.textview.DMInstaTextView;
import org.nordavia.lib.text.DMTextDrawer;

/**
 * Overrides a() to build an empty-text drawer; getTfList() needs at least two entries because
 * index 1 is read.
 */
public class ISInstaTextView extends DMInstaTextView {
    public ISInstaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void a() {
        DMTextDrawer textDrawer = new DMTextDrawer(this.getContext(), "");
        textDrawer.a(DMInstaTextView.getTfList().get(1));
        textDrawer.C = 1;
        textDrawer.B = 33;
        // INVISIBLE keeps k's layout space, unlike GONE.
        k.setVisibility(View.INVISIBLE);
        a(textDrawer);
    }

    @Override
    public void b(DMTextDrawer textDrawer) {
        // n is used unconditionally below, so f() runs first whenever m or n is still null.
        if (this.m == null || this.n == null) {
            f();
        }
        this.n.a(textDrawer);
        this.n.setAddFlag(false);
    }
}
