/*
 * Adds no behavior to DMShowTextStickerView3; its two constructors pass the context, and any
 * layout attributes, straight to the matching superclass constructors.
 */
package photo.editor.cutout.pic.show.widget.label;

import android.content.Context;
import android.util.AttributeSet;

import org.nordavia.instatextview.textview.DMShowTextStickerView3;

public class CSMyShowTextStickerView3 extends DMShowTextStickerView3 {
    public CSMyShowTextStickerView3(Context context) {
        super(context);
    }

    public CSMyShowTextStickerView3(Context mContext, AttributeSet attr) {
        super(mContext, attr);
    }
}
