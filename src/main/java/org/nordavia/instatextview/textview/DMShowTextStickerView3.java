/*
 * Adds nothing to the parent show view; both constructors pass straight through, so it places and
 * updates texts the same way.
 */
package org.nordavia.instatextview.textview;

import android.content.Context;
import android.util.AttributeSet;

/** The show view of DMInstaTextView3. */
public class DMShowTextStickerView3 extends DMShowTextStickerView {
    public DMShowTextStickerView3(Context context) {
        super(context);
    }

    public DMShowTextStickerView3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
