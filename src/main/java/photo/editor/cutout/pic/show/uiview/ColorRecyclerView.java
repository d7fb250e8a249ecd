/*
 * Bottom bar that lists colors as round swatches and reports a tapped swatch as a ColorDrawable
 * through the base class's setSelection. colors holds color resource IDs that
 * ContextCompat.getColor resolves on each bind and each click, so setColors only has to swap the
 * array and refresh the adapter. postUpdate installs the holder factory that reads that array.
 */
package photo.editor.cutout.pic.show.uiview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import photo.editor.cutout.pic.show.R;

import lib.core.app.AppHolder;

public class ColorRecyclerView extends BaseBottomRecyclerView<Drawable> {

    public ColorRecyclerView(Context context) {
        super(context);
    }

    public ColorRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Holds color resource IDs, not color values; the empty default gives a count of zero, so no
     * swatches show until setColors is called.
     */
    public int[] colors = {};

    @Override
    public void bindPosition(int position) {
        // When recyclerView is null, the requested position is ignored.
        if (recyclerView != null) {
            recyclerView.selectPosition(position);
        }
    }

    @Override
    public void postUpdate() {
        super.postUpdate();

        recyclerView.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerView.setSpacing(0, AppHolder.dpToPx(getContext(), 15));
        recyclerView.setHolderFactory(new BaseRecyclerView.ItemViewHolder.HolderFactory() {

            @Override
            public int getCount() {
                return colors.length;
            }

            @Override
            public int getLayoutId() {
                return R.layout.color_background_item;
            }

            @Override
            public BaseRecyclerView.ItemViewHolder createHolder(View itemView) {
                return new BaseRecyclerView.ItemViewHolder(itemView) {
                    public ColorView colorView;

                    @Override
                    public void onBind(int position) {
                        colorView.setColor(androidx.core.content.ContextCompat.getColor(ColorRecyclerView.this.getContext(), colors[position]));
                    }

                    @Override
                    public void onItemClick(int position) {
                        ColorDrawable drawable = new ColorDrawable();
                        drawable.setColor(androidx.core.content.ContextCompat.getColor(ColorRecyclerView.this.getContext(), colors[position]));
                        // Fixed 100 by 100 bounds give the drawable a non-empty size.
                        drawable.setBounds(0, 0, 100, 100);
                        setSelection(drawable, position, true);
                    }

                    @Override
                    public void initView() {
                        // The item layout's root is itself the ColorView; oval mode makes
                        // selection changes only redraw, without the margin animation used for
                        // rectangles.
                        colorView = (ColorView) this.itemView;
                        colorView.setOval(true);
                    }

                    @Override
                    public void onSelected() {
                        colorView.animateSelection(true);
                    }

                    @Override
                    public void onDeselected() {
                        colorView.animateSelection(false);
                    }
                };
            }
        });
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        // When no adapter is attached yet, nothing is refreshed here and the new array is used on
        // the next bind.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
