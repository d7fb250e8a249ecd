package app.gallery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import org.nordavia.lib.view.image.DMBorderImageView;

/**
 * Adapter with one tile per palette entry; the position is used directly as the palette index.
 */
public class BorderImageAdapter
        extends BaseAdapter {
    public Context context;
    /**
     * Both sizes stay 0 unless set before the first view is created, because layout params are
     * applied only then.
     */
    public int itemHeight = 0;
    public int itemWidth = 0;

    public BorderImageAdapter(Context paramContext) {
        this.context = paramContext;
    }

    @Override
    public int getCount() {
        return ColorPalette.colorCount;
    }

    @Override
    public Object getItem(int paramInt) {
        return Integer.valueOf(paramInt);
    }

    @Override
    public long getItemId(int paramInt) {
        return paramInt;
    }

    @Override
    public View getView(int paramInt, View convertView, ViewGroup paramViewGroup) {
        ImageView localDMBorderImageView;
        if (convertView == null) {
            localDMBorderImageView = new DMBorderImageView(this.context);
            // Size is set only on new views, so later changes to itemWidth or itemHeight leave
            // recycled views at their old size.
            localDMBorderImageView.setLayoutParams(new Gallery.LayoutParams(this.itemWidth, this.itemHeight));
        } else {
            // A recycled view of any other type throws ClassCastException here.
            localDMBorderImageView = (DMBorderImageView)convertView;
        }
        localDMBorderImageView.setBackgroundColor(ColorPalette.getColor(paramInt));
        return localDMBorderImageView;
    }
}
