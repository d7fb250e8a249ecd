/*
 * Applies a chosen theme to the square editor. It records the theme name, then uses the theme's
 * icon as the background, or falls back to a blur when the theme has no icon. Confirm and cancel
 * empty the activity's bottom container directly.
 */
package app.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.bottombar.ListenerUtils;
import app.background.model.ThemeItem;

import photo.editor.cutout.pic.show.activity.SquareMainActivity;
import photo.editor.cutout.pic.show.uiview.BaseBottomView;

public class SquareDrawableCallback implements BaseBottomView.Listener {
    public final SquareMainActivity activity;

    public SquareDrawableCallback(SquareMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChanged(Object item) {
        ThemeItem themeItem = (ThemeItem) item;
        // The theme name is stored before anything else, even for a theme without an icon. A null
        // item would throw here.
        SquareMainActivity.setThemeName(activity, themeItem.name);
        Drawable drawable = null;
        // The normal icon is preferred, and the selected icon is used only when the normal one is
        // null.
        if (themeItem.normalIcon != null) {
            drawable = themeItem.normalIcon;
        } else if (themeItem.selectedIcon != null) {
            drawable = themeItem.selectedIcon;
        }
        if (drawable != null) {
            if (themeItem.normalIcon != null) {
                drawable = themeItem.normalIcon;
            } else if (themeItem.selectedIcon != null) {
                drawable = themeItem.selectedIcon;
            }
            activity.squareView.setBackground(drawable, false);
        } else {
            // With neither icon, the view blurs with radius 10 and a null bitmap.
            activity.squareView.setBlur(10, (Bitmap) null);
        }
    }

    @Override
    public void onConfirm() {
        // Unlike the other square callbacks, this one clears the bottom container itself instead
        // of calling clearPanel.
        activity.bottomContainer.removeAllViews();
    }

    @Override
    public void onCancel() {
        activity.bottomContainer.removeAllViews();
    }

    @Override
    public void onItemSelected(Object item) {
        ListenerUtils.notifyValue(this, item);
    }
}
