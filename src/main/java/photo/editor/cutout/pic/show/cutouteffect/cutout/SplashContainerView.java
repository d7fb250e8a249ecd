/*
 * Hosts an inflated layout holding a SplashView, a pointer image and a preview image, and passes
 * editing modes, stroke width and bitmaps through to the SplashView. init creates a 100dp square
 * bitmap, draws into it through maskCanvas, hands that canvas to the SplashView as its
 * previewCanvas, and shows the same bitmap in previewImageView. When the SplashView reports a
 * touch stop, the container hides the preview and the pointer. loadImage fits an image to the
 * screen width, capped by a container height, and writes the resulting scale and offsets into the
 * SplashView before applying its matrix.
 */
package photo.editor.cutout.pic.show.cutouteffect.cutout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.clb.picshow.R;

import lib.core.app.AppHolder;

public class SplashContainerView extends FrameLayout {

    public Context context;
    public SplashView splashView;
	public Bitmap previewBitmap;
	public Canvas maskCanvas;
    public NoRecycleImageView previewImageView;
	public NoRecycleImageView pointerImageView;
	
    /**
     * The default of 500 is replaced by the screen width in init and by loadImage's argument
     * afterwards.
     */
    public int containerHeight = 500;
    
	/**
	 * Cleared on touch stop; no other code in this class sets it.
	 */
	public boolean touchActive = false;
    /**
     * Reset to false on every touch stop.
     */
    public boolean previewMoved = false;
    /**
     * Starts at 30 in init and changes only through setStrokeWidth when splashView exists.
     */
    public float strokeWidth;
	
    public SplashContainerView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public SplashContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

	public final void init(Context context) {
        System.gc();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the inflated children to this view, so the findViewById calls below can find
        // them; it must run before them.
        inflater.inflate(R.layout.splash_container_view, this, true);
        
        // The preview bitmap is a square 100dp on each side, converted to pixels, so its size
        // depends on screen density.
        int previewBitmapSize = AppHolder.dpToPx(context, 100.0f);
		previewBitmap = Bitmap.createBitmap(previewBitmapSize, previewBitmapSize, Bitmap.Config.ARGB_8888);
		maskCanvas = new Canvas(previewBitmap);
        strokeWidth = 30;

        containerHeight = AppHolder.getScreenWidth(this.context);
        
        splashView = findViewById(R.id.splashView);
        pointerImageView = findViewById(R.id.pointerView);
        pointerImageView.setFromName("ManualCircleView");

        // The SplashView and previewImageView share previewBitmap, so anything the SplashView
        // draws on this canvas ends up in the bitmap the preview shows.
        splashView.previewCanvas = maskCanvas;

        // The callback reads previewImageView, which is only assigned near the end of init.
        splashView.setTouchPointListener(new SplashTouchListener() {
            public void onTouchStop(PointF pointF) {
                touchActive = false;
                previewImageView.clearAnimation();
                previewImageView.setVisibility(GONE);

                pointerImageView.setVisibility(GONE);

                if (previewMoved) {
                    previewMoved = false;
                }
            }
        });
        
        previewImageView = findViewById(R.id.previewImgView);
        previewImageView.setFromName("ManualPreviewView");
        previewImageView.setImageBitmap(previewBitmap);
    }

