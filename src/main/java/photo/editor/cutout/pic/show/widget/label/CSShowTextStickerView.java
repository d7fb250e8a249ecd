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
    public void b() {
        // super.b() runs before the bitmap handling below.
        super.b();
        Sticker c = this.m;
        if (this.m != null) {
            Sticker sticker = c;
            // Only a BitmapSticker has its bitmap recycled, triggers l.clearTouched() and has m cleared;
            // other stickers stay in m.
            if (sticker instanceof BitmapSticker) {
                Bitmap sbm = sticker.getBitmap();
                // Null or already recycled bitmaps are skipped.
                if (sbm != null && !sbm.isRecycled()) {
                    sbm.recycle();
                }
                l.clearTouched();
                this.m = null;
            }
        }
        System.gc();
    }

    @Override
    public int getStickerCount() {
        // Returns zero instead of dereferencing a null l.
        if (l != null) {
            return l.getStickersCount();
        } else {
            return 0;
        }
    }

}
