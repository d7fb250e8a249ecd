/*
 * Adapts the sticker canvas to texts. Each text is rendered to a bitmap and added as a sticker
 * whose tap listener keeps that text's own drawer. A tap marks the sticker as current before
 * reopening its drawer, because later updates and removals act on currentSticker.
 */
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
 * Places finished texts on the picture's sticker canvas canvasView, each as a bitmap sticker; currentSticker is the text
 * last placed or tapped. A tap on a text opens it again in the insta text view.
 */
public class DMShowTextStickerView extends FrameLayout implements StickerItem {
    public DMStickerCanvasView canvasView;
    public Sticker currentSticker;
    public DMInstaTextView instaTextView;

    public DMShowTextStickerView(Context context) {
        super(context);
    }

    public DMShowTextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must be called before addText, updateText, removeText or getStickerCount, since all of them
     * use canvasView.
     */
    public void setStickerCanvasView(DMStickerCanvasView canvasView) {
        this.canvasView = canvasView;
    }

    public void addText(DMTextDrawer textDrawer) {
        currentSticker = canvasView.addSticker(textDrawer.toBitmap());
        // The lambda captures this text's drawer, so each sticker reopens the text it was made
        // from.
        currentSticker.tapListener = sticker -> {
            currentSticker = sticker;
            instaTextView.editPlacedText(textDrawer);
        };
    }

    /** Redraws the text currentSticker after its drawer changed. */
    public void updateText(DMTextDrawer textDrawer) {
        ((BitmapSticker) currentSticker).bitmap = textDrawer.toBitmap();
        // Needed so the canvas draws the new bitmap just put on currentSticker.
        canvasView.invalidate();
    }

    /** Takes the text currentSticker off the canvas. */
    public void removeText() {
        // With no text placed or tapped yet, there is nothing to remove.
        if (currentSticker != null) {
            canvasView.drawHandler.stickerManager.remove(currentSticker);
            canvasView.clearTouched();
        }
    }

    @Override
    public int getStickerCount() {
        return canvasView.getStickersCount();
    }
}
