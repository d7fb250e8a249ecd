/*
 * Square thumbnail image view that, when selected, draws a border, a tint over the whole view and
 * its selection number centred on top. setSelected redraws only when the state actually changes.
 * onMeasure forces the height to equal the measured width, so cells stay square, and the number
 * and uri are plain holders for the caller.
 */
package photo.editor.cutout.pic.show.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;

import com.clb.gallery.R;

import lib.core.app.AppHolder;

import org.nordavia.lib.view.image.DMIgnoreRecycleImageView;

public class BpPickerImageView extends DMIgnoreRecycleImageView {
    public final Paint textPaint = new Paint();
    /**
     * initPaints replaces this with 3dp in pixels, so the value of 1 holds only until the
     * constructor body runs.
     */
    public int borderWidth = 1;
    public boolean selected;
    public Paint borderPaint;
    /**
     * Drawn as text while selected. setNumber does not redraw, so a new number appears only on the
     * next redraw, such as the one a change in setSelected triggers.
     */
    public int number;

    public Uri uri;
    public Rect textBounds;

    public BpPickerImageView(Context context) {
        super(context);
        this.initPaints();
    }

    public BpPickerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initPaints();
    }

    public BpPickerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initPaints();
    }

    /**
     * Run by every constructor; onDraw relies on the borderPaint and textBounds created here.
     */
    public final void initPaints() {
        this.borderPaint = new Paint();
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setColor(getResources().getColor(R.color.photoselector_selector_main_color));
        this.borderWidth = AppHolder.dpToPx(getContext(), 3.0F);

        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setAntiAlias(true);
        textBounds = new Rect();
    }

    public int getNumber() {
        return this.number;
    }

    public Uri getUri() {
        return this.uri;
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Four bars of borderWidth along the left, right, top and bottom edges form the border.
        // Then the tint fills the whole canvas over both the image and the border, and the number
        // is drawn last.
        if (this.selected) {
            canvas.drawRect(0.0F, 0.0F, this.borderWidth, this.getHeight(), this.borderPaint);
            canvas.drawRect((float)(this.getWidth() - this.borderWidth), 0.0F, (float)this.getWidth(), (float)this.getHeight(), this.borderPaint);
            canvas.drawRect(0.0F, 0.0F, (float)this.getWidth(), (float)this.borderWidth, this.borderPaint);
            canvas.drawRect(0.0F, (float)(this.getHeight() - this.borderWidth), (float)this.getWidth(), (float)this.getHeight(), this.borderPaint);
            // The text size is half the view width, and the text is centred from its measured
            // bounds. Example: width 300 gives size 150; bounds 80 wide and 110 high, with left 4
            // and top -110, give textX 110 and textY 95, so the text is drawn at x 106 with its
            // baseline at y 205.
            this.textPaint.setTextSize((float)(this.getWidth() / 2));
            String text = number + "";
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            int textX = (getWidth() - textBounds.width()) / 2;
            int textY = (getHeight() - textBounds.height()) / 2;
            canvas.drawColor(Color.parseColor("#994285F4"));
            canvas.drawText(number + "", textX - textBounds.left, textY - textBounds.top, this.textPaint);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the width the parent allows and copies it into the height, so the view is always
        // square.
        int dimen = this.getMeasuredWidth();
        this.setMeasuredDimension(dimen, dimen);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
    }

    public void setNumber(int n) {
        this.number = n;
    }

    @Override
    public void setSelected(boolean b) {
        // Invalidates only when the state flips, so setting the same state again causes no redraw.
        if (b != this.selected) {
            this.selected = b;
            this.invalidate();
        }

    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
