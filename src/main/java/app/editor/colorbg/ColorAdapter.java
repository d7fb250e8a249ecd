/*
 * Binds a list of colour resources to swatch items, marks one selected position and reports taps
 * to the owning ColorBgView's listener. A tap stores the position in selectedIndex, forwards the
 * resource and position, then rebinds every item so that only the selected one shows its marker.
 * Item width is a fixed fraction of the screen width.
 */
package app.editor.colorbg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.clb.picshow.R;

import java.util.List;

import org.nordavia.lib.resource.DMWBRes;

import shared.lib.core.resource.ColorResource;
import lib.core.app.AppHolder;

public class ColorAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<DMWBRes> items;
    /**
     * -1 means nothing is selected, so no item shows the marker until the first tap.
     */
    public int selectedIndex = -1;

    public interface ItemClickListener {

    }

    /**
     * ColorBgView sets this to a ColorListenerAdapter, and the click handler reaches the colour
     * listener through that adapter's owner.
     */
    public ItemClickListener listener;

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public ImageView mainImage ;
        public ImageView noneImage ;
        public ImageView selectImage ;

        public ColorViewHolder( View v) {
            super(v);
            mainImage = v.findViewById(R.id.img_main);
            selectImage = v.findViewById(R.id.img_select);
            noneImage = v.findViewById(R.id.img_main_color_none);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns -1 (NO_POSITION) while an item is being removed
                    // or rebound, and the range check drops such taps.
                    int pos = getAdapterPosition();
                    if (pos < 0 || pos >= items.size()) {
                        return;
                    }
                    selectedIndex = pos;
                    if (listener != null) {
                        DMWBRes resource = items.get(pos);
                        ColorBgView.ColorBgListener colorListener = ((ColorListenerAdapter) listener).owner.colorListener;
                        if (colorListener != null) {
                            colorListener.onColorSelected((ColorResource) resource, pos);
                        }
                    }
                    // Rebinding every item clears the marker on the previously selected item as
                    // well as showing the new one.
                    ColorAdapter.this.notifyDataSetChanged();
                }
            });

            //width
            int width = AppHolder.getScreenWidth(context);
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            // Fits 7.5 items across the screen; a 1080 px wide screen gives 1080 / 7.5 = 144 px
            // per item.
            layoutParams.width = (int) ((width / 7.5f));
        }
    }

    public ColorAdapter(Context context, List<DMWBRes> colorResourceList) {
        this.context = context;
        items = colorResourceList;
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cutout_view_item_bg, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorResource itemData = (ColorResource) items.get(position);

        ColorAdapter.ColorViewHolder vh = (ColorViewHolder) holder;
        // Only the item named "none" switches to the none image, and only when it has an icon
        // file; every other item shows the main image tinted with its colour.
        if (itemData.getName().equals("none")) {
            String path = itemData.getIconFileName();
            if (path != null && !path.equals("")) {
                vh.noneImage.setVisibility(View.VISIBLE);
                vh.mainImage.setVisibility(View.GONE);
            }
        } else {
            vh.noneImage.setVisibility(View.GONE);
            vh.mainImage.setVisibility(View.VISIBLE);
            vh.mainImage.setColorFilter(itemData.color);
        }

        if (position == selectedIndex) {
            vh.selectImage.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the marker's space in the item layout.
            vh.selectImage.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
