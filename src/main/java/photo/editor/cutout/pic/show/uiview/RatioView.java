/*
 * Bottom bar of aspect-ratio choices: postUpdate rebuilds items as RatioItem entries of icon,
 * label and width-to-height ratio, then installs a holder factory that shows each entry's icon and
 * label and passes the tapped RatioItem to the base class's setSelection. The Origin entry, with
 * ratio 0, is added first only when the view was built with showOriginOption true. The iconResIds
 * and ratioLabels lists returned by getData and getRatios are separate from items and always
 * include Origin.
 */
package photo.editor.cutout.pic.show.uiview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import photo.editor.cutout.pic.show.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lib.core.app.AppHolder;
import photo.editor.cutout.pic.show.view.LinearGradientTextView;

public class RatioView extends BaseBottomRecyclerView<RatioView.RatioItem> {

    public final List<Integer> iconResIds = Arrays.asList(
            R.drawable.btn_ratio_ori,
            R.drawable.btn_ratio_1_1,
            R.drawable.btn_ratio_2_3,
            R.drawable.btn_ratio_3_2,
            R.drawable.btn_ratio_3_4,
            R.drawable.btn_ratio_4_3,
            R.drawable.btn_ratio_4_5,
            R.drawable.btn_ratio_5_4,
            R.drawable.btn_ratio_9_16,
            R.drawable.btn_ratio_16_9
    );

    public final List<String> ratioLabels = Arrays.asList(
            "Origin", "1:1", "2:3", "3:2", "3:4", "4:3", "4:5", "5:4", "9:16", "16:9"
    );
    public ArrayList<RatioItem> items;
    /**
     * Set only by the Context-and-boolean constructor; the attribute constructors leave it false,
     * so those views show no Origin entry.
     */
    public boolean showOrigin;

    public RatioView(Context context, boolean showOriginOption) {
        super(context);
        this.showOrigin = showOriginOption;
    }

    public RatioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the fixed ten-entry icon list, whatever showOrigin is and whatever items holds.
     */
    public List<Integer> getData() {
        return iconResIds;
    }

    public List<String> getRatios() {
        return ratioLabels;
    }

    @Override
    public void applyLayoutParams(Context context, FrameLayout layoutContainer, FrameLayout resizeContainer) {
        super.applyLayoutParams(context, layoutContainer, resizeContainer);
        // Set after the base call, so these are the values in place when this method returns.
        showTool = true;
        setTitle("Scale");
    }

    @Override
    public void postUpdate() {
        super.postUpdate();
        // A new list on each call, so repeated postUpdate calls add no duplicate entries;
        // positions depend on showOrigin, with 1:1 at position 0 without Origin and at position 1
        // with it.
        items = new ArrayList<>();

        if (showOrigin) {
            items.add(new RatioItem(R.drawable.btn_ratio_ori, "Origin", 0.0f));
        }

        items.add(new RatioItem(R.drawable.btn_ratio_1_1, "1:1", 1.0f));
        // Ratios are width over height: 2 divided by 3 gives 0.6666667, and 16:9 below gives
        // 1.7777778.
        items.add(new RatioItem(R.drawable.btn_ratio_2_3, "2:3", 0.6666667f));
        items.add(new RatioItem(R.drawable.btn_ratio_3_2, "3:2", 1.5f));
        items.add(new RatioItem(R.drawable.btn_ratio_3_4, "3:4", 0.75f));
        items.add(new RatioItem(R.drawable.btn_ratio_4_3, "4:3", 1.3333334f));
        items.add(new RatioItem(R.drawable.btn_ratio_4_5, "4:5", 0.8f));
        items.add(new RatioItem(R.drawable.btn_ratio_5_4, "5:4", 1.25f));
        items.add(new RatioItem(R.drawable.btn_ratio_9_16, "9:16", 0.5625f));
        items.add(new RatioItem(R.drawable.btn_ratio_16_9, "16:9", 1.7777778f));

        recyclerView.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerView.setSpacing(0, AppHolder.dpToPx(getContext(), 25));
        recyclerView.setHolderFactory(new BaseRecyclerView.ItemViewHolder.HolderFactory() {

            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public int getLayoutId() {
                return R.layout.view_bottom_ratio_item;
            }

            @Override
            public BaseRecyclerView.ItemViewHolder createHolder(View itemView) {
                return new BaseRecyclerView.ItemViewHolder(itemView) {
                    public ImageView icon;
                    public LinearGradientTextView label;

                    @Override
                    public void onBind(int position) {
                        icon.setImageResource(items.get(position).iconRes);
                        label.setText(items.get(position).label);
                    }

                    @Override
                    public void onItemClick(int position) {
                        // Passes the whole RatioItem, so the ratio arrives with the selection and
                        // needs no lookup by position.
                        setSelection(items.get(position), position, true);
                    }

                    @Override
                    public void initView() {
                        icon = (ImageView) this.itemView.findViewById(R.id.imageView);
                        label = (LinearGradientTextView) this.itemView.findViewById(R.id.textView);
                    }

                    @Override
                    public void onSelected() {
                        // Marks both views selected, and onDeselected clears both, so icon and
                        // label stay in step.
                        icon.setSelected(true);
                        label.setSelected(true);
                    }

                    @Override
                    public void onDeselected() {
                        icon.setSelected(false);
                        label.setSelected(false);
                    }
                };
            }
        });
    }

    public static class RatioItem {
        public int iconRes;
        public String label;
        /**
         * 0 stands for Origin; every other entry holds width divided by height.
         */
        public float ratio;

        public RatioItem(int iconRes, String label, float ratio) {
            this.iconRes = iconRes;
            this.label = label;
            this.ratio = ratio;
        }
    }
}
