/*
 * Keeps a background image view as child 0, then one touch cell per template region, then the
 * sticker canvas last, so stickers cover the cells. setTemplate creates or reuses the cells and
 * positions them from the regions. imageBitmaps, indexed by cell, holds the photos and outlives a
 * template change. Taps select a cell; drops swap photos between cells. The replace, flip and
 * setSel methods change the photo of one cell and keep imageBitmaps and the shared bitmaps list in
 * step. getResultBitmap redraws the whole hierarchy at a chosen width and adds four corner images
 * from BitmapCache.
 */
package photo.editor.cutout.pic.show.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.base.core.filter.callback.FilterResultCallback;
import app.gallery2.BitmapCache;
import app.collage.model.DecoratedImageRes;
import collage.template.geometry.CollageRegion;
import lib.image.bitmap.util.BitmapUtils;
import org.nordavia.lib.collagelib.LibDMMaskImageViewTouch;
import org.nordavia.lib.resource.DMWBRes;
import org.nordavia.lib.sticker.drawonview.DMStickerCanvasView;
import lib.base.common.sticker.view.StickerItem;
import photo.editor.cutout.pic.show.frame.FramesViewProcess;

/**
 * The collage canvas: lays one {@link LibDMMaskImageViewTouch} per region of the template over a
 * background, keeps which photo each cell shows, and renders the whole collage for saving.
 * Regions are given on a 3060-unit square that is stretched to the view's size.
 */
public class TemplateView extends FrameLayout implements LibDMMaskImageViewTouch.CellListener {

    public interface ViewListener {
    }

    public interface ViewCallback {
    }

    /** 1 when a photo was selected, 0 when the selection was dropped. */
    public interface ModeListener {
        void onModeChanged(int mode);
    }

    public Context context;
    public DecoratedImageRes template;
    public LibDMMaskImageViewTouch[] imageViews = new LibDMMaskImageViewTouch[0];
    /**
     * The same array as imageViews, reassigned whenever setTemplate runs.
     */
    public LibDMMaskImageViewTouch[] maskViews = imageViews;
    /** The photo of each cell, by cell index; kept when the template changes. */
    public Bitmap[] imageBitmaps = new Bitmap[0];
    /**
     * viewCount is the number of cells. Only cells whose index is below imageCount are shown when
     * a template is applied; the others are invisible.
     */
    public int viewCount;
    public int imageCount;
    /**
     * The caller's list, kept by reference; swap and replaceViewBitmap change it in place.
     */
    public List<Bitmap> bitmaps;
    /** A shown (filtered or rotated) photo to the unfiltered one it came from. */
    public Map<Bitmap, Bitmap> sourceBitmaps = new HashMap<>();
    public List<Bitmap> filterBitmaps = new ArrayList<>();
    public LibDMMaskImageViewTouch selectedView;
    /**
     * In the shown code this is always set and cleared together with selectedView.
     */
    public LibDMMaskImageViewTouch selectedImageView;
    /**
     * The tapped cell's bitmap as it was at tap time; later replacements don't update it.
     */
    public Bitmap selectedBitmap;
    public FramesViewProcess framesProcess = new FramesViewProcess();
    public ImageView backgroundImageView;
    public Bitmap backgroundBitmap;
    public Bitmap frameBitmap;
    public Bitmap shadowBitmap;
    public Bitmap overlayBitmap;
    public Bitmap renderCache;
    public Drawable backgroundDrawable;
    public Drawable currentBackground = new ColorDrawable(Color.WHITE);
    /**
     * In pixels; passed to each cell's setShape and radius.
     */
    public float cornerRadius;
    public DMWBRes filterRes;
    public ViewListener selectListener;
    public ViewCallback changeListener;
    public ModeListener modeListener;
    /** The text views that put their texts on the sticker canvas. */
    public List<StickerItem> stickerViews = new ArrayList<>();
    /** Stickers and texts, over the cells. */
    public DMStickerCanvasView stickerCanvasView;

