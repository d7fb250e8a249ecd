/*
 * Applies a picked color to a scrawl view's paint; only onItemChanged acts, while the other three
 * callbacks go to the empty ListenerUtils hooks.
 */
package app.bottombar;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import photo.editor.cutout.pic.show.uiview.BaseBottomView;
import photo.editor.cutout.pic.show.uiview.ScrawlView;

public class ScrawlColorListener implements BaseBottomView.Listener {
    public final ScrawlView scrawlView;

    public ScrawlColorListener(ScrawlView view) {
        this.scrawlView = view;
    }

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
        // The item must be a ColorDrawable; its packed ARGB int from getColor is handed unchanged
        // to setPaintColor.
        this.scrawlView.binding.scrawlView.setPaintColor(((ColorDrawable) ((Drawable) item)).getColor());
    }
}
