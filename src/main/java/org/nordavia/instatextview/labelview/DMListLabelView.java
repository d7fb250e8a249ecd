/*
 * Keeps the drawer and add flag of the text it was last shown for; DMInstaTextView.finishEditing
 * reads both to reopen the editor. Its back button hides it and makes the show view visible again.
 */
package org.nordavia.instatextview.labelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import org.nordavia.instatextview.R;
import org.nordavia.instatextview.textview.DMInstaTextView;
import org.nordavia.lib.text.DMTextDrawer;

/**
 * Panel offered for a text: its root labelRoot holds a back button, which closes the panel, and a text
 * button, which the app's label views wire to the text editor.
 */
public class DMListLabelView extends FrameLayout {
    public View labelRoot;
    public DMInstaTextView instaTextView;
    public DMTextDrawer drawer;
    /**
     * Defaults to true, so without setAddFlag a text reopened from here counts as new.
     */
    public boolean addFlag = true;

    public DMListLabelView(Context context) {
        this(context, null);
    }

    public DMListLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with no parent, so labelRoot is the layout's root view, added here as the only
        // child.
        labelRoot = inflate(context, R.layout.dm_label_view, null);
        addView(labelRoot);
        labelRoot.findViewById(R.id.button_back).setOnClickListener(v -> {
            // instaTextView is read at tap time; the owner sets it after construction.
            setVisibility(GONE);
            instaTextView.showTextView.setVisibility(VISIBLE);
        });
    }

    /** Shows the panel for textDrawer. */
    public void show(DMTextDrawer textDrawer) {
        drawer = textDrawer;
        setVisibility(VISIBLE);
    }

    public void setAddFlag(boolean addFlag) {
        this.addFlag = addFlag;
    }
}
