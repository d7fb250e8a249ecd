package photo.editor.cutout.pic.show.uiview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import photo.editor.cutout.pic.show.R;

import app.ui.view.binding.BaseBottomViewBinding;

/**
 * Bottom panel base with two states: item/position is the applied value,
 * selectedItem/selectedPosition the pending one. commitSelection copies pending into applied.
 */
public abstract class BaseBottomView<T> extends FrameLayout {
    public BaseBottomViewBinding binding;
    public int position;
    public T item;
    public T selectedItem;
    public int selectedPosition;
    public Listener<T> listener;
    public boolean showTool=false;
    /**
     * Set by setItem and cleared by commitSelection, so one setItem allows at most one dispatch
     * from a commit.
     */
    public boolean itemSet;

    public BaseBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaseBottomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public BaseBottomView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Runs inside every constructor, before subclass field initializers, so overridable calls made
     * here see subclass fields at their defaults.
     */
    public final void initView(Context context) {
        // 拦截点击事件
        setOnClickListener(v -> {
            /**
             * 拦截掉下层的点击事件
             */
        });
        // inflate布局
        View view = inflate(context, R.layout.view_bottom_base, this);
        // 查找必需的子视图，缺失时抛出异常
        ImageView close = (ImageView) view.findViewById(R.id.close);
        // Each required child is checked in turn; a layout without it fails here with the id in
        // the message.
        if (close == null) {
            throw new NullPointerException("Missing required view with ID: close");
        }
        FrameLayout content = (FrameLayout) view.findViewById(R.id.content);
        if (content == null) {
            throw new NullPointerException("Missing required view with ID: content");
        }
        FrameLayout imgSubClose = (FrameLayout) view.findViewById(R.id.img_sub_close);
        if (imgSubClose == null) {
            throw new NullPointerException("Missing required view with ID: imgSubClose");
        }
        ImageView ok = (ImageView) view.findViewById(R.id.ok);
        if (ok == null) {
            throw new NullPointerException("Missing required view with ID: ok");
        }
        TextView title = (TextView) view.findViewById(R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: title");
        }
        FrameLayout toolTitle = (FrameLayout) view.findViewById(R.id.toolTitle);
        if (toolTitle == null) {
            throw new NullPointerException("Missing required view with ID: toolTitle");
        }
        FrameLayout topContent = (FrameLayout) view.findViewById(R.id.topContent);
        if (topContent == null) {
            throw new NullPointerException("Missing required view with ID: topContent");
        }
        binding=new BaseBottomViewBinding((FrameLayout) view, close, content, imgSubClose, ok, title, toolTitle, topContent);

        binding.close.setOnClickListener((v) -> this.cancel());
        binding.ok.setOnClickListener((v) -> this.confirm());
        binding.imgSubClose.setOnClickListener((v) -> this.cancel());
        applyLayoutParams(context, binding.toolTitle, binding.content);
        // showTool is read during construction, so only its initializer's false can apply here.
        if(showTool){
            binding.toolTitle.setVisibility(VISIBLE);
            binding.imgSubClose.setVisibility(GONE);
        }else{
            binding.imgSubClose.setVisibility(GONE);
            binding.toolTitle.setVisibility(GONE);
        }
        // 绑定position
        post(this::postUpdate);
    }


    public void postUpdate() {
        post(() -> this.bindPosition(this.position));
    }

    /**
     * Rebinds the current position, sends item through onItemChanged, then calls onCancel;
     * selectedItem is not copied into item here.
     */
    public void cancel() {
        updateFromPosition();
        T itemToDispatch = item;
        dispatchItem(itemToDispatch);
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * The pending selection becomes item/position before onConfirm, so onConfirm sees the
     * committed values.
     */
    public void confirm() {
        commitSelection();
        if (listener != null) {
            listener.onConfirm();
        }
    }

    public void updateFromPosition() {
        bindPosition(position);
    }

    public abstract void bindPosition(int position);

    /**
     * Called from initView during construction. The default ignores toolTitle and contentView and
     * sets full width with wrap-content height.
     */
    public void applyLayoutParams(Context context, FrameLayout toolTitle, FrameLayout contentView) {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Get the current item
     */
    public T getItem() {
        return item;
    }

    /**
     * Get the current position
     */
    public int getPosition() {
        return position;
    }

    /**
     * Get the selected item (may differ from item during selection)
     */
    public T getSelectedItem() {
        return selectedItem;
    }

    /**
     * Get the selected position (may differ from position during selection)
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Set the item without dispatching to listener
     */
    public void setItem(T item) {
        this.itemSet = true;
        this.item = item;
    }

    public void setListener(Listener<T> listener) {
        this.listener = listener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Set the selected item
     */
    public void setSelectedItem(T selectedItem) {
        this.selectedItem = selectedItem;
    }

    /**
     * Set the selected position
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setTitle(String title) {
        binding.title.setText(title);
    }

    /**
     * Update the selected item and position and notify the listener
     */
    public void setSelection(T item, int position, boolean notifyListener) {
        // onItemSelected fires on every call that has a listener; onItemChanged fires only when
        // notifyListener is true.
        this.selectedItem = item;
        this.selectedPosition = position;

        if (listener != null) {
            listener.onItemSelected(item);
        }
        if(notifyListener){
            if (listener != null) {
                listener.onItemChanged(item);
            }
        }
    }

    /**
     * Commit the current selection: update item/position and dispatch if an item was set
     */
    public void commitSelection() {
        // The item dispatched is the committed selectedItem, not the one passed to setItem. With
        // no setItem since the last commit, nothing is dispatched.
        item = selectedItem;
        position = selectedPosition;

        // Only dispatch if itemSet is true
        if (itemSet) {
            itemSet = false; // Reset flag after commit
            dispatchItem(item);
        }
    }

    /**
     * Dispatch item to listener
     */
    public void dispatchItem(T item) {
        if (listener != null) {
            listener.onItemChanged(item);
        }
    }

    /**
     * onItemSelected reports a pending pick from setSelection; onItemChanged reports an applied
     * value from setSelection, cancel or commitSelection.
     */
    public interface Listener<M> {
        /**
         * Called when an item is selected
         */
        void onItemSelected(M item);

        /**
         * Called when an item is applied
         */
        void onItemChanged(M item);

        void onConfirm();

        void onCancel();
    }
}
