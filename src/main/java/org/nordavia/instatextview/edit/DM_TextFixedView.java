/*
 * Works as an EditText that listens to its own edits. After each change the whole text is copied
 * into the attached drawer and the view redraws. While a drawer is attached, the drawer paints the
 * text centred in place of the normal EditText drawing. The accessors expose the drawer's lines,
 * paint and line spacing to other code.
 */
package org.nordavia.instatextview.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;

import org.nordavia.lib.text.DMTextDrawer;

/** The text field of the editor: what is typed goes into its text drawer, which draws it centred. */
public class DM_TextFixedView extends AppCompatEditText implements TextWatcher {
    public DMTextDrawer textDrawer;

    public DM_TextFixedView(Context context) {
        super(context);
        addTextChangedListener(this);
    }

    public void setTextDrawer(DMTextDrawer textDrawer) {
        // The drawer is cleared first so that the setText below does not write into the previous
        // drawer through afterTextChanged. The new drawer must not be null.
        this.textDrawer = null;
        setText(textDrawer.getText());
        this.textDrawer = textDrawer;
        setSelection(length());
    }

    public DMTextDrawer getTextDrawer() {
        return textDrawer;
    }

    public void setBgAlpha(int alpha) {
        // Only stores the value; nothing is redrawn here, so the caller must invalidate.
        textDrawer.bgAlpha = alpha;
    }

    public String[] getTextLines() {
        return textDrawer.getTextLines();
    }

    public TextPaint getTextPaint() {
        return textDrawer.paint;
    }

    public float getLineSpaceOffset() {
        return textDrawer.lineSpaceOffset;
    }

    /** Where the text is drawn: its box centred in this view. */
    public RectF getProperRect() {
        RectF box = textDrawer.measure();
        // Example: for a view of 1000 x 600 and a box of 400 x 100 starting at 0, 0, the box moves
        // by (300, 250).
        box.offset((getWidth() - box.width()) / 2, (getHeight() - box.height()) / 2);
        return box;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With a drawer, the EditText drawing is skipped entirely, so its own text and cursor are
        // not painted.
        if (textDrawer == null) {
            super.onDraw(canvas);
        } else {
            textDrawer.draw(canvas, getProperRect());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (textDrawer != null) {
            textDrawer.setText(s.toString());
            invalidate();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
