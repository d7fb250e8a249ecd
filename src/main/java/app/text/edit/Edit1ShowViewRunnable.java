/*
 * A Runnable that, when run, sets the view given to its constructor to VISIBLE.
 */
package app.text.edit;

import android.view.View;

import org.nordavia.instatextview.edit.DMEditTextView;

public class Edit1ShowViewRunnable implements Runnable {
    public final View view;

    public Edit1ShowViewRunnable(DMEditTextView editView, View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.VISIBLE);
    }
}
