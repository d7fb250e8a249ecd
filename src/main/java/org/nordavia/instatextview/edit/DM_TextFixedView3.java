/*
 * Adds nothing to the parent field; it exists as its own type, which DMEditTextView3 casts to.
 */
package org.nordavia.instatextview.edit;

import android.content.Context;

/** The text field of DMEditTextView3. */
public class DM_TextFixedView3 extends DM_TextFixedView {
    public DM_TextFixedView3(Context context) {
        super(context);
    }
}
