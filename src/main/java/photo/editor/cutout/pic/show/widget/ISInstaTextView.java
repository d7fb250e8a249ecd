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
        DMTextDrawer tg = new DMTextDrawer(this.getContext(), "");
        tg.setTypeface(DMInstaTextView.getTfList().get(1));
        tg.alignment = 1;
        tg.textSize = 33;
        // INVISIBLE keeps k's layout space, unlike GONE.
        k.setVisibility(View.INVISIBLE);
        a(tg);
    }

    @Override
    public void b(DMTextDrawer e) {
        DMTextDrawer td = e;
        // n is used unconditionally below, so f() runs first whenever m or n is still null.
        if (this.m == null || this.n == null) {
            f();
        }
        this.n.a(td);
        this.n.setAddFlag(false);
    }
}