    public int viewWidth;
    public int viewHeight;
    /**
     * Applied to every cell, including cells created by a later setTemplate.
     */
    public int rotationDegree;
    /** Outer margin and inner spacing in template units, or -1 to keep the template's own. */
    public float outerWidth = -1;
    public float innerWidth = -1;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        backgroundImageView = new ImageView(context);
        addView(backgroundImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Gives a white background until another is set.
        applyBackground(currentBackground, false);
        stickerCanvasView = new DMStickerCanvasView(context);
        // Added after the background view, so cells inserted at 1 + i always sit between the two.
        addView(stickerCanvasView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Lays out the cells of res (or of the current template when res is null) for a canvas of
     * width x height pixels. A new template gets new cells; each shows the photo of its index.
     */
    public void setTemplate(DecoratedImageRes res, int height, int width) {
        // A new template drops every old cell and the selection; selectedBitmap is left as it was.
        if (res != null) {
            template = res;
            for (LibDMMaskImageViewTouch view : imageViews) {
                removeView(view);
            }
            imageViews = new LibDMMaskImageViewTouch[0];
            selectedView = selectedImageView = null;
        }
        // With a null res and no template set yet, there is nothing to lay out.
        if (template == null) {
            return;
        }
        viewWidth = width;
        viewHeight = height;
        List<CollageRegion> regions = template.getItems();
        // With a null res the existing cells are reused when the region count matches, so their
        // photos and touch state stay.
        if (imageViews.length != regions.size()) {
            imageViews = new LibDMMaskImageViewTouch[regions.size()];
            for (int i = 0; i < imageViews.length; i++) {
                imageViews[i] = new LibDMMaskImageViewTouch(context);
                imageViews[i].listener = this;
                addView(imageViews[i], 1 + i);
            }
        }
        maskViews = imageViews;
        viewCount = imageViews.length;
        // Only grows and keeps existing photos; extra slots are null until set.
        if (imageBitmaps.length < viewCount) {
            imageBitmaps = Arrays.copyOf(imageBitmaps, viewCount);
        }
        // A 1080 px width gives scaleX ≈ 0.353, so a region 1530 units wide becomes 540 px.
        float scaleX = width / 3060f;
        float scaleY = height / 3060f;
        for (int i = 0; i < viewCount; i++) {
            CollageRegion region = regions.get(i);
            // The overrides are written into the template's own regions, so they stay until
            // changed again.
            if (outerWidth >= 0) {
                region.padding = (int) outerWidth;
            }
            if (innerWidth >= 0) {
                region.spacing = innerWidth;
            }
            Rect bounds = region.getBounds(1f);
            // Math.max keeps a region that would round to zero at least 1 px wide and high.
            LayoutParams lp = new LayoutParams(Math.max(1, Math.round(bounds.width() * scaleX)), Math.max(1, Math.round(bounds.height() * scaleY)));
            lp.leftMargin = Math.round(bounds.left * scaleX);
            lp.topMargin = Math.round(bounds.top * scaleY);
            LibDMMaskImageViewTouch view = imageViews[i];
            view.setLayoutParams(lp);
            // The mask is read once, for a new template; a re-layout (spacing, ratio) keeps it.
            view.setShape(region.buildPath(scaleX, scaleY, bounds.left, bounds.top, 1f),
                    res == null || region.imageName == null ? view.mask : region.getMaskBitmap(context), cornerRadius);
            view.setIndex(i);
            view.setTag(i);
            view.setRotation(rotationDegree);
            // Photos and visibility are set only for a new template; a re-layout keeps each cell
            // as it is.
            if (res != null) {
                view.setBitmap(imageBitmaps[i], true);
                view.setVisibility(imageCount > i ? View.VISIBLE : View.INVISIBLE);
            }
        }
        requestLayout();
    }

    /** The loaded photos, one per cell in order. */
    public void setBitmapList(List<Bitmap> list) {
        bitmaps = list;
        imageBitmaps = Arrays.copyOf(list.toArray(new Bitmap[0]), Math.max(list.size(), viewCount));
    }

    /** Drops the selection and puts every photo back to its plain centre crop. */
    public void resetViews() {
        clearSelection();
        for (LibDMMaskImageViewTouch view : imageViews) {
            // Clears the pan and zoom kept in each cell's userMatrix.
            view.userMatrix.reset();
            view.invalidate();
        }
    }

    public void clearSelection() {
        selectedView = selectedImageView = null;
        for (LibDMMaskImageViewTouch view : imageViews) {
            view.setDrowRectangle(false);
        }
    }

    @Override
    public void onTap(LibDMMaskImageViewTouch view) {
        // Worked out before clearSelection, so tapping the selected cell again deselects it and
        // reports 0.
        boolean select = selectedView != view;
        clearSelection();
        if (select) {
            selectedView = selectedImageView = view;
            selectedBitmap = view.bitmap;
            view.setDrowRectangle(true);
        }
        if (modeListener != null) {
            modeListener.onModeChanged(select ? 1 : 0);
        }
    }

    /** A photo dropped on another visible cell swaps places with that cell's photo. */
    @Override
    public void onDrop(LibDMMaskImageViewTouch view, float x, float y) {
        // x and y are compared with each cell's bounds in this view's coordinates. The first
        // matching cell wins, and a drop on no other visible cell changes nothing.
        for (LibDMMaskImageViewTouch target : imageViews) {
            if (target != view && target.getVisibility() == View.VISIBLE
                    && x >= target.getLeft() && x < target.getRight() && y >= target.getTop() && y < target.getBottom()) {
                swap(view.index, target.index);
                return;
            }
        }
    }

    public void swap(int first, int second) {
        Bitmap bitmap = imageBitmaps[first];
        imageBitmaps[first] = imageBitmaps[second];
        imageBitmaps[second] = bitmap;
        // The list is swapped only when both indices fall inside it.
        if (bitmaps != null && first < bitmaps.size() && second < bitmaps.size()) {
            // List.set returns the old value, so this one line swaps the two entries.
            bitmaps.set(first, bitmaps.set(second, bitmaps.get(first)));
        }
        imageViews[first].setBitmap(imageBitmaps[first], true);
        imageViews[second].setBitmap(imageBitmaps[second], true);
    }

    public Bitmap getViewBitmap(LibDMMaskImageViewTouch view) {
        return view.bitmap;
    }

    /** Shows bitmap in view, keeping its pan and zoom, in place of its photo everywhere. */
    public void replaceViewBitmap(LibDMMaskImageViewTouch view, Bitmap bitmap) {
        // Only the first occurrence of old in bitmaps is replaced.
        Bitmap old = view.bitmap;
        view.setBitmap(bitmap, false);
        imageBitmaps[view.index] = bitmap;
        if (bitmaps != null && bitmaps.indexOf(old) >= 0) {
            bitmaps.set(bitmaps.indexOf(old), bitmap);
        }
    }

    /** The photo last picked by a tap; it stays the target of the panels after the bar is closed. */
    public Bitmap getSelBitmap() {
        // Null when no cell is selected.
        return selectedImageView == null ? null : selectedImageView.bitmap;
    }

    public void setSelViewBitmap(Bitmap bitmap) {
        if (selectedImageView != null) {
            replaceViewBitmap(selectedImageView, bitmap);
        }
    }

    /**
     * Same as setSelViewBitmap; with no selection nothing happens.
     */
    public void setPictureImageBitmapWithStatKeep(Bitmap bitmap) {
        setSelViewBitmap(bitmap);
    }

    /** Keeps bitmap as the unfiltered photo of the selected cell; what it shows stays. */
    public void setPictureImageBitmapNoReset(Bitmap bitmap) {
        if (selectedView != null) {
            // Only stores the field; nothing is redrawn.
            selectedView.sourceBitmap = bitmap;
        }
    }

    public void applyCornerRadius(int radius) {
        // Stored so that cells built by a later setTemplate get the same radius.
        cornerRadius = radius;
        for (LibDMMaskImageViewTouch view : imageViews) {
            view.radius = radius;
            view.invalidate();
        }
    }

    /** Mirrors the selected photo: 180 turns it upside down, any other value mirrors it left to right. */
    public void flip(float degree) {
        if (selectedView == null || selectedView.bitmap == null) {
            return;
        }
        Bitmap bitmap = selectedView.bitmap;
        Matrix matrix = new Matrix();
        // A scale of (1, -1) turns the photo upside down, while (-1, 1), used for any other value
        // such as 90, mirrors it left to right.
        if (degree == 180f) {
            matrix.setScale(1f, -1f);
        } else {
            matrix.setScale(-1f, 1f);
        }
        // The mirrored copy goes through replaceViewBitmap, so imageBitmaps and bitmaps point to
        // it too.
        replaceViewBitmap(selectedView, Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    public int getRotationDegree() {
        return rotationDegree;
    }

    /** Tilts every cell by degree about its centre. */
    public void setRotationDegree(int degree) {
        rotationDegree = degree;
        for (LibDMMaskImageViewTouch view : imageViews) {
            // Each cell turns about its own centre; the container itself is not rotated.
            view.setRotation(degree);
        }
    }

    public float getOuterWidth() {
        // An override of 12 returns 12. With no override and no template, or with no regions,
        // max(-1, 0) gives 0. Otherwise the first region's padding is returned.
        return outerWidth >= 0 || template == null || template.getItems().isEmpty() ? Math.max(outerWidth, 0) : template.getItems().get(0).padding;
    }

    public float getInnerWidth() {
        return innerWidth >= 0 || template == null || template.getItems().isEmpty() ? Math.max(innerWidth, 0) : template.getItems().get(0).spacing;
    }

    public float getRadius() {
        return cornerRadius;
    }

    /** Sets the outer margin and the inner spacing (template units) and the corner radius (pixels). */
    public void setSpacing(int outer, int inner, int radius) {
        outerWidth = outer;
        innerWidth = inner;
        // A null res re-lays the existing cells with the new margins and keeps their photos and
        // masks. Note that height comes before width in the arguments.
        setTemplate(null, viewHeight, viewWidth);
        applyCornerRadius(radius);
    }

    /** Shows bitmap blurred behind the cells; the larger radius, the stronger the blur. */
    public void setBlur(int radius, Bitmap bitmap) {
        // Falls back to the first loaded photo; with nothing to blur the background stays as it
        // is.
        if (bitmap == null && bitmaps != null && !bitmaps.isEmpty()) {
            bitmap = bitmaps.get(0);
        }
        if (bitmap == null) {
            return;
        }
        // A radius of 5 shrinks a 2000 px wide photo to 2000 / 20 = 100 px; the image view
        // stretches it back, which blurs it.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / (radius * 4)), Math.max(1, bitmap.getHeight() / (radius * 4)), true);
        setTemplateBackground(new BitmapDrawable(getResources(), small), false);
    }

    public void setTemplateBackground(Drawable drawable, boolean tile) {
        // The previous drawable's bitmap is released only when a different drawable replaces it,
        // so setting the same drawable twice keeps it.
        if (backgroundDrawable != null && backgroundDrawable != drawable) {
            releaseDrawable(backgroundDrawable);
        }
        backgroundDrawable = drawable;
        currentBackground = drawable;
        applyBackground(drawable, tile);
    }

    /** Puts drawable behind the cells, repeated when tile is set and it is a bitmap. */
    public void applyBackground(Drawable drawable, boolean tile) {
        // The tile mode is set on the drawable itself, so it stays when the drawable is reused.
        if (tile && drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        }
        backgroundImageView.setBackground(drawable);
    }

    /** Recycles the bitmap of a bitmap drawable unless a cell still shows it. */
    public void releaseDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // A bitmap still held by any cell slot or by the loaded list is kept.
            if (bitmap != null && !Arrays.asList(imageBitmaps).contains(bitmap) && (bitmaps == null || !bitmaps.contains(bitmap))) {
                BitmapUtils.recycleBitmap(bitmap);
            }
        }
    }

    /** Renders the collage, without the selection mark, size pixels wide, and hands it to callback. */
    public void getResultBitmap(int size, BitmapUtils.BitmapCallback callback) {
        // For a view 1080 px wide and 1440 px high, size 2160 gives scale 2 and a 2160 x 2880
        // result.
        float scale = size / (float) getWidth();
        Bitmap result = Bitmap.createBitmap(size, Math.round(getHeight() * scale), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.scale(scale, scale);
        // The selection rectangle is hidden while drawing, so it doesn't appear in the output, and
        // shown again afterwards.
        LibDMMaskImageViewTouch selected = selectedView;
        if (selected != null) {
            selected.drawRectangle = false;
        }
        draw(canvas);
        if (selected != null) {
            selected.drawRectangle = true;
        }
        // The frame's corner images, as large against the collage as the screen shows them.
        BitmapCache cache = BitmapCache.getInstance();
        Bitmap[] corners = {cache.firstBitmap, cache.secondBitmap, cache.thirdBitmap, cache.fourthBitmap};
        // Corner images are sized against the shorter side divided by 800: a 1080 px shorter side
        // gives 1.35, so a 200 px image covers 270 view pixels before the canvas scale.
        float cornerScale = Math.min(getWidth(), getHeight()) / 800f;
        for (int i = 0; i < corners.length; i++) {
            if (corners[i] != null) {
                float w = corners[i].getWidth() * cornerScale, h = corners[i].getHeight() * cornerScale;
                // Even indices sit on the left and odd ones on the right; 0 and 1 go at the top, 2
                // and 3 at the bottom.
                float left = i % 2 == 0 ? 0 : getWidth() - w, top = i < 2 ? 0 : getHeight() - h;
                canvas.drawBitmap(corners[i], null, new RectF(left, top, left + w, top + h), null);
            }
        }
        // Called synchronously, before this method returns.
        callback.onBitmapLoaded(result);
    }

    /** Ends a filter run over the cells: onDone hears the result (null when there was nothing to filter). */
    public static void handleFilterResult(FilterResultCallback onDone, Bitmap result) {
        // Only forwards result to onDone.
        onDone.onFilterResult(result);
    }

    public DMStickerCanvasView getStickerCanvasView() {
        return stickerCanvasView;
    }

    public void addSticker(Bitmap bitmap) {
        // Delegates to the sticker canvas, which draws above every cell.
        stickerCanvasView.addSticker(bitmap);
    }

    public int getStickerCount() {
        return stickerCanvasView.getStickersCount();
    }
}
