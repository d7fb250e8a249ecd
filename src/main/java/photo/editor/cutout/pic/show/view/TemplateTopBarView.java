/*
 * Inflates the top bar layout and reports taps on its back and share buttons to one listener as a
 * TemplateTopBarType. Taps made while no listener is set are dropped.
 */
package photo.editor.cutout.pic.show.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import photo.editor.cutout.pic.show.R;

/** The collage screen's top bar: back and share. */
public class TemplateTopBarView extends FrameLayout {

    public enum TemplateTopBarType {
        TOP_BACK,
        TOP_SHARE
    }

    public interface OnTemplateTopBarListener {
        void onTopBarItemClick(TemplateTopBarType type);
    }

    public OnTemplateTopBarListener listener;

    public TemplateTopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_template_top_bar, this);
        // Both ids must exist in view_template_top_bar, or findViewById returns null and the
        // constructor throws.
        findViewById(R.id.btn_back).setOnClickListener(v -> onItemClick(TemplateTopBarType.TOP_BACK));
        findViewById(R.id.btn_share).setOnClickListener(v -> onItemClick(TemplateTopBarType.TOP_SHARE));
    }

    public void setOnTemplateTopBarListener(OnTemplateTopBarListener listener) {
        this.listener = listener;
    }

    /**
     * Both buttons go through here, so a null listener is checked in one place.
     */
    private void onItemClick(TemplateTopBarType type) {
        if (listener != null) {
            listener.onTopBarItemClick(type);
        }
    }
}
