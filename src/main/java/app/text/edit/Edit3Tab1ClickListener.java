/*
 * Click handler for the DMEditTextView3's three tabs: it marks tab3 as the only selected tab,
 * shows panel3, and hides panel1 and panel2.
 */
package app.text.edit;

import android.view.View;
import android.widget.LinearLayout;

import org.nordavia.instatextview.edit.DMEditTextView3;

public class Edit3Tab1ClickListener implements View.OnClickListener {

    public final DMEditTextView3 editView;
    public final LinearLayout tab1;
    public final LinearLayout tab2;
    public final LinearLayout tab3;

    public Edit3Tab1ClickListener(DMEditTextView3 editView, LinearLayout tab1, LinearLayout tab2, LinearLayout tab3) {
        this.editView = editView;
        this.tab1 = tab1;
        this.tab2 = tab2;
        this.tab3 = tab3;
    }

    @Override
    public void onClick(View v) {
        // All three selection states are written on every click, so exactly one tab ends up
        // selected whatever the state was before.
        tab1.setSelected(false);
        tab2.setSelected(false);
        tab3.setSelected(true);

        editView.panel3.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the layout space of the hidden panels, so they still take up room while
        // unseen.
        editView.panel1.setVisibility(View.INVISIBLE);
        editView.panel2.setVisibility(View.INVISIBLE);
    }
}
