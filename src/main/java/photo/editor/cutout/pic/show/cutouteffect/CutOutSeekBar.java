/*
 * A seek bar whose track and thumb are replaced by drawables built in initDrawables. The track is
 * a wedge that rises from a short left edge to full height on the right, with a second-color fill
 * up to the current progress; the thumb is a bitmap whose height follows the same lerp. Both
 * drawables share one paint and the fraction getProgress() / maxValue, and the thumb reuses
 * trackHeight written by the track's bounds callback, so it depends on the track being laid out
 * first.
 */
package photo.editor.cutout.pic.show.cutouteffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.clb.picshow.R;

import app.collage.util.CollageListBuilder;

import lib.core.app.AppHolder;

import java.io.IOException;
import java.io.InputStream;

public class CutOutSeekBar extends AppCompatSeekBar {
    /**
     * Float copy of the max, written only by the setMax override; drawing is skipped while it is
     * not positive, which also avoids dividing by zero.
     */
    public float maxValue;
    /**
     * Full height of the track drawable's bounds, shared with the thumb for its inset and vertical
     * extension.
     */
    public int trackHeight;

    public CutOutSeekBar(Context context) {
        super(context);
        initDrawables();
    }

    public final void initDrawables() {
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        Drawable progressDrawable = new Drawable() {
            public float edgeInset;
            public Rect bounds;
            public Path outlinePath = new Path();
            public Path progressPath = new Path();
            public Path bgPath = new Path();

            // Color filters and alpha are ignored; colors come only from the shared paint.
            @Override
            public void setColorFilter(ColorFilter colorFilter) {
            }

            @Override
            public int getOpacity() {
                return 0;
            }

            @Override
            public void draw(Canvas canvas) {
                if (this.bounds != null && CutOutSeekBar.this.maxValue > 0.0f) {
                    // Fills the whole wedge in the first color, then the progress part over it in
                    // the second.
                    paint.setColor(-15066598);
                    canvas.drawPath(outlinePath, paint);
                    paint.setColor(-7339777);
                    float progress = ((float) CutOutSeekBar.this.getProgress()) / CutOutSeekBar.this.maxValue;
                    // The lerp result is used as the wedge height, measured up from bounds.bottom,
                    // at the progress point.
                    float lerp = CollageListBuilder.lerp((float) this.bounds.height(), this.edgeInset, progress, this.edgeInset);

                    // Example: bounds 0..200 wide at progress 50 of max 100 gives progressX = 100.
                    float progressX = (bounds.right - bounds.left) * progress + bounds.left;
                    this.progressPath.reset();
                    this.progressPath.moveTo(bounds.left, bounds.bottom - this.edgeInset);
                    this.progressPath.lineTo(progressX, bounds.bottom - lerp);
                    this.progressPath.lineTo(progressX, bounds.bottom);
                    this.progressPath.lineTo(bounds.left, bounds.bottom);
                    this.progressPath.moveTo(bounds.left, bounds.bottom - this.edgeInset);
                    this.progressPath.close();
                    canvas.drawPath(this.progressPath, paint);
                }
            }

            @Override
            public void onBoundsChange(Rect rect) {
                CutOutSeekBar.this.trackHeight = rect.height();
                // Example: a 40 px tall rect gives i = 10, a 20 px tall wedge area, trackHeight 40
                // and edgeInset 5, so the wedge runs from 5 px tall at the left to 20 px at the
                // right.
                int i = rect.height() / 4;
                this.bounds = new Rect(rect.left, rect.top + i, rect.right, rect.bottom - i);
                this.edgeInset = ((float) CutOutSeekBar.this.trackHeight) / 8.0f;

                // Wedge-shaped track rising from left to right
                this.outlinePath.reset();
                this.outlinePath.moveTo((float) bounds.left, ((float) bounds.bottom) - this.edgeInset);

                this.outlinePath.lineTo((float) bounds.right, (float) bounds.top);
                this.outlinePath.lineTo((float) bounds.right, (float) bounds.bottom);
                this.outlinePath.lineTo((float) bounds.left, (float) bounds.bottom);
                this.outlinePath.moveTo((float) bounds.left, ((float) bounds.bottom) - this.edgeInset);
                this.outlinePath.close();
            }

            @Override
            public void setAlpha(int i) {
            }
        };
        setProgressDrawable(progressDrawable);
        setThumb(new Drawable() {
        public Rect bounds;
        public float edgeInset;
        public float arrowWidth;
        public Bitmap arrowBitmap;
        {
            try {
                // Decoded once when the thumb is created; an IOException is only printed.
                InputStream is = getContext().getResources().openRawResource(R.drawable.munual_seek_triangle);
                this.arrowBitmap = BitmapFactory.decodeStream(is);
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            this.arrowWidth = AppHolder.dpToPx(getContext(), 10.0f);
        }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
            }

            @Override
            public int getOpacity() {
                return 0;
            }

            @Override
            public void draw(Canvas canvas) {
                if (this.bounds != null && CutOutSeekBar.this.maxValue > 0.0f) {
                    float progress = ((float) CutOutSeekBar.this.getProgress()) / CutOutSeekBar.this.maxValue;
                    float lerp = CollageListBuilder.lerp((float) this.bounds.height(), this.edgeInset, progress, this.edgeInset);
                    // The bitmap is drawn arrowWidth wide and tall, centred horizontally on the
                    // thumb's x since left equals right, with its bottom lerp above bounds.bottom.
                    RectF rect = new RectF((float) bounds.left - arrowWidth / 2, ((float) bounds.bottom) - lerp - arrowWidth, bounds.right + arrowWidth / 2, ((float) bounds.bottom) - lerp);
                    canvas.drawBitmap(arrowBitmap, null, rect, paint);
                }
            }

            @Override
            public void onBoundsChange(Rect rect) {
                int i = CutOutSeekBar.this.trackHeight / 4;
                // Zero-width bounds at the thumb's left edge, stretched by a quarter of
                // trackHeight above and below; the seek bar moves these horizontally with
                // progress.
                this.bounds = new Rect(rect.left, rect.top - i, rect.left, rect.bottom + i + 1);
                this.edgeInset = ((float) CutOutSeekBar.this.trackHeight) / 8.0f;
            }

            @Override
            public void setAlpha(int i) {
            }
        });
    }

    @Override
    public synchronized void setMax(int i) {
        super.setMax(i);
        // Kept as float so the drawables' progress division is fractional.
        this.maxValue = (float) i;
    }

    public CutOutSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initDrawables();
    }

    /**
     * Like the other constructors, installs the custom drawables after the superclass is set up.
     */
    public CutOutSeekBar(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initDrawables();
    }
}
