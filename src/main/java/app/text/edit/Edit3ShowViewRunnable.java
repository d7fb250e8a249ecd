/*
 * A Runnable that, when run, sets the view given to its constructor to VISIBLE.
 */
package app.text.edit;

import android.view.View;

import org.nordavia.instatextview.edit.DMEditTextView3;

public class Edit3ShowViewRunnable implements Runnable {
    public final View view;

    public Edit3ShowViewRunnable(DMEditTextView3 editView, View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.VISIBLE);
    }
}
