/*
 * Edits four gap values of a SpaceBean with one SeekBar, each value chosen by one of four toggle
 * buttons. applyLayoutParams builds the views and wires them up, so it must run before setItem,
 * setSingleModel or clearSelection. setItem copies the incoming bean, selects the first button and
 * loads that value into the bar. Only drags started by the user write the bar's progress into the
 * copy, which is then pushed back through setSelection.
 */
package app.editor.bottom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import photo.editor.cutout.pic.show.R;

import collage.databinding.SpaceBinding;

import photo.editor.cutout.pic.show.SpaceBean;
import photo.editor.cutout.pic.show.uiview.BaseBottomView;

/**
 * 图片间隙
 */
public class SpaceView extends BaseBottomView<SpaceBean> {

    /**
     * This is true only between the start and the end of a touch drag. Calls to setProgress made
     * from code in setItem and the button handlers therefore never write into space.
     */
    public boolean tracking;

    /**
     * A private copy made in setItem, so edits go to this object rather than to the bean the
     * caller passed in.
     */
    public SpaceBean space;
    public SpaceBinding views;

    public SpaceView(Context context) {
        super(context);
    }

    @Override
    public void applyLayoutParams(Context context, FrameLayout toolbar, FrameLayout menu) {
        super.applyLayoutParams(context, toolbar, menu);
        showTool = true;
        setTitle("Space");
        // The view is inflated without a parent and is attached to the menu only at the end of
        // this method. The cast at the binding step requires the layout's root to be a
        // LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_template_adjust, null, false);

        // views
        ImageView imgAngleFlag = view.findViewById(R.id.img_angle_flag);
        // Each required child is checked in turn, and the first missing one stops setup. For
        // example, a layout without the seekBar ID throws "Missing required view with ID:
        // seekBar".
        if (imgAngleFlag == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("imgAngleFlag"));
        }
        ImageView imgRoundFlag = view.findViewById(R.id.img_round_flag);
        if (imgRoundFlag == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("imgRoundFlag"));
        }
        ImageView imgSideFlag = view.findViewById(R.id.img_side_flag);
        if (imgSideFlag == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("imgSideFlag"));
        }
        ImageView imgSizeFlag = view.findViewById(R.id.img_size_flag);
        if (imgSizeFlag == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("imgSizeFlag"));
        }
        SeekBar seekBar = view.findViewById(R.id.seekBar);
        if (seekBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("seekBar"));
        }
        this.views = new SpaceBinding((LinearLayout) view, imgAngleFlag, imgRoundFlag, imgSideFlag, imgSizeFlag, seekBar);
        // view actions
        views.angleButton.setOnClickListener(v -> {
            // The four buttons act as a single choice: all of them are cleared, then this one is
            // selected. These handlers read space without a null check, so they assume setItem has
            // already run.
            clearSelection();
            views.angleButton.setSelected(true);
            // Max is set before progress because SeekBar clamps progress to the current max. With
            // an old max of 10, setting progress 30 before raising the max to 50 would leave the
            // bar at 10.
            views.seekBar.setMax(space.outerWidthMax);
            views.seekBar.setProgress(space.outerWidth);
        });
        views.roundButton.setOnClickListener(v -> {
            clearSelection();
            views.roundButton.setSelected(true);
            views.seekBar.setMax(space.innerWidthMax);
            views.seekBar.setProgress(space.innerWidth);
        });
        views.sideButton.setOnClickListener(v -> {
            clearSelection();
            views.sideButton.setSelected(true);
            views.seekBar.setMax(space.cornerRadiusMax);
            views.seekBar.setProgress(space.cornerRadius);
        });
        views.sizeButton.setOnClickListener(v -> {
            clearSelection();
            views.sizeButton.setSelected(true);
            views.seekBar.setMax(space.rotationMax);
            views.seekBar.setProgress(space.rotation);
        });
        views.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (space == null) {
                    return;
                }
                // Only a user drag writes back. The first selected button in this order decides
                // which field receives the progress.
                if (tracking) {
                    if (views.angleButton.isSelected()) {
                        space.outerWidth = progress;
                    } else if (views.roundButton.isSelected()) {
                        space.innerWidth = progress;
                    } else if (views.sideButton.isSelected()) {
                        space.cornerRadius = progress;
                    } else if (views.sizeButton.isSelected()) {
                        space.rotation = progress;
                    }
                    // The edited copy is always reported with position 0.
                    setSelection(space, 0, true);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                tracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tracking = false;
            }
        });


        menu.addView(views.root);
    }

    /**
     * Hiding the size button removes the rotation choice from the panel. It is made visible again
     * when this is called with false.
     */
    public void setSingleModel(boolean singleModel) {
        if (singleModel) {
            views.sizeButton.setVisibility(View.GONE);
        } else {
            views.sizeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setItem(SpaceBean item) {
        super.setItem(item);
        space = new SpaceBean(item.outerWidth, item.outerWidthMax, item.innerWidth, item.innerWidthMax, item.cornerRadius, item.cornerRadiusMax, item.rotation, item.rotationMax);
        // Each new item starts with the angle button selected, showing outerWidth against
        // outerWidthMax. tracking is false here, so the progress change this causes does not write
        // back.
        clearSelection();
        views.angleButton.setSelected(true);
        views.seekBar.setMax(space.outerWidthMax);
        views.seekBar.setProgress(space.outerWidth);
    }

    /**
     * Nothing is done with the position for this panel.
     */
    @Override
    public void bindPosition(int pos) {
    }

    /**
     * After this, no button is selected. A drag then updates no field, but it still calls
     * setSelection.
     */
    public final void clearSelection() {
        views.angleButton.setSelected(false);
        views.roundButton.setSelected(false);
        views.sideButton.setSelected(false);
        views.sizeButton.setSelected(false);
    }
}
