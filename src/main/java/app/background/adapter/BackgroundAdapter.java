package app.background.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.melralin.libsquare.R;

import e.e.a.b;

import f.a.o.e.c.e_2;

import io.reactivex.internal.util.ErrorMode;

import java.util.Vector;

import app.background.model.BackgroundData;

import photo.editor.cutout.pic.show.uiview.BaseRecyclerView;
import photo.editor.cutout.pic.show.uiview.background.BackgroundExpandableLayout;
import photo.editor.cutout.pic.show.uiview.background.BackgroundView;
import photo.editor.cutout.pic.show.uiview.background.BackgroundView.BackgroundClickListener;
import photo.editor.cutout.pic.show.view.LinearGradientTextView;

/**
 * Item factory for one background group. The count comes from the layout's itemCount, not from the
 * group's list, so the two must agree before this factory is installed.
 */
public class BackgroundAdapter extends BaseRecyclerView.ItemViewHolder.HolderFactory {

    public final BackgroundExpandableLayout backgroundLayout;
    public final BackgroundData.BackgroundGroup backgroundGroup;


    public BackgroundAdapter(BackgroundExpandableLayout backgroundExpandableLayout, BackgroundData.BackgroundGroup backgroundGroup) {
        this.backgroundLayout = backgroundExpandableLayout;
        this.backgroundGroup = backgroundGroup;
    }

    @Override
    public int getCount() {
        return backgroundLayout.itemCount;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_background_item;
    }

    @Override
    public BaseRecyclerView.ItemViewHolder createHolder(View itemView) {
        return new BaseRecyclerView.ItemViewHolder(itemView) {
            public ImageView iconView;
            public LinearGradientTextView titleView;
            public ImageView selectedIconView;

            @Override
            public void bindView(int position) {

                Object uri;
                BackgroundData.BackgroundItem backgroundItem = backgroundGroup.items.get(position);
                // An Integer value is shown as a solid color and a Vector as a two-color gradient.
                // Any other value is loaded from the item's uri.
                if (backgroundItem.value instanceof Integer) {
                    int backgroundColor = (Integer) backgroundItem.value;
                    ColorDrawable colorDrawable = new ColorDrawable();
                    colorDrawable.setColor(backgroundColor);
                    // A ColorDrawable has no intrinsic size, so fixed 100x100 bounds give the
                    // preview a size to load with.
                    colorDrawable.setBounds(0, 0, 100, 100);
                    uri = colorDrawable;
                } else if (backgroundItem.value instanceof Vector) {
                    // Only the first two entries are read. The Vector needs at least two Integer
                    // elements, or get or the cast throws.
                    int topColor = (Integer) ((Vector) backgroundItem.value).get(0);
                    int centerColor = (Integer) ((Vector) backgroundItem.value).get(1);
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable.setColors(new int[]{topColor, centerColor});
                    gradientDrawable.setSize(100, 100);
                    uri = gradientDrawable;
                } else {
                    uri = Uri.parse(backgroundItem.uri.toString());
                }

                b.b(backgroundLayout.getContext())
                        .e()
                        .a(uri)
                        .b(R.drawable.zwt_tu)
                        .a()
                        .a(iconView);
                titleView.setText(backgroundGroup.items.get(position).title);
            }

            @Override
            public void onItemClick(int position) {
                // Nothing happens while no listener is set. The listener is later cast to
                // BackgroundClickListener, so any other listener type throws a ClassCastException.
                if (backgroundLayout.expandableLayoutListener != null) {
                    // Cancels a still-running load from an earlier click, so its drawable cannot
                    // arrive late and overwrite this newer choice.
                    if (backgroundLayout.subscription != null && !backgroundLayout.subscription.isDisposed()) {
                        backgroundLayout.subscription.dispose();
                    }

                    BackgroundExpandableLayout backgroundExpandableLayout = backgroundLayout;
                    BackgroundData.BackgroundItem backgroundItem = backgroundGroup.items.get(position);
                    Context context = backgroundLayout.getContext();


                    // Each source keeps the value only when it has the matching type. The two
                    // String sources also require an asset path or a file path, and each source
                    // maps the value to a Drawable its own way.
                    f.a.f_2 source1 = f.a.f_2.a(backgroundItem.value)
                            .a(Integer.class)
                            .a((f.a.n.f_2<Integer, Drawable>) BackgroundData.BackgroundItem::toColorDrawable);

                    f.a.f_2 source2 = f.a.f_2.a(backgroundItem.value)
                            .a(Vector.class)
                            .a((f.a.n.f_2<Vector, Drawable>) BackgroundData.BackgroundItem::toGradientDrawable);
                    f.a.f_2 source3 = f.a.f_2.a(backgroundItem.value)
                            .a(String.class)
                            .a((f.a.n.g_2<String>) BackgroundData.BackgroundItem::isAssetPath)
                            .a((f.a.n.f_2<String, Drawable>) streamFileUrl -> BackgroundData.BackgroundItem.loadAssetDrawable(context, streamFileUrl));

                    f.a.f_2 source4 = f.a.f_2.a(backgroundItem.value)
                            .a(String.class)
                            .a((f.a.n.g_2<String>) BackgroundData.BackgroundItem::isFilePath)
                            .a((f.a.n.f_2<String, Drawable>) BackgroundData.BackgroundItem::loadFileDrawable);

                    f.a.o.b.b.a(source1, "source1 is null");
                    f.a.o.b.b.a(source2, "source2 is null");
                    f.a.o.b.b.a(source3, "source3 is null");
                    f.a.o.b.b.a(source4, "source4 is null");
                    f.a.g_2[] sources = {source1, source2, source3, source4};
                    f.a.o.b.b.a(sources, "items is null");
                    // Concatenate the sources in order; only the one matching the value's type emits a drawable
                    e_2 sourceArray = new e_2<>(sources);
                    f.a.n.f_2 identity = f.a.o.b.a.a;
                    int prefetch = f.a.b.k;
                    ErrorMode mode = ErrorMode.BOUNDARY;

                    // The subscription is stored on the layout so the next click, or the layout
                    // itself, can dispose it.
                    backgroundExpandableLayout.subscription = new f.a.o.e.c.b<>(sourceArray, identity, prefetch, mode)
                            .a(f.a.k.a.a.a())
                            .a(drawable ->
                                            BackgroundView.refreshItem(
                                                    ((BackgroundClickListener) backgroundLayout.expandableLayoutListener).backgroundView,
                                                    (Drawable) drawable,
                                                    position
                                            ),
                                    error -> {
                                        // Load failures are only logged. The background view keeps
                                        // whatever it showed before.
                                        Log.e("TAG", "onItemClick: ", (Throwable) error);
                                    },
                                    f.a.o.b.a.c,
                                    f.a.o.b.a.d);

                }
            }

            @Override
            public void findViews() {
                iconView = itemView.findViewById(R.id.icon);
                titleView = itemView.findViewById(R.id.title);
                selectedIconView = itemView.findViewById(R.id.selectedIcon);
            }

            @Override
            public void select() {
                selectedIconView.setVisibility(View.VISIBLE);
                titleView.setSelected(true);
            }

            @Override
            public void deselect() {
                selectedIconView.setVisibility(View.INVISIBLE);
                titleView.setSelected(false);
            }
        };
    }

}
