/*
 * A toolbar item that inflates an icon and a gradient text label into itself and fills them from
 * its ToolBarView XML attributes.
 */
package photo.editor.cutout.pic.show.uiview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import photo.editor.cutout.pic.show.R;

import photo.editor.cutout.pic.show.view.LinearGradientTextView;

public class ToolBarView extends LinearLayout {
    public ToolBarView(Context context) {
        this(context, null);
    }

    public ToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinearLayout.inflate with this as the root attaches the layout, so the returned view is
        // this toolbar and the lookups search its new children.
        View mContentView = LinearLayout.inflate(getContext(), R.layout.tool_bar_view, this);
        ImageView imageView = (ImageView) mContentView.findViewById(R.id.imageView);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: imageView");
        }
        LinearGradientTextView textView = (LinearGradientTextView) mContentView.findViewById(R.id.textView);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: textView");
        }

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ToolBarView);
        imageView.setImageDrawable(typedArray.getDrawable(R.styleable.ToolBarView_imageDrawable));
        // A text color missing from the attributes falls back to the light grey #D7D7D7; a missing
        // drawable or name is passed on as null.
        textView.setTextColor(typedArray.getColor(R.styleable.ToolBarView_textColor, Color.parseColor("#D7D7D7")));
        textView.setText(typedArray.getString(R.styleable.ToolBarView_textName));
        typedArray.recycle();
    }
}
