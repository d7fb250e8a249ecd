package photo.editor.cutout.pic.show.widget.label;

import android.content.Context;
import android.util.AttributeSet;

import org.nordavia.instatextview.labelview.DMListLabelView;
import org.nordavia.instatextview.textview.DMInstaTextView;

public class CSInstaTextView extends DMInstaTextView {
    public CSInstaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Overrides createLabelView() to return a new CSListLabelView built from this view's context on each call.
     */
    @Override
    public DMListLabelView createLabelView() {
        return new CSListLabelView(getContext());
    }
}
