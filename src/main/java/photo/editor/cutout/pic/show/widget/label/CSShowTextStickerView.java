package photo.editor.cutout.pic.show.widget.label;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import app.sticker.Sticker;
import edit.image.sticker.BitmapSticker;

import org.nordavia.instatextview.textview.DMShowTextStickerView;
import org.nordavia.lib.sticker.drawonview.DMStickerCanvasView;

public class CSShowTextStickerView extends DMShowTextStickerView {
    public CSShowTextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void removeText() {
        // super.removeText() runs before the bitmap handling below.
        super.removeText();
        Sticker sticker = this.currentSticker;
        if (sticker != null) {
            // Only a BitmapSticker has its bitmap recycled, triggers canvasView.clearTouched() and has
            // currentSticker cleared; other stickers stay in currentSticker.
            if (sticker instanceof BitmapSticker) {
                Bitmap sbm = sticker.getBitmap();
                // Null or already recycled bitmaps are skipped.
                if (sbm != null && !sbm.isRecycled()) {
                    sbm.recycle();
                }
                canvasView.clearTouched();
                this.currentSticker = null;
            }
        }
        System.gc();
    }

    @Override
    public int getStickerCount() {
        // Returns zero instead of dereferencing a null canvasView.
        if (canvasView != null) {
            return canvasView.getStickersCount();
        } else {
            return 0;
        }
    }

}
