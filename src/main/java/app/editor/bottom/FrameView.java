/*
 * Builds and shows a horizontal picker of decorative frames, each drawn from bundled asset images.
 * On its first update it fills the shared FrameRepository list with the built-in frames; it does
 * this only while that list is still null. It then hands that same list to a FrameAdapter. Each
 * FrameHolder cell shows the frame's icon and toggles a selection mark. A tap clears four cached
 * bitmaps in BitmapCache and then passes the chosen item and its position back to the view through
 * bindItem.
 */
package app.editor.bottom;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import photo.editor.cutout.pic.show.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.List;

import app.gallery2.BitmapCache;
import lib.core.app.AppHolder;

import n.a.a.a.a.imagecache.FrameRepository;

import photo.editor.cutout.pic.show.uiview.BaseBottomRecyclerView;
import photo.editor.cutout.pic.show.uiview.BaseRecyclerView;

/**
 * 边框模板
 */
public class FrameView extends BaseBottomRecyclerView<FrameRepository.FrameItem> {

    public FrameView(Context context) {
        super(context);
    }

    @Override
    public void applyLayoutParams(Context context, FrameLayout toolbar, FrameLayout menu) {
        // The base setup runs first, and only then are the tool flag and the panel title set on
        // top of it.
        super.applyLayoutParams(context, toolbar, menu);
        showTool = true;
        setTitle("Frame");
    }

