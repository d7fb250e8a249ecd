/*
 * Provides a Frame bottom panel with a ratio list, a six-color list and a background list that
 * together edit one ThemeItem. The color listener writes normalIcon and the background listener
 * writes selectedIcon, each clearing the other slot and the other list's selection, so after any
 * edit at most one of the two icons is set. confirm commits all three lists and cancel rolls them
 * back, and both then call setItem, which swaps frameItem for a fresh copy of the base item.
 * applyLayoutParams must run before confirm or cancel, since both use frameBinding.
 */
package app.bottombar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import photo.editor.cutout.pic.show.R;

import app.background.model.ThemeItem;

import photo.editor.cutout.pic.show.uiview.BackgroundItemRecyclerView;
import photo.editor.cutout.pic.show.uiview.BaseBottomView;
import photo.editor.cutout.pic.show.uiview.ColorRecyclerView;
import photo.editor.cutout.pic.show.uiview.RatioView;
import square.databinding.SquareUiFrameViewBinding;

public class FrameBottomView extends BaseBottomView<ThemeItem> {
    public SquareUiFrameViewBinding frameBinding;
    public ThemeItem frameItem;

    public FrameBottomView(Context context) {
        super(context);
        this.frameItem = new ThemeItem();
        this.frameItem.name = "1:1";
        // A throwaway item only supplies the name "1:1"; the copy built from it is then replaced
        // once more by setItem below.
        this.frameItem = new ThemeItem(this.frameItem.name, this.frameItem.normalIcon, this.frameItem.selectedIcon);
        setItem(this.frameItem);
    }

    @Override
    public void bindPosition(int position) {
    }

    @Override
    public void applyLayoutParams(Context context, FrameLayout panel, FrameLayout container) {
        super.applyLayoutParams(context, panel, container);
        this.showTool = true;
        setTitle("Frame");
        View view = LayoutInflater.from(context).inflate(R.layout.square_ui_frame_view, null, false);
        BackgroundItemRecyclerView backgroundRecyclerview = (BackgroundItemRecyclerView) view.findViewById(R.id.backgroundRecyclerview);
        if (backgroundRecyclerview == null) {
            throw new NullPointerException("Missing required view with ID: backgroundRecyclerview");
        }
        ColorRecyclerView colorRecyclerview = (ColorRecyclerView) view.findViewById(R.id.colorRecyclerview);
        if (colorRecyclerview == null) {
            throw new NullPointerException("Missing required view with ID: colorRecyclerview");
        }
        RatioView radioRecyclerview = (RatioView) view.findViewById(R.id.radioRecyclerview);
        if (radioRecyclerview == null) {
            throw new NullPointerException("Missing required view with ID: radioRecyclerview");
        }
        this.frameBinding = new SquareUiFrameViewBinding((FrameLayout) view, backgroundRecyclerview, colorRecyclerview, radioRecyclerview);
        container.addView(this.frameBinding.root);
        // The resource IDs in this order become list positions 0 to 5; setting position -1 next
        // starts with no color selected.
        this.frameBinding.colorRecyclerview.setColors(new int[]{R.color.white, R.color.black, R.color.red, R.color.yellow, R.color.green, R.color.blue});
        this.frameBinding.colorRecyclerview.setPosition(-1);
        this.frameBinding.colorRecyclerview.setListener(new BaseBottomView.Listener() {
            @Override
            public void onConfirm() {
                ListenerUtils.notifyStart(this);
            }

            @Override
            public void onCancel() {
                ListenerUtils.notifyEnd(this);
            }

            @Override
            public void onItemSelected(Object item) {
                ListenerUtils.notifyValue(this, item);
            }

            @Override
            public void onItemChanged(Object item) {
                // The cast requires the color list to deliver Drawable items.
                Drawable drawable = (Drawable) item;
                // Clearing the background list and selectedIcon keeps color and background choices
                // mutually exclusive.
                frameBinding.backgroundRecyclerview.setPosition(-1);
                frameItem.normalIcon = drawable;
                frameItem.selectedIcon = null;
                // Passes frameItem itself, at the unchanged selected position, so the base sees
                // the edited working copy.
                setSelection(frameItem, getSelectedPosition(), true);
            }
        });
        this.frameBinding.backgroundRecyclerview.setPosition(-1);
        this.frameBinding.backgroundRecyclerview.setListener(new BaseBottomView.Listener() {
            @Override
            public void onConfirm() {
                ListenerUtils.notifyStart(this);
            }

            @Override
            public void onCancel() {
                ListenerUtils.notifyEnd(this);
            }

            @Override
            public void onItemSelected(Object item) {
                ListenerUtils.notifyValue(this, item);
            }

            @Override
            public void onItemChanged(Object item) {
                Drawable drawable = (Drawable) item;
                // Mirror of the color case: clearing the color list and normalIcon leaves only the
                // background image set.
                frameBinding.colorRecyclerview.setPosition(-1);
                frameItem.selectedIcon = drawable;
                frameItem.normalIcon = null;
                setSelection(frameItem, getSelectedPosition(), true);
            }
        });
    }

    /**
     * Base cancel runs first, then each list returns to its last committed state and the pending
     * choice is dropped.
     */
    @Override
    public void cancel() {
        super.cancel();
        this.frameBinding.radioRecyclerview.updateFromPosition();
        this.frameBinding.colorRecyclerview.updateFromPosition();
        this.frameBinding.backgroundRecyclerview.updateFromPosition();
        // Re-applying the base item gives a fresh frameItem, so earlier edits to the old working
        // copy no longer reach anything.
        setItem(getItem());
    }

    @Override
    public void setItem(ThemeItem item) {
        super.setItem(item);
        setSelectedItem(item);
        // The copy shares the name and icon references but is a separate object, so setting
        // frameItem's fields leaves item itself untouched.
        this.frameItem = new ThemeItem(item.name, item.normalIcon, item.selectedIcon);
    }

    /**
     * Commits each list so a later cancel reverts to this state; the next edits go to a fresh
     * copy of the committed item.
     */
    @Override
    public void confirm() {
        super.confirm();
        this.frameBinding.radioRecyclerview.commitSelection();
        this.frameBinding.colorRecyclerview.commitSelection();
        this.frameBinding.backgroundRecyclerview.commitSelection();
        setItem(getItem());
    }
}
