/*
 * Fills one background group's row of items and turns a tap into a drawable for the background
 * view. Each item's value picks its drawing: an Integer becomes a solid color, a Vector of two
 * Integers becomes a gradient, and anything else falls back to the item's uri. onBind shows a
 * thumbnail and title through Glide. onItemClick builds the full drawable off the list's own code
 * path with RxJava and hands it to BackgroundView.refreshItem on the main thread. The layout is
 * shared state: holders read its context, listener and childCount, and keep the pending
 * subscription on it.
 */
package app.background.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import photo.editor.cutout.pic.show.R;

import com.bumptech.glide.Glide;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.Vector;

import app.background.model.BackgroundData;

import photo.editor.cutout.pic.show.uiview.BaseRecyclerView;
import photo.editor.cutout.pic.show.uiview.background.BackgroundExpandableLayout;
import photo.editor.cutout.pic.show.uiview.background.BackgroundView;
import photo.editor.cutout.pic.show.uiview.background.BackgroundView.BackgroundClickListener;
import photo.editor.cutout.pic.show.view.LinearGradientTextView;

/**
 * Item factory for one background group. The count comes from the layout's childCount, not from the
 * group's list, so the two must agree before this factory is installed.
 */
public class BackgroundAdapter extends BaseRecyclerView.ItemViewHolder.HolderFactory {

    /**
     * Shared with every holder: its childCount sets the row count, and its subscription field
     * holds the one pending click load.
     */
    public final BackgroundExpandableLayout backgroundLayout;
    public final BackgroundData.BackgroundGroup backgroundGroup;


    public BackgroundAdapter(BackgroundExpandableLayout backgroundExpandableLayout, BackgroundData.BackgroundGroup backgroundGroup) {
        this.backgroundLayout = backgroundExpandableLayout;
        this.backgroundGroup = backgroundGroup;
    }

    @Override
    public int getCount() {
        return backgroundLayout.childCount;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_background_item;
    }

