/*
 * Builds a bottom panel for picking a blur source bitmap and a blur radius. Both constructors seed
 * the base item with radius 10 and no bitmap. applyLayoutParams inflates the layout and wires a
 * reset button, a seek bar, a confirm button and a horizontal thumbnail list. Seek-bar moves and
 * thumbnail clicks both edit the one shared params object and pass it to setSelection at the
 * current selected position, so radius and bitmap always travel together. bindPosition relies on
 * blurBinding, which stays null until applyLayoutParams has run.
 */
package app.bottombar;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import photo.editor.cutout.pic.show.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.List;

import lib.core.app.AppHolder;
import photo.editor.cutout.pic.show.uiview.BaseBottomView;
import photo.editor.cutout.pic.show.uiview.BaseRecyclerView;
import square.databinding.SquareBlurViewBinding;

public class BlurBottomView extends BaseBottomView<BlurBottomView.BlurParams> {
    public SquareBlurViewBinding blurBinding;
    /**
     * The list constructor replaces this list with the caller's; the single-bitmap constructor
     * appends to this empty one instead.
     */
    public List<Bitmap> bitmaps = new ArrayList();
    public ConfirmListener confirmListener;
    /**
     * Working copy edited by the seek bar and the thumbnails; the base item starts as a separate
     * copy, so edits reach the base only through setSelection.
     */
    public BlurParams params;

    public static class BlurParams {
        public Bitmap bitmap;
        public int radius;

        public BlurParams(int radius, Bitmap bitmap) {
            this.radius = radius;
            this.bitmap = bitmap;
        }
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public BlurBottomView(Context context, List<Bitmap> bitmaps) {
        super(context);
        // The caller's list is kept by reference, so later changes to it show up in the thumbnail
        // count and contents.
        this.bitmaps = bitmaps;
        this.params = new BlurParams(10, null);
        // Passes a copy rather than params itself, so the base item starts at radius 10 with a
        // null bitmap.
        setItem(new BlurParams(this.params.radius, this.params.bitmap));
    }

    public BlurBottomView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmaps.add(bitmap);
        this.params = new BlurParams(10, null);
        setItem(new BlurParams(this.params.radius, this.params.bitmap));
    }

    @Override
    public void bindPosition(int index) {
        this.blurBinding.bitmapList.selectPosition(index);
    }

    public void ensureDefaultBitmap() {
        // Tests the base item but writes the default into params; with a null or empty list
        // nothing changes and the bitmap stays null.
        if (getItem().bitmap == null && this.bitmaps != null && !this.bitmaps.isEmpty()) {
            this.params.bitmap = this.bitmaps.get(0);
            // Reports the default exactly as a thumbnail click would, at the current selected
            // position.
            setSelection(this.params, getSelectedPosition(), true);
        }
    }

    public void setListener(ConfirmListener listener) {
        this.confirmListener = listener;
    }

    @Override
    public void applyLayoutParams(Context context, FrameLayout panel, FrameLayout container) {
        super.applyLayoutParams(context, panel, container);
        this.showTool = true;
        setTitle("Blurry");
        // Inflated without a parent; the root is added to container only after every required
        // child has been found.
        View view = LayoutInflater.from(context).inflate(R.layout.square_blur_view, null, false);
        BaseRecyclerView recyclerView = (BaseRecyclerView) view.findViewById(R.id.bitmap_list);
        // Each required child is checked here, so a layout lacking an ID fails at once with that
        // ID's name instead of at first use.
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: bitmapList");
        }
        ImageView chooseBg = (ImageView) view.findViewById(R.id.choose_bg);
        if (chooseBg == null) {
            throw new NullPointerException("Missing required view with ID: chooseBg");
        }
        ImageView resetBlurButton = (ImageView) view.findViewById(R.id.imageView1);
        if (resetBlurButton == null) {
            throw new NullPointerException("Missing required view with ID: imageView1");
        }
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.seekBlur);
        if (seekBar == null) {
            throw new NullPointerException("Missing required view with ID: seekBlur");
        }
        this.blurBinding = new SquareBlurViewBinding((LinearLayout) view, recyclerView, chooseBg, resetBlurButton, seekBar);
        container.addView(this.blurBinding.root);
        this.blurBinding.imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If progress was not already 0, this fires onProgressChanged below, which sets
                // the radius to 0 and pushes it.
                blurBinding.seekBlur.setProgress(0);
            }
        });
        this.blurBinding.seekBlur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Radius is progress divided by 5 and truncated: progress 47 gives 9.4, stored as
                // 9, so each step of 5 adds one.
                params.radius = (int) (((float) progress) / 5.0f);
                // Runs for changes from code as well as from the user, so the reset button also
                // pushes a selection.
                setSelection(params, getSelectedPosition(), true);
            }
        });
        this.blurBinding.chooseBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking chooseBg does nothing until setListener has supplied a listener.
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
        this.blurBinding.bitmapList.setOrientation(LinearLayout.HORIZONTAL);
        this.blurBinding.bitmapList.setHolderFactory(new BaseRecyclerView.ItemViewHolder.HolderFactory() {
            @Override
            public int getCount() {
                // Count is read from bitmaps on each call, so it follows whichever list the field
                // holds at that moment.
                return bitmaps.size();
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_blur_bitmap;
            }

            @Override
            public BaseRecyclerView.ItemViewHolder createHolder(View view) {
                return new BaseRecyclerView.ItemViewHolder(view) {
                    public ImageView bitmapImage;

                    public ImageView statusImage;

                    @Override
                    public void initView() {
                        this.bitmapImage = (ImageView) this.itemView.findViewById(R.id.img_bitmap);
                        this.statusImage = (ImageView) this.itemView.findViewById(R.id.img_status);
                    }

                    @Override
                    public void onBind(int position) {
                        // Center-crops first and then rounds the corners by 10 dp, so the rounding
                        // applies to the cropped image.
                        Glide.with(BlurBottomView.this.getContext()).load(bitmaps.get(position)).transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(AppHolder.dpToPx(BlurBottomView.this.getContext(), 10.0f)))).into(this.bitmapImage);
                    }

                    @Override
                    public void onSelected() {
                        this.statusImage.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onDeselected() {
                        this.statusImage.setVisibility(View.GONE);
                    }

                    @Override
                    public void onItemClick(int position) {
                        // Only the bitmap changes here; the radius last set by the seek bar stays
                        // in params and goes out with it.
                        params.bitmap = bitmaps.get(position);
                        setSelection(params, position, true);
                    }
                };
            }
        });
    }
}
