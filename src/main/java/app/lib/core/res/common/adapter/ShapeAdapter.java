/*
 * Shows each shape's icon as a square ImageView in a RecyclerView. The list is held by reference,
 * so later changes to it need a notify call before the view shows them.
 */
package app.lib.core.res.common.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import lib.core.app.AppHolder;
import photo.editor.cutout.pic.show.res.CSShapeRes;

/** One icon a shape, in the order of the list it is given. */
public class ShapeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<CSShapeRes> shapes;

    public ShapeAdapter(Context context, List<CSShapeRes> shapes) {
        this.context = context;
        this.shapes = shapes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView icon = new ImageView(context);
        // 56 dp converted to pixels for the device density, used as both width and height.
        int size = AppHolder.dpToPx(context, 56);
        icon.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        // ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(icon) {
        };
    }

    /**
     * The icon bitmap is fetched again on every bind. The cast holds because every holder is built
     * around an ImageView above.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageBitmap(shapes.get(position).getIconBitmap());
    }

    @Override
    public int getItemCount() {
        return shapes.size();
    }
}
