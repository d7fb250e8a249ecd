package app.callback;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import app.bottombar.ListenerUtils;
import app.background.model.FilterState;
import lib.image.bitmap.util.BitmapUtils;

import photo.editor.cutout.pic.show.activity.TemplateCollageActivity;
import photo.editor.cutout.pic.show.uiview.BaseBottomView;

/**
 * Bottom-bar listener that applies a FilterState to the selected collage cell.
 */
public class CollageFilterCallback implements BaseBottomView.Listener {
    public final TemplateCollageActivity activity;
    /** The picture that the last step put in the cell. */
    public Bitmap result;

    public CollageFilterCallback(TemplateCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChanged(Object item) {
        // A null item passes the cast and leaves the cell unchanged.
        FilterState state = (FilterState) item;
        if (state != null) {
            // 处理CPU ColorMatrix
            // Each step starts from what the cell showed before the first of the adjust steps in
            // a row, so steps do not pile up and what other tools did stays.
            if (activity.templateView.getSelBitmap() != result) {
                activity.templateView.selectedBitmap = activity.templateView.getSelBitmap();
            }
            Bitmap bitmap = activity.templateView.selectedBitmap;
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(state.colorMatrix);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColorFilter(filter);
            // The color matrix is applied while drawing into a new ARGB_8888 bitmap of the same
            // size, so the starting picture is not drawn over.
            Bitmap newMap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newMap);
            canvas.drawBitmap(bitmap, 0f, 0f, paint);
            // The GPU filter runs after the color matrix, on the new bitmap.
            if (state.filter != null) {
                // 处理GPUFilter
                newMap = BitmapUtils.applyFilter(newMap, state.filter);
            }
            activity.templateView.setSelViewBitmap(result = newMap);
        }
    }

    @Override
    public void onConfirm() {
        ListenerUtils.notifyStart(this);
    }

    @Override
    public void onCancel() {
        ListenerUtils.notifyEnd(this);
    }

    @Override
    public void onItemSelected(Object item) {
        ListenerUtils.notifyValue(this, item);
    }
}
