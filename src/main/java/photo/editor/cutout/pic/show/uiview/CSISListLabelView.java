package photo.editor.cutout.pic.show.uiview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import photo.editor.cutout.pic.show.R;

import app.bottombar.LabelBackClickListener;

import org.nordavia.instatextview.labelview.DMListLabelView;

/**
 * Both constructors attach LabelBackClickListener to btn_label_text and read labelRoot right after
 * super(), so the superclass constructor must set labelRoot.
 */
public class CSISListLabelView extends DMListLabelView {
    public CSISListLabelView(Context context) {
        super(context);
        labelRoot.findViewById(R.id.btn_label_text).setOnClickListener(new LabelBackClickListener(this));
    }

    // 返回标签根视图
    public static View getLabelRoot(CSISListLabelView view) {
        return view.labelRoot;
    }

    public CSISListLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelRoot.findViewById(R.id.btn_label_text).setOnClickListener(new LabelBackClickListener(this));
    }
}
