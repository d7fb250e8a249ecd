package app.gallery2;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.clb.gallery.R;

import e.e.a.b;
import e.e.a.f_2;
import e.e.a.k.c_2;
import e.e.a.k.l.c.i_2;
import e.e.a.k.l.c.x;

import java.util.List;

import lib.core.app.AppHolder;

import org.nordavia.lib.view.image.DMIgnoreRecycleImageView;

/**
 * Shows the selected URIs. The list is kept by reference, so changes made by the caller appear on
 * the next bind or count.
 */
public class SelectedUriAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final List<Uri> uris;

    public SelectedUriAdapter(Context context, List<Uri> uris) {
        super();
        this.context = context;
        this.uris = uris;
    }

    @Override
    public void a(final RecyclerView.y holder, final int position) {
        SelectedViewHolder itemHolder = (SelectedViewHolder) holder;
        // Null entries skip both the delete handler and the image load.
        if(uris.get(position) == null){
            return;
        }
        itemHolder.deleteButton.setOnClickListener(v -> {
            // Disabled after the first tap, so repeated taps cannot report the same position
            // twice.
            itemHolder.deleteButton.setClickable(false);
            // Reports the position captured at bind time, with null parent and view and an id of
            // 0. Nothing happens when no listener is set.
            if (itemClickListener != null) itemClickListener.onItemClick(null, null, position, 0);
        });
        ((f_2)((f_2)b.b(context)
            .a(uris.get(position))
            .a(itemHolder.bgImage.getWidth(),itemHolder.bgImage.getHeight()))
            .a(new c_2(new i_2(), new x(AppHolder.dpToPx(itemHolder.a_4.getContext(), 10.0F))), true))
            .a(itemHolder.bgImage);
    }

    @Override
    public RecyclerView.y a(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.bp_view_gallery_selected_item, parent, false);
        SelectedViewHolder holder = new SelectedViewHolder(v);
        return holder;
    }

    public AdapterView.OnItemClickListener itemClickListener;

    @Override
    public int a() {
        return uris.size();
    }

    public static class SelectedViewHolder extends RecyclerView.y {
        public final DMIgnoreRecycleImageView bgImage;
        public final ImageView deleteButton;
        public SelectedViewHolder(View itemView) {
            super(itemView);
            bgImage = itemView.findViewById(R.id.bg_icon_image);
            deleteButton = itemView.findViewById(R.id.item_delete);
        }
    }

}
