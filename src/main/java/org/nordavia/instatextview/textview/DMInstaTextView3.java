/*
 * Keeps the parent's editing flow and changes only the two hooks: it inflates dm_insta_text_view3
 * and builds a DMEditTextView3 when the editor is first needed.
 */
package org.nordavia.instatextview.textview;

import android.content.Context;
import android.util.AttributeSet;

import org.nordavia.instatextview.R;
import org.nordavia.instatextview.edit.DMEditTextView;
import org.nordavia.instatextview.edit.DMEditTextView3;

/** Text layer over a picture, with the third show view and editor. */
public class DMInstaTextView3 extends DMInstaTextView {

    public DMInstaTextView3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layout() {
        return R.layout.dm_insta_text_view3;
    }

    @Override
    protected DMEditTextView createEditView() {
        return new DMEditTextView3(getContext());
    }
}
