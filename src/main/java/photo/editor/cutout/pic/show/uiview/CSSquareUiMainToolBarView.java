/*
 * Builds a horizontally scrolling bottom toolbar from a layout, checks that each required child
 * view exists, and turns taps on eleven tool items into ItemClickListener callbacks that carry a
 * SquareBottomItem value. Both constructors run initViews, so the binding and the click handlers
 * exist as soon as the view is created. The listener field is read at tap time, so a caller can
 * attach it with setOnSquareUiMainToolBarViewListener at any point after construction; taps before
 * that are dropped. clearSelection resets the selected state of the same eleven items, and the
 * caller decides which item to mark selected.
 */
package photo.editor.cutout.pic.show.uiview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import photo.editor.cutout.pic.show.R;

import lib.core.app.AppHolder;
import square.ui.main.binding.ToolbarBinding;

public class CSSquareUiMainToolBarView extends FrameLayout {
    /**
     * Filled once in initViews with the inflated root and every looked-up child, so other methods
     * reach the items through it instead of calling findViewById again.
     */
    public ToolbarBinding binding;
    /**
     * May be null; each click handler checks it and does nothing while it is unset.
     */
    public ItemClickListener listener;
    /**
     * Values passed to onItemClick to tell the caller which tool item was tapped.
     */
    public enum SquareBottomItem {
        Editor, Blur, Background,
        Filter, Text, Sticker, Frame,
        Shape, Glitch, Crop, Ratio,
        Adjust, Scrawl, Scale;
    }

    public interface ItemClickListener {
        void onItemClick(SquareBottomItem item);
    }

    public CSSquareUiMainToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CSSquareUiMainToolBarView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Both constructors call this once; a second call would inflate another copy of the layout
     * into this view.
     */
    public final void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With this view passed as root, inflate attaches the layout's children to it and returns
        // this view itself, so the findViewById calls below search the new children and the root
        // cast to FrameLayout for the binding is this toolbar.
        View view = inflater.inflate(R.layout.square_ui_main_toolbar_view, this);

        // Look up the required views; the first missing one aborts with its ID name
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.FrameLayout1);
        // Each check stops construction with a NullPointerException that names the view, so a
        // layout missing an item fails at once instead of at the first tap; the checks run in
        // order and stop at the first missing view.
        if (frameLayout == null) {
            throw new NullPointerException("Missing required view with ID: FrameLayout1");
        }
        HorizontalScrollView bottomScrollView = (HorizontalScrollView) view.findViewById(R.id.bottom_scroll_view);
        if (bottomScrollView == null) {
            throw new NullPointerException("Missing required view with ID: bottomScrollView");
        }
        ToolBarView adjustItem = (ToolBarView) view.findViewById(R.id.item_adjust);
        if (adjustItem == null) {
            throw new NullPointerException("Missing required view with ID: itemAdjust");
        }
        ToolBarView backgroundItem = (ToolBarView) view.findViewById(R.id.item_background);
        if (backgroundItem == null) {
            throw new NullPointerException("Missing required view with ID: itemBackground");
        }
        ToolBarView blurItem = (ToolBarView) view.findViewById(R.id.item_blur);
        if (blurItem == null) {
            throw new NullPointerException("Missing required view with ID: itemBlur");
        }
        ToolBarView cropItem = (ToolBarView) view.findViewById(R.id.item_crop);
        if (cropItem == null) {
            throw new NullPointerException("Missing required view with ID: itemCrop");
        }
        ToolBarView filterItem = (ToolBarView) view.findViewById(R.id.item_filter);
        if (filterItem == null) {
            throw new NullPointerException("Missing required view with ID: itemFilter");
        }
        ToolBarView glitchItem = (ToolBarView) view.findViewById(R.id.item_glitch);
        if (glitchItem == null) {
            throw new NullPointerException("Missing required view with ID: itemGlitch");
        }
        ToolBarView ratioItem = (ToolBarView) view.findViewById(R.id.item_ratio);
        if (ratioItem == null) {
            throw new NullPointerException("Missing required view with ID: itemRatio");
        }
        ToolBarView scaleItem = (ToolBarView) view.findViewById(R.id.item_scale);
        if (scaleItem == null) {
            throw new NullPointerException("Missing required view with ID: itemScale");
        }
        ToolBarView scrawlItem = (ToolBarView) view.findViewById(R.id.item_scrawl);
        if (scrawlItem == null) {
            throw new NullPointerException("Missing required view with ID: itemScrawl");
        }
        ToolBarView stickerItem = (ToolBarView) view.findViewById(R.id.item_sticker);
        if (stickerItem == null) {
            throw new NullPointerException("Missing required view with ID: itemSticker");
        }
        ToolBarView textItem = (ToolBarView) view.findViewById(R.id.item_text);
        if (textItem == null) {
            throw new NullPointerException("Missing required view with ID: itemText");
        }
        LinearLayout pagerLayout = (LinearLayout) view.findViewById(R.id.layout_pager);
        if (pagerLayout == null) {
            throw new NullPointerException("Missing required view with ID: layoutPager");
        }

        // The arguments are positional, so their order has to follow ToolbarBinding's parameter
        // order; swapping two ToolBarView arguments would send taps to the wrong enum value.
        binding = new ToolbarBinding((FrameLayout) view, frameLayout, bottomScrollView, adjustItem,
                backgroundItem, blurItem, cropItem, filterItem, glitchItem, ratioItem, scaleItem,
                scrawlItem, stickerItem, textItem, pagerLayout);
        
        // Set up click listeners
        binding.scaleItem.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(SquareBottomItem.Scale);
            }
        });

        binding.blurItem.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(SquareBottomItem.Blur);
            }
        });

        binding.backgroundItem.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(SquareBottomItem.Background);
            }
        });

        binding.stickerItem.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(SquareBottomItem.Sticker);
            }
        });

        binding.filterItem.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(SquareBottomItem.Filter);
            }
        });

        binding.glitchItem.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(SquareBottomItem.Glitch);
            }
        });

        binding.adjustItem.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(SquareBottomItem.Adjust);
            }
        });

        binding.cropItem.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(SquareBottomItem.Crop);
            }
        });

        binding.ratioItem.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(SquareBottomItem.Ratio);
            }
        });

        binding.textItem.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(SquareBottomItem.Text);
            }
        });

        binding.scrawlItem.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(SquareBottomItem.Scrawl);
            }
        });

        // Set minimum width
        int w = AppHolder.getScreenWidth(getContext());
        int limit = AppHolder.dpToPx(getContext(), 512);
        binding.pagerLayout.setMinimumWidth(Math.min(w, limit));
    }

    /**
     * Only clears the selected flags; it fires no callback and leaves the listener in place.
     */
    public void clearSelection() {
        binding.scaleItem.setSelected(false);
        binding.backgroundItem.setSelected(false);
        binding.blurItem.setSelected(false);
        binding.filterItem.setSelected(false);
        binding.textItem.setSelected(false);
        binding.stickerItem.setSelected(false);
        binding.adjustItem.setSelected(false);
        binding.glitchItem.setSelected(false);
        binding.cropItem.setSelected(false);
        binding.ratioItem.setSelected(false);
        binding.scrawlItem.setSelected(false);
    }

    /**
     * Replaces any earlier listener; passing null turns click reporting off.
     */
    public void setOnSquareUiMainToolBarViewListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
