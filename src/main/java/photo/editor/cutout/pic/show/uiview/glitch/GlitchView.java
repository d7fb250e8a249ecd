/*
 * Shows a bottom-panel tool for picking a glitch effect from a horizontal list, tuning its
 * strength with a seek bar and rendering a bitmap with it in the background. applyLayoutParams
 * inflates the panel, builds the binding and wires the seek bar; postUpdate then fills the list,
 * so it must run after applyLayoutParams, because binding is null until then. Clicking an item
 * replaces the shared filter field and moves the seek bar to that effect's starting strength.
 * applyFilter passes the chosen filter to a GlitchRenderTask and hands the rendered bitmap to the
 * registered listener.
 */
package photo.editor.cutout.pic.show.uiview.glitch;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import photo.editor.cutout.pic.show.R;

import com.bumptech.glide.Glide;

import lib.core.app.AppHolder;
import library.square.ui.databinding.ActivityGlitchBinding;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import photo.editor.cutout.pic.show.filter.glitch.CrossHatchFilter;
import photo.editor.cutout.pic.show.filter.glitch.EdgeFilter;
import photo.editor.cutout.pic.show.filter.glitch.GlitchIntensityFilter;
import photo.editor.cutout.pic.show.filter.glitch.GlitchNoneFilter;
import photo.editor.cutout.pic.show.filter.glitch.GlitchRenderTask;
import photo.editor.cutout.pic.show.filter.glitch.HalftoneCmykFilter;
import photo.editor.cutout.pic.show.filter.glitch.MeltingFilter;
import photo.editor.cutout.pic.show.filter.glitch.PresentFilter;
import photo.editor.cutout.pic.show.filter.glitch.RgbScanFilter;
import photo.editor.cutout.pic.show.filter.glitch.RgbShiftFilter;
import photo.editor.cutout.pic.show.filter.glitch.SlicerFilter;
import photo.editor.cutout.pic.show.uiview.BaseBottomView;
import photo.editor.cutout.pic.show.uiview.BaseRecyclerView;
import photo.editor.cutout.pic.show.view.LinearGradientTextView;

public class GlitchView extends BaseBottomView<GPUImageFilter> {

    public ActivityGlitchBinding binding;
    /**
     * Starts as a plain GPUImageFilter, which is not a GlitchIntensityFilter, so until an item is
     * clicked the seek bar changes nothing and applyFilter gives the task a null filter.
     */
    public GPUImageFilter filter = new GPUImageFilter();
    public ResultListener listener;
    /**
     * List positions index straight into this array, so the order of the enum constants is the
     * order shown on screen.
     */
    public GlitchType[] glitchTypes = GlitchType.values();
    /**
     * Set to the last clicked position (0 by default) and reused when the slider is released, so
     * the same item is selected again.
     */
    public int selectedIndex;

    public GlitchView(Context context) {
        super(context);
    }

