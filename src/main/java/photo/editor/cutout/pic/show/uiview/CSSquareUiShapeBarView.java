/*
 * Shows a horizontally scrolling list of shapes: init inflates the layout into this view, takes
 * the RecyclerView from it, and attaches a ShapeAdapter built from the shapes of a new
 * ShapeSource. Both constructors run init, and getShapeAdapter returns that same adapter instance
 * to callers.
 */
package photo.editor.cutout.pic.show.uiview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import photo.editor.cutout.pic.show.R;

import app.lib.core.res.common.adapter.ShapeAdapter;
import app.lib.core.res.common.source.ShapeSource;

public class CSSquareUiShapeBarView extends FrameLayout {
    public RecyclerView recyclerView;
    public ShapeAdapter shapeAdapter;
    /**
     * Kept from the argument passed to init.
     */
    public Context context;

    public CSSquareUiShapeBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CSSquareUiShapeBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated children become children of this view and the
        // findViewById call below can find the list.
        inflater.inflate(R.layout.square_ui_shape_toolbar_view, this, true);

        recyclerView = findViewById(R.id.recyclerview);

        // Initialize ShapeAdapter with shape data
        ShapeSource shapeSource = new ShapeSource(context);
        shapeAdapter = new ShapeAdapter(context, shapeSource.shapes);
        recyclerView.setAdapter(shapeAdapter);

        // Set RecyclerView layout manager (horizontal scrolling)
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    public ShapeAdapter getShapeAdapter() {
        return shapeAdapter;
    }
}
