/*
 * Holds a source picture and a filtered copy, plus a background that is either a downscaled blur
 * or a drawable. It draws them into a centred area of the chosen ratio inside a square view.
 * setPicture and applyFilter replace the picture synchronously; applyCurrentFilter renders
 * asynchronously and swaps it in afterwards. drawArea serves both the screen, through onDraw, and
 * getResultBitmap, which redraws the same area on its own bitmap. Setting a drawable turns the
 * blur off and setBlur turns it back on.
 */
package photo.editor.cutout.pic.show.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import app.filter.icon.GpuFilterIcon;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import lib.core.app.AppHolder;
import lib.image.bitmap.util.BitmapUtils;
import lib.photo.core.widget.action.RefreshAction;

/**
 * The square editor's canvas: a square view holding an output area of the chosen ratio, filled
 * with a blurred copy of a picture or with a drawable, and the picture fitted inside it.
 */
public class CSSquareView extends View {
    /** The picture every filter starts from. */
    public Bitmap sourceBitmap;
    /** What is shown: sourceBitmap through the last filter. */
    public Bitmap picture;
    /**
     * Chooses between blurBitmap and backgroundDrawable in drawArea; the blur wins only when
     * blurBitmap also exists.
     */
    public boolean blurBackground = true;
    public int blurRadius = 10;
    /** The bitmap blurred behind the picture; null blurs the picture itself. */
    public Bitmap blurSource;
    /** blurSource shrunk by the radius; drawn stretched over the area, which blurs it. */
    public Bitmap blurBitmap;
    public Drawable backgroundDrawable;
    public ColorMatrix colorMatrix;
    public GPUImageFilter filter;
    public GpuFilterIcon currentFilter;
    /** Width over height of the output area. */
    public float ratio = 1f;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public interface OnBitmapReadyListener {
        void onBitmapReady(Bitmap bitmap);
    }

    public CSSquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A new picture to work on; the current colour matrix and filter are applied to it. */
    public void setPicture(Bitmap bitmap) {
        // Keeps the current colorMatrix and filter, so a new picture is shown the same way as the
        // old one.
        applyFilter(bitmap, colorMatrix, filter);
    }

    /** Renders source through filter (none when null) and shows it with matrix over it. */
    public void applyFilter(Bitmap source, ColorMatrix matrix, GPUImageFilter filter) {
        sourceBitmap = source;
        colorMatrix = matrix;
        this.filter = filter;
        // With no filter, picture is the very same object as sourceBitmap.
        picture = filter == null ? source : BitmapUtils.applyFilter(source, filter);
        invalidate();
    }

    /** Renders sourceBitmap through currentFilter off the main thread, shows it, then runs action. */
    public void applyCurrentFilter(RefreshAction action) {
        // currentFilter must be set before this call. The filter is also stored, so later
        // setPicture calls use it.
        filter = AppHolder.createFilter(getContext(), currentFilter.getFilterType());
        // The callback runs after the render, so the picture and the refresh action update only
        // then.
        BitmapUtils.applyFilter(sourceBitmap, filter, bitmap -> {
            showPicture(bitmap);
            action.refresh();
        });
    }

    /** Shows bitmap, a render of sourceBitmap, in place of the picture. */
    public void showPicture(Bitmap bitmap) {
        picture = bitmap;
        invalidate();
    }

    /** Blurs bitmap (the picture when null) behind the picture; the larger radius, the stronger. */
    public void setBlur(int radius, Bitmap bitmap) {
        blurBackground = true;
        blurRadius = radius;
        blurSource = bitmap;
        Bitmap source = bitmap != null ? bitmap : picture;
        if (source != null) {
            // A radius of 10 shrinks a 1000 px wide source to 1000 / 40 = 25 px, and stretching it
            // back blurs it. Math.max keeps each side at least 1 px.
            blurBitmap = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / (radius * 4)),
                    Math.max(1, source.getHeight() / (radius * 4)), true);
        }
        invalidate();
    }

    /** Blurs again after the picture changed, when the background is a blur. */
    public void refresh(int radius, Bitmap bitmap) {
        // When a drawable is the background the blur is left off; only a redraw is requested.
        if (blurBackground) {
            setBlur(radius, bitmap);
        }
        invalidate();
    }

    public void setBackgroud(Drawable drawable) {
        setBackground(drawable, false);
    }

    /** drawable fills the area behind the picture; both callers pass tile false. */
    public void setBackground(Drawable drawable, boolean tile) {
        // The tile flag has no effect here; the drawable is always stretched over the area.
        blurBackground = false;
        backgroundDrawable = drawable;
        invalidate();
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always square, taking the smaller of the two offered sizes and ignoring the spec modes.
        int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    /** The output area of the ratio, as large as fits centred in a width by height square. */
    public RectF outputArea(int width, int height) {
        float size = Math.min(width, height);
        // For an 800 x 800 view, a ratio of 0.5 gives w = 400 and h = 800, so the rect is (200, 0,
        // 600, 800); a ratio of 2 gives 800 x 400, so it is (0, 200, 800, 600).
        float w = ratio >= 1 ? size : size * ratio;
        float h = ratio >= 1 ? size / ratio : size;
        return new RectF((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawArea(canvas, outputArea(getWidth(), getHeight()));
    }

    public void drawArea(Canvas canvas, RectF area) {
        canvas.save();
        // The clip crops the covering blur and anything else drawn to the area.
        canvas.clipRect(area);
        if (blurBackground && blurBitmap != null) {
            // Fill scaling makes the small blur cover the whole area; place keeps its aspect.
            canvas.drawBitmap(blurBitmap, null, place(blurBitmap, area, true), paint);
        } else if (backgroundDrawable != null) {
            Rect bounds = new Rect();
            area.round(bounds);
            backgroundDrawable.setBounds(bounds);
            backgroundDrawable.draw(canvas);
        }
        if (picture != null) {
            // The colour matrix tints only the picture; clearing it afterwards keeps the shared
            // paint from tinting the blur on the next draw.
            paint.setColorFilter(colorMatrix == null ? null : new ColorMatrixColorFilter(colorMatrix));
            canvas.drawBitmap(picture, null, place(picture, area, false), paint);
            paint.setColorFilter(null);
        }
        canvas.restore();
    }

    /** bitmap centred on area, scaled to cover it (fill) or to fit inside it. */
    public static RectF place(Bitmap bitmap, RectF area, boolean fill) {
        // For a 400 x 200 bitmap in an 800 x 800 area, sx = 2 and sy = 4. Fill takes 4 and gives
        // 1600 x 800, with the sides clipped off; fit takes 2 and gives 800 x 400, centred with
        // bands above and below.
        float sx = area.width() / bitmap.getWidth(), sy = area.height() / bitmap.getHeight();
        float scale = fill ? Math.max(sx, sy) : Math.min(sx, sy);
        float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
        return new RectF(area.centerX() - w / 2, area.centerY() - h / 2, area.centerX() + w / 2, area.centerY() + h / 2);
    }

    /** Draws the output area at size pixels on its longer side and hands the bitmap to listener. */
    public void getResultBitmap(int size, OnBitmapReadyListener listener) {
        // With size 1080 and ratio 0.5, the area is (270, 0, 810, 1080), so the result is 540 x
        // 1080. Translating by -270 puts the area at the bitmap's origin.
        RectF area = outputArea(size, size);
        Bitmap result = Bitmap.createBitmap(Math.round(area.width()), Math.round(area.height()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.translate(-area.left, -area.top);
        drawArea(canvas, area);
        // Called synchronously, before this method returns.
        listener.onBitmapReady(result);
    }
}
