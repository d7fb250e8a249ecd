/*
 * Hosts a drawing layer over a picture. setBitmap shows the picture and sizes both the image and
 * the PaintView to fit a square as wide as the screen. The user then draws on the PaintView in
 * paint or eraser mode, with a chosen color and stroke width. Undo and redo move strokes between
 * the PaintView's paths and undonePaths lists, and undo repaints the cache canvas from paths.
 * Confirming scales the drawing back onto the original bitmap, hands a copy to the
 * SquareMainActivity held by the listener, and resets the drawing; closing resets it and asks the
 * activity to close the panel.
 */
package photo.editor.cutout.pic.show.uiview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import photo.editor.cutout.pic.show.R;

import com.editor.square.databinding.ScrawlBinding;

import app.bottombar.ScrawlColorListener;
import app.bottombar.StrokeWidthListener;
import app.callback.SquareScrawlCallback;

import lib.core.app.AppHolder;

import photo.editor.cutout.pic.show.activity.SquareMainActivity;
import photo.editor.cutout.pic.show.view.PaintView;

public class ScrawlView extends FrameLayout {
    /**
     * Built by hand in the constructor from the views found in scrawl_view; every other member
     * reaches the child views through it.
     */
    public ScrawlBinding binding;
    /**
     * Must be a SquareScrawlCallback when set, because confirm and close cast it to reach its
     * activity; while it is null, confirm does nothing and close only clears the drawing.
     */
    public OnScrawlListener listener;
    /**
     * The picture being drawn on. Confirm draws the strokes straight into it and then recycles it,
     * so it must be mutable, and it cannot be used after a confirm until it is replaced.
     */
    public Bitmap bitmap;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        int width = AppHolder.getScreenWidth(getContext());
        int newWidth = bitmap.getWidth();
        int newHeight = bitmap.getHeight();

        //计算缩放比例
        float scaleWidth = (float) width / newWidth;
        float scaleHeight = (float) width / newHeight;
        // Both sides are measured against the screen width, so the picture fits a square of that
        // size. For a 1080 px wide screen and a 2160x1440 bitmap, the ratios are 0.5 and 0.75, the
        // smaller 0.5 wins, and the view becomes 1080x720.
        float scale = Math.min(scaleWidth, scaleHeight);

