/*
 * Grid adapter that turns each media-store cursor row into a square thumbnail cell with a
 * selection-count badge. newView inflates a cell and stores its views in a ViewHolder tag.
 * bindView picks an image or video URI from the row according to pickMode, loads it with Glide,
 * and records failed loads in a static list. A hideBadges value of 1 hides the badge in every
 * cell.
 */
package app.gallery2;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.clb.gallery.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.util.media.AppUtils;

import photo.editor.cutout.pic.show.models.BpMediaItem;
import photo.editor.cutout.pic.show.models.BpMediaOptions;
import photo.editor.cutout.pic.show.view.BpGalleryActivity;
import photo.editor.cutout.pic.show.view.BpPickerImageView;

public class GalleryCursorAdapter extends CursorAdapter implements AbsListView.RecyclerListener {

    /**
     * Because this list is static, failed URIs pile up across adapters for the life of the
     * process; each URI is added at most once, and the activity's camera URI is never added.
     */
    public static final ArrayList<Uri> failedUris = new ArrayList<>();

    public List<BpMediaItem> mediaItems;
    public int pickMode;
    public int hideBadges;
    public final BpGalleryActivity activity;
    public final List<ViewHolder> viewHolders;
    public final List<BpPickerImageView> imageViews;
    public int pendingCount;
    public final RelativeLayout.LayoutParams itemLayoutParams;
    public final BpMediaOptions options;

    public GalleryCursorAdapter(final BpGalleryActivity activity, Cursor c, int flags, int pickMode, BpMediaOptions options) {
        super(activity, c, flags);
        this.activity = activity;
        mediaItems = new ArrayList<>();
        pendingCount = 0;
        hideBadges = 0;
        imageViews = new ArrayList<>();
        new Handler();
        this.pickMode = pickMode;
        this.options = options;
        int widthScreen = activity.getResources().getDisplayMetrics().widthPixels;
        // Each cell is a square one third of the screen width; for example, a 1080-pixel-wide
        // screen gives 360 by 360.
        int cellSize = widthScreen/3;
        itemLayoutParams = new RelativeLayout.LayoutParams(cellSize, cellSize);
        new AbsListView.LayoutParams(cellSize, cellSize);
        viewHolders = new ArrayList<>();
    }

    @Override
    public void bindView(View view, final Context context, Cursor cursor) {
        ViewHolder holder = (ViewHolder)view.getTag();
        Uri uri;
        // Mode 1 reads image URIs, any other mode video URIs
        if(pickMode == 1){
            uri = AppUtils.imageUriFromCursor(cursor);
        }else{
            uri = AppUtils.videoUriFromCursor(cursor);
        }
        final Uri finalUri = uri;
        Glide.with(context).load(uri).placeholder(R.drawable.bp_shape_gallery_default)
                .listener(new RequestListener() {
                    @Override
                    public boolean onResourceReady(Object model, Object target, Target target1, DataSource dataSource, boolean b) {
                        // Returning false lets Glide deliver the loaded image to the target as
                        // usual.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean b) {
                        // A failure is recorded unless the URI is the camera URI or is already in
                        // the list; returning false keeps Glide's normal error handling.
                        if (!Objects.equals(finalUri, activity.cameraUri) && !failedUris.contains(finalUri)) {
                            failedUris.add(finalUri);
                        }
                        return false;
                    }
                }).into(holder.thumbnail);
        if(hideBadges == 1){
            holder.selectedLayout.setVisibility(View.GONE);
        }else{
            // The bound context is cast to the gallery activity, so the adapter only works inside
            // it; a returned count of zero hides the badge and clears its text, and any other
            // count is shown as the badge number.
            int num = ((BpGalleryActivity)context).countSelections(uri);
            if (num == 0) {
                holder.selectedLayout.setVisibility(View.GONE);
                holder.countText.setText("");
            } else {
                holder.selectedLayout.setVisibility(View.VISIBLE);
                holder.countText.setText(String.valueOf(num));
            }
        }
    }

    @Override
    public int getCount() {
        // A closed cursor reports zero rows, so the list never reads from it; a null cursor falls
        // through to the superclass count.
        if (this.getCursor() != null && this.getCursor().isClosed()) {
            return 0;
        }
        return super.getCount();
    }

    @Override
    public View newView(final Context context, Cursor cursor, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        View view = View.inflate(context, R.layout.bp_item_gallery_media, null);
        holder.thumbnail = view.findViewById(R.id.thumbnail);
        holder.selectedLayout = view.findViewById(R.id.layout_selected);
        holder.countText = view.findViewById(R.id.num_selected);
        RelativeLayout container = view.findViewById(R.id.container);
        view.setTag(holder);
        // Every holder created is kept in viewHolders, and this class never removes one.
        viewHolders.add(holder);
        return view;
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        // When a cell goes to the scrap heap, its thumbnail is dropped from imageViews.
        imageViews.remove(view.findViewById(R.id.thumbnail));
    }

    public static class ViewHolder {
        public BpPickerImageView thumbnail;
        public TextView countText;
        public FrameLayout selectedLayout;
    }
}
