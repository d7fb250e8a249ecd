/*
 * Feeds a Gallery one bordered image view per ColorPalette entry. Each view's background is
 * painted with that position's color, and recycled views are reused.
 */
package app.gallery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import org.nordavia.lib.view.image.DMBorderImageView;

public class BorderImageAdapter
        extends BaseAdapter {
    public Context context;
    /**
     * Both sizes start at 0 and are read only when a view is first created, so set them before the
     * Gallery asks for views.
     */
    public int itemHeight = 0;
    public int itemWidth = 0;

    public BorderImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return ColorPalette.colorCount;
    }

    @Override
    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new DMBorderImageView(this.context);
            imageView.setLayoutParams(new Gallery.LayoutParams(this.itemWidth, this.itemHeight));
        } else {
            // Recycled views are cast back to DMBorderImageView, which assumes they came from this
            // adapter. Their layout size is not updated.
            imageView = (DMBorderImageView)convertView;
        }
        imageView.setBackgroundColor(ColorPalette.getColor(position));
        return imageView;
    }
}
