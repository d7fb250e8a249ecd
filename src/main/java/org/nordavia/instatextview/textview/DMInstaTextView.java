package org.nordavia.instatextview.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

import org.nordavia.instatextview.R;
import org.nordavia.instatextview.edit.DMEditTextView;
import org.nordavia.instatextview.labelview.DMListLabelView;
import org.nordavia.lib.text.DMTextDrawer;

/**
 * Text layer over a picture: its show view k puts finished texts on the picture's sticker canvas,
 * the editor m types and styles a text, the label panel n is offered for a tapped text. The
 * typefaces are shared by every instance.
 */
public class DMInstaTextView extends FrameLayout {
    public static List<Typeface> tfList;
    public DMShowTextStickerView k;
    public DMEditTextView m;
    public DMListLabelView n;

    public DMInstaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, layout(), this);
        k = findViewById(R.id.show_text_view);
        k.instaTextView = this;
    }

    public static List<Typeface> getTfList() {
        return tfList;
    }

    public static void setTfList(List<Typeface> list) {
        tfList = list;
    }

    protected int layout() {
        return R.layout.dm_insta_text_view;
    }

    protected DMEditTextView createEditView() {
        return new DMEditTextView(getContext());
    }

    public DMShowTextStickerView getShowTextView() {
        return k;
    }

    public void addText() {
        a();
    }

    /** Starts a new, empty text. */
    public void a() {
        k.setVisibility(View.INVISIBLE);
        a(new DMTextDrawer(getContext(), ""));
    }

    /** Opens the editor on a new text. */
    public void a(DMTextDrawer textDrawer) {
        edit(textDrawer, true);
    }

    /** Opens the editor on a text already placed. */
    public void b(DMTextDrawer textDrawer) {
        edit(textDrawer, false);
    }

    private void edit(DMTextDrawer textDrawer, boolean add) {
        if (m == null || n == null) {
            f();
        }
        m.editText(textDrawer, add);
    }

    /** Builds the editor and the label panel, both hidden. */
    public void f() {
        m = createEditView();
        m.instaTextView = this;
        m.setVisibility(View.GONE);
        addView(m);
        n = g();
        n.instaTextView = this;
        n.setVisibility(View.GONE);
        addView(n);
    }

    /** The label panel; the layout names the app's own label view class. */
    public DMListLabelView g() {
        return (DMListLabelView) inflate(getContext(), R.layout.dm_list_label_view, null);
    }

    /** The label panel is left for the text editor, on the panel's text. */
    public void finishEditing() {
        edit(n.drawer, n.addFlag);
    }

    /** Takes the edited text: a new one is placed, a placed one redrawn, and one left empty removed. */
    public void done(DMTextDrawer textDrawer, boolean add) {
        m.close();
        k.setVisibility(View.VISIBLE);
        if (textDrawer.getText().length() == 0) {
            if (!add) {
                k.b();
            }
        } else if (add) {
            k.addText(textDrawer);
        } else {
            k.updateText(textDrawer);
        }
    }

    /** Closes the open editor or label panel; false when neither is open. */
    public boolean handleBackKey() {
        if (m != null && m.getVisibility() != View.GONE) {
            m.close();
            k.setVisibility(View.VISIBLE);
            return true;
        }
        if (n != null && n.getVisibility() == View.VISIBLE) {
            n.s.findViewById(R.id.button_back).performClick();
            return true;
        }
        return false;
    }
}
