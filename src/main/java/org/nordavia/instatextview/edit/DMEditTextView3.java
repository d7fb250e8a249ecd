/*
 * Reuses the whole editor and replaces its three hooks. It supplies a DM_TextFixedView3 field,
 * binds the Edit3 listeners and TextBgAdapter3, and returns an Edit3 show runnable for editText.
 */
package org.nordavia.instatextview.edit;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import app.text.edit.Edit3AlphaListener;
import app.text.edit.Edit3ShowViewRunnable;
import app.text.edit.Edit3Tab1ClickListener;
import app.text.edit.Edit3Tab2ClickListener;
import app.text.edit.Edit3Tab3ClickListener;
import app.text.edit.TextBgAdapter3;

/** The editor of DMInstaTextView3, with its own text field and listeners. */
public class DMEditTextView3 extends DMEditTextView {
    public DMEditTextView3(Context context) {
        super(context);
    }

    @Override
    protected DM_TextFixedView createTextView() {
        // Runs from the parent constructor before bind, which is what lets bind cast textView
        // below.
        return new DM_TextFixedView3(getContext());
    }

    @Override
    protected void bind(LinearLayout tab1, LinearLayout tab2, LinearLayout tab3, SeekBar alpha, GridView bgGrid) {
        tab1.setOnClickListener(new Edit3Tab1ClickListener(this, tab1, tab2, tab3));
        tab2.setOnClickListener(new Edit3Tab2ClickListener(this, tab1, tab2, tab3));
        tab3.setOnClickListener(new Edit3Tab3ClickListener(this, tab1, tab2, tab3));
        alpha.setOnSeekBarChangeListener(new Edit3AlphaListener(this));
        // The cast holds only because createTextView above put a DM_TextFixedView3 into textView.
        TextBgAdapter3 adapter = new TextBgAdapter3(getContext(), (DM_TextFixedView3) textView);
        bgGrid.setAdapter(adapter);
        bgGrid.setOnItemClickListener(adapter);
    }

    @Override
    protected Runnable showRunnable(View view) {
        return new Edit3ShowViewRunnable(this, view);
    }
}
