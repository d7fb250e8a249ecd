/*
 * Horizontally scrolling bar of nine tool buttons. The constructor inflates the bar layout, checks
 * that every button and the button row exist, and wraps them in a ViewTemplateBottomBarBinding. It
 * then wires each button to report its TemplateBottomItem to the listener, if one is set. The
 * button row gets a minimum width so the bar fills wide screens and scrolls on narrow ones, and
 * selection highlighting is driven from outside through resetSelection and setItemSelected.
 */
package photo.editor.cutout.pic.show.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import photo.editor.cutout.pic.show.R;

import collage.template.bottom.databinding.ViewTemplateBottomBarBinding;

import lib.core.app.AppHolder;

import photo.editor.cutout.pic.show.uiview.ToolBarView;

public class TemplateBottomBarView extends HorizontalScrollView {

    public ViewTemplateBottomBarBinding bottomBar;

    public TemplateBottomBarView(Context context) {
        // Delegates so that both constructors run the same setup.
        this(context, null);
    }

    public TemplateBottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout is inflated without attaching and then added by hand. Its root must be a
        // HorizontalScrollView, because the binding below is given it as one.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_template_bottom_bar, this, false);
        addView(rootView);

        LinearLayout bottomButtonFl = rootView.findViewById(R.id.bottom_button_fl);
        ToolBarView lyAdjust = rootView.findViewById(R.id.ly_adjust);
        ToolBarView lyBackground = rootView.findViewById(R.id.ly_background);
        ToolBarView lyBlur = rootView.findViewById(R.id.ly_blur);
        ToolBarView lyFilter = rootView.findViewById(R.id.ly_filter);
        ToolBarView lyFrame = rootView.findViewById(R.id.ly_frame);
        ToolBarView lyLayout = rootView.findViewById(R.id.ly_layout);
        ToolBarView lyScale = rootView.findViewById(R.id.ly_scale);
        ToolBarView lySticker = rootView.findViewById(R.id.ly_sticker);
        ToolBarView lyText = rootView.findViewById(R.id.ly_text);

        // Report the first view missing from the layout
        String missingId = null;
        // A missing view fails construction immediately with a NullPointerException, before any
        // click listener is wired.
        if (bottomButtonFl == null) {
            missingId = "bottomButtonFl";
        } else if (lyAdjust == null) {
            missingId = "lyAdjust";
        } else if (lyBackground == null) {
            missingId = "lyBackground";
        } else if (lyBlur == null) {
            missingId = "lyBlur";
        } else if (lyFilter == null) {
            missingId = "lyFilter";
        } else if (lyFrame == null) {
            missingId = "lyFrame";
        } else if (lyLayout == null) {
            missingId = "lyLayout";
        } else if (lyScale == null) {
            missingId = "lyScale";
        } else if (lySticker == null) {
            missingId = "lySticker";
        } else if (lyText == null) {
            missingId = "lyText";
        }
        if (missingId != null) {
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        bottomBar = new ViewTemplateBottomBarBinding((HorizontalScrollView) rootView, bottomButtonFl, lyAdjust, lyBackground, lyBlur, lyFilter, lyFrame, lyLayout, lyScale, lySticker, lyText);


        // Each handler reads itemClickListener when the click happens, so the listener can be set
        // after construction; with no listener set, clicks do nothing. The sticker button reports
        // DMSticker.
        bottomBar.lyLayout.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(TemplateBottomItem.Layout);
            }
        });
        bottomBar.lyBackground.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(TemplateBottomItem.Background);
            }
        });
        bottomBar.lyAdjust.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(TemplateBottomItem.Adjust);
            }
        });
        bottomBar.lyFrame.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(TemplateBottomItem.Frame);
            }
        });
        bottomBar.lyBlur.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(TemplateBottomItem.Blur);
            }
        });
        bottomBar.lyFilter.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(TemplateBottomItem.Filter);
            }
        });

        bottomBar.lyText.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(TemplateBottomItem.Text);
            }
        });
        bottomBar.lySticker.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(TemplateBottomItem.DMSticker);
            }
        });
        bottomBar.lyScale.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(TemplateBottomItem.Scale);
            }
        });
        // Example: a 1080px screen at density 2.75 is about 393dp, above 384, so the row is at
        // least the screen width that AppHolder reports. A 720px screen at density 2 is 360dp, so
        // the row is at least 384dp, or 768px, and the bar scrolls.
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        if (AppHolder.pxToDp(getContext(), screenWidth) > 384) {
            bottomBar.bottomButtonFl.setMinimumWidth(AppHolder.getScreenWidth(getContext()));
        } else {
            bottomBar.bottomButtonFl.setMinimumWidth(AppHolder.dpToPx(getContext(), 384));
        }
    }

    /**
     * There are fifteen constants, but only nine have a button here. ADD, Margin, Space, Ratio,
     * GLITCH and Masic are never sent by a click and fall to the default branch of
     * setItemSelected.
     */
    public enum TemplateBottomItem {
        ADD,
        Layout,
        Background,
        Margin,
        Space,
        Ratio,
        Text,
        DMSticker,
        Filter,
        GLITCH,
        Adjust,
        Masic,
        Frame,
        Scale,
        Blur,
    }

    /**
     * Clears the highlight on all nine buttons without notifying the listener.
     */
    public void resetSelection() {
        bottomBar.lyLayout.setSelected(false);
        bottomBar.lyBackground.setSelected(false);
        bottomBar.lyAdjust.setSelected(false);
        bottomBar.lyFrame.setSelected(false);
        bottomBar.lyBlur.setSelected(false);
        bottomBar.lyFilter.setSelected(false);
        bottomBar.lyText.setSelected(false);
        bottomBar.lySticker.setSelected(false);
        bottomBar.lyScale.setSelected(false);
    }

    /**
     * Changes only the button for the given item and leaves the others as they are; items without
     * a button are ignored.
     */
    public void setItemSelected(TemplateBottomItem bottomItem, boolean selected) {
        switch (bottomItem) {
            case Adjust:
                bottomBar.lyAdjust.setSelected(selected);
                break;
            case Frame:
                bottomBar.lyFrame.setSelected(selected);
                break;
            case Scale:
                bottomBar.lyScale.setSelected(selected);
                break;
            case DMSticker:
                bottomBar.lySticker.setSelected(selected);
                break;
            case Filter:
                bottomBar.lyFilter.setSelected(selected);
                break;
            case Blur:
                bottomBar.lyBlur.setSelected(selected);
                break;
            case Layout:
                bottomBar.lyLayout.setSelected(selected);
                break;
            case Background:
                bottomBar.lyBackground.setSelected(selected);
                break;
            case Text:
                bottomBar.lyText.setSelected(selected);
                break;
            default:
                break;
        }
    }


    public TemplateBottomItemListener itemClickListener;

    public void setOnTemplateBottomBarItemClickListener(TemplateBottomItemListener templateBottomItemListener) {
        this.itemClickListener = templateBottomItemListener;
    }

    public interface TemplateBottomItemListener {
        void onItemClick(TemplateBottomItem item);
    }
}
