package photo.editor.cutout.pic.show.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import photo.editor.cutout.pic.show.R;

import app.editor.bottom.BackLabelListener;

import org.nordavia.instatextview.labelview.DMListLabelView;

public class ISListLabelView extends DMListLabelView {
    public ISListLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inherited labelRoot must contain btn_label_text, or this constructor throws.
        labelRoot.findViewById(R.id.btn_label_text).setOnClickListener(new BackLabelListener(this));
    }

    /**
     * Static accessor for the inherited labelRoot.
     */
    public static View getLabelView(ISListLabelView view) {
        return view.labelRoot;
    }
}
