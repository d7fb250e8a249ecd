/*
 * RecyclerView adapter that shows each selected URI as a center-cropped, rounded thumbnail with a
 * delete button. A delete tap is forwarded to itemClickListener with only the position filled in.
 * The adapter never changes uris itself, so its owner has to update the list and notify the
 * adapter.
 */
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.List;

import lib.core.app.AppHolder;

import org.nordavia.lib.view.image.DMIgnoreRecycleImageView;

public class SelectedUriAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final List<Uri> uris;

    public SelectedUriAdapter(Context context, List<Uri> uris) {
        super();
        this.context = context;
        this.uris = uris;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        SelectedViewHolder itemHolder = (SelectedViewHolder) holder;
        // Null entries skip both the delete handler and the image load; a recycled holder drops
        // the handler of its earlier entry.
        if(uris.get(position) == null){
            itemHolder.deleteButton.setOnClickListener(null);
            return;
        }
        itemHolder.deleteButton.setOnClickListener(v -> {
            // After one tap the button is made unclickable; the next bind calls
            // setOnClickListener, which makes it clickable again.
            itemHolder.deleteButton.setClickable(false);
            // The position reported is the one captured when this row was bound.
            if (itemClickListener != null) itemClickListener.onItemClick(null, null, position, 0);
        });
        // The request is sized to the image view's current width and height. CenterCrop runs
        // before RoundedCorners, so a 10 dp corner radius is cut on the already cropped image.
        Glide.with(context)
            .load(uris.get(position))
            .override(itemHolder.bgImage.getWidth(),itemHolder.bgImage.getHeight())
            .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(AppHolder.dpToPx(itemHolder.itemView.getContext(), 10.0F))))
            .into(itemHolder.bgImage);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.bp_view_gallery_selected_item, parent, false);
        SelectedViewHolder holder = new SelectedViewHolder(v);
        return holder;
    }

    /**
     * Null until the owner sets it; while it is null, a delete tap only disables the button.
     */
    public AdapterView.OnItemClickListener itemClickListener;

    @Override
    public int getItemCount() {
        // Null entries count as rows too, so they take up cells in the list.
        return uris.size();
    }

    public static class SelectedViewHolder extends RecyclerView.ViewHolder {
        public final DMIgnoreRecycleImageView bgImage;
        public final ImageView deleteButton;
        public SelectedViewHolder(View itemView) {
            super(itemView);
            bgImage = itemView.findViewById(R.id.bg_icon_image);
            deleteButton = itemView.findViewById(R.id.item_delete);
        }
    }

}
