/*
 * Runs the square editor. It loads the photo from the intent's data, hands it to the square view,
 * and then opens one tool at a time from the tool bar. Each panel is built on first use and kept,
 * so it holds its state between visits. Panels go in the bottom container, crop and sticker
 * choosing go in the tool container, and the doodle screen has a container of its own. Saving
 * renders the square view at the largest bitmap size, draws the sticker canvas's texts over it,
 * stores a PNG and opens the share screen.
 */
package photo.editor.cutout.pic.show.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.background.model.FilterState;
import app.bottombar.BlurBottomView;
import app.bottombar.FrameBottomView;
import app.callback.SquareBackgroundCallback;
import app.callback.SquareBitmapFilterCallback;
import app.callback.SquareCropCallback;
import app.callback.SquareDrawableCallback;
import app.callback.SquareFilterCallback;
import app.callback.SquareRatioCallback;
import app.callback.SquareScrawlCallback;
import app.callback.SquareShapeCallback;
import app.callback.SquareSizeCallback;
import app.filter.icon.GpuFilterIcon;
import app.gallery2.DrawBitmapCallback;
import app.media.ExitDialog;
import app.util.media.AppUtils;
import lib.base.core.util.storage.bitmap.SaveCallback;
import lib.image.bitmap.util.BitmapUtils;
import org.nordavia.lib.resource.DMWBImageRes;
import org.nordavia.lib.resource.DMWBRes;
import org.nordavia.lib.sticker.drawonview.DMStickerCanvasView;
import com.galmerix.libsticker.DMStickerLibChooseView;
import photo.editor.cutout.pic.show.LoadingDialog;
import photo.editor.cutout.pic.show.R;
import photo.editor.cutout.pic.show.uiview.AdjustView;
import photo.editor.cutout.pic.show.uiview.CSISInstaTextView;
import photo.editor.cutout.pic.show.uiview.CSSquareUiMainToolBarView;
import photo.editor.cutout.pic.show.uiview.CSSquareUiMainToolBarView.SquareBottomItem;
import photo.editor.cutout.pic.show.uiview.RatioView;
import photo.editor.cutout.pic.show.uiview.ScrawlView;
import photo.editor.cutout.pic.show.uiview.background.BackgroundView;
import photo.editor.cutout.pic.show.uiview.cropview.CropView;
import photo.editor.cutout.pic.show.uiview.filterbar.FilterView;
import photo.editor.cutout.pic.show.uiview.glitch.GlitchView;
import photo.editor.cutout.pic.show.view.CSSquareView;
import square.ui.main.binding.ToolbarBinding;

/**
 * The square editor: one photo (the intent's data) on a square canvas, with the tool bar's panels
 * in the bottom container and the crop and doodle screens over everything.
 */
public class SquareMainActivity extends AppCompatActivity {
    public CSSquareView squareView;
    public CSSquareUiMainToolBarView bottomBar;
    public FrameLayout bottomContainer;
    public FrameLayout toolContainer;
    public FrameLayout scrawlContainer;
    /** The panel in the bottom container, shown again when the doodle screen closes. */
    public View lastBottomView;
    /**
     * Set by selectMenu to the tool picked last.
     */
    public SquareBottomItem currentMenu;
    /** The picture as loaded, then as the doodle screen left it. */
    public Bitmap currentBitmap;
    public Bitmap croppedBitmap;
    public FilterState filterState;
    public GpuFilterIcon filterIcon;
    public String ratioLabel;
    public int ratioPosition;
    /**
     * Set only through setThemeName.
     */
    public String themeName;

