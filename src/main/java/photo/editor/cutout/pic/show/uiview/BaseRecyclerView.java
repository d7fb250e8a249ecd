/*
 * Shows a list where every row uses the same layout and holder type, built by a HolderFactory, and
 * tracks one selected row. The selected index and holder live in selectedPos and selectedHolder.
 * Row clicks, selectPosition and the adapter's bind step all read and write these two fields to
 * move the highlight. setHolderFactory must run before any rows appear, because it installs the
 * adapter and, when none is set, a vertical linear layout manager. setSpacing adds a decoration
 * that pads every row and adds extra room at the two ends of the list.
 */
package photo.editor.cutout.pic.show.uiview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerView extends RecyclerView {
    public BaseRecyclerView(Context context) {
        this(context, null);
    }
    public final int screenWidth;
    /**
     * -1 means nothing is selected; bound positions start at 0, so no row is marked until a click
     * or selectPosition sets this field.
     */
    public int selectedPos = -1;
    public ItemViewHolder selectedHolder;
    public BaseRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public BaseRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 获取屏幕宽度
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public void setHolderFactory(ItemViewHolder.HolderFactory factory) {
        // Each call replaces the adapter; a layout manager that is already set is kept, so an
        // orientation chosen earlier survives.
        this.setAdapter(new ItemAdapter(factory));
        if(this.getLayoutManager()==null){
            this.setLayoutManager(new SafeLinearLayoutManager(this,this.getContext()));
        }
    }

    public void setSize(int width, int height) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Existing params are edited in place; new params are created only when the view has none
        // yet.
        if (layoutParams != null) {
            layoutParams.width = width;
            layoutParams.height = height;
        } else {
            setLayoutParams(new ViewGroup.LayoutParams(width, height));
        }
    }

    public void setSpacing(int verticalSpacing, int horizontalSpacing) {
        // Half the horizontal spacing goes on each side of a row, and the same half is added again
        // at the ends. For example, 20 gives 10 per side, a 20 gap between neighbours and 20
        // before the first row.
        addItemDecoration(new SpacingDecoration(verticalSpacing, horizontalSpacing / 2, horizontalSpacing / 2));
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    /**
     * The old holder is reset directly and only the new position is rebound. onBind then
     * deselects selectedHolder again before marking the new row.
     */
    public void selectPosition(int pos) {
        if (selectedHolder != null) {
            selectedHolder.onDeselected();
        }
        selectedPos = pos;
        Adapter adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyItemChanged(selectedPos);
        }
    }
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void setOrientation(int orientation) {
        // Any layout manager already set must be a LinearLayoutManager, or this cast throws
        // ClassCastException.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        if (layoutManager == null) {
            layoutManager = new SafeVerticalLayoutManager(this, getContext());
            setLayoutManager(layoutManager);
        }
        layoutManager.setOrientation(orientation);
    }

    public void notifyItemChanged(int pos) {
        Adapter adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyItemChanged(pos);
        }
    }

    public abstract static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
            // The selection changes only when the row's direct parent is a BaseRecyclerView. The
            // old holder is deselected before the new one is stored, marked and reported through
            // onItemClick.
            itemView.setOnClickListener(v -> {
                ViewParent parent = itemView.getParent();
                if (parent instanceof BaseRecyclerView) {
                    BaseRecyclerView recyclerView = (BaseRecyclerView) parent;
                    if(recyclerView.selectedHolder!=null){
                        recyclerView.selectedHolder.onDeselected();
                    }
                    recyclerView.selectedPos=getAdapterPosition();
                    recyclerView.selectedHolder=this;
                    onSelected();
                    onItemClick(getAdapterPosition());
                }
            });
            initView();
        }


        public abstract void initView();
        /**
         * 条目被点击时回调
         * @param position
         */
        public abstract void onItemClick(int position);

        public abstract void onSelected();
        public abstract void onDeselected();

        public abstract void onBind(int position);

        /**
         * One layout id and one holder type serve every row; getCount sets the row count.
         */
        public static abstract class HolderFactory {
            public abstract ItemViewHolder createHolder(View itemView);

            public abstract int getLayoutId();

            public abstract int getCount();
        }
    }

    // Item适配器
    public class ItemAdapter extends RecyclerView.Adapter {
        public final ItemViewHolder.HolderFactory factory;
        public ItemAdapter(ItemViewHolder.HolderFactory factory) {
            this.factory = factory;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The factory's single layout id is inflated for every row, whatever viewType is.
            View inflate = LayoutInflater.from(parent.getContext()).inflate(factory.getLayoutId(), parent, false);
            ItemViewHolder holder = factory.createHolder(inflate);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // Selection state is applied before onBind, so onBind sees the row already marked. A
            // recycled holder that is still selectedHolder gets onDeselected and then onSelected.
            boolean selected = selectedPos == position;
            if (selected) {
                if (selectedHolder != null) {
                    selectedHolder.onDeselected();
                }
                itemHolder.onSelected();
                selectedHolder = itemHolder;
            } else {
                // Unselected rows are reset on every bind, so a recycled holder does not keep a
                // highlight from its earlier position.
                itemHolder.onDeselected();
            }
            itemHolder.onBind(position);
        }

        @Override
        public int getItemCount() {
            return factory.getCount();
        }
    }

    // custom item space
    public static class SpacingDecoration extends RecyclerView.ItemDecoration {
        public final int verticalSpacing;
        public final int endSpacing;
        public final int sideSpacing;

        public SpacingDecoration(int verticalSpacing, int endSpacing, int sideSpacing) {
            this.verticalSpacing = verticalSpacing;
            this.endSpacing = endSpacing;
            this.sideSpacing = sideSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // 设置基础间距
            outRect.set(0, 0, 0, 0);

            // 设置上下间距
            outRect.top = outRect.bottom = verticalSpacing;

            // 设置左右间距
            outRect.left = outRect.right = sideSpacing;

            // 特殊处理首尾元素的额外间距
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
            // When the holder is missing, -1 matches neither end branch for a non-empty list. With
            // a single row, position 0 takes the first branch, so only the left extra is applied.
            int position = holder != null ? holder.getAdapterPosition() : -1;
            if (position == 0) {
                outRect.left += endSpacing; // 首元素左侧额外间距
            } else if (position == state.getItemCount() - 1) {
                outRect.right += endSpacing; // 尾元素右侧额外间距
            }
        }
    }
}