    /**
     * Centers the pointer with zero margins; hidePointer switches it back to LEFT|TOP gravity.
     */
    public void showPointer() {
        pointerImageView.setVisibility(VISIBLE);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)pointerImageView.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.topMargin = 0;
        layoutParams.leftMargin =0;
        pointerImageView.setLayoutParams(layoutParams);
        pointerImageView.requestLayout();
    }

    /**
     * Returns null when there is no SplashView; otherwise returns whatever the SplashView gives.
     */
    public Bitmap getForeResultBitmap() {
        if (splashView != null) {
            return splashView.getForeResultBitmap();
        }

        return null;
    }

    public Bitmap getResultBitmap() {
        if (splashView != null) {
            return splashView.getResultBitmap();
        }

        return null;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * This setter and the ones below do nothing if the SplashView was not found.
     */
    public void setAddMode(boolean addMode) {
        if (splashView != null) {
            splashView.setAddMode(addMode);
        }
    }

    public void setBlackAndWhiteMode(boolean blackAndWhiteMode) {
        if (splashView != null) {
            splashView.setBlackAndWhiteMode(blackAndWhiteMode);
        }
    }

    public void setControlStateListener(SplashView.ControlStateListener listener) {
        if (splashView != null) {
            splashView.setControlStateListener(listener);
        }
    }

    public void setMoveMode(boolean moveMode) {
        if (splashView != null) {
            splashView.setMoveMode(moveMode);
        }
    }

    public void setPaintBrushStyle(int paintBrushStyle) {
        if (splashView != null) {
            splashView.setPaintBrushStyle(paintBrushStyle);
        }
    }

    public void setShowResultMode(boolean showResultMode) {
        if (splashView != null) {
            splashView.setShowResultMode(showResultMode);
        }
    }

    /**
     * The pointer is resized to the stroke width in pixels on both axes, for example 40 gives a
     * 40×40 pointer; the stored width changes only when splashView is present.
     */
    public void setStrokeWidth(int strokeWidth) {
        if (splashView != null) {
            splashView.setStrokeWidth(strokeWidth);
            pointerImageView.getLayoutParams().height = strokeWidth;
            pointerImageView.getLayoutParams().width = strokeWidth;
            this.strokeWidth = strokeWidth;
        }
    }

    public void loadImage(Bitmap imageBitmap, Bitmap otherBitmap, int containerHeight) {

        // Clearing first means a null or recycled image leaves the SplashView with no bitmaps
        // while its old scale and translation stay.
        splashView.setBitmaps(null, null);
        if (imageBitmap == null || imageBitmap.isRecycled()) {
            return;
        }
        splashView.setBitmaps(imageBitmap, otherBitmap);
        
        this.containerHeight = containerHeight;
        // Fit the image to the screen width, limited by the container height
        float viewWidth = AppHolder.getScreenWidth(context);
        // Example: screen width 1080, image 2000×1000, container 1200 gives newHeight 540, which
        // is within the cap, so the scale is 1080/2000 = 0.54. A 1000×2000 image gives 2160, which
        // is capped to 1200, so newWidth is 600 and the scale is 0.6.
        float newHeight = imageBitmap.getHeight() * viewWidth / imageBitmap.getWidth();
        float newWidth = viewWidth;
        if (newHeight > containerHeight) {
            newHeight = containerHeight;
            newWidth = imageBitmap.getWidth() * newHeight / imageBitmap.getHeight();
        }
        
        float scale = newWidth / imageBitmap.getWidth();

        splashView.setDefaultScale(scale);
        
        // Offsets are half the gap between the view size and the raw bitmap size, times the scale.
        // With the first example, x = (1080−2000)/2×0.54 = −248.4 and y = (1200−1000)/2×0.54 = 54.
        float y = (containerHeight - imageBitmap.getHeight()) / 2f * scale;
        float x = (viewWidth - imageBitmap.getWidth()) / 2f * scale;

        // startTranslation and translation receive the same offsets.
        splashView.startTranslation[0] = x;
        splashView.startTranslation[1] = y;
        
        splashView.translation[0] = x;
        splashView.translation[1] = y;
        splashView.applyMatrix();

        splashView.applyMatrix();
    }

    public void hidePointer() {
        pointerImageView.setVisibility(GONE);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)pointerImageView.getLayoutParams();
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        pointerImageView.setLayoutParams(layoutParams);
    }

    /**
     * The drawable must be a BitmapDrawable or null, or the cast throws. Passing previewImageView
     * recycles previewBitmap, which maskCanvas and splashView.previewCanvas still draw into.
     */
    public void recycleImageView(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
        if (drawable == null) {
            return;
        }
        imageView.setBackgroundResource(0);
        drawable.setCallback(null);

        Bitmap bitmap = drawable.getBitmap();
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

        // Clearing the image after recycling stops the view from holding the recycled bitmap.
        imageView.setImageBitmap(null);
    }

    /** The touch listener SplashView reports to; it also hands SplashView this container. */
    public abstract class SplashTouchListener implements SplashView.TouchPointListener {
        public final SplashContainerView container = SplashContainerView.this;
    }
}