    /**
     * The panels below stay null until their tool is first picked.
     */
    public RatioView ratioView;
    public BlurBottomView blurView;
    public FrameBottomView frameView;
    public BackgroundView backgroundView;
    public FilterView filterView;
    public AdjustView adjustView;
    public GlitchView bitmapProcessor;
    public CropView cropView;
    public ScrawlView scrawlView;
    public CSISInstaTextView textView;
    /** The texts over the picture. */
    public DMStickerCanvasView stickerCanvas;
    public DMStickerLibChooseView stickerChooser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_square_main);
        squareView = findViewById(R.id.squareMainView);
        bottomContainer = findViewById(R.id.square_bottom_container);
        toolContainer = findViewById(R.id.square_tool_container);
        scrawlContainer = findViewById(R.id.square_scrawl_container);
        bottomBar = findViewById(R.id.mainToolBarView);
        stickerCanvas = findViewById(R.id.square_sticker_canvas);
        textView = findViewById(R.id.square_text_view);
        // Texts made by the text view are placed on the sticker canvas, which save() draws into
        // the output.
        textView.getShowTextView().setStickerCanvasView(stickerCanvas);
        bottomBar.setOnSquareUiMainToolBarViewListener(this::onMenuClick);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btn_share).setOnClickListener(v -> save());

        Uri uri = getIntent().getData();
        if (uri == null) {
            // With no photo there is nothing to edit, and the return stops the load from starting.
            finish();
            return;
        }
        // The photo is capped at the device's maximum bitmap size; a failed load shows a message
        // and closes the screen.
        BitmapUtils.loadBitmap(this, uri, AppUtils.getMaxBitmapSize(this), bitmap -> {
            if (bitmap == null) {
                Toast.makeText(this, R.string.loadPicFailure, Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            currentBitmap = bitmap;
            squareView.setPicture(bitmap);
            // Applies the view's current blurRadius to the new picture.
            squareView.setBlur(squareView.blurRadius, null);
        });
    }

    /** The picture the tools start from: the photo as cropped and doodled, before any filter. */
    public Bitmap currentBitmap() {
        // Reads squareView's field, not this class's currentBitmap field; the two are separate.
        return squareView.sourceBitmap;
    }

    public void onMenuClick(SquareBottomItem item) {
        if (currentBitmap() == null) {
            // Tool bar taps before the photo has loaded are ignored, so no panel is built without
            // a picture.
            return;
        }
        // The button is highlighted before the switch, also for tools with no case here.
        selectMenu(item);
        switch (item) {
            // Scale and Ratio open the same panel.
            case Scale:
            case Ratio:
                if (ratioView == null) {
                    ratioView = new RatioView(this, true);
                    // The panel starts with 1:1 picked, at position 1.
                    RatioView.RatioItem ratioItem = new RatioView.RatioItem(R.drawable.btn_ratio_1_1, "1:1", 1f);
                    ratioView.setSelectedItem(ratioItem);
                    ratioView.setItem(ratioItem);
                    ratioView.setSelectedPosition(1);
                    ratioView.setPosition(1);
                    ratioView.setListener(new SquareRatioCallback(this));
                }
                showBottomView(ratioView);
                break;
            case Blur:
                if (blurView == null) {
                    blurView = new BlurBottomView(this, currentBitmap());
                    blurView.setListener(new SquareSizeCallback(this));
                    blurView.setListener(this::showBackgroundView);
                }
                showBottomView(blurView);
                break;
            case Background:
                if (frameView == null) {
                    frameView = new FrameBottomView(this);
                    frameView.setListener(new SquareDrawableCallback(this));
                }
                showBottomView(frameView);
                break;
            case Filter:
                if (filterView == null) {
                    filterView = new FilterView(this, null);
                    filterView.setListener(new SquareShapeCallback(this));
                }
                showBottomView(filterView);
                break;
            case Adjust:
                if (adjustView == null) {
                    adjustView = new AdjustView(this);
                    adjustView.setListener(new SquareFilterCallback(this));
                }
                showBottomView(adjustView);
                break;
            case Glitch:
                if (bitmapProcessor == null) {
                    bitmapProcessor = new GlitchView(this);
                    bitmapProcessor.setListener(new SquareBitmapFilterCallback(this));
                    bitmapProcessor.setListener(bitmap -> squareView.showPicture(bitmap));
                }
                showBottomView(bitmapProcessor);
                break;
            case Crop:
                if (cropView == null) {
                    cropView = new CropView(this, null);
                    cropView.setOnResultBmpListener(new SquareCropCallback(this));
                }
                // The crop screen gets the current picture every time it opens, not only the first
                // time.
                cropView.setBitmap(currentBitmap());
                // The crop screen covers the editor, so the tool bar is hidden while it shows.
                bottomBar.setVisibility(View.GONE);
                toolContainer.addView(cropView);
                break;
            case Text:
                // Closes any open panel so the text editor has the space.
                showBottomView(null);
                textView.addText();
                break;
            case Sticker:
                if (stickerChooser == null) {
                    stickerChooser = new DMStickerLibChooseView(this, null);
                    stickerChooser.setOnStickerChooseListener(new DMStickerLibChooseView.OnStickerChooseListener() {
                        @Override
                        public void onStickerSelected(DMWBRes res) {
                            // The chooser is removed before the image loads, and the cast below
                            // means it must only hand out DMWBImageRes items.
                            toolContainer.removeView(stickerChooser);
                            ((DMWBImageRes) res).loadImageBitmap(SquareMainActivity.this, new DMWBImageRes.OnImageLoadListener() {
                                @Override
                                public void onImageLoadFinish(Bitmap bitmap) {
                                    // The new sticker goes centred and on top of the others.
                                    stickerCanvas.addSticker(bitmap);
                                }

                                // A failed image load is dropped without a message.
                                @Override
                                public void onImageLoadFail() {
                                }
                            });
                        }

                        @Override
                        public void onBackClicked() {
                            toolContainer.removeView(stickerChooser);
                        }
                    });
                }
                // Added on each pick, because the chooser removes itself both on selection and on
                // back.
                toolContainer.addView(stickerChooser);
                break;
            case Scrawl:
                if (scrawlView == null) {
                    scrawlView = new ScrawlView(this, null);
                    scrawlView.setListener(new SquareScrawlCallback(this));
                }
                // The panel open now comes back when the doodle screen closes.
                lastBottomView = bottomContainer.getChildAt(0);
                // The doodle is drawn onto this copy, which the doodle screen recycles.
                scrawlView.setBitmap(currentBitmap().copy(Bitmap.Config.ARGB_8888, true));
                // The doodle screen goes in its own container, which closeScrawl empties.
                scrawlContainer.addView(scrawlView);
                break;
            default:
                break;
        }
    }

    /** Picked from the blur panel: a drawable background in place of the blur. */
    public void showBackgroundView() {
        if (backgroundView == null) {
            backgroundView = new BackgroundView(this, null);
            backgroundView.setListener(new SquareBackgroundCallback(this));
        }
        showBottomView(backgroundView);
    }

    /** Puts view (none when null) in the bottom container. */
    public void showBottomView(View view) {
        // A null view just leaves the container empty, as Text and clearPanel use it.
        bottomContainer.removeAllViews();
        if (view != null) {
            // A view can have only one parent, and adding one that is still attached elsewhere
            // throws IllegalStateException.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            bottomContainer.addView(view);
        }
    }

    /** Marks item's button in the tool bar as the one chosen. */
    public void selectMenu(SquareBottomItem item) {
        currentMenu = item;
        ToolbarBinding b = bottomBar.binding;
        // buttons and items are parallel arrays in the same order, so a new tool needs an entry in
        // both.
        View[] buttons = {b.scaleItem, b.blurItem, b.backgroundItem, b.filterItem, b.adjustItem, b.glitchItem,
                b.cropItem, b.ratioItem, b.textItem, b.stickerItem, b.scrawlItem};
        SquareBottomItem[] items = {SquareBottomItem.Scale, SquareBottomItem.Blur, SquareBottomItem.Background,
                SquareBottomItem.Filter, SquareBottomItem.Adjust, SquareBottomItem.Glitch, SquareBottomItem.Crop,
                SquareBottomItem.Ratio, SquareBottomItem.Text, SquareBottomItem.Sticker, SquareBottomItem.Scrawl};
        for (int i = 0; i < items.length; i++) {
            // Only item's button ends up selected and all others are cleared; an item outside the
            // list clears them all.
            buttons[i].setSelected(items[i] == item);
        }
    }

    /** "Origin" keeps the picture's own shape; any other label is width:height. */
    public void applyRatio(String label) {
        Bitmap picture = currentBitmap();
        String[] parts = label.split(":");
        // "3:4" gives 0.75. "Origin" has no colon, so a 4000x3000 picture gives 1.333. Non-numeric
        // parts throw NumberFormatException.
        squareView.setRatio(parts.length == 2 ? Float.parseFloat(parts[0]) / Float.parseFloat(parts[1])
                : (float) picture.getWidth() / picture.getHeight());
    }

    /** After a filter lands: the blurred background follows the new picture. */
    public void refreshShape() {
        // Passes back the view's own blurRadius and blurSource, so the blur settings stay as they
        // are.
        squareView.refresh(squareView.blurRadius, squareView.blurSource);
    }

    public static void clearPanel(SquareMainActivity activity) {
        // Empties the bottom panel and clears every tool bar highlight.
        activity.showBottomView(null);
        activity.bottomBar.clearSelection();
    }

    public static void setThemeName(SquareMainActivity activity, String name) {
        activity.themeName = name;
    }

    public static void closeScrawl(SquareMainActivity activity) {
        // Removes the doodle screen and restores the panel saved when it opened; that panel may be
        // null, which leaves the bottom empty.
        activity.scrawlContainer.removeAllViews();
        activity.showBottomView(activity.lastBottomView);
    }

    /** Saves the canvas with its texts as a PNG, then opens the share screen on it. */
    public void save() {
        LoadingDialog dialog = new LoadingDialog(this);
        // The spinner cannot be cancelled and is dismissed in both save callbacks.
        dialog.show();
        int size = AppUtils.getMaxBitmapSize(this);
        // The output area is computed for a square of the maximum bitmap size, for example 2048 by
        // 2048.
        RectF area = squareView.outputArea(size, size);
        Bitmap result = Bitmap.createBitmap(Math.round(area.width()), Math.round(area.height()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // getResultBitmap is called before the texts are drawn onto the same canvas.
        squareView.getResultBitmap(size, new DrawBitmapCallback(squareView, canvas, null));
        // The texts, scaled from the canvas on screen to the saved size.
        RectF shown = squareView.outputArea(squareView.getWidth(), squareView.getHeight());
        // Maps screen pixels to output pixels, so a 2048 output of a 1080 px wide view gives about
        // 1.896.
        float scale = (float) size / squareView.getWidth();
        canvas.scale(scale, scale);
        // Applied after the scale, so the offset is in screen pixels: the sticker canvas's
        // position relative to the square view, minus where the output area starts within the
        // view.
        canvas.translate(stickerCanvas.getLeft() - squareView.getLeft() - shown.left, stickerCanvas.getTop() - squareView.getTop() - shown.top);
        // View.draw runs the canvas view's onDraw, which paints every sticker.
        stickerCanvas.draw(canvas);
        AppUtils.saveBitmapToGallery(this, result, getString(R.string.app_name), Bitmap.CompressFormat.PNG, new SaveCallback() {
            @Override
            public void onSaved(String path, Uri uri) {
                dialog.dismiss();
                Intent intent = new Intent(SquareMainActivity.this, BpShareActivity.class);
                intent.putExtra("keyShareBmp", uri.toString());
                // keyShareBmp and keyShareBmpPath are the keys BpShareActivity reads.
                intent.putExtra("shareBmpWidth", result.getWidth());
                intent.putExtra("keyShareBmpPath", path);
                startActivity(intent);
            }

            @Override
            public void onFailed(Exception e) {
                // A failed save only closes the spinner, and the user stays in the editor.
                dialog.dismiss();
            }
        });
    }

    /** Back closes the text editor first; otherwise it asks before leaving. */
    @Override
    public void onBackPressed() {
        // A true result from handleBackKey means the text editor took the press; otherwise an
        // ExitDialog is shown with finish as its action.
        if (!textView.handleBackKey()) {
            new ExitDialog(this, this::finish).show();
        }
    }
}