    public GlitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void applyLayoutParams(Context context, FrameLayout bannerLayout, FrameLayout topDrawLayout) {
        super.applyLayoutParams(context, bannerLayout, topDrawLayout);
        showTool = true;
        setTitle("Glitch");
        // Inflated with no parent, so the root takes no layout params from topDrawLayout; it is
        // attached to topDrawLayout only at the end of this method.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_glitch, null, false);
        SeekBar progress = view.findViewById(R.id.progress);
        // These lookups fail fast with a named view ID instead of building a binding that holds
        // null views.
        if (progress == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("progress"));
        }
        BaseRecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("recyclerview"));
        }
        binding = new ActivityGlitchBinding((LinearLayout) view, progress, recyclerView);
        // The slider stays disabled and half transparent until an effect other than None is
        // chosen.
        binding.progress.setEnabled(false);
        binding.progress.setAlpha(0.5F);
        binding.progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The value is scaled to a 0 to 1 fraction; with a max of 100, progress 45 gives
                // 0.45.
                float p = ((float) seekBar.getProgress()) / seekBar.getMax();
                if (filter instanceof GlitchIntensityFilter) {
                    ((GlitchIntensityFilter) filter).setIntensity(p);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // When the drag ends, the current filter and index are announced again through
                // setSelection, which carries the final strength.
                setSelection(filter, selectedIndex, true);
            }
        });
        topDrawLayout.addView(binding.rootView);
    }

    @Override
    public void postUpdate() {
        super.postUpdate();
        binding.recyclerview.setSpacing(0, AppHolder.dpToPx(getContext(), 10.0F));
        binding.recyclerview.setOrientation(LinearLayout.HORIZONTAL);
        // Supplies one list item per glitch type, each built from the glitch_item layout.
        binding.recyclerview.setHolderFactory(new BaseRecyclerView.ItemViewHolder.HolderFactory() {
            @Override
            public int getCount() {
                return glitchTypes.length;
            }

            @Override
            public int getLayoutId() {
                return R.layout.glitch_item;
            }

            @Override
            public GlitchView.GlitchHolder createHolder(View view) {
                return new GlitchView.GlitchHolder(view);
            }
        });
    }

    @Override
    public void bindPosition(int position) {
    }

    /**
     * Only a GlitchIntensityFilter yields a filter for rendering, through getFilter; any other
     * value of the field sends null to the task. If no listener is set, the rendered bitmap is
     * dropped.
     */
    public void applyFilter(Bitmap bitmap) {
        GlitchRenderTask asyncTask = new GlitchRenderTask();
        // This local hides the field of the same name, so the task gets only the unwrapped filter.
        GPUImageFilter filter = null;

        if (this.filter instanceof GlitchIntensityFilter) {
            filter = ((GlitchIntensityFilter) this.filter).getFilter();
        }

        asyncTask.bitmap = bitmap;
        asyncTask.filter = filter;
        asyncTask.callback = b -> {
            if (listener != null) {
                listener.onResult(b);
            }
        };
        asyncTask.execute();
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    /**
     * Each effect has a display label, an icon and a starting strength as a 0 to 1 fraction.
     * HALFTONECMYK and PRESENT start at 0.
     */
    public enum GlitchType {
        NONE("None", R.drawable.icon_glitch_none, 0.2F),
        RGBSHIFT("E1", R.drawable.icon_glitch_rgbshift, 0.45F),
        CROSSHATCH("E2", R.drawable.icon_glitch_cross, 0.45F),
        SLICER("E3", R.drawable.icon_glitch_slicer, 0.2F),
        RGBSCAN("E4", R.drawable.icon_glitch_rgbscan, 0.4F),
        EDGE("E5", R.drawable.icon_glitch_edge, 0.2F),
        HALFTONECMYK("E6", R.drawable.icon_glitch_half, 0.0F),
        PRESENT("E7", R.drawable.icon_glitch_present, 0.0F),
        MELTING("E8", R.drawable.icon_glitch_melting, 0.47F);

        public String label;
        public int iconRes;
        public float intensity;

        GlitchType(String label, int iconRes, float intensity) {
            this.label = label;
            this.iconRes = iconRes;
            this.intensity = intensity;
        }
    }

    public interface ResultListener {
        void onResult(Bitmap bitmap);
    }

    /**
     * Declared as an inner class so it can read and replace the outer view's filter, binding and
     * selectedIndex.
     */
    public class GlitchHolder extends BaseRecyclerView.ItemViewHolder {
        ImageView icon;
        LinearGradientTextView name;
        ImageView selectedIcon;

        public GlitchHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView() {
            this.icon = this.itemView.findViewById(R.id.glitch_item_icon);
            this.name = this.itemView.findViewById(R.id.glitch_item_name);
            this.selectedIcon = this.itemView.findViewById(R.id.selectedIcon);
        }

        @Override
        public void onBind(int position) {
            GlitchView.GlitchType glitchType = glitchTypes[position];
            Glide.with(GlitchView.this.getContext()).load(glitchType.iconRes).into(this.icon);
            this.name.setText(glitchType.label);
        }

        @Override
        public void onItemClick(int position) {
            // The slider is enabled first for every effect, and the NONE branch turns it off
            // again.
            binding.progress.setEnabled(true);
            binding.progress.setAlpha(1.0F);

            // Each click builds a new filter instance, so any strength set on the previously
            // chosen effect is lost.
            switch (glitchTypes[position]) {
                case NONE:
                    filter = new GlitchNoneFilter();
                    binding.progress.setEnabled(false);
                    binding.progress.setAlpha(0.5F);
                    break;
                case RGBSHIFT:
                    filter = new RgbShiftFilter();
                    break;
                case CROSSHATCH:
                    filter = new CrossHatchFilter();
                    break;
                case SLICER:
                    filter = new SlicerFilter();
                    break;
                case RGBSCAN:
                    filter = new RgbScanFilter();
                    break;
                case EDGE:
                    filter = new EdgeFilter();
                    break;
                case HALFTONECMYK:
                    filter = new HalftoneCmykFilter();
                    break;
                case PRESENT:
                    filter = new PresentFilter();
                    break;
                case MELTING:
                    filter = new MeltingFilter();
                    break;
                default:
                    break;
            }
            // Truncated to whole percent, e.g. 0.2 becomes 20. This fires onProgressChanged, which
            // gives the new filter its starting intensity.
            binding.progress.setProgress((int) (glitchTypes[position].intensity * 100.0F));
            // setProgress has already run onProgressChanged against the new filter; only after
            // that are the index and selection updated.
            selectedIndex = position;
            setSelection(filter, position, true);
        }

        @Override
        public void onSelected() {
            // The check mark and the label's selected state both mark the active effect, and
            // onDeselected reverses both.
            this.selectedIcon.setVisibility(VISIBLE);
            this.name.setSelected(true);
        }

        @Override
        public void onDeselected() {
            this.selectedIcon.setVisibility(GONE);
            this.name.setSelected(false);
        }
    }
}
