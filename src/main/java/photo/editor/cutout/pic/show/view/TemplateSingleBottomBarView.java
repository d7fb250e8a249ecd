/*
 * Inflates a bar of six item views and turns each click into a TemplateSingleBottomItem for one
 * listener. An item's enum value is chosen by its position in the view array, so the array order
 * and the enum order must stay the same.
 */
package photo.editor.cutout.pic.show.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import collage.template.bottom.databinding.ViewTemplateSingleBottomBarBinding;
import photo.editor.cutout.pic.show.R;

/** The bar shown while one photo of the collage is selected. */
public class TemplateSingleBottomBarView extends FrameLayout {

    /** Reported by position: filter, glitch, adjust, rotate 90, flip upside down, mirror. */
    public enum TemplateSingleBottomItem {
        Filter,
        Glitch,
        Adjust,
        Rotate,
        FlipV,
        FlipH
    }

    public interface OnTemplateSingleBottomBarItemClickListener {
        void onItemClick(TemplateSingleBottomItem item);
    }

    public ViewTemplateSingleBottomBarBinding binding;
    public OnTemplateSingleBottomBarItemClickListener listener;

    public TemplateSingleBottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = new ViewTemplateSingleBottomBarBinding(inflate(context, R.layout.view_template_single_bottom_bar, this));
        // Index i here becomes TemplateSingleBottomItem.values()[i]; reordering either side
        // changes which item a click reports.
        View[] items = {binding.filterItem, binding.glitchItem, binding.adjustItem, binding.rotateItem, binding.flipVItem, binding.flipHItem};
        for (int i = 0; i < items.length; i++) {
            TemplateSingleBottomItem item = TemplateSingleBottomItem.values()[i];
            // The listener is read at click time, so it can be set after construction; clicks with
            // no listener are ignored.
            items[i].setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            });
        }
    }

    public void setOnTemplateSingleBottomBarItemClickListener(OnTemplateSingleBottomBarItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the selected state of the filter, glitch and adjust items only; the rotate and flip
     * items are left as they are.
     */
    public void clearSelection() {
        binding.filterItem.setSelected(false);
        binding.glitchItem.setSelected(false);
        binding.adjustItem.setSelected(false);
    }
}
