/*
 * Adds nothing: the constructor only calls the parent's, so every hook keeps its default.
 */
package org.nordavia.instatextview.edit;

import android.content.Context;

/** The editor as its second variant; it edits as DMEditTextView does. */
public class DMEditTextView2 extends DMEditTextView {
    public DMEditTextView2(Context context) {
        super(context);
    }
}
