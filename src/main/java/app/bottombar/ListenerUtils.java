/*
 * Three static hooks each take the calling listener, one also a value; listeners in this package
 * call them from onConfirm, onItemSelected and onCancel.
 */
package app.bottombar;

import photo.editor.cutout.pic.show.uiview.BaseBottomView;

// No-op default callbacks shared by BaseBottomView.Listener implementations.
public final class ListenerUtils {
    public static void notifyStart(BaseBottomView.Listener listener) {
    }

    public static void notifyValue(BaseBottomView.Listener listener, Object value) {
    }

    public static void notifyEnd(BaseBottomView.Listener listener) {
    }
}
