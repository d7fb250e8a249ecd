/*
 * Lists crop aspect-ratio choices and applies the tapped one to the crop view's image. The count
 * and each row's icon and label come from the given list by position. A tap passes that item's
 * ratio to the crop view's display, and selection only toggles the views' selected state.
 */
package app.crop.adapter;

import android.view.View;
import android.widget.ImageView;

import photo.editor.cutout.pic.show.R;

import java.util.List;

import photo.editor.cutout.pic.show.uiview.BaseRecyclerView;
import photo.editor.cutout.pic.show.uiview.cropview.CropView;
import photo.editor.cutout.pic.show.view.LinearGradientTextView;

public class CropRatioAdapter extends BaseRecyclerView.ItemViewHolder.HolderFactory {

    public final CropView cropView;
    /**
     * The count, binding and click handling all index this list by adapter position.
     */
    public final List<CropView.RatioItem> items;

    public CropRatioAdapter(CropView cropView, List<CropView.RatioItem> items) {
        this.cropView = cropView;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.crop_radio_item;
    }

    @Override
    public BaseRecyclerView.ItemViewHolder createHolder(View itemView) {
        return new BaseRecyclerView.ItemViewHolder(itemView) {

            public ImageView iconView;
            public LinearGradientTextView titleView;

            @Override
            public void onBind(int position) {
                // Each row shows its RatioItem's icon resource and label.
                iconView.setImageResource(items.get(position).iconRes);
                titleView.setText(items.get(position).label);
            }

            @Override
            public void onItemClick(int position) {
                // The adapter keeps no crop state; the display applies the new width-to-height
                // ratio itself.
                cropView.views.imgDisplay.setFloatRationWH(items.get(position).ratio);
            }

            @Override
            public void initView() {
                iconView = itemView.findViewById(R.id.imageView);
                titleView = itemView.findViewById(R.id.textView);
            }

            @Override
            public void onSelected() {
                // Marking both views selected lets state-list resources restyle the chosen ratio.
                iconView.setSelected(true);
                titleView.setSelected(true);
            }

            @Override
            public void onDeselected() {
                iconView.setSelected(false);
                titleView.setSelected(false);
            }
        };
    }
}