    @Override
    public BaseRecyclerView.ItemViewHolder createHolder(View itemView) {
        // Each holder caches its three views in initView and reads the group's items by adapter
        // position in onBind and onItemClick.
        return new BaseRecyclerView.ItemViewHolder(itemView) {
            public ImageView iconView;
            public LinearGradientTextView titleView;
            public ImageView selectedIconView;

            @Override
            public void onBind(int position) {

                // Holds whatever model Glide is given: a ColorDrawable, a GradientDrawable or a
                // Uri, so one load call serves all three cases.
                Object uri;
                BackgroundData.BackgroundItem backgroundItem = backgroundGroup.items.get(position);
                if (backgroundItem.value instanceof Integer) {
                    int backgroundColor = (Integer) backgroundItem.value;
                    ColorDrawable colorDrawable = new ColorDrawable();
                    colorDrawable.setColor(backgroundColor);
                    // Gives the thumbnail drawable a fixed 100 by 100 pixel area to draw into.
                    colorDrawable.setBounds(0, 0, 100, 100);
                    uri = colorDrawable;
                } else if (backgroundItem.value instanceof Vector) {
                    // Only elements 0 and 1 are read, and both must be Integers; a Vector with
                    // fewer than two elements throws here. With the default top-to-bottom
                    // orientation, the first color is at the top and the second at the bottom.
                    int topColor = (Integer) ((Vector) backgroundItem.value).get(0);
                    int centerColor = (Integer) ((Vector) backgroundItem.value).get(1);
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable.setColors(new int[]{topColor, centerColor});
                    gradientDrawable.setSize(100, 100);
                    uri = gradientDrawable;
                } else {
                    // Values that are neither Integer nor Vector ignore value and use the item's
                    // uri field, converted through its string form.
                    uri = Uri.parse(backgroundItem.uri.toString());
                }

                // The placeholder shows until Glide finishes, and centerCrop fills the square icon
                // even when the source's aspect differs.
                Glide.with(backgroundLayout.getContext())
                        .asDrawable()
                        .load(uri)
                        .placeholder(R.drawable.zwt_tu)
                        .centerCrop()
                        .into(iconView);
                titleView.setText(backgroundGroup.items.get(position).title);
            }

            @Override
            public void onItemClick(int position) {
                // Without a listener a tap does nothing; the cast of the listener to
                // BackgroundClickListener in the subscriber relies on this listener being one.
                if (backgroundLayout.expandableLayoutListener != null) {
                    // Drops any load still running from an earlier tap, so a slow earlier load
                    // cannot replace the drawable for the item tapped last.
                    if (backgroundLayout.subscription != null && !backgroundLayout.subscription.isDisposed()) {
                        backgroundLayout.subscription.dispose();
                    }

                    BackgroundData.BackgroundItem backgroundItem = backgroundGroup.items.get(position);
                    Context context = backgroundLayout.getContext();


                    // Each source re-emits the same value but keeps it only if the type matches,
                    // so an Integer yields one color drawable and a Vector one gradient. A value
                    // that matches no source leads to completion with no refresh.
                    Observable<Drawable> colorSource = Observable.just(backgroundItem.value)
                            .ofType(Integer.class)
                            .map((Function<Integer, Drawable>) BackgroundData.BackgroundItem::toColorDrawable);

                    Observable<Drawable> gradientSource = Observable.just(backgroundItem.value)
                            .ofType(Vector.class)
                            .map((Function<Vector, Drawable>) BackgroundData.BackgroundItem::toGradientDrawable);
                    // String values take the asset route when isAssetPath accepts them; loading
                    // needs the layout's context.
                    Observable<Drawable> assetSource = Observable.just(backgroundItem.value)
                            .ofType(String.class)
                            .filter((Predicate<String>) BackgroundData.BackgroundItem::isAssetPath)
                            .map((Function<String, Drawable>) streamFileUrl -> BackgroundData.BackgroundItem.loadAssetDrawable(context, streamFileUrl));

                    // A String that isFilePath accepts is loaded from the file system. A string
                    // that passes both predicates would emit twice, once from each source.
                    Observable<Drawable> fileSource = Observable.just(backgroundItem.value)
                            .ofType(String.class)
                            .filter((Predicate<String>) BackgroundData.BackgroundItem::isFilePath)
                            .map((Function<String, Drawable>) BackgroundData.BackgroundItem::loadFileDrawable);

                    // Concatenate the sources in order; only the one matching the value's type emits a drawable.
                    // The subscription is stored on the layout so the next click, or the layout
                    // itself, can dispose it.
                    backgroundLayout.subscription = Observable.concatArray(colorSource, gradientSource, assetSource, fileSource)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(drawable ->
                                            BackgroundView.refreshItem(
                                                    ((BackgroundClickListener) backgroundLayout.expandableLayoutListener).backgroundView,
                                                    drawable,
                                                    position
                                            ),
                                    error -> {
                                        // Load or cast failures end up here; they are only logged,
                                        // and the background is left unchanged.
                                        Log.e("TAG", "onItemClick: ", error);
                                    });

                }
            }

            @Override
            public void initView() {
                // The ids come from view_background_item, the layout returned by getLayoutId.
                iconView = itemView.findViewById(R.id.icon);
                titleView = itemView.findViewById(R.id.title);
                selectedIconView = itemView.findViewById(R.id.selectedIcon);
            }

            @Override
            public void onSelected() {
                // The check icon is shown, and the title's selected state lets a selector restyle
                // it.
                selectedIconView.setVisibility(View.VISIBLE);
                titleView.setSelected(true);
            }

            @Override
            public void onDeselected() {
                // INVISIBLE rather than GONE keeps the icon's space, so items do not shift when
                // selection moves.
                selectedIconView.setVisibility(View.INVISIBLE);
                titleView.setSelected(false);
            }
        };
    }

}
