/*
 * A FrameLayout that inflates a fixed item layout into itself when built, and keeps a stored name
 * string in step with the text view found in that layout.
 */
package photo.editor.cutout.pic.show.widget.radioview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import photo.editor.cutout.pic.show.R;

public class RatioImageView extends FrameLayout {


    public Context context;

    public String name;

    public float ratio = 0.8f;
    /**
     * Shows the name.
     */
    public TextView nameView;

    public RatioImageView(Context context) {
        super(context);
        initView(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RatioImageView(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Each of the three constructors calls this, so nameView is set before setName runs. Passing
     * true attaches the inflated layout as a child of this view.
     */
    public final void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_radtio_style2_item_imageview, this, true);
        nameView = findViewById(R.id.txt_name);
    }

    public String getName() {
        return name;
    }

    public float getRatio() {
        return ratio;
    }

    /**
     * Stores the name and shows it at once; getName returns this stored value, not the text view's
     * text.
     */
    public void setName(String name) {
        this.name = name;
        nameView.setText(name);
    }
}
