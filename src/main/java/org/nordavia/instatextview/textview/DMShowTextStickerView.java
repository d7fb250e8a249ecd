package org.nordavia.instatextview.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.sticker.Sticker;
import edit.image.sticker.BitmapSticker;
import lib.base.common.sticker.view.StickerItem;

import org.nordavia.lib.sticker.drawonview.DMStickerCanvasView;
import org.nordavia.lib.text.DMTextDrawer;

/**
 * Places finished texts on the picture's sticker canvas l, each as a bitmap sticker; m is the text
 * last placed or tapped. A tap on a text opens it again in the insta text view.
 */
public class DMShowTextStickerView extends FrameLayout implements StickerItem {
    public DMStickerCanvasView l;
    public Sticker m;
    public DMInstaTextView instaTextView;

    public DMShowTextStickerView(Context context) {
        super(context);
    }

    public DMShowTextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStickerCanvasView(DMStickerCanvasView canvasView) {
        l = canvasView;
    }

    public void addText(DMTextDrawer textDrawer) {
        m = l.addSticker(textDrawer.toBitmap());
        m.tapListener = sticker -> {
            m = sticker;
            instaTextView.b(textDrawer);
        };
    }

    /** Redraws the text m after its drawer changed. */
    public void updateText(DMTextDrawer textDrawer) {
        ((BitmapSticker) m).bitmap = textDrawer.toBitmap();
        l.invalidate();
    }

    /** Takes the text m off the canvas. */
    public void b() {
        if (m != null) {
            l.drawHandler.stickerManager.remove(m);
            l.clearTouched();
        }
    }

    @Override
    public int getStickerCount() {
        return l.getStickersCount();
    }
}