    @Override
    public void postUpdate() {
        // The base update runs before the list is built and the holder factory is installed.
        super.postUpdate();
        FrameRepository repository = FrameRepository.getInstance();
        // The list lives on a singleton, so this null check makes the built-in frames be added
        // only on the first call. Later calls reuse the same list, and no entries are duplicated
        // as long as items is never set back to null elsewhere.
        if (repository.items == null) {
            repository.items = new ArrayList<>();
            // Every entry has the same shape: an icon URL for the picker cell and four corner
            // image URLs. Each URL points at a folder under the app's assets, named by the frame
            // number, such as F1.
            FrameRepository.FrameItem tmp = new FrameRepository.FrameItem();


            tmp.icon = "file:///android_asset/margen/F1/icon.png";
            tmp.leftBottom = "file:///android_asset/margen/F1/l_b.png";
            tmp.leftTop = "file:///android_asset/margen/F1/l_t.png";
            tmp.rightBottom = "file:///android_asset/margen/F1/r_b.png";
            tmp.rightTop = "file:///android_asset/margen/F1/r_t.png";

            // The same tmp variable is reused, and a fresh FrameItem is made after each add.
            // Because of that, every list slot holds its own object rather than one shared
            // instance.
            repository.items.add(tmp);
            tmp = new FrameRepository.FrameItem();
            tmp.icon = "file:///android_asset/margen/F2/icon.png";
            tmp.leftBottom = "file:///android_asset/margen/F2/l_b.png";
            tmp.leftTop = "file:///android_asset/margen/F2/l_t.png";
            tmp.rightBottom = "file:///android_asset/margen/F2/r_b.png";
            tmp.rightTop = "file:///android_asset/margen/F2/r_t.png";

            repository.items.add(tmp);
            tmp = new FrameRepository.FrameItem();
            tmp.icon = "file:///android_asset/margen/F3/icon.png";
            tmp.leftBottom = "file:///android_asset/margen/F3/l_b.png";
            tmp.leftTop = "file:///android_asset/margen/F3/l_t.png";
            tmp.rightBottom = "file:///android_asset/margen/F3/r_b.png";
            tmp.rightTop = "file:///android_asset/margen/F3/r_t.png";

            repository.items.add(tmp);
            tmp = new FrameRepository.FrameItem();
            tmp.icon = "file:///android_asset/margen/F4/icon.png";
            tmp.leftBottom = "file:///android_asset/margen/F4/l_b.png";
            tmp.leftTop = "file:///android_asset/margen/F4/l_t.png";
            tmp.rightBottom = "file:///android_asset/margen/F4/r_b.png";
            tmp.rightTop = "file:///android_asset/margen/F4/r_t.png";

            repository.items.add(tmp);
            tmp = new FrameRepository.FrameItem();
            tmp.icon = "file:///android_asset/margen/F5/icon.png";
            tmp.leftBottom = "file:///android_asset/margen/F5/l_b.png";
            tmp.leftTop = "file:///android_asset/margen/F5/l_t.png";
            tmp.rightBottom = "file:///android_asset/margen/F5/r_b.png";
            tmp.rightTop = "file:///android_asset/margen/F5/r_t.png";

            repository.items.add(tmp);
            tmp = new FrameRepository.FrameItem();
            tmp.icon = "file:///android_asset/margen/F6/icon.png";
            tmp.leftBottom = "file:///android_asset/margen/F6/l_b.png";
            tmp.leftTop = "file:///android_asset/margen/F6/l_t.png";
            tmp.rightBottom = "file:///android_asset/margen/F6/r_b.png";
            tmp.rightTop = "file:///android_asset/margen/F6/r_t.png";

            repository.items.add(tmp);
            tmp = new FrameRepository.FrameItem();
            tmp.icon = "file:///android_asset/margen/F7/icon.png";
            tmp.leftBottom = "file:///android_asset/margen/F7/l_b.png";
            tmp.leftTop = "file:///android_asset/margen/F7/l_t.png";
            tmp.rightBottom = "file:///android_asset/margen/F7/r_b.png";
            tmp.rightTop = "file:///android_asset/margen/F7/r_t.png";

            repository.items.add(tmp);
            tmp = new FrameRepository.FrameItem();
            tmp.icon = "file:///android_asset/margen/F8/icon.png";
            tmp.leftBottom = "file:///android_asset/margen/F8/l_b.png";
            tmp.leftTop = "file:///android_asset/margen/F8/l_t.png";
            tmp.rightBottom = "file:///android_asset/margen/F8/r_b.png";
            tmp.rightTop = "file:///android_asset/margen/F8/r_t.png";

            repository.items.add(tmp);
            tmp = new FrameRepository.FrameItem();
            tmp.icon = "file:///android_asset/margen/F9/icon.png";
            tmp.leftBottom = "file:///android_asset/margen/F9/l_b.png";
            tmp.leftTop = "file:///android_asset/margen/F9/l_t.png";
            tmp.rightBottom = "file:///android_asset/margen/F9/r_b.png";
            tmp.rightTop = "file:///android_asset/margen/F9/r_t.png";

            repository.items.add(tmp);
            tmp = new FrameRepository.FrameItem();
            tmp.icon = "file:///android_asset/margen/F10/icon.png";
            tmp.leftBottom = "file:///android_asset/margen/F10/l_b.png";
            tmp.leftTop = "file:///android_asset/margen/F10/l_t.png";
            tmp.rightBottom = "file:///android_asset/margen/F10/r_b.png";
            tmp.rightTop = "file:///android_asset/margen/F10/r_t.png";

            repository.items.add(tmp);
            tmp = new FrameRepository.FrameItem();
            tmp.icon = "file:///android_asset/margen/F11/icon.png";
            tmp.leftBottom = "file:///android_asset/margen/F11/l_b.png";
            tmp.leftTop = "file:///android_asset/margen/F11/l_t.png";
            tmp.rightBottom = "file:///android_asset/margen/F11/r_b.png";
            tmp.rightTop = "file:///android_asset/margen/F11/r_t.png";

            repository.items.add(tmp);
            tmp = new FrameRepository.FrameItem();
            tmp.icon = "file:///android_asset/margen/F12/icon.png";
            tmp.leftBottom = "file:///android_asset/margen/F12/l_b.png";
            tmp.leftTop = "file:///android_asset/margen/F12/l_t.png";
            tmp.rightBottom = "file:///android_asset/margen/F12/r_b.png";
            tmp.rightTop = "file:///android_asset/margen/F12/r_t.png";

            // 20, 25, 26, 31, 32
            repository.items.add(tmp);
            // The numbered folders skip from F12 to F20, so list position and folder number differ
            // from here on. For example, position 12 loads F20 and position 16 loads F32, for 17
            // entries in total.
            tmp = new FrameRepository.FrameItem();
            tmp.icon = "file:///android_asset/margen/F20/icon.png";
            tmp.leftBottom = "file:///android_asset/margen/F20/l_b.png";
            tmp.leftTop = "file:///android_asset/margen/F20/l_t.png";
            tmp.rightBottom = "file:///android_asset/margen/F20/r_b.png";
            tmp.rightTop = "file:///android_asset/margen/F20/r_t.png";

            repository.items.add(tmp);
            tmp = new FrameRepository.FrameItem();
            tmp.icon = "file:///android_asset/margen/F25/icon.png";
            tmp.leftBottom = "file:///android_asset/margen/F25/l_b.png";
            tmp.leftTop = "file:///android_asset/margen/F25/l_t.png";
            tmp.rightBottom = "file:///android_asset/margen/F25/r_b.png";
            tmp.rightTop = "file:///android_asset/margen/F25/r_t.png";

            repository.items.add(tmp);
            tmp = new FrameRepository.FrameItem();
            tmp.icon = "file:///android_asset/margen/F26/icon.png";
            tmp.leftBottom = "file:///android_asset/margen/F26/l_b.png";
            tmp.leftTop = "file:///android_asset/margen/F26/l_t.png";
            tmp.rightBottom = "file:///android_asset/margen/F26/r_b.png";
            tmp.rightTop = "file:///android_asset/margen/F26/r_t.png";

            repository.items.add(tmp);
            tmp = new FrameRepository.FrameItem();
            tmp.icon = "file:///android_asset/margen/F31/icon.png";
            tmp.leftBottom = "file:///android_asset/margen/F31/l_b.png";
            tmp.leftTop = "file:///android_asset/margen/F31/l_t.png";
            tmp.rightBottom = "file:///android_asset/margen/F31/r_b.png";
            tmp.rightTop = "file:///android_asset/margen/F31/r_t.png";

            repository.items.add(tmp);
            tmp = new FrameRepository.FrameItem();
            tmp.icon = "file:///android_asset/margen/F32/icon.png";
            tmp.leftBottom = "file:///android_asset/margen/F32/l_b.png";
            tmp.leftTop = "file:///android_asset/margen/F32/l_t.png";
            tmp.rightBottom = "file:///android_asset/margen/F32/r_b.png";
            tmp.rightTop = "file:///android_asset/margen/F32/r_t.png";

            repository.items.add(tmp);
        }
        // The adapter gets a reference to the repository's list itself. Its count and its items
        // therefore follow whatever that shared list holds when the cells are bound.
        recyclerView.setHolderFactory(new FrameAdapter(this, repository.items));
    }

