/*
 * Coordinates three children. The show view comes from the layout; the editor and label panel are
 * built on the first edit and stacked above it. Every opening of a text goes through edit, which
 * loads the drawer into the editor. done and handleBackKey both close the editor and bring the
 * show view back, and done also adds, updates or removes the sticker. Subclasses choose the layout
 * and the editor class through two hooks.
 */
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
 * Text layer over a picture: its show view puts finished texts on the picture's sticker canvas,
 * the editor types and styles a text, the label panel is offered for a tapped text. The
 * typefaces are shared by every instance.
 */
public class DMInstaTextView extends FrameLayout {
    /**
     * Static, so every instance and subclass reads the same list; nothing here fills it.
     */
    public static List<Typeface> tfList;
    public DMShowTextStickerView showTextView;
    public DMEditTextView editTextView;
    public DMListLabelView labelView;

    public DMInstaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // layout() is called from this constructor, so an override must not rely on subclass
        // fields.
        inflate(context, layout(), this);
        showTextView = findViewById(R.id.show_text_view);
        // The back link lets the show view reopen a tapped text through editPlacedText.
        showTextView.instaTextView = this;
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
        return showTextView;
    }

    public void addText() {
        startNewText();
    }

    /** Starts a new, empty text. */
    public void startNewText() {
        // Only new texts hide the show view here; a placed text opened by a tap leaves it visible.
        showTextView.setVisibility(View.INVISIBLE);
        editNewText(new DMTextDrawer(getContext(), ""));
    }

    /** Opens the editor on a new text. */
    public void editNewText(DMTextDrawer textDrawer) {
        edit(textDrawer, true);
    }

    /** Opens the editor on a text already placed. */
    public void editPlacedText(DMTextDrawer textDrawer) {
        edit(textDrawer, false);
    }

    private void edit(DMTextDrawer textDrawer, boolean add) {
        // The first edit builds both views; later edits reuse them.
        if (editTextView == null || labelView == null) {
            createEditViews();
        }
        editTextView.editText(textDrawer, add);
    }

    /** Builds the editor and the label panel, both hidden. */
    public void createEditViews() {
        editTextView = createEditView();
        editTextView.instaTextView = this;
        editTextView.setVisibility(View.GONE);
        // Added after the layout's children, so the editor and label panel are drawn above the
        // show view.
        addView(editTextView);
        labelView = createLabelView();
        labelView.instaTextView = this;
        labelView.setVisibility(View.GONE);
        addView(labelView);
    }

    /** The label panel; the layout names the app's own label view class. */
    public DMListLabelView createLabelView() {
        // Inflating with a null root returns the layout's root view, so that root must be a
        // DMListLabelView or a subclass, or the cast fails.
        return (DMListLabelView) inflate(getContext(), R.layout.dm_list_label_view, null);
    }

    /** The label panel is left for the text editor, on the panel's text. */
    public void finishEditing() {
        // Requires labelView.show to have stored a drawer beforehand.
        edit(labelView.drawer, labelView.addFlag);
    }

    /** Takes the edited text: a new one is placed, a placed one redrawn, and one left empty removed. */
    public void done(DMTextDrawer textDrawer, boolean add) {
        // In every case the editor closes and the show view returns before the sticker is touched.
        editTextView.close();
        showTextView.setVisibility(View.VISIBLE);
        // Example: an emptied new text (add true) is just dropped, and an emptied placed text (add
        // false) removes the current sticker. A non-empty text becomes a new sticker when add is
        // true and redraws the current one when add is false.
        if (textDrawer.getText().length() == 0) {
            if (!add) {
                showTextView.removeText();
            }
        } else if (add) {
            showTextView.addText(textDrawer);
        } else {
            showTextView.updateText(textDrawer);
        }
    }

    /** Closes the open editor or label panel; false when neither is open. */
    public boolean handleBackKey() {
        // Any state but GONE counts as open, including INVISIBLE between editText and its show
        // runnable.
        if (editTextView != null && editTextView.getVisibility() != View.GONE) {
            // Closes without calling done, so no sticker is added, updated or removed.
            editTextView.close();
            showTextView.setVisibility(View.VISIBLE);
            return true;
        }
        if (labelView != null && labelView.getVisibility() == View.VISIBLE) {
            // Clicking the panel's own back button reuses that button's handler, which hides the
            // panel and shows the show view.
            labelView.labelRoot.findViewById(R.id.button_back).performClick();
            return true;
        }
        return false;
    }
}
