/*
 * Text view that paints its text with a three-colour horizontal gradient while selected and in its
 * plain text colour otherwise.
 */
package photo.editor.cutout.pic.show.view;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import photo.editor.cutout.pic.show.R;

public class LinearGradientTextView extends androidx.appcompat.widget.AppCompatTextView {

    /**
     * Resolved in a field initializer, which runs after the superclass constructor, so getContext
     * already returns the context.
     */
    public int[] gradientColors = new int[]{
            ContextCompat.getColor(getContext(), R.color.theme_start),
            ContextCompat.getColor(getContext(), R.color.theme_center),
            ContextCompat.getColor(getContext(), R.color.theme_end)};

    public LinearGradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            float textSize = getPaint().getTextSize();
            // The gradient spans the character count times the text size in pixels. With 5
            // characters at 40px it runs from x 0 to 200, the colours are evenly spaced because
            // positions are null, and CLAMP keeps the end colour past x 200.
            Shader mShader =
                    new LinearGradient(0, 0, getText().length() * textSize, 0, gradientColors, null, Shader.TileMode.CLAMP);
            getPaint().setShader(mShader);

        } else {
            // Removing the shader lets the normal text colour paint again.
            getPaint().setShader(null);
        }
    }

}