        ViewGroup.LayoutParams layoutParams = binding.scrawlView.getLayoutParams();
        layoutParams.height = (int) (newHeight * scale);
        layoutParams.width = (int) (newWidth * scale);
        binding.scrawlView.setLayoutParams(layoutParams);
        // The image and drawing views get the same params object, so the drawing layer covers
        // exactly the displayed picture.
        binding.imageView.setLayoutParams(layoutParams);
        binding.imageView.setImageBitmap(bitmap);
    }

    public void setListener(OnScrawlListener listener) {
        this.listener = listener;
    }

    public ScrawlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated without attaching and added on the next line, so its root becomes
        // a child of this FrameLayout.
        View mContentView = LayoutInflater.from(getContext()).inflate(R.layout.scrawl_view, this, false);
        addView(mContentView);

        // Each required child is looked up, and a missing one fails at once with a
        // NullPointerException naming it, before the binding is built.
        ImageView back = (ImageView) mContentView.findViewById(R.id.back);
        if (back == null) {
            throw new NullPointerException("Missing required view with ID: back");
        }
        LinearLayout bottomLayout = (LinearLayout) mContentView.findViewById(R.id.bottomLayout);
        if (bottomLayout == null) {
            throw new NullPointerException("Missing required view with ID: bottomLayout");
        }
        ImageView close = (ImageView) mContentView.findViewById(R.id.close);
        if (close == null) {
            throw new NullPointerException("Missing required view with ID: close");
        }
        ImageView entry = (ImageView) mContentView.findViewById(R.id.entry);
        if (entry == null) {
            throw new NullPointerException("Missing required view with ID: entry");
        }
        TextView erase = (TextView) mContentView.findViewById(R.id.erase);
        if (erase == null) {
            throw new NullPointerException("Missing required view with ID: erase");
        }
        ImageView imageView = (ImageView) mContentView.findViewById(R.id.imageView);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: imageView");
        }
        ImageView join = (ImageView) mContentView.findViewById(R.id.join);
        if (join == null) {
            throw new NullPointerException("Missing required view with ID: join");
        }
        RelativeLayout layout = (RelativeLayout) mContentView.findViewById(R.id.layout);
        if (layout == null) {
            throw new NullPointerException("Missing required view with ID: layout");
        }
        TextView paint = (TextView) mContentView.findViewById(R.id.paint);
        if (paint == null) {
            throw new NullPointerException("Missing required view with ID: paint");
        }
        ColorRecyclerView recyclerview = (ColorRecyclerView) mContentView.findViewById(R.id.recyclerview);
        if (recyclerview == null) {
            throw new NullPointerException("Missing required view with ID: recyclerview");
        }
        PaintView scrawlView = (PaintView) mContentView.findViewById(R.id.scrawlView);
        if (scrawlView == null) {
            throw new NullPointerException("Missing required view with ID: scrawlView");
        }
        SeekBar seekBlur = (SeekBar) mContentView.findViewById(R.id.seekBlur);
        if (seekBlur == null) {
            throw new NullPointerException("Missing required view with ID: seekBlur");
        }
        TextView size = (TextView) mContentView.findViewById(R.id.size);
        if (size == null) {
            throw new NullPointerException("Missing required view with ID: size");
        }
        TextView tvTitle0 = (TextView) mContentView.findViewById(R.id.tv_title_0);
        if (tvTitle0 == null) {
            throw new NullPointerException("Missing required view with ID: tvTitle0");
        }
        // The root is cast to LinearLayout, so scrawl_view must have a LinearLayout root.
        binding = new ScrawlBinding((LinearLayout) mContentView, back, bottomLayout, close, entry, erase,
                imageView, join, layout, paint, recyclerview, scrawlView, seekBlur, size, tvTitle0);

        // The two calls leave the drawing view in paint mode, which matches the paint tab selected
        // next.
        binding.scrawlView.setEraserModel(true);
        binding.scrawlView.setEraserModel(false);

        binding.paint.setSelected(true);
        binding.erase.setSelected(false);

        // Undo: clear the canvas and redraw every path except the last one
        binding.back.setOnClickListener(v -> {
            PaintView paintView = binding.scrawlView;
            // With no strokes, the undo click does nothing.
            if (!paintView.paths.isEmpty()) {
                Canvas canvas = paintView.bitmapCanvas;
                if (canvas != null) {
                    // A transparent source under MULTIPLY yields zero color and zero alpha, so
                    // this wipes the cache canvas.
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.MULTIPLY);
                    paintView.invalidate();
                }
                // The newest stroke goes to the redo list before the remaining strokes are
                // replayed in drawing order, so a later redo can draw it on top again.
                PaintView.PaintStroke removed = paintView.paths.removeLast();
                paintView.undonePaths.add(removed);
                for (PaintView.PaintStroke drawPath : paintView.paths) {
                    paintView.bitmapCanvas.drawPath(drawPath.path, drawPath.paint);
                }
                paintView.invalidate();
            }
        });

        // Redo: draw the last undone path again
        binding.join.setOnClickListener(v -> {
            PaintView paintView = binding.scrawlView;
            if (!paintView.undonePaths.isEmpty()) {
                // The restored stroke is drawn over the current canvas and appended back to paths,
                // so a later undo can remove it again.
                PaintView.PaintStroke restored = paintView.undonePaths.removeLast();
                paintView.bitmapCanvas.drawPath(restored.path, restored.paint);
                paintView.invalidate();
                paintView.paths.add(restored);
            }
        });

        binding.entry.setOnClickListener(v -> {
            if (null != listener) {
                final Bitmap bitmap2 = binding.scrawlView.getBitmap();
                // These ratios convert from drawing size back to picture size. If the drawing
                // bitmap is the 1080x720 view from the setBitmap example, both ratios are 2, and
                // the strokes are scaled up to cover the 2160x1440 picture.
                final float scaleWidth = 1.0F * bitmap.getWidth() / bitmap2.getWidth();
                final float scaleHeight = 1.0F * bitmap.getHeight() / bitmap2.getHeight();
                final float scale = Math.min(scaleWidth, scaleHeight);
                Matrix matrix = new Matrix();
                matrix.setScale(scale, scale);
                // Android's Canvas constructor rejects an immutable bitmap, so the field must hold
                // a mutable one.
                Canvas canvas = new Canvas(bitmap);
                canvas.drawBitmap(bitmap2, matrix, new Paint());

                // The copy is taken before the bitmap is recycled below, and clearPaint recycles the
                // drawing. After that the field bitmap cannot be used until setBitmap is called again.
                Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                // This cast makes a SquareScrawlCallback listener a hard requirement for
                // confirming.
                SquareScrawlCallback callback = (SquareScrawlCallback) listener;
                SquareMainActivity activity = callback.activity;
                activity.currentBitmap = result;
                activity.squareView.setPicture(result);
                activity.showBottomView(activity.lastBottomView);
                // The activity's scrawl container is emptied before the picture is recycled and
                // the drawing is reset.
                callback.activity.scrawlContainer.removeAllViews();
                bitmap.recycle();
                clearPaint();
            }
        });
        binding.close.setOnClickListener(v -> {
            // The drawing is cleared even when no listener is set; only closing the panel needs
            // the listener.
            clearPaint();
            if (null != listener) {
                SquareMainActivity.closeScrawl(((SquareScrawlCallback) listener).activity);
            }
        });

        // Paint and erase act as a two-way toggle: each click selects one tab, deselects the other
        // and switches the drawing mode to match.
        binding.paint.setOnClickListener(v -> {
            binding.erase.setSelected(false);
            binding.paint.setSelected(true);
            binding.scrawlView.setEraserModel(false);
        });

        binding.erase.setOnClickListener(v -> {
            binding.paint.setSelected(false);
            binding.erase.setSelected(true);
            binding.scrawlView.setEraserModel(true);
        });

        //笔刷框
        final int[] colors = {R.color.blue, R.color.green,
                R.color.red, R.color.yellow,
                R.color.black, R.color.white};
        //默认选择第0个
        binding.recyclerview.setPosition(0);
        // The array holds color resource IDs, not color values.
        binding.recyclerview.setColors(colors);
        // Color picks and seek bar changes are handled by listener objects that receive this view.
        binding.recyclerview.setListener(new ScrawlColorListener(this));
        binding.seekBlur.setOnSeekBarChangeListener(new StrokeWidthListener(this));
    }

    /**
     * Resets the drawing view: clears the canvas and the undo and redo stacks.
     * The cache bitmap is recycled and set to null so it is never drawn after being recycled.
     */
    public final void clearPaint() {
        PaintView paintView = binding.scrawlView;
        Canvas canvas = paintView.bitmapCanvas;
        if (canvas != null) {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.MULTIPLY);
            paintView.invalidate();
        }
        // Both stacks are emptied, so neither undo nor redo can bring back a stroke after a reset.
        paintView.undonePaths.clear();
        paintView.paths.clear();
        Bitmap cacheBitmap = paintView.bitmap;
        if (cacheBitmap != null) {
            cacheBitmap.recycle();
            paintView.bitmap = null;
        }
    }

    /**
     * Declares no methods. It only types the listener field, and the shown code casts the listener
     * to SquareScrawlCallback to use it.
     */
    public interface OnScrawlListener {
    }
}
