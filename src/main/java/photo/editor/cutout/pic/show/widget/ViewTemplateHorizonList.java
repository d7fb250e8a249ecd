/*
 * Supplies a horizontal strip of collage template thumbnails for a bottom panel, plus a ratio
 * button whose clicks go to an optional RatioClickListener. applyLayoutParams inflates the strip,
 * installs a holder factory on its BaseRecyclerView and appends the strip to the bottom container.
 * The factory reads the item count and each position's resource from the CollageTemplateBuilder
 * singleton, so list positions map to that builder's indices. Clicking an item passes its resource
 * and position to setSelection, and templateNames decides which thumbnails may show a lock icon.
 */
package photo.editor.cutout.pic.show.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import photo.editor.cutout.pic.show.R;

import app.collage.model.DecoratedImageRes;
import app.collage.template.CollageTemplateBuilder;
import lib.core.app.AppHolder;

import photo.editor.cutout.pic.show.uiview.BaseBottomView;
import photo.editor.cutout.pic.show.uiview.BaseRecyclerView;

public class ViewTemplateHorizonList extends BaseBottomView<DecoratedImageRes> {

    /*
    下面这个类，创建BaseRecyclerView ,然后执行回调处理
     */


    public String[] templateNames =new String[]{};

    public ViewTemplateHorizonList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewTemplateHorizonList(Context context) {
        super(context);
    }

    /**
     * Runs the base setup first. The inflated root must be a LinearLayout containing ratioView and
     * recyclerview; if either is missing, a NullPointerException naming its ID is thrown and
     * nothing is added to layout_bottom.
     */
    @Override
    public void applyLayoutParams(Context context, FrameLayout layout, FrameLayout layout_bottom) {
        super.applyLayoutParams(context, layout, layout_bottom);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_view, null, false);
        ImageView ratioView = (ImageView) (view.findViewById(R.id.ratioView));
        if (ratioView != null) {
            BaseRecyclerView recyclerView = (BaseRecyclerView) (view.findViewById(R.id.recyclerview));
            if (recyclerView != null) {
                LinearLayout linearLayout_res = (LinearLayout) (view);
                recyclerView.setOrientation(LinearLayout.HORIZONTAL);
                // The 15 dp spacing value is converted to pixels before use, and the first
                // setSpacing argument is zero.
                recyclerView.setSpacing(0, AppHolder.dpToPx(context, 15.0F));

                //创建model data
                recyclerView.setHolderFactory(new BaseRecyclerView.ItemViewHolder.HolderFactory() {
                    @Override
                    public int getCount() {
                        // getCount and getRes use the same builder singleton, so position i in the
                        // list is index i in getRes.
                        return CollageTemplateBuilder.getInstance().getCount();
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.view_collage_recycler_adapter_item;
                    }

                    @Override
                    public BaseRecyclerView.ItemViewHolder createHolder(View root) {
                        return new BaseRecyclerView.ItemViewHolder(root) {
                            ImageView imgMain,imgLock;
                            FrameLayout imgContainer;
                            @Override
                            public void initView() {
                                // onSelected, onDeselected and onBind use these cached views, so
                                // the item layout must contain img_main, img_lock and
                                // ly_img_container.
                                imgMain = itemView.findViewById(R.id.img_main);
                                imgLock = itemView.findViewById(R.id.img_lock);
                                imgContainer = itemView.findViewById(R.id.ly_img_container);
                            }

                            @Override
                            public void onSelected() {
                                imgContainer.setBackgroundResource(R.drawable.image_biankuang);
                            }

                            @Override
                            public void onDeselected() {
                                imgContainer.setBackgroundResource(R.drawable.image_biankuang_bai);
                            }

                            @Override
                            public void onBind(int i) {
                                DecoratedImageRes res = CollageTemplateBuilder.getInstance().getRes(i);
                                imgMain.setImageBitmap(res.iconBitmap);

                                // isLock ends true when any entry of templateNames equals the
                                // resource name: once set, isLock || true keeps it true, and the
                                // else branch runs only while it is still false. With the default
                                // empty array, no item is lockable.
                                boolean isLock = false;
                                for(String name:templateNames){
                                    if(isLock||name.equals(res.getName())){
                                        isLock =isLock||true;
                                    }else{
                                        isLock =false;
                                    }
                                }
                                if(isLock){
                                    // For a lockable item, the icon shows only when
                                    // AppHolder.getString, called with "instalens_lock" and the
                                    // resource name, returns null; any non-null value hides it.
                                    String lockValues = AppHolder.getString(ViewTemplateHorizonList.this.getContext(),"instalens_lock",""+res.getName()) ;
                                    if(lockValues==null){
                                        //locked
                                        imgLock.setVisibility(View.VISIBLE);
                                    }else{
                                        imgLock.setVisibility(View.INVISIBLE);
                                    }
                                }else{
                                    imgLock.setVisibility(View.INVISIBLE);
                                }
                            }

                            @Override
                            public void onItemClick(int i) {
                                // Reads the resource for position i from the builder again and
                                // passes it, together with i, to setSelection.
                                selectItem(ViewTemplateHorizonList.this, CollageTemplateBuilder.getInstance().getRes(i), i);
                            }
                        };
                    }
                });
                // The listener field is read at click time, so setListener works before or after
                // this method runs; with no listener set, clicks do nothing.
                ratioView.setOnClickListener(v -> {
                    if (ratioClickListener != null) {
                        ratioClickListener.onRatioClick();
                    }
                });
                layout_bottom.addView(linearLayout_res);
                return;
            }
            throw new NullPointerException("Missing required view with ID: ".concat("recyclerview"));
        }
        throw new NullPointerException("Missing required view with ID: ".concat("ratioView"));
    }

    /**
     * item is cast to DecoratedImageRes, so any other type throws ClassCastException.
     */
    public static void selectItem(ViewTemplateHorizonList list, Object item, int position) {
        list.setSelection((DecoratedImageRes) item, position, true);
    }

    @Override
    public void bindPosition(int i) {
    }

    /**
     * 定义监听
     */
    public ViewTemplateHorizonList.RatioClickListener ratioClickListener;

    public void setListener(ViewTemplateHorizonList.RatioClickListener listener) {
        ratioClickListener = listener;
    }

    public interface RatioClickListener {
        void onRatioClick();
    }
}
