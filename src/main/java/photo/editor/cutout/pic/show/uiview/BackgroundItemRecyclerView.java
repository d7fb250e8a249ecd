/*
 * Horizontal picker of thirteen two-color gradient backgrounds, built on the base bottom recycler
 * row. postUpdate uses recyclerView without a null check, so the base applyLayoutParams must have
 * created it first. postUpdate then resizes the row and installs holders that draw each pair as a
 * rounded, rotated swatch. Tapping a swatch turns its pair into a GradientDrawable and hands it to
 * setSelection with the tapped index. setPosition and bindPosition keep the row's highlight in
 * step with the current position.
 */
package photo.editor.cutout.pic.show.uiview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import lib.core.app.AppHolder;

import photo.editor.cutout.pic.show.R;

public class BackgroundItemRecyclerView extends BaseBottomRecyclerView<Drawable> {

    public BackgroundItemRecyclerView(Context context) {
        super(context);
    }

    public BackgroundItemRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Pairs of color resource ids, not resolved colors; each pair is looked up through
     * ContextCompat when it is bound or tapped. An entry's index in this array is its selection
     * position.
     */
    public GradientPair[] gradients = new GradientPair[]{
            new GradientPair(R.color.bg_gradient_1_2, R.color.bg_gradient_1_1),
            new GradientPair(R.color.bg_gradient_2_2, R.color.bg_gradient_2_1),
            new GradientPair(R.color.bg_gradient_3_2, R.color.bg_gradient_3_1),
            new GradientPair(R.color.bg_gradient_4_1, R.color.bg_gradient_4_2),
            new GradientPair(R.color.bg_gradient_5_2, R.color.bg_gradient_5_1),
            new GradientPair(R.color.bg_gradient_6_1, R.color.bg_gradient_6_2),
            new GradientPair(R.color.bg_gradient_7_1, R.color.bg_gradient_7_2),
            new GradientPair(R.color.bg_gradient_8_1, R.color.bg_gradient_8_2),
            new GradientPair(R.color.bg_gradient_9_1, R.color.bg_gradient_9_2),
            new GradientPair(R.color.bg_gradient_10_2, R.color.bg_gradient_10_1),
            new GradientPair(R.color.bg_gradient_11_2, R.color.bg_gradient_11_1),
            new GradientPair(R.color.bg_gradient_12_2, R.color.bg_gradient_12_1),
            new GradientPair(R.color.bg_gradient_13_1, R.color.bg_gradient_13_2),
    };

    @Override
    public void postUpdate() {
        super.postUpdate();
        // Replaces the 90dp height set in applyLayoutParams with wrap-content.
        recyclerView.setSize(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        recyclerView.setSpacing(0, AppHolder.dpToPx(getContext(), 3));
        recyclerView.setHolderFactory(new BaseRecyclerView.ItemViewHolder.HolderFactory() {
            @Override
            public int getCount() {
                return gradients.length;
            }

            @Override
            public int getLayoutId() {
                return R.layout.color_background_item;
            }

            @Override
            public BaseRecyclerView.ItemViewHolder createHolder(View convertView) {
                return new BaseRecyclerView.ItemViewHolder(convertView) {
                    public ColorView colorView;

                    @Override
                    public void onBind(int position) {
                        // Resolves the ids to ARGB ints on each bind. invalidate is needed because
                        // the fields are set directly, and without it the view keeps drawing the
                        // old pair.
                        int startColor = ContextCompat.getColor(getContext(), gradients[position].startColor);
                        int endColor = ContextCompat.getColor(getContext(), gradients[position].endColor);
                        colorView.startColor = startColor;
                        colorView.endColor = endColor;
                        colorView.invalidate();
                    }

                    @Override
                    public void onItemClick(int position) {
                        int startColor = ContextCompat.getColor(getContext(), gradients[position].startColor);
                        int endColor = ContextCompat.getColor(getContext(), gradients[position].endColor);

                        // A new drawable is built on each tap. No orientation is set, so
                        // GradientDrawable runs from top to bottom by default.
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                        gradientDrawable.setColors(new int[]{startColor, endColor});
                        // Gives the drawable an intrinsic size of 100 by 100 pixels.
                        gradientDrawable.setSize(100, 100);
                        setSelection(gradientDrawable, position, true);
                    }

                    @Override
                    public void initView() {

                        colorView = itemView.findViewById(R.id.colorView);
                        // Makes a square 60dp swatch, then sets 8dp corner rounding and 6dp
                        // padding.
                        ViewGroup.LayoutParams layoutParams = colorView.getLayoutParams();
                        layoutParams.width = AppHolder.dpToPx(getContext(), 60);
                        layoutParams.height = AppHolder.dpToPx(getContext(), 60);
                        colorView.setLayoutParams(layoutParams);
                        colorView.setOval(false);
                        colorView.setRound(AppHolder.dpToPx(getContext(), 8));
                        colorView.setPadding(AppHolder.dpToPx(getContext(), 6));
                        // 45 / 2f is float division and gives 22.5 degrees; integer division, 45 /
                        // 2, would give 22.
                        colorView.setRotate(45 / 2f);
                    }

                    @Override
                    public void onSelected() {
                        colorView.animateSelection(true);
                    }

                    @Override
                    public void onDeselected() {
                        colorView.animateSelection(false);
                    }
                };
            }
        });
    }

    @Override
    public void bindPosition(int newPosition) {
        // recyclerView is null until applyLayoutParams runs, so earlier calls do nothing. Unlike
        // the base version, this one does not log.
        if (recyclerView != null) {
            recyclerView.selectPosition(newPosition);
        }
    }

    @Override
    public void setPosition(int newPosition) {
        // Reselects using the position field after the base setPosition has run, so the highlight
        // follows the new value.
        super.setPosition(newPosition);
        bindPosition(position);
    }

    /**
     * Holds color resource ids, which are resolved only where a Context is available.
     */
    public static class GradientPair {
        public int startColor;
        public int endColor;

        public GradientPair(int startColor, int endColor) {
            this.startColor = startColor;
            this.endColor = endColor;
        }
    }
}
