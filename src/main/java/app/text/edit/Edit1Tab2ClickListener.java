/*
 * Click handler for the edit view's three tabs: it marks tab1 as the only selected tab, shows
 * panel1, and hides panel3 and panel2.
 */
package app.text.edit;

import android.view.View;
import android.widget.LinearLayout;

import org.nordavia.instatextview.edit.DMEditTextView;

public class Edit1Tab2ClickListener implements View.OnClickListener {
    public final DMEditTextView editView;
    public final LinearLayout tab1;
    public final LinearLayout tab2;
    public final LinearLayout tab3;

    public Edit1Tab2ClickListener(DMEditTextView editView, LinearLayout tab1, LinearLayout tab2, LinearLayout tab3) {
        this.editView = editView;
        this.tab1 = tab1;
        this.tab2 = tab2;
        this.tab3 = tab3;
    }

    @Override
    public void onClick(View v) {
        // Each click sets all three selection flags, so only tab1 stays selected regardless of the
        // earlier state.
        tab1.setSelected(true);
        tab2.setSelected(false);
        tab3.setSelected(false);

        // INVISIBLE keeps the layout space of the hidden panels, so they still take up room while
        // unseen.
        editView.panel3.setVisibility(View.INVISIBLE);
        editView.panel1.setVisibility(View.VISIBLE);
        editView.panel2.setVisibility(View.INVISIBLE);
    }
}
