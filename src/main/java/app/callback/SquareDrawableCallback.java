package app.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.bottombar.ListenerUtils;
import app.background.model.ThemeItem;

import photo.editor.cutout.pic.show.activity.SquareMainActivity;
import photo.editor.cutout.pic.show.uiview.BaseBottomView;

/**
 * Bottom-bar listener that applies a ThemeItem's icon as the square background.
 */
public class SquareDrawableCallback implements BaseBottomView.Listener {
    public final SquareMainActivity activity;

    public SquareDrawableCallback(SquareMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChanged(Object item) {
        // The item must be non-null, because name is read unconditionally.
        ThemeItem ti = (ThemeItem) item;
        SquareMainActivity.setThemeName(activity, ti.name);
        // normalIcon takes priority over selectedIcon.
        Drawable drawable = null;
        if (ti.normalIcon != null) {
            drawable = ti.normalIcon;
        } else if (ti.selectedIcon != null) {
            drawable = ti.selectedIcon;
        }
        if (drawable != null) {
            if (ti.normalIcon != null) {
                drawable = ti.normalIcon;
            } else if (ti.selectedIcon != null) {
                drawable = ti.selectedIcon;
            }
            activity.squareView.setBackground(drawable, false);
        } else {
            // With neither icon set, it falls back to a blur of radius 10 with no bitmap.
            activity.squareView.setBlur(10, (Bitmap) null);
        }
    }

    @Override
    public void onConfirm() {
        activity.bottomContainer.removeAllViews();
    }

    /**
     * Cancel does the same as confirm, so nothing set in onItemChanged is undone here.
     */
    @Override
    public void onCancel() {
        activity.bottomContainer.removeAllViews();
    }

    @Override
    public void onItemSelected(Object item) {
        ListenerUtils.notifyValue(this, item);
    }
}
