/*
 * Subclass of DMListLabelView that adds only constructors; the context-only one lets
 * CSInstaTextView.createLabelView build it without attributes.
 */
package photo.editor.cutout.pic.show.widget.label;

import android.content.Context;
import android.util.AttributeSet;

import org.nordavia.instatextview.labelview.DMListLabelView;

public class CSListLabelView extends DMListLabelView {
    public CSListLabelView(Context context) {
        super(context);
    }
    public CSListLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
