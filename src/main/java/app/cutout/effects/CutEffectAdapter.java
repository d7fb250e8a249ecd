/*
 * Shows a list of CutEffectRes thumbnails in a RecyclerView and reports taps to an optional
 * listener. At bind time each tile is sized from the entry's width_height ratio string. Its image
 * is loaded with Glide, using rounded corners and a placeholder. An ItemClickListener that holds
 * the bound index is attached to the image. The caller fills the public effects, groupName and
 * listener fields; listener may stay null.
 */
package app.cutout.effects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.clb.picshow.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import lib.core.app.AppHolder;

import photo.editor.cutout.pic.show.cutouteffect.res.CutEffectRes;

public class CutEffectAdapter extends RecyclerView.Adapter {

    public interface OnEffectSelectListener {
        void onSelect(String groupName, CutEffectRes effect);
    }

    public Context context;
    public String groupName;
    /**
     * Read on every bind and every click; null gives zero items.
     */
    public List<CutEffectRes> effects;
    public OnEffectSelectListener listener;

    public CutEffectAdapter(Context context, List<CutEffectRes> effects) {
        this.context = context;
        this.effects = effects;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.adapter_item_cutout_lib, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The holder's adapter position is used, not the position argument, and the same index
            // is captured for the click listener.
            final int index = viewHolder.getAdapterPosition();
            try {

                // An out-of-range index throws here, and the catch below skips the whole bind, so
                // a recycled tile keeps its earlier content.
                CutEffectRes effectRes = viewHolder.adapter.effects.get(index);

                //宽高比适配
                String image_w_h = effectRes.getImage_w_h();
                // An empty ratio falls back to a square tile; a null ratio string throws and skips
                // the bind.
                if (image_w_h.length() == 0) {
                    image_w_h = "1_1";
                }
                String[] thumb_whs = image_w_h.split("_");
                // Only two digit runs of 1 to 9 digits are accepted; any other format leaves the
                // layout's own size in place.
                if (thumb_whs.length == 2 && thumb_whs[0].matches("^\\d{1,9}$") && thumb_whs[1].matches("^\\d{1,9}$")) {
                    // Tile width is half the screen width minus 10 dp.
                    int widthPixels = AppHolder.getScreenWidth(viewHolder.adapter.context) / 2 - AppHolder.dpToPx(viewHolder.adapter.context, 10.0F);
                    ViewGroup.LayoutParams root_layoutParams = viewHolder.root.getLayoutParams();
                    root_layoutParams.width = widthPixels;
                    // Height keeps the ratio: for "720_1032" and a 500 px width, 500 / 720 * 1032
                    // gives 716 px after truncation.
                    root_layoutParams.height = (int) (widthPixels * 1.0f / Integer.parseInt(thumb_whs[0]) * Integer.parseInt(thumb_whs[1]));
                    viewHolder.root.setLayoutParams(root_layoutParams);
                }

                RequestBuilder requestBuilder = Glide.with(viewHolder.adapter.context)
                        .asDrawable().load(effectRes.getImgUrl());
                RequestOptions transform = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
                RoundedCorners transformation = new RoundedCorners(AppHolder.dpToPx(viewHolder.adapter.context, 4.0F));
                // Corners are rounded by 4 dp, and icon_default shows while loading and on
                // failure.
                requestBuilder.apply(new RequestOptions().transform(transformation).placeholder(R.drawable.icon_default).error(R.drawable.icon_default))
                        .into(viewHolder.image);

                // Each bind sets a new listener, replacing the one from the view's previous item,
                // so a tap always reports the latest bound index.
                viewHolder.image.setOnClickListener(new ItemClickListener(viewHolder, index));

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public int getItemCount() {
        return effects == null ? 0 : effects.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Keeps a reference to the enclosing adapter so the click listener can reach effects,
     * groupName and listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public final CutEffectAdapter adapter;

        public FrameLayout root;
        public ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            adapter = CutEffectAdapter.this;
            // root is resized per item at bind time; img receives the thumbnail and the tap
            // handler.
            root = itemView.findViewById(R.id.root);
            image = itemView.findViewById(R.id.img);
            ImageView icon_hot = itemView.findViewById(R.id.icon_hot);
        }
    }

}
