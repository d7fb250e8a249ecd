package org.nordavia.instatextview.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.List;

/** Text layer over a picture. The typefaces are shared by every instance. */
public class DMInstaTextView extends FrameLayout {
    public static List<Typeface> tfList;

    public DMInstaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static List<Typeface> getTfList() {
        return tfList;
    }

    public static void setTfList(List<Typeface> list) {
        tfList = list;
    }
}
