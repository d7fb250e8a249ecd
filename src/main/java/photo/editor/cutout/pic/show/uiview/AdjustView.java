/*
 * Bottom panel that edits an image through eight adjusters, each turning a slider value into a
 * ColorMatrix or a GPU filter. applyLayoutParams must run first: it inflates the slider layout,
 * wires the color swatch row and creates the binding that postUpdate then fills with the adjuster
 * row. Tapping an adjuster makes it the shared selectedAdjuster, and slider moves write into it.
 * buildResult folds every nonzero adjuster into one FilterState. The color entry swaps in a swatch
 * row, which confirm leaves first. commitSelection saves adjuster values and updateFromPosition
 * restores them.
 */
package photo.editor.cutout.pic.show.uiview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import photo.editor.cutout.pic.show.R;

import app.background.model.ColorAdjuster;
import app.background.model.FilterState;
import app.background.model.ValueListener;
import ui.view.binding.adjust.AdjustBinding;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import lib.core.app.AppHolder;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class AdjustView extends BaseBottomView<FilterState> {
    /**
     * Filled by postUpdate in ICON_RES order. It is null before then, and buildResult and
     * bindPosition guard against that.
     */
    public List<ColorAdjuster<?>> adjusters;
    /**
     * Target of every slider change: the seek bar listener writes each progress value into this
     * adjuster.
     */
    public ColorAdjuster<?> selectedAdjuster;

    /**
     * Index and adjuster of the last main-row entry chosen that is not the color item. confirm
     * uses them to return from the swatch row.
     */
    public int selectedIndex;
    public ColorAdjuster<?> lastAdjuster;


    public AdjustBinding adjustBinding;

    public AdjustView(Context context) {
        super(context);
    }

    public AdjustView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Eight icons, one per adjuster, indexed in the order in which postUpdate adds them.
     */
    public static final int[] ICON_RES = new int[]{
            R.drawable.btn_adjust1,
            R.drawable.btn_adjust2,
            R.drawable.btn_adjust3,
            R.drawable.btn_adjust4,
            R.drawable.btn_adjust5,
            R.drawable.btn_adjust6,
            R.drawable.btn_adjust7,
            R.drawable.btn_adjust8
    };

    /**
     * Swatches for the color row. The tapped index is stored in colorAdjuster.channel.
     */
    public static final int[] COLORS = new int[]{
            Color.parseColor("#F14435"),
            Color.parseColor("#7ED321"),
            Color.parseColor("#4A90E2"),
    };

    @Override
    public void postUpdate() {
        super.postUpdate();

        adjusters = new ArrayList<>();
        // Each entry pairs an icon, a label and a ValueFunction that maps the slider value to the
        // object that buildResult folds into the result.
        adjusters.add(new ColorAdjuster(ICON_RES[0], "Brightness", new ValueFunction() {
            @Override
            public Object apply(int value) {
                return ColorAdjuster.offsetMatrix(value);
            }
        }));
        adjusters.add(new ColorAdjuster(ICON_RES[1], "Contrast", new ValueFunction() {
            @Override
            public Object apply(int value) {
                return ColorAdjuster.contrastMatrix(value);
            }
        }));
        adjusters.add(new ColorAdjuster(ICON_RES[2], "Warmth", new ValueFunction() {
            @Override
            public Object apply(int value) {
                return ColorAdjuster.temperatureMatrix(value, getContext());
            }
        }));
        adjusters.add(new ColorAdjuster(ICON_RES[3], "Saturation", new ValueFunction() {
            @Override
            public Object apply(int value) {
                return ColorAdjuster.saturationMatrix(value);
            }
        }));
        // The assignment inside the call stores the color item in colorAdjuster, which this
        // function and the swatch row both read. The function ignores its argument and builds its
        // matrix from the item's own three values.
        adjusters.add(colorAdjuster = new ColorAdjuster.ColorItem(ICON_RES[4], new ValueFunction() {
            @Override
            public Object apply(int value) {
                float brightness = colorAdjuster.brightnessValue / 100.0f;
                float contrast = colorAdjuster.contrastValue / 100.0f;
                float saturation = colorAdjuster.saturationValue / 100.0f;

                // setScale multiplies the red, green, blue and alpha channels. For example, a
                // brightnessValue of 150 with contrastValue and saturationValue at 100 scales red
                // by 1.5 and leaves green and blue unchanged.
                ColorMatrix colorMatrix = new ColorMatrix();
                colorMatrix.setScale(brightness, contrast, saturation, 1);

                return colorMatrix;
            }
        }));
        adjusters.add(new ColorAdjuster(ICON_RES[5], "Highlight", new ValueFunction() {
            @Override
            public Object apply(int value) {
                return ColorAdjuster.brightnessMatrix(value);
            }
        }));
        adjusters.add(new ColorAdjuster(ICON_RES[6], "Sharpen", new ValueFunction() {
            @Override
            public Object apply(int value) {
                return ColorAdjuster.createLevelFilter(value);
            }
        }));

        adjusters.add(new ColorAdjuster(ICON_RES[7], "Vignette", new ValueFunction() {
            @Override
            public Object apply(int value) {
                return ColorAdjuster.createVignetteFilter(value);
            }
        }));



        // adjustBinding is used here, so applyLayoutParams must already have created it.
        adjustBinding.adjustRecyclerview.setSpacing(0, AppHolder.dpToPx(getContext(), 20));
        adjustBinding.adjustRecyclerview.setOrientation(LinearLayoutManager.HORIZONTAL);
        adjustBinding.adjustRecyclerview.setSize(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // getCount reads adjusters when it is called, so the row reflects the list built just
        // above.
        adjustBinding.adjustRecyclerview.setHolderFactory(new BaseRecyclerView.ItemViewHolder.HolderFactory() {
            @Override
            public int getCount() {
                return adjusters.size();
            }

            @Override
            public int getLayoutId() {
                return R.layout.view_bottom_adjust_item;
            }

            @Override
            public BaseRecyclerView.ItemViewHolder createHolder(View convertView) {
                return new BaseRecyclerView.ItemViewHolder(convertView) {
                    public ImageView imageView;
                    public TextView titleView;

                    @Override
                    public void onBind(int position) {
                        // onBind shows adjuster.mode as the icon resource and adjuster.key as the
                        // label.
                        ColorAdjuster adjuster = adjusters.get(position);
                        imageView.setImageResource(adjuster.mode);
                        titleView.setText(adjuster.key);
                    }

                    @Override
                    public void onItemClick(int position) {
                        // selectedAdjuster must be assigned before setProgress, because moving the
                        // seek bar writes into whichever adjuster is selected.
                        selectedAdjuster = adjusters.get(position);
                        // The color item opens the swatch row in place of the adjuster row and
                        // leaves selectedIndex and lastAdjuster unchanged, so confirm can go back
                        // to the previous entry.
                        if (selectedAdjuster instanceof ColorAdjuster.ColorItem) {
                            setTitle("Color");
                            adjustBinding.colorRecyclerview.setVisibility(View.VISIBLE);
                            adjustBinding.adjustRecyclerview.setVisibility(View.GONE);
                        } else {
                            setTitle("Adjust");
                            adjustBinding.adjustRecyclerview.setVisibility(View.VISIBLE);
                            adjustBinding.colorRecyclerview.setVisibility(View.GONE);
                            selectedIndex = position;
                            lastAdjuster = selectedAdjuster;
                        }
                        setProgress(selectedAdjuster);
                        // The preview is rebuilt from all adjusters, not only the tapped one.
                        setSelection(buildResult(), position, true);
                    }

                    @Override
                    public void initView() {
                        imageView = itemView.findViewById(R.id.imageView);
                        titleView = itemView.findViewById(R.id.title);
                    }

                    @Override
                    public void onSelected() {
                        imageView.setSelected(true);
                        titleView.setSelected(true);
                    }

                    @Override
                    public void onDeselected() {
                        imageView.setSelected(false);
                        titleView.setSelected(false);
                    }
                };
            }
        });
    }

    /**
     * Setting the bar from code can also fire onProgressChanged, which writes the same value back
     * into selectedAdjuster and refreshes the text.
     */
    private void setProgress(ColorAdjuster<?> adjuster) {
        adjustBinding.seekBar.setProgress(adjuster.getCurrent());
        adjustBinding.progressTxt.setText(String.format("%s", adjuster.getCurrent()));
    }

    @Override
    public void updateFromPosition() {
        // Each adjuster's restore() runs before rebinding, so the slider and the rebuilt result
        // reflect the restored values.
        for (ColorAdjuster adjuster : adjusters) {
            adjuster.restore();
        }
        bindPosition(position);
    }

    @Override
    public void commitSelection() {
        // Copies the pending selection into the committed fields. itemSet is reset before
        // dispatchItem, so a second commit with no new selection dispatches nothing.
        item = selectedItem;
        position = selectedPosition;

        boolean isSelected = itemSet;
        if (isSelected) {
            itemSet = false;
            dispatchItem(item);
        }

        // Each adjuster's save() runs after the commit. updateFromPosition calls restore() on the
        // same list.
        for (ColorAdjuster<?> adjuster : adjusters) {
            adjuster.save();
        }
    }

    @SuppressWarnings("unchecked")
    public final FilterState buildResult() {
        // Starts from an empty filter group and an identity ColorMatrix, then adds each adjuster's
        // contribution in list order.
        GPUImageFilterGroup filterGroup = new GPUImageFilterGroup(new ArrayList<GPUImageFilter>());
        FilterState filterState = new FilterState();
        ColorMatrix colorMatrix = new ColorMatrix();

        // Before postUpdate there are no adjusters, and the result is the identity matrix alone.
        for (ColorAdjuster adjuster : adjusters != null ? adjusters : new ArrayList<ColorAdjuster<?>>()) {
            // Every adjuster's listener must be a ValueFunction, or this cast throws.
            ValueFunction<?> function = (ValueFunction<?>) adjuster.listener;
            int current = adjuster.getCurrent();
            Object o = null;
            // a value of zero leaves this adjustment out
            if (current != 0) {
                o = function.apply(current);
            }
            // Filters are collected in adjuster order. Any other kind of result, including null,
            // is dropped.
            if (o instanceof GPUImageFilter) {
                filterGroup.addFilter((GPUImageFilter) o);
            } else if (o instanceof ColorMatrix) {
                // postConcat applies each new matrix after the ones already folded in, so
                // brightness, the first entry, takes effect before contrast.
                colorMatrix.postConcat((ColorMatrix) o);
            }
        }
        filterState.colorMatrix = colorMatrix;

        // With no active filters, filterState.filter is not assigned here, and the color matrix
        // alone carries the adjustment.
        if (!filterGroup.getFilters().isEmpty()) filterState.filter = filterGroup;

        return filterState;
    }

    @Override
    public void confirm() {
        // isShown is false while the adjuster row is hidden, and the swatch row is open at that
        // point.
        boolean isMain = adjustBinding.adjustRecyclerview.isShown();
        if (isMain) {
            // From the main row, confirm defers to the base class. From the swatch row it returns
            // to the adjuster row and reselects selectedIndex.
            super.confirm();
        } else {
            setTitle("Adjust");
            adjustBinding.colorRecyclerview.setVisibility(View.GONE);
            adjustBinding.adjustRecyclerview.setVisibility(View.VISIBLE);
            adjustBinding.adjustRecyclerview.selectPosition(selectedIndex);
            // The slider's change callback writes into selectedAdjuster, so it is switched back
            // before the slider moves.
            selectedAdjuster = lastAdjuster;
            setProgress(lastAdjuster);
            setSelection(buildResult(), selectedIndex, true);
        }
    }

    @Override
    public void bindPosition(int newPosition) {
        // Once adjusters exists, get throws for any index outside 0 to 7.
        adjustBinding.adjustRecyclerview.selectPosition(newPosition);
        if (adjusters != null) {
            selectedAdjuster = adjusters.get(newPosition);
        }
        // Before postUpdate, both adjusters and selectedAdjuster may be null. The slider is then
        // left alone, but the result is still built and reported.
        if (selectedAdjuster != null) {
            selectedIndex = newPosition;
            lastAdjuster = selectedAdjuster;
            setProgress(selectedAdjuster);
        }
        // The built result becomes the pending selection, which commitSelection later copies into
        // item.
        selectedItem = buildResult();
        selectedPosition = newPosition;

        if (listener != null) {
            listener.onItemSelected(selectedItem);
        }
    }

    @Override
    public void applyLayoutParams(final Context context, FrameLayout layoutContent, FrameLayout layoutContent1) {
        super.applyLayoutParams(context, layoutContent, layoutContent1);

        showTool = true;
        setTitle("Adjust");

        // The panel content comes from R.layout.seekbar. It is wrapped in an AdjustBinding only
        // after all four required child views are found.
        View view = LayoutInflater.from(context).inflate(R.layout.seekbar, null, false);
        // Holds the name of the first child view not found, checked in the order
        // adjustRecyclerview, colorRecyclerview, progressTxt, seekBar.
        String missingId;
        BaseRecyclerView adjustRecyclerview = view.findViewById(R.id.adjustRecyclerview);
        if (adjustRecyclerview != null) {
            BaseRecyclerView colorRecyclerview = view.findViewById(R.id.colorRecyclerview);
            if (colorRecyclerview != null) {
                TextView progressTxt = view.findViewById(R.id.progressTxt);
                if (progressTxt != null) {
                    SeekBar seekBar = view.findViewById(R.id.seekBar);
                    if (seekBar != null) {
                        // The root view is cast to LinearLayout, so the layout's root must be one.
                        adjustBinding = new AdjustBinding((LinearLayout) view, adjustRecyclerview, colorRecyclerview, progressTxt, seekBar);

                        adjustBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                // fromUser is not checked, so changes made from code by
                                // setProgress also land here.
                                if (selectedAdjuster != null) {
                                    selectedAdjuster.setCurrent(progress);

                                }
                                adjustBinding.progressTxt.setText(String.format("%s", progress));
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {

                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {
                                // The listener gets one change per drag, when the touch ends, not
                                // one on every step.
                                if (listener != null) {
                                    listener.onItemChanged(buildResult());
                                }
                            }
                        });

                        // Puts 20dp between swatches and passes offsets of minus and plus 15dp,
                        // which is half of 30dp.
                        adjustBinding.colorRecyclerview.addItemDecoration(new BaseRecyclerView.SpacingDecoration(AppHolder.dpToPx(context, 20), -AppHolder.dpToPx(context, 30) / 2, AppHolder.dpToPx(context, 30) / 2));
                        adjustBinding.colorRecyclerview.setOrientation(LinearLayoutManager.HORIZONTAL);
                        adjustBinding.colorRecyclerview.setHolderFactory(new BaseRecyclerView.ItemViewHolder.HolderFactory() {
                            @Override
                            public int getCount() {
                                return COLORS.length;
                            }

                            @Override
                            public int getLayoutId() {
                                return R.layout.view_bottom_brush_item;
                            }

                            @Override
                            public BaseRecyclerView.ItemViewHolder createHolder(View convertView) {
                                return new BaseRecyclerView.ItemViewHolder(convertView) {
                                    public ImageView imageView;
                                    public ImageView selectedIcon;

                                    @Override
                                    public void onBind(int position) {
                                        imageView.setBackgroundColor(COLORS[position]);
                                    }

                                    @Override
                                    public void onItemClick(int position) {
                                        // The tapped swatch index is stored first, and then the
                                        // slider and preview are refreshed from the color item.
                                        colorAdjuster.channel = position;
                                        setProgress(colorAdjuster);
                                        setSelection(buildResult(), position, true);
                                    }

                                    @Override
                                    public void initView() {
                                        imageView = itemView.findViewById(R.id.imageView);
                                        selectedIcon = itemView.findViewById(R.id.selectedIcon);
                                    }

                                    @Override
                                    public void onSelected() {
                                        selectedIcon.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onDeselected() {
                                        selectedIcon.setVisibility(View.GONE);
                                    }
                                };
                            }
                        });
                        // The first swatch starts highlighted.
                        adjustBinding.colorRecyclerview.selectPosition(0);

                        layoutContent1.addView(adjustBinding.root);

                        return;
                    }
                    missingId = "seekBar";
                } else {
                    missingId = "progressTxt";
                }
            } else {
                missingId = "colorRecyclerview";
            }
        } else {
            missingId = "adjustRecyclerview";
        }

        // Reached only when a required child view is missing; the exception names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Assigned while postUpdate builds the list. The swatch row and the color item's function both
     * read it.
     */
    public ColorAdjuster.ColorItem colorAdjuster;

    /**
     * Adapts ValueListener into a function from the integer slider value to the object that
     * buildResult folds in. buildResult casts every adjuster's listener to this type.
     */
    public abstract static class ValueFunction<T> implements ValueListener<T> {
        public abstract T apply(int value);
    }
}
