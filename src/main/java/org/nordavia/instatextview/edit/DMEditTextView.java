/*
 * Builds the editing panel from a layout. It has a text field made by an overridable factory,
 * three tabs and their panels wired by an overridable bind step, and two colour galleries that
 * restyle the field's drawer live. OK and back buttons call back into the owning insta text view.
 * editText loads a drawer, focuses the field and raises the keyboard, and close hides both.
 * Subclasses swap in their own field, listeners and show runnable through the three protected
 * hooks.
 */
package org.nordavia.instatextview.edit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import app.text.edit.Edit1AlphaListener;
import app.text.edit.Edit1ShowViewRunnable;
import app.text.edit.Edit1Tab1ClickListener;
import app.text.edit.Edit1Tab2ClickListener;
import app.text.edit.Edit1Tab3ClickListener;
import app.text.edit.TextBgAdapter;

import org.nordavia.instatextview.R;
import org.nordavia.instatextview.textview.DMInstaTextView;
import org.nordavia.lib.text.DMTextDrawer;
import org.nordavia.lib.widget.colorgallery.DMColorGalleryView;

/**
 * Text editor: the text field on top, tabs for background (panel3), colour (panel1) and stroke
 * (panel2) below. OK hands the text back to the insta text view, which places it.
 */
public class DMEditTextView extends FrameLayout {
    public DM_TextFixedView textView;
    public View panel1;
    public View panel2;
    public View panel3;
    /**
     * Set by the owner after construction; the OK and back listeners read it at click time, so it
     * must be set before either is tapped.
     */
    public DMInstaTextView instaTextView;
    /** True while the text being edited is a new one. */
    public boolean addFlag;

    public DMEditTextView(Context context) {
        super(context);
        inflate(context, R.layout.dm_edit_text_view, this);
        // createTextView is called from this constructor, so an override runs before the
        // subclass's own field initialisers and must not rely on them.
        textView = createTextView();
        ((ViewGroup) findViewById(R.id.text_field)).addView(textView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        panel1 = findViewById(R.id.color_gallery);
        panel2 = findViewById(R.id.color_gallery_stroke);
        panel3 = findViewById(R.id.text_bg_panel);
        findViewById(R.id.tab_color).setSelected(true);
        // The arguments go in the order background, colour, stroke, so in bind and its listeners
        // tab1 is the background tab and tab2 the colour tab.
        bind(findViewById(R.id.tab_bg), findViewById(R.id.tab_color), findViewById(R.id.tab_stroke),
                findViewById(R.id.text_bg_alpha), findViewById(R.id.text_bg_grid));
        ((DMColorGalleryView) panel1).setOnColorChangedListener(color -> {
            // The colour goes straight into the field's drawer and the field redraws at once; this
            // needs editText to have set a drawer first.
            textView.textDrawer.setColor(color);
            textView.invalidate();
        });
        ((DMColorGalleryView) panel2).setOnColorChangedListener(color -> {
            textView.textDrawer.setStrokeColor(color);
            textView.invalidate();
        });
        // addFlag is read at click time, so it carries the value of the last editText call.
        findViewById(R.id.edit_ok).setOnClickListener(v -> instaTextView.done(textView.textDrawer, addFlag));
        findViewById(R.id.edit_back).setOnClickListener(v -> instaTextView.handleBackKey());
    }

    /**
     * Hook for subclasses: its result is stored in textView before bind runs, so bind may rely on
     * its type.
     */
    protected DM_TextFixedView createTextView() {
        return new DM_TextFixedView(getContext());
    }

    protected void bind(LinearLayout tab1, LinearLayout tab2, LinearLayout tab3, SeekBar alpha, GridView bgGrid) {
        tab1.setOnClickListener(new Edit1Tab1ClickListener(this, tab1, tab2, tab3));
        tab2.setOnClickListener(new Edit1Tab2ClickListener(this, tab1, tab2, tab3));
        tab3.setOnClickListener(new Edit1Tab3ClickListener(this, tab1, tab2, tab3));
        alpha.setOnSeekBarChangeListener(new Edit1AlphaListener(this));
        // The adapter is both the grid's data source and its click handler, and it is given the
        // text field.
        TextBgAdapter adapter = new TextBgAdapter(getContext(), textView);
        bgGrid.setAdapter(adapter);
        bgGrid.setOnItemClickListener(adapter);
    }

    protected Runnable showRunnable(View view) {
        return new Edit1ShowViewRunnable(this, view);
    }

    /** Opens the editor on textDrawer; add tells whether it is a new text. It shows once laid out. */
    public void editText(DMTextDrawer textDrawer, boolean add) {
        addFlag = add;
        textView.setTextDrawer(textDrawer);
        // INVISIBLE rather than GONE keeps the editor in the layout pass, so it is measured before
        // the posted runnable runs on a later turn of the message loop.
        setVisibility(INVISIBLE);
        post(showRunnable(this));
        // The field takes focus before the keyboard is requested, since showSoftInput is aimed at
        // that view.
        textView.requestFocus();
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(textView, 0);
    }

    /** Hides the editor and the keyboard. */
    public void close() {
        // GONE is also what handleBackKey reads as closed, since it treats any other state as
        // open.
        setVisibility(GONE);
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindowToken(), 0);
    }
}