    /**
     * The item arrives as Object and is cast to FrameItem. Anything else passed here throws
     * ClassCastException before setSelection is reached. The final true is passed through to
     * setSelection unchanged.
     */
    public static void bindItem(FrameView frameView, Object item, int pos) {
        frameView.setSelection((FrameRepository.FrameItem) item, pos, true);
    }

    /**
     * The adapter supplies the cell count, the cell layout and the holders. Each holder reaches
     * the owning FrameView and the list through this adapter.
     */
    public class FrameAdapter extends BaseRecyclerView.ItemViewHolder.HolderFactory {
        public final FrameView frameView;
        public final List items;

        public FrameAdapter(FrameView frameView, List items) {
            this.frameView = frameView;
            this.items = items;
        }

        @Override
        public int getCount() {
            // With the built-in list this is 17, unless other code has changed the shared list.
            return this.items.size();
        }

        @Override
        public int getLayoutId() {
            // The layout inflated for every cell must contain img_main, selectImage and
            // ly_img_container, because initView looks up each of these IDs.
            return R.layout.view_collage_bord_adapter_item;
        }

        @Override
        public BaseRecyclerView.ItemViewHolder createHolder(View itemView) {
            return new FrameHolder(this, itemView);
        }

        public class FrameHolder extends BaseRecyclerView.ItemViewHolder {
            public final FrameAdapter adapter;
            public ImageView mainImage;
            public ImageView selectFlag;

            public FrameHolder(FrameAdapter adapter, View itemView) {
                super(itemView);
                this.adapter = adapter;
            }

            @Override
            public void onBind(int position) {
                // Only the icon URL is loaded into each cell, with a transform built from a value
                // of 10 passed through AppHolder.dpToPx; the corner images are not loaded here.
                FrameRepository.FrameItem item = (FrameRepository.FrameItem) adapter.items.get(position);
                // The load is tied to the FrameView's context, and the icon is drawn into the
                // mainImage view found in initView.
                Glide.with(adapter.frameView.getContext()).load(item.icon)
                        .transform(new MultiTransformation<>(new RoundedCorners(AppHolder.dpToPx(adapter.frameView.getContext(), 10.0F)), new CenterCrop()))
                        .into(mainImage);
            }


            @Override
            public void onItemClick(int position) {
                // The four cached bitmaps are all set to null before the new frame is applied. As
                // a result, the selection call below never sees bitmaps left over from an earlier
                // choice.
                BitmapCache.getInstance().thirdBitmap = null;
                BitmapCache.getInstance().fourthBitmap = null;
                BitmapCache.getInstance().firstBitmap = null;
                BitmapCache.getInstance().secondBitmap = null;

                // The clicked item is looked up again by position in the same shared list that
                // onBind read.
                FrameView.bindItem(adapter.frameView, adapter.items.get(position), position);

            }

            @Override
            public void initView() {
                // Both image views are found once per holder here. onBind, onSelected and
                // onDeselected use these fields, so they rely on initView having run.
                mainImage = itemView.findViewById(R.id.img_main);
                selectFlag = itemView.findViewById(R.id.selectImage);
                FrameLayout selectLayout = itemView.findViewById(R.id.ly_img_container);

            }

            @Override
            public void onSelected() {
                // Only visibility changes. Deselecting uses GONE rather than INVISIBLE, so the
                // mark takes up no layout space when hidden.
                selectFlag.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDeselected() {
                selectFlag.setVisibility(View.GONE);
            }
        }
    }

}
