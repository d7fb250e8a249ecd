/*
 * Runs the template collage editor: it reads image URIs from the intent, loads them as bitmaps on
 * a background thread, builds a list of collage templates sized to the picture count, and shows
 * the first template in TemplateView. Tool panels are built lazily and reused; main-bar tools
 * slide into sliderPanel, the template list into bottomPanel, and single-picture tools into
 * singlePanel. The template view's mode listener switches between the main bottom bar and the
 * single-picture bar. updateCanvasScale is the one place that resizes the canvas; canvasWidth and
 * canvasHeight then feed every later setTemplate call. onDestroy recycles every bitmap held by the
 * view, the static sharedBitmap and the loaded list.
 */
package photo.editor.cutout.pic.show.activity;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.galmerix.libsticker.sticker.DMStickerBarView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lib.base.basic.ui.ActivityHelper;
import lib.base.common.activity.BaseActivity;
import collage.template.geometry.CollageRegion;
import lib.base.common.sticker.resource.manager.CuteResource;
import lib.base.common.sticker.resource.manager.EmojiResource;
import lib.base.common.sticker.resource.manager.HeartResource;
import lib.base.common.sticker.resource.manager.StickerResource;
import lib.base.common.sticker.view.StickerItem;
import lib.core.app.AppHolder;

import app.gallery2.BitmapCache;
import app.gallery2.BitmapCollageAdapter;
import n.a.a.a.a.imagecache.BitmapLoader;
import n.a.a.a.a.imagecache.FrameRepository;
import n.a.a.a.a.imagecache.ImageCacheUtil;
import n.a.a.a.a.imagecache.PrefsHolder;
import app.callback.CollageBottomListener;
import app.callback.CollageBottomSelectListener;
import app.callback.CollageBottomViewListener;
import app.callback.CollageDrawableListener;
import app.callback.CollageFilterCallback;
import app.callback.CollageGpuFilterCallback;
import app.callback.CollageImageCallback;
import app.callback.CollageResourceListener;
import app.callback.CollageShareCallback;
import app.callback.CollageSizeCallback;
import app.callback.CollageSpaceCallback;
import app.callback.CollageStickerBarListener;
import app.callback.TemplateViewCallback;
import app.callback.TemplateViewListener;
import app.collage.model.DecoratedImageRes;
import app.editor.bottom.FrameView;
import app.editor.bottom.SpaceView;
import app.collage.template.CollageTemplateBuilder;
import app.bottombar.ListenerUtils;
import app.editor.collage.common.core.ui.lens.view.InstaLensBottomView;
import app.util.media.AppUtils;

import org.nordavia.instatextview.textview.DMInstaTextView;
import org.nordavia.instatextview.textview.DMInstaTextView3;
import org.nordavia.instatextview.textview.DMShowTextStickerView;
import org.nordavia.instatextview.textview.DMShowTextStickerView3;
import org.nordavia.lib.collagelib.LibDMMaskImageViewTouch;
import org.nordavia.lib.collagelib.resource.collage.LibDMCollagePoint;
import org.nordavia.lib.resource.DMWBImageRes;
import org.nordavia.lib.sticker.drawonview.DMStickerCanvasView;
import org.nordavia.lib.sticker.enumoperations.DMStickerTypeOperation;
import org.nordavia.lib.widget.colorgallery.DMColorGalleryView;
import org.nordavia.lib.widget.pointer.DMGalleryPointerView;

import photo.editor.cutout.pic.show.R;
import photo.editor.cutout.pic.show.SpaceBean;
import photo.editor.cutout.pic.show.frame.FramesViewProcess;
import photo.editor.cutout.pic.show.uiview.AdjustView;
import photo.editor.cutout.pic.show.uiview.BaseBottomView;
import photo.editor.cutout.pic.show.uiview.RatioView;
import photo.editor.cutout.pic.show.uiview.background.BackgroundView;
import photo.editor.cutout.pic.show.uiview.filterbar.FilterView;
import photo.editor.cutout.pic.show.uiview.glitch.GlitchView;
import photo.editor.cutout.pic.show.view.TemplateBottomBarView;
import photo.editor.cutout.pic.show.view.TemplateSingleBottomBarView;
import photo.editor.cutout.pic.show.view.TemplateTopBarView;
import photo.editor.cutout.pic.show.view.TemplateView;
import photo.editor.cutout.pic.show.widget.ViewTemplateHorizonList;

public class TemplateCollageActivity extends BaseActivity implements BitmapLoader.Callback {
    public RelativeLayout rootLayout;
    public TemplateView templateView;
    /**
     * Source of the four corner preview URIs used by updateCanvasScale; while it is null the
     * previews are cleared instead of loaded.
     */
    public FrameRepository.FrameItem templateInfo;
    public TextView tipText;

    public ImageView previewImageFirst;
    public ImageView previewImageSecond;
    public ImageView previewImageThird;
    public ImageView previewImageFourth;

    /**
     * Container for the main-bar tool panels; slideInFromTop adds to it and clearSliderPanel
     * empties it.
     */
    public RelativeLayout sliderPanel;
    /**
     * Container for the single-picture tools (filter, glitch, adjust); clearBottomPanel empties it
     * before a new tool is added.
     */
    public RelativeLayout singlePanel;
    public TemplateBottomBarView bottomBar;
    public TemplateSingleBottomBarView singleBottomBar;
    public TemplateTopBarView topBar;
    public int screenWidth;
    /**
     * Canvas height in pixels at ratio 1, set once in onCreate from the screen height;
     * updateCanvasScale derives every canvas size from it and from screenWidth.
     */
    public int baseSize;
    /**
     * Current canvas size in pixels, kept in step with the template view's layout params and
     * passed to every setTemplate call.
     */
    public int canvasHeight = 0;
    public int canvasWidth;
    /**
     * Static, so it outlives the activity; onDestroy recycles and clears it.
     */
    public static Bitmap sharedBitmap;
    /**
     * Bitmaps delivered by the loader; onLoaded also hands this same list to templateView.bitmaps
     * and to the template builder.
     */
    public List<Bitmap> bitmapList;
    /**
     * Static list rebuilt from the "uris" extra on every onCreate.
     */
    public static List<Uri> imageUris;
    public RelativeLayout bottomPanel;

    /**
     * Request code that onActivityResult compares against before reading sticker extras.
     */
    public int keepOpenCode = 291;
    /**
     * Set when the sticker bar is created in onResume; while true, the back key is consumed
     * instead of opening the exit dialog.
     */
    public boolean keepOpen = false;

    public DMStickerBarView stickerBar;
    public FrameLayout stickerContainer;

    /**
     * Set from the result code in onActivityResult and read once in onResume, which builds or
     * updates the sticker bar and then resets it.
     */
    public boolean needsStickerRefresh;
    /**
     * Width-to-height ratio of the canvas; 1 gives a square.
     */
    public float scale = 1.0F;
    public int animationDuration = 300;
    public boolean resumed = false;

    /**
     * Created on the main thread with the activity, so runnables posted from the loader thread run
     * on the UI thread.
     */
    public Handler handler = new Handler();

    public DMInstaTextView textView;
    public DMInstaTextView3 textView3;
    public BitmapCollageAdapter layoutView;
    public FilterView filterView;
    public FilterView secondFilterView;
    public BackgroundView backgroundView;
    public RatioView ratioView;
    public FrameView stylePanel;
    public SpaceView spaceView;
    public InstaLensBottomView instaLensView;
    public GlitchView glitchView;
    public AdjustView adjustView;

    /**
     * Filled by onLoaded; non-null only after the templates for the current pictures are built.
     */
    public CollageTemplateBuilder collageTemplates;
    public ViewTemplateHorizonList templateListView;


    /**
     * Asks before leaving; Yes dismisses the dialog and finishes the activity, No only dismisses
     * it.
     */
    public void showExitDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.exit_photo_confirm);
        builder.setMessage(R.string.exit_message);
        builder.setPositiveButton(R.string.action_yes,
                (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                });

        builder.setNegativeButton(R.string.no,
                (dialog, which) -> dialog.dismiss());

        builder.show();
    }

    /**
     * Slides a main-bar tool panel up by 100 dp into sliderPanel over animationDuration
     * milliseconds.
     */
    public final void slideInFromTop(View view) {
        int a = AppHolder.dpToPx(this, 100.0f);
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, (float) a, 0.0f);
        translateAnimation.setDuration((long) animationDuration);
        // Panels are created once and reused, so one may still sit in its previous parent; addView
        // would throw IllegalStateException if it were not removed first.
        if (view.getParent() != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
        }
        sliderPanel.addView(view);
        view.startAnimation(translateAnimation);
    }

    /**
     * Loading failed, so the progress dialog opened in onLoadStart is closed.
     */
    @Override
    public void onError() {
        dismissProcessDialog();
    }

    @Override
    public void onLoadStart() {
        showProcessDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK && requestCode == keepOpenCode) {
            String stickerName = intent.getStringExtra("stickerResName");
            String stickerTypeText = intent.getStringExtra("stickerType");
            // Both extras must be present and non-empty; otherwise nothing is added and only the
            // flag at the end is updated.
            if (stickerName != null && stickerName.length() > 0 && stickerTypeText != null && stickerTypeText.length() > 0) {
                int parseInt;
                try {
                    parseInt = Integer.parseInt(stickerTypeText);
                } catch (Exception e2) {
                    Toast.makeText(this, "DMSticker Add faile !", Toast.LENGTH_LONG).show();
                    // Inside this branch resultCode equals RESULT_OK, so this comparison stores
                    // false.
                    this.needsStickerRefresh = resultCode == 256;
                    return;
                }
                // A type of 0 skips the lookup entirely and falls through to the final flag
                // update.
                if (parseInt != 0) {
                    DMStickerTypeOperation.StickerType stickerType;
                    if (parseInt == 1) {
                        stickerType = DMStickerTypeOperation.StickerType.EMOJI;
                    } else if (parseInt == 2) {
                        stickerType = DMStickerTypeOperation.StickerType.HEART;
                    } else {
                        if (parseInt != 3) {
                            Toast.makeText(this, "DMSticker Add faile !", Toast.LENGTH_LONG).show();
                            this.needsStickerRefresh = resultCode == 256;
                            return;
                        }
                        stickerType = DMStickerTypeOperation.StickerType.CUTE;
                    }
                    DMWBImageRes dMWBImageRes = null;
                    StickerResource stickerResource;
                    if (stickerType == DMStickerTypeOperation.StickerType.EMOJI) {
                        stickerResource = new EmojiResource();
                    } else if (stickerType == DMStickerTypeOperation.StickerType.HEART) {
                        stickerResource = new HeartResource();
                    } else if (stickerType == DMStickerTypeOperation.StickerType.CUTE) {
                        stickerResource = new CuteResource();
                    } else {
                        stickerResource = null;
                    }
                    // The resource set is loaded with this activity as its host before its list is
                    // searched.
                    if (stickerResource != null) {
                        stickerResource.activity = this;
                        stickerResource.load();
                        // Exact name match (compareTo returns 0); the first match wins and the
                        // loop stops.
                        for (int i3 = 0; i3 < stickerResource.resources.size(); i3++) {
                            DMWBImageRes candidate = stickerResource.resources.get(i3);
                            if (candidate.getName().compareTo(stickerName) == 0) {
                                dMWBImageRes = candidate;
                                break;
                            }
                        }
                        // The bitmap loads asynchronously and CollageImageCallback receives it.
                        dMWBImageRes.loadImageBitmap(this, new CollageImageCallback(this));
                    }
                }
            }
        }
        // Reached on every path that does not return early, including results that are not
        // RESULT_OK; only a result code of 256 sets the flag.
        this.needsStickerRefresh = resultCode == 256;
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_collage_template);
        if (this.rootLayout == null) {
            this.rootLayout = this.findViewById(R.id.activitybottombarView_id);
        }
        // Stores this activity in a static field; CollageRegion mask constructors below read it as
        // their context.
        AppHolder.appContext = this;
        // A new collage has no frame: the corners of an earlier one are not saved with it.
        BitmapCache.instance = null;
        List stringArrayListExtra = getIntent().getStringArrayListExtra("uris");
        imageUris = new ArrayList<>();
        // Without the extra the activity finishes at once and nothing below runs, so templateView
        // stays null; onDestroy checks for that.
        if (stringArrayListExtra == null) {
            finish();
            return;
        }
        for (int i = 0; i < stringArrayListExtra.size(); i++) {
            imageUris.add(Uri.parse((String) stringArrayListExtra.get(i)));
        }

        bottomPanel = this.findViewById(R.id.astickerbar);
        this.sliderPanel = this.findViewById(R.id.bottombar);
        this.singlePanel = this.findViewById(R.id.ly_single_sub_function);
        this.stickerContainer = this.findViewById(R.id.dmstickercontainer);

        this.topBar = this.findViewById(R.id.top_bar);
        // Back opens the exit dialog; share shows the progress dialog, renders the collage at the
        // device's maximum bitmap size and saves it to the gallery as PNG under the app name, with
        // CollageShareCallback receiving the saved bitmap.
        this.topBar.setOnTemplateTopBarListener(type -> {
            if (type == TemplateTopBarView.TemplateTopBarType.TOP_BACK) {
                showExitDialog();
            } else if (type == TemplateTopBarView.TemplateTopBarType.TOP_SHARE) {
                this.showProcessDialog();
                this.templateView.getResultBitmap(AppUtils.getMaxBitmapSize(this),
                        bitmap -> AppUtils.saveBitmapToGallery(this.getApplicationContext(), bitmap,
                                this.getResources().getString(R.string.app_name), Bitmap.CompressFormat.PNG,
                                new CollageShareCallback(TemplateCollageActivity.this, bitmap)));
            }
        });

        this.bottomBar = this.findViewById(R.id.template_boy_bar);
        // Every tap first clears the bar's highlight and marks the tapped item, then opens a tool
        // by the item's ordinal. Ordinals without a case still get the highlight and the
        // bottomPanel clearing.
        this.bottomBar.setOnTemplateBottomBarItemClickListener(item -> {
            bottomBar.resetSelection();
            bottomBar.setItemSelected(item, true);
            // bottomPanel holds the template list, so it stays only when Layout is tapped.
            if (item != TemplateBottomBarView.TemplateBottomItem.Layout) {
                this.bottomPanel.removeAllViews();
            }
            // The bottom bar items are handled by their position in the enum
            switch (item.ordinal()) {
                case 1: {
                    showTemplateList();
                    break;
                }
                case 2: {
                    // Each panel is built on the first tap and reused afterwards, keeping its
                    // state between openings.
                    if (backgroundView == null) {
                        backgroundView = new BackgroundView(this, null);
                        backgroundView.setListener(new CollageDrawableListener(this));
                    }
                    slideInFromTop(backgroundView);
                    break;
                }
                case 6: {
                    // Adds a new text item, then tints the pointer triangles of the fill and
                    // stroke color galleries; either pointer is skipped when it is not found.
                    if (this.textView3 != null) {
                        this.textView3.addText();
                        // 设置 picker 的颜色
                        DMColorGalleryView colorGallery = this.findViewById(R.id.color_gallery);
                        DMGalleryPointerView picker = colorGallery.findViewById(R.id.gallery_pointer);
                        if (picker != null) {
                            picker.setTriangleColor(ContextCompat.getColor(this, R.color.picker_color));
                        }
                        DMColorGalleryView strokeColorGallery = this.findViewById(R.id.color_gallery_stroke);
                        DMGalleryPointerView strokePicker = strokeColorGallery.findViewById(R.id.gallery_pointer);
                        if (strokePicker != null) {
                            strokePicker.setTriangleColor(ContextCompat.getColor(this, R.color.picker_color));
                        }
                    }
                    break;
                }
                case 7: {
                    if (instaLensView == null) {
                        instaLensView = new InstaLensBottomView(this);
                        // The app name string is passed through to the lens panel as given.
                        instaLensView.setRequestAppName("com.melralin.instalens");
                        instaLensView.setItemClickListener(new CollageResourceListener(this));
                    }
                    slideInFromTop(instaLensView);
                    break;
                }
                case 8: {
                    if (filterView == null) {
                        filterView = new FilterView(this, null);
                        filterView.setListener(new CollageBottomViewListener(this));
                    }
                    slideInFromTop(filterView);
                    break;
                }
                case 10: {
                    if (spaceView == null) {
                        spaceView = new SpaceView(this);
                        // The SpaceBean is a snapshot of the template view's outer width, inner
                        // width, radius and rotation at first opening; later openings reuse the
                        // same panel and bean.
                        SpaceBean spaceBean = new SpaceBean((int) templateView.getOuterWidth(), 100, (int) templateView.getInnerWidth(), 100, (int) templateView.getRadius(), 100, templateView.getRotationDegree() + 15, 30);
                        spaceView.setItem(spaceBean);
                        spaceView.setListener(new CollageSpaceCallback(this));
                    }
                    slideInFromTop(spaceView);
                    break;
                }
                case 12:
                    if (stylePanel == null) {
                        stylePanel = new FrameView(this);
                        stylePanel.setListener(new CollageBottomSelectListener(this));
                    }
                    slideInFromTop(stylePanel);
                    break;
                case 13:
                    this.showRatioPanel();
                    break;
                case 14:
                    if (layoutView == null) {
                        // The adapter receives bitmapList as it is at first opening.
                        layoutView = new BitmapCollageAdapter(this, bitmapList);
                        layoutView.setListener(new CollageSizeCallback(TemplateCollageActivity.this));
                    }
                    // Called on every opening, not only at creation.
                    layoutView.ensureDefaultBitmap();
                    slideInFromTop(layoutView);
                    break;
                default:
                    break;
            }
        });

        (singleBottomBar = (TemplateSingleBottomBarView) this.findViewById(R.id.singlebottombar)).setOnTemplateSingleBottomBarItemClickListener(item -> {
            // Any open single-picture tool is removed first, which slideInSinglePanel relies on
            // because it does not detach views.
            this.clearBottomPanel();
            this.singleBottomBar.clearSelection();
            final TemplateSingleBottomBarView singleBottomBar = this.singleBottomBar;
            Bitmap bitmap = null;
            // Only the three panel tools get a highlight; rotate and the two flips act at once
            // without one.
            switch (item.ordinal()) {
                case 0:
                    singleBottomBar.binding.filterItem.setSelected(true);
                    break;
                case 1:
                    singleBottomBar.binding.glitchItem.setSelected(true);
                    break;
                case 2:
                    singleBottomBar.binding.adjustItem.setSelected(true);
                    break;
            }
            // Cases 0 to 2 open a lazily built tool in singlePanel with its title hidden; cases 3
            // to 5 change the selected picture directly.
            switch (item.ordinal()) {
                case 0:
                    if (secondFilterView == null) {
                        secondFilterView = new FilterView(this, null);
                        secondFilterView.binding.toolTitle.setVisibility(View.GONE);
                        secondFilterView.setListener(new CollageBottomListener(this));
                    }
                    slideInSinglePanel(secondFilterView);
                    break;
                case 1:
                    if (glitchView == null) {
                        glitchView = new GlitchView(this);
                        ((BaseBottomView) glitchView).binding.toolTitle.setVisibility(View.GONE);
                        glitchView.setListener(new CollageGpuFilterCallback(this));
                        // setListener is called twice on the glitch panel: once with a
                        // CollageGpuFilterCallback and once with a lambda that puts the chosen
                        // bitmap into the selected view.
                        glitchView.setListener(selectedBitmap -> templateView.setSelViewBitmap(selectedBitmap));
                    }
                    slideInSinglePanel(glitchView);
                    break;
                case 2:
                    if (adjustView == null) {
                        adjustView = new AdjustView(this);
                        adjustView.binding.toolTitle.setVisibility(View.GONE);
                        adjustView.setListener(new CollageFilterCallback(this));
                    }
                    slideInSinglePanel(adjustView);
                    break;
                case 3: {
                    // Rotate the selected picture by 90 degrees
                    final TemplateView templateView = this.templateView;
                    // With nothing selected the rotation applies to the first picture, and that
                    // picture stays selected.
                    if (templateView.selectedView == null) {
                        templateView.selectedView = templateView.imageViews[0];
                    }
                    final Bitmap b = templateView.getViewBitmap(templateView.selectedView);
                    // sourceBitmaps maps each displayed bitmap to the bitmap it was made from;
                    // when a mapping exists, that source is rotated too so both stay in step.
                    if (b != null && templateView.sourceBitmaps.get(b) != null) {
                        bitmap = templateView.sourceBitmaps.get(b);
                    }
                    if (b != null) {
                        final Matrix matrix = new Matrix();
                        matrix.postRotate(90.0f, templateView.getWidth() / 2.0f, templateView.getHeight() / 2.0f);
                        // Quarter-turn copy with filtering; an 800 by 600 bitmap becomes 600 by
                        // 800.
                        final Bitmap rotated = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
                        final LibDMMaskImageViewTouch selected = templateView.selectedView;
                        if (selected != null) {
                            // The rotated copy replaces the view's bitmap and the corner radius is
                            // applied again to the new bitmap.
                            templateView.replaceViewBitmap(selected, rotated);
                            templateView.applyCornerRadius((int) templateView.cornerRadius);
                        }
                        if (bitmap != null) {
                            // The old displayed bitmap is about to be recycled, so its map key is
                            // dropped first.
                            templateView.sourceBitmaps.remove(b);
                        }
                        // Recycled only after the view has switched to the rotated copy, so the
                        // view never holds a recycled bitmap.
                        if (!b.isRecycled()) {
                            b.recycle();
                        }
                        if (bitmap != null) {
                            final Matrix matrix2 = new Matrix();
                            matrix2.postRotate(90.0f, templateView.getWidth() / 2.0f, templateView.getHeight() / 2.0f);
                            final Bitmap rotatedSource = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix2, true);
                            // The rotated source goes into the view without resetting it and is
                            // mapped to the new displayed bitmap, after which the old source is
                            // recycled.
                            templateView.setPictureImageBitmapNoReset(rotatedSource);
                            templateView.sourceBitmaps.put(rotated, rotatedSource);
                            if (!bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                        }
                        // Refreshed because the selected view's bitmap changed above.
                        templateView.selectedBitmap = templateView.getSelBitmap();
                    }
                    break;
                }
                case 4:
                    // Items 4 and 5 call flip with 180 and 0 respectively.
                    this.templateView.flip(180.0f);
                    break;
                case 5:
                    this.templateView.flip(0.0f);
                    break;
            }
        });

        templateView = this.findViewById(R.id.tv);
        tipText = this.findViewById(R.id.activityCollageTemplate_tip_id);

        if (imageUris != null && imageUris.size() == 1) {
            tipText.setVisibility(View.GONE);
        }

        templateView.selectListener = new TemplateViewListener(this);
        templateView.changeListener = new TemplateViewCallback(TemplateCollageActivity.this);
        // Mode 1 switches to the single-picture bar and closes every panel, including the template
        // list and the main tool panel; any other mode brings back the main bar and closes only
        // the single-picture tools.
        templateView.modeListener = args -> {
            if (args == 1) {
                bottomBar.setVisibility(View.INVISIBLE);
                singleBottomBar.setVisibility(View.VISIBLE);
                bottomPanel.removeAllViews();
                clearBottomPanel();
                clearSliderPanel(TemplateCollageActivity.this);
            } else {
                bottomBar.setVisibility(View.VISIBLE);
                singleBottomBar.setVisibility(View.INVISIBLE);
                clearBottomPanel();
            }
        };

        // baseSize is 1.6 times a third of the screen height, computed in dp and converted back to
        // pixels.
        this.screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        final float heightDp = AppHolder.pxToDp(this, this.getResources().getDisplayMetrics().heightPixels);
        this.baseSize = AppHolder.dpToPx(this, heightDp / 3.0f * 1.6f);

        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.templateView.getLayoutParams();
        // Starts square. Example: with baseSize 900 and screenWidth 1080 the canvas is 900 by 900;
        // with baseSize 1280 it is capped at 1080 by 1080.
        if (this.baseSize > (int) (this.screenWidth + 0.5f)) {
            layoutParams.width = (int) this.screenWidth;
            layoutParams.height = (int) this.screenWidth;
        } else {
            layoutParams.width = (int) (this.baseSize + 0.5f);
            layoutParams.height = this.baseSize;
        }
        this.scale = 1.0f;
        this.canvasWidth = layoutParams.width;
        this.canvasHeight = layoutParams.height;

        // Tapping outside the collage returns to the main bar, closes single-picture tools, clears
        // the selection and removes the highlight rectangle from every image view.
        findViewById(R.id.activitybottombarView_id).setOnClickListener(v -> {
            bottomBar.setVisibility(View.VISIBLE);
            singleBottomBar.setVisibility(View.INVISIBLE);
            clearBottomPanel();
            templateView.selectedView = null;
            for (int i1 = 0; i1 < templateView.viewCount; i1++) {
                templateView.imageViews[i1].setDrowRectangle(false);
            }

        });

        // The four corner previews that updateCanvasScale fills from templateInfo.
        this.previewImageFirst = this.findViewById(R.id.instalayoutinfocusid);
        this.previewImageSecond = this.findViewById(R.id.instalayoutinfocusid3);
        this.previewImageThird = this.findViewById(R.id.instalayoutinfocusid22);
        this.previewImageFourth = this.findViewById(R.id.instalayoutinfocusid44);

        // The largest loaded picture size depends on the picture count and the memory class
        int uriCount = imageUris.size();
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = am.getMemoryClass();
        int maxSize;
        // More pictures or less memory gives a smaller limit. Example: three pictures with a
        // memory class of 192 fall under 128 or more, so the limit is 1280.
        switch (uriCount) {
            case 1:
            case 2:
                if (memoryClass >= 256) {
                    maxSize = 1920;
                } else if (memoryClass >= 128) {
                    maxSize = 1600;
                } else if (memoryClass >= 64) {
                    maxSize = 1280;
                } else if (memoryClass >= 32) {
                    maxSize = 960;
                } else {
                    maxSize = 800;
                }

                break;
            case 3:
                if (memoryClass >= 384) {
                    maxSize = 1920;
                } else if (memoryClass >= 256) {
                    maxSize = 1600;
                } else if (memoryClass >= 128) {
                    maxSize = 1280;
                } else if (memoryClass >= 64) {
                    maxSize = 1080;
                } else if (memoryClass >= 32) {
                    maxSize = 800;
                } else {
                    maxSize = 600;
                }

                break;

            case 4:
                if (memoryClass >= 384) {
                    maxSize = 1920;
                } else if (memoryClass >= 256) {
                    maxSize = 1600;
                } else if (memoryClass >= 128) {
                    maxSize = 1280;
                } else if (memoryClass >= 64) {
                    maxSize = 1080;
                } else if (memoryClass >= 32) {
                    maxSize = 800;
                } else {
                    maxSize = 500;
                }

                break;

            case 5:
            case 6:
            case 7:
                if (memoryClass >= 384) {
                    maxSize = 1920;
                } else if (memoryClass >= 256) {
                    maxSize = 1440;
                } else if (memoryClass >= 128) {
                    maxSize = 1200;
                } else if (memoryClass >= 64) {
                    maxSize = 1080;
                } else if (memoryClass >= 32) {
                    maxSize = 800;
                } else {
                    maxSize = 500;
                }

                break;

            case 8:
            case 9:
                // This group uses strict comparisons, unlike the others: a memory class of exactly
                // 256 gives 1080 here, not 1280.
                if (memoryClass > 384) {
                    maxSize = 1600;
                } else if (memoryClass > 256) {
                    maxSize = 1280;
                } else if (memoryClass > 128) {
                    maxSize = 1080;
                } else if (memoryClass > 64) {
                    maxSize = 800;
                } else if (memoryClass > 32) {
                    maxSize = 480;
                } else {
                    maxSize = 360;
                }

                break;

            default:

                // Covers zero pictures and ten or more. The int result is divided among the
                // pictures plus two and the square root gives a side length. Example: memory class
                // 256 with 10 pictures gives 268435456 / 8 / 4 / 12 = 699050, whose square root
                // rounds up to 837.
                int max = memoryClass * 1024 * 1024 / 8 / 4 / (uriCount + 2);
                maxSize = (int) Math.ceil(Math.sqrt(max));
                break;
        }
        // The shared preferences holder is filled on first use.
        if (PrefsHolder.prefs == null) {
            PrefsHolder.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        }
        // commit writes synchronously, so the limit is stored before the loader thread starts.
        SharedPreferences.Editor editor = PrefsHolder.prefs.edit();
        editor.putInt("uris_size", maxSize);
        editor.commit();
        // The loader reports back to this activity through listener and runs loadBitmaps on a new
        // thread, off the UI thread.
        BitmapLoader loader = new BitmapLoader(this, imageUris, maxSize);
        loader.listener = this;
        Runnable r = loader::loadBitmaps;
        new Thread(r).start();


        new ActivityHelper(this);

        // The second text layer is wired to the template's sticker canvas and added to
        // stickerViews, so onDestroy clears it with the rest.
        if (textView3 == null) {
            this.textView3 = this.findViewById(R.id.instatextviewid3);
            DMInstaTextView3 instaTextview = this.textView3;
            DMStickerCanvasView dmStickerCanvasView = templateView.getStickerCanvasView();
            instaTextview.getShowTextView().setStickerCanvasView(dmStickerCanvasView);
            DMShowTextStickerView3 mShowTextView = (DMShowTextStickerView3) instaTextview.getShowTextView();
            List<StickerItem> stickerViews = templateView.stickerViews;
            if (stickerViews != null) {
                stickerViews.add(mShowTextView);
            }
        }

        // The first text layer gets the same wiring, without the null check.
        this.textView = findViewById(R.id.instatextviewid);
        DMInstaTextView instaTextview = this.textView;
        DMStickerCanvasView dmStickerCanvasView = templateView.getStickerCanvasView();
        instaTextview.getShowTextView().setStickerCanvasView(dmStickerCanvasView);
        DMShowTextStickerView mShowTextView = (DMShowTextStickerView) instaTextview.getShowTextView();
        List<StickerItem> stickerViews = templateView.stickerViews;
        if (stickerViews != null) {
            stickerViews.add(mShowTextView);
        }

    }

    @Override
    public void onDestroy() {
        if (this.templateView != null) {
            List<StickerItem> stickerViews = templateView.stickerViews;
            if (stickerViews != null) {
                stickerViews.clear();
            }

            for (int i = 0; i < templateView.viewCount; i++) {
                LibDMMaskImageViewTouch[] imageViews = templateView.imageViews;
                // setBitmap(null, true) detaches the displayed bitmap first; then the view's own
                // source bitmap is recycled and its reference dropped.
                if (imageViews[i] != null) {
                    LibDMMaskImageViewTouch touch = imageViews[i];
                    touch.setBitmap(null, true);
                    Bitmap sourceBitmap = touch.sourceBitmap;
                    if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                        touch.sourceBitmap.recycle();
                    }
                    touch.sourceBitmap = null;
                }
            }

            // When onLoaded has run, this is the same list object as bitmapList, so recycling and
            // clearing it here also empties that list.
            if (templateView.bitmaps != null) {
                for (final Bitmap bitmap : templateView.bitmaps) {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }

                templateView.bitmaps.clear();
            }

            if (templateView.backgroundImageView != null) {
                templateView.backgroundImageView.setImageBitmap((Bitmap) null);
            }

            if (templateView.backgroundBitmap != null && !templateView.backgroundBitmap.isRecycled()) {
                templateView.backgroundBitmap.recycle();
            }

            templateView.backgroundBitmap = null;


            if (templateView.frameBitmap != null) {
                if (!templateView.frameBitmap.isRecycled()) {
                    templateView.frameBitmap.recycle();
                }

                templateView.frameBitmap = null;
            }

            // Only a bitmap-backed background drawable is released, after the image view no longer
            // shows it.
            if (templateView.backgroundDrawable instanceof BitmapDrawable) {
                templateView.backgroundImageView.setBackground(null);
                templateView.releaseDrawable(templateView.backgroundDrawable);
            }

            if (templateView.shadowBitmap != null) {
                if (!templateView.shadowBitmap.isRecycled()) {
                    templateView.shadowBitmap.recycle();
                }

                templateView.shadowBitmap = null;
            }

            if (templateView.overlayBitmap != null) {
                if (!templateView.overlayBitmap.isRecycled()) {
                    templateView.overlayBitmap.recycle();
                }

                templateView.overlayBitmap = null;
            }

            if (templateView.renderCache != null) {

                templateView.renderCache = null;
            }

            // Stickers are cleared through the canvas view's draw handler when it has one.
            if (templateView.stickerCanvasView != null) {
                final DMStickerCanvasView canvasView = templateView.stickerCanvasView;
                if (canvasView.drawHandler != null) {
                    canvasView.drawHandler.stickerManager.clearStickers();
                }
            }

            // Only the map values, the source bitmaps, are recycled here; the keys are the
            // displayed bitmaps handled above.
            final Iterator<Map.Entry<Bitmap, Bitmap>> iterator = templateView.sourceBitmaps.entrySet().iterator();
            while (iterator.hasNext()) {
                final Bitmap bitmap = iterator.next().getValue();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }

            templateView.sourceBitmaps.clear();
            // The frame processor's frame bitmap and resource are dropped, and the view is reset
            // to a plain white background.
            FramesViewProcess process = templateView.framesProcess;
            Bitmap processBitmap = process.frameBitmap;
            if (processBitmap != null && !processBitmap.isRecycled()) {
                process.frameBitmap.recycle();
            }
            process.frameBitmap = null;
            process.frameRes = null;
            templateView.setBackgroundColor(Color.WHITE);
            templateView.currentBackground = new ColorDrawable(Color.WHITE);
            templateView.applyBackground(templateView.currentBackground, false);

            // Each filter bitmap is recycled in place; the list itself is left as is.
            if (this.templateView.filterBitmaps != null) {
                for (int i = 0; i < this.templateView.filterBitmaps.size(); ++i) {
                    final Bitmap filterBitmap = this.templateView.filterBitmaps.get(i);
                    if (filterBitmap != null && !filterBitmap.isRecycled()) {
                        filterBitmap.recycle();
                    }
                }
            }

        }

        // sharedBitmap is static and would outlive the activity, so it is recycled and cleared
        // here.
        if (TemplateCollageActivity.sharedBitmap != null) {
            if (!TemplateCollageActivity.sharedBitmap.isRecycled()) {
                TemplateCollageActivity.sharedBitmap.recycle();
            }

            TemplateCollageActivity.sharedBitmap = null;
        }


        // When this is the list already cleared through templateView.bitmaps, the loop finds
        // nothing; otherwise its bitmaps are recycled here.
        if (bitmapList != null) {
            for (int j = 0; j < bitmapList.size(); j++) {
                Bitmap bitmap = bitmapList.get(j);
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }

            bitmapList.clear();
            bitmapList = null;
        }

        // The builder comes from CollageTemplateBuilder.getInstance(), so its template list is
        // cleared before the reference is dropped.
        if (this.collageTemplates != null) {
            this.collageTemplates.templates.clear();
            this.collageTemplates = null;
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The bar swap matches the outside tap and the non-single mode branch of the mode
            // listener.
            if (singleBottomBar.getVisibility() == View.VISIBLE) {
                bottomBar.setVisibility(View.VISIBLE);
                singleBottomBar.setVisibility(View.INVISIBLE);
                clearBottomPanel();
                return false;
            }
            // handleBackKey returning true means the text editor used the key.
            if (textView3 != null && textView3.handleBackKey()) {
                return false;
            }
            if (this.keepOpen) {
                return true;
            }
            showExitDialog();
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = false;
        // Setting the current rotation again lays the template out anew, but only after the
        // bitmaps and templates exist.
        if (bitmapList != null && collageTemplates != null && this.templateView != null) {
            templateView.setRotationDegree(templateView.getRotationDegree());
        }

        // The first resume after such a result builds the sticker bar at full screen height in
        // stickerContainer and sets keepOpen. Later ones, with the bar already built, only toggle
        // the Sticker item's highlight.
        if (this.needsStickerRefresh) {
            bottomBar.setItemSelected(TemplateBottomBarView.TemplateBottomItem.DMSticker, true);
            if (this.stickerBar != null) {
                bottomBar.setItemSelected(TemplateBottomBarView.TemplateBottomItem.DMSticker, false);
            } else {
                bottomBar.setItemSelected(TemplateBottomBarView.TemplateBottomItem.DMSticker, true);
                this.keepOpen = true;
                this.stickerBar = new DMStickerBarView(this);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.stickerBar.getLayoutParams();
                int i_height = this.getResources().getDisplayMetrics().heightPixels;
                if (layoutParams == null) {
                    layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, i_height);
                }
                this.stickerBar.setLayoutParams(layoutParams);
                final TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, (float) i_height, 0.0f);
                translateAnimation.setDuration(animationDuration);
                this.stickerContainer.addView(this.stickerBar);
                this.stickerBar.setOnStickerChooseListener(new CollageStickerBarListener(this));
            }
            this.needsStickerRefresh = false;
        }
        // Re-selects the lens panel's current item when returning from another screen.
        InstaLensBottomView instaLensView = this.instaLensView;
        if (instaLensView != null) {
            instaLensView.select(instaLensView.selectedItem);
        }
    }

    /**
     * Closes the single-picture tools and clears their highlight; the main tool panel and template
     * list are left in place.
     */
    public final void clearBottomPanel() {
        this.singleBottomBar.clearSelection();
        this.singlePanel.removeAllViews();
    }

    /**
     * The list is built once with the first template as its initial item when templates exist.
     * Choosing a template resets the picture views and applies it at the current canvas size with
     * rotation 0. Showing is skipped when the list already sits in bottomPanel.
     */
    public void showTemplateList() {
        if (templateListView == null) {
            templateListView = new ViewTemplateHorizonList(this);
            if (collageTemplates != null) {
                templateListView.setItem(collageTemplates.getRes(0));
            }
            templateListView.setListener(new BaseBottomView.Listener() {
                @Override
                public void onItemChanged(Object item) {
                    DecoratedImageRes mCollageMaterial = (DecoratedImageRes) item;
                    if (mCollageMaterial != null) {
                        templateView.resetViews();
                        templateView.setTemplate(mCollageMaterial,
                                canvasHeight, canvasWidth);
                        templateView.setRotationDegree(0);
                        if (spaceView != null) {
                            spaceView.setSingleModel((mCollageMaterial).locked);
                        }
                        if (mCollageMaterial.locked) {
                            updateCanvasScale(1f);
                        }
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
            });

            // A second listener of another kind lets the list open the ratio panel.
            templateListView.setListener(TemplateCollageActivity.this::showRatioPanel);
        }

        // Adding a view that already has this parent would throw, so the slide-in is skipped
        // instead.
        if (this.templateListView.getParent() == this.bottomPanel) return;
        final int a = AppHolder.dpToPx(this, 100.0f);
        final TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, (float) a, 0.0f);
        translateAnimation.setDuration(this.animationDuration);
        this.bottomPanel.addView(this.templateListView);
        this.templateListView.startAnimation(translateAnimation);
    }

    /**
     * The ratio panel is built once with a 1:1 item (ratio 1) selected at position 0;
     * RatioCallback applies later choices through updateCanvasScale.
     */
    public final void showRatioPanel() {
        if (ratioView == null) {
            ratioView = new RatioView(this, false);
            RatioView.RatioItem ratioItem = new RatioView.RatioItem(R.drawable.ratio_1_1, "1:1", 1f);

            ratioView.setSelectedItem(ratioItem);
            ratioView.setItem(ratioItem);
            ratioView.setSelectedPosition(0);
            ratioView.setPosition(0);

            ratioView.setListener(new RatioCallback(TemplateCollageActivity.this));

        }
        slideInFromTop(ratioView);
    }

    /**
     * Unlike slideInFromTop this does not detach the view; callers empty singlePanel first,
     * because addView throws IllegalStateException when the view still has a parent.
     */
    public final void slideInSinglePanel(View view) {
        int a = AppHolder.dpToPx(this, 100.0f);
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, (float) a, 0.0f);
        translateAnimation.setDuration((long) animationDuration);
        singlePanel.addView(view);
        view.startAnimation(translateAnimation);
    }

    /**
     * Resizes the canvas to a width-to-height ratio and lays the current template out again. Width
     * is baseSize times the ratio while that fits inside the screen width with height baseSize;
     * otherwise width is the screen width and height follows the ratio. canvasWidth and
     * canvasHeight are updated so later setTemplate calls use the new size.
     */
    public void updateCanvasScale(float scale) {
        // Corner previews are reloaded from templateInfo, or cleared when there is none.
        if (templateInfo != null) {
            loadPreviewImage(templateInfo.leftTop, previewImageFirst);
            loadPreviewImage(templateInfo.rightTop, previewImageSecond);
            loadPreviewImage(templateInfo.leftBottom, previewImageThird);
            loadPreviewImage(templateInfo.rightBottom, previewImageFourth);
        } else {
            previewImageFirst.setImageBitmap(null);
            previewImageSecond.setImageBitmap(null);
            previewImageThird.setImageBitmap(null);
            previewImageFourth.setImageBitmap(null);
        }
        this.scale = scale;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) templateView.getLayoutParams();
        // Example with baseSize 900 and screenWidth 1080: ratio 0.75 gives 675 by 900; ratio 2
        // gives 1800, which does not fit, so the canvas becomes 1080 by 540.
        if ((screenWidth) > (int) (baseSize * this.scale + 0.5f)) {
            layoutParams.width = (int) (baseSize * this.scale + 0.5f);
            layoutParams.height = baseSize;
        } else {
            layoutParams.width = screenWidth;
            layoutParams.height = (int) ((screenWidth) / this.scale + 0.5f);
        }

        this.canvasWidth = layoutParams.width;
        this.canvasHeight = layoutParams.height;

        // null is passed as the template together with the new size, and the current rotation is
        // applied again.
        templateView.setTemplate(null,
                canvasHeight, canvasWidth);
        templateView.setRotationDegree(templateView.getRotationDegree());

        // The parent is sized to match, so the container does not keep its old bounds.
        ViewGroup parent = (ViewGroup) templateView.getParent();
        parent.getLayoutParams().width = canvasWidth;
        parent.getLayoutParams().height = canvasHeight;

        // The rotation is applied once more after 50 ms, following the layout-param changes made
        // above.
        handler.postDelayed(() -> {
            templateView.setRotationDegree(templateView.getRotationDegree());
        }, 50);
    }

    /**
     * Static so listeners holding only the activity can close the main tool panel. It acts only
     * when something is showing, then removes the panel and clears the bottom bar's highlight; any
     * exception from either step is ignored.
     */
    public static void clearSliderPanel(final TemplateCollageActivity activity) {
        if (activity.sliderPanel.getChildCount() > 0) {
            try {
                activity.sliderPanel.removeAllViews();
                activity.bottomBar.resetSelection();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Loads a corner preview with Glide. The full bitmap is stored in the matching BitmapCache
     * slot, while the image view shows a copy scaled for the canvas. A failed load clears the
     * image view.
     */
    public final void loadPreviewImage(final String uri, final ImageView imageView) {
        Glide.with(this).asBitmap().load(uri).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(final GlideException ex, final Object model, final Target<Bitmap> target, final boolean isFirstResource) {
                imageView.setImageBitmap((Bitmap) null);
                return false;
            }

            @Override
            public boolean onResourceReady(final Bitmap bitmap, final Object model, final Target<Bitmap> target, final DataSource dataSource, final boolean isFirstResource) {
                // The URI is matched in the order left-top, right-top, right-bottom, left-bottom;
                // when two corners share a URI only the first matching slot is filled.
                if (templateInfo != null) {
                    if (uri.equals(templateInfo.leftTop)) {
                        BitmapCache.getInstance().firstBitmap = bitmap;
                    } else if (uri.equals(templateInfo.rightTop)) {
                        BitmapCache.getInstance().secondBitmap = bitmap;
                    } else if (uri.equals(templateInfo.rightBottom)) {
                        BitmapCache.getInstance().fourthBitmap = bitmap;
                    } else if (uri.equals(templateInfo.leftBottom)) {
                        BitmapCache.getInstance().thirdBitmap = bitmap;
                    }
                }
                // Returning false lets Glide go on to deliver the bitmap to the target below.
                return false;
            }
        }).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(final Bitmap bitmap, final Transition<? super Bitmap> transition) {
                final int width = bitmap.getWidth();
                final int height = bitmap.getHeight();
                // The scale is the shorter canvas side divided by 800. Example: a 1080 by 540
                // canvas gives 0.675, so a 400 by 300 bitmap is shown at 270 by 202.
                float scale = TemplateCollageActivity.this.canvasWidth / 800.0f;
                if (TemplateCollageActivity.this.canvasWidth > TemplateCollageActivity.this.canvasHeight) {
                    scale = TemplateCollageActivity.this.canvasHeight / 800.0f;
                }
                BitmapCache.getInstance();
                BitmapCache.getInstance();
                final Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) (width * scale), (int) (height * scale), true);
                imageView.setImageBitmap(scaledBitmap);
            }
        });
    }

    @Override
    public void onLoaded(List<Bitmap> loadedBitmaps) {
        bitmapList = loadedBitmaps;

        // bitmapList is already replaced when this returns. The toast and the dialog dismissal run
        // on the UI thread.
        if (loadedBitmaps == null || loadedBitmaps.size() < 1) {
            handler.post(() -> {
                dismissProcessDialog();
                Toast.makeText(TemplateCollageActivity.this, "Image is not exist!", Toast.LENGTH_LONG).show();

            });
            return;
        }

        /**
         * 构建适合拼接照片是模板图
         */
        CollageTemplateBuilder builder = CollageTemplateBuilder.getInstance();
        List<Bitmap> bitmaps = bitmapList;
        builder.context = this;
        int spacing = AppHolder.dpToPx(this, 5.0F);
        int margin = AppHolder.dpToPx(this, 10.0F);
        // Only a single picture records its size in the builder; that size drives the fit
        // templates below.
        if (bitmaps.size() == 1) {
            Bitmap bitmap = bitmaps.get(0);
            if (bitmap != null && !bitmap.isRecycled()) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // A zero-sized bitmap is given 300 by 400 so the fit templates do not divide by
                // zero.
                if (bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
                    height = 400;
                    width = 300;
                }
                builder.imageWidth = width;
                builder.imageHeight = height;
            }
        }
        int size = bitmaps.size();
        // The builder is shared, so entries from an earlier collage are removed first.
        builder.templates.clear();
        // All regions use a 3060 by 3060 coordinate space. The same twelve shapes, plus a
        // fit-to-picture region when the size is known, are added twice: first through
        // AppUtils.createMaterialInfo without an icon path, then through builder.createItem with a
        // template icon.
        if (size == 1) {
            int imageWidth = builder.imageWidth;
            int imageHeight = builder.imageHeight;
            List<DecoratedImageRes> templates = builder.templates;
            // A region that keeps the picture's own aspect ratio
            if (imageWidth > 0 && imageHeight > 0) {
                int fitWidth;
                int left;
                int top;
                int fitHeight;
                if (imageHeight > imageWidth) {
                    // Example: a 1000 by 2000 picture gives fitWidth 1530 and left 765, so the
                    // region spans x 765 to 2295 over the full height.
                    fitWidth = (int) (imageWidth * 3060.0F / imageHeight + 0.5F);
                    left = (3060 - fitWidth) / 2;
                    top = 0;
                    fitHeight = 3060;
                } else {
                    fitHeight = (int) (imageHeight * 3060.0F / imageWidth + 0.5F);
                    top = (3060 - fitHeight) / 2;
                    left = 0;
                    fitWidth = 3060;
                }
                ArrayList<CollageRegion> fitRegions = new ArrayList<>();
                ArrayList<LibDMCollagePoint> fitPoints = new ArrayList<>();
                fitPoints.add(AppUtils.createPoint(left, top));
                int right = fitWidth + left;
                fitPoints.add(AppUtils.createPoint(right, top));
                int bottom = fitHeight + top;
                fitPoints.add(AppUtils.createPoint(right, bottom));
                fitPoints.add(AppUtils.createPoint(left, bottom));
                fitRegions.add(new CollageRegion(fitPoints, 0, 0, 0));
                templates.add(AppUtils.createMaterialInfo("", fitRegions, 10, margin));
            }
            // Square inset by 30 units on every side.
            ArrayList<CollageRegion> regions = new ArrayList<>();
            ArrayList<LibDMCollagePoint> points = new ArrayList<>();
            points.add(AppUtils.createPoint(30, 30));
            points.add(AppUtils.createPoint(3030, 30));
            points.add(AppUtils.createPoint(3030, 3030));
            points.add(AppUtils.createPoint(30, 3030));
            regions.add(new CollageRegion(points, 10, 30, 30));
            templates.add(AppUtils.createMaterialInfo("", regions, 10, margin));

            regions = new ArrayList<>();
            points = new ArrayList<>();
            points.add(AppUtils.createPoint(0, 0));
            points.add(AppUtils.createPoint(3060, 0));
            points.add(AppUtils.createPoint(3060, 3060));
            points.add(AppUtils.createPoint(0, 3060));
            // Full square shaped by a heart mask image; the circle region below also has its
            // border disabled.
            CollageRegion heartRegion = new CollageRegion(points, 10, 30, 30, "template/mask/mask_heart.png",
                    AppHolder.appContext);
            heartRegion.maskEnabled = true;
            regions.add(heartRegion);
            templates.add(AppUtils.createMaterialInfo("", regions, 10, margin));

            regions = new ArrayList<>();
            points = new ArrayList<>();
            points.add(AppUtils.createPoint(0, 0));
            points.add(AppUtils.createPoint(3060, 0));
            points.add(AppUtils.createPoint(3060, 3060));
            points.add(AppUtils.createPoint(0, 3060));
            CollageRegion circleRegion = new CollageRegion(points, 10, 30, 30, "template/mask/mask_circle.png",
                    AppHolder.appContext);
            circleRegion.maskEnabled = true;
            circleRegion.borderEnabled = false;
            regions.add(circleRegion);
            templates.add(AppUtils.createMaterialInfo("", regions, 10, margin));

            regions = new ArrayList<>();
            points = new ArrayList<>();
            // Eight-vertex outline mirrored about x of about 1532.
            points.add(AppUtils.createPoint(933, 386));
            points.add(AppUtils.createPoint(1532, 686));
            points.add(AppUtils.createPoint(2133, 386));
            points.add(AppUtils.createPoint(2680, 850));
            points.add(AppUtils.createPoint(2680, 1653));
            points.add(AppUtils.createPoint(1533, 2676));
            points.add(AppUtils.createPoint(386, 1653));
            points.add(AppUtils.createPoint(386, 850));
            regions.add(new CollageRegion(points, 10, 30, 30));
            templates.add(AppUtils.createMaterialInfo("", regions, 10, margin));

            regions = new ArrayList<>();
            points = new ArrayList<>();
            // Diamond centred at 1530, 1530 with its tips 310 units from each edge.
            points.add(AppUtils.createPoint(1530, 310));
            points.add(AppUtils.createPoint(2750, 1530));
            points.add(AppUtils.createPoint(1530, 2750));
            points.add(AppUtils.createPoint(310, 1530));
            regions.add(new CollageRegion(points, 10, 30, 30));
            templates.add(AppUtils.createMaterialInfo("", regions, 10, margin));

            regions = new ArrayList<>();
            points = new ArrayList<>();
            // Hexagon with vertical sides at x 409 and 2650.
            points.add(AppUtils.createPoint(1530, 310));
            points.add(AppUtils.createPoint(2650, 920));
            points.add(AppUtils.createPoint(2650, 2138));
            points.add(AppUtils.createPoint(1530, 2750));
            points.add(AppUtils.createPoint(409, 2138));
            points.add(AppUtils.createPoint(409, 920));
            regions.add(new CollageRegion(points, 10, 30, 30));
            templates.add(AppUtils.createMaterialInfo("", regions, 10, margin));

            regions = new ArrayList<>();
            points = new ArrayList<>();
            // Slanted four-sided region whose top edge runs from 852 to 2994 and bottom edge from
            // 63 to 2207.
            points.add(AppUtils.createPoint(852, 64));
            points.add(AppUtils.createPoint(2994, 64));
            points.add(AppUtils.createPoint(2207, 2994));
            points.add(AppUtils.createPoint(63, 2994));
            regions.add(new CollageRegion(points, 10, 30, 30));
            templates.add(AppUtils.createMaterialInfo("", regions, 10, margin));

            regions = new ArrayList<>();
            points = new ArrayList<>();
            points.add(AppUtils.createPoint(0, 0));
            points.add(AppUtils.createPoint(3060, 0));
            points.add(AppUtils.createPoint(3060, 3060));
            points.add(AppUtils.createPoint(0, 3060));
            // Whole square, passed 0 instead of 10 where the other shapes here pass 10 or spacing.
            regions.add(new CollageRegion(points, 0, 0, 0));
            templates.add(AppUtils.createMaterialInfo("", regions, 0, margin));

            regions = new ArrayList<>();
            points = new ArrayList<>();
            // Full-height vertical band from 500 to 2560; the next two are a horizontal band over
            // the same range and a narrower vertical band from 750 to 2310.
            points.add(AppUtils.createPoint(500, 0));
            points.add(AppUtils.createPoint(2560, 0));
            points.add(AppUtils.createPoint(2560, 3060));
            points.add(AppUtils.createPoint(500, 3060));
            regions.add(new CollageRegion(points, 10, 0, 0));
            templates.add(AppUtils.createMaterialInfo("", regions, spacing, margin));

            regions = new ArrayList<>();
            points = new ArrayList<>();
            points.add(AppUtils.createPoint(0, 500));
            points.add(AppUtils.createPoint(3060, 500));
            points.add(AppUtils.createPoint(3060, 2560));
            points.add(AppUtils.createPoint(0, 2560));
            regions.add(new CollageRegion(points, 10, 0, 0));
            templates.add(AppUtils.createMaterialInfo("", regions, spacing, margin));

            regions = new ArrayList<>();
            points = new ArrayList<>();
            points.add(AppUtils.createPoint(750, 0));
            points.add(AppUtils.createPoint(2310, 0));
            points.add(AppUtils.createPoint(2310, 3060));
            points.add(AppUtils.createPoint(750, 3060));
            regions.add(new CollageRegion(points, 10, 0, 0));
            templates.add(AppUtils.createMaterialInfo("", regions, spacing, margin));

            regions = new ArrayList<>();
            points = new ArrayList<>();
            // Square inset by 300 units.
            points.add(AppUtils.createPoint(300, 300));
            points.add(AppUtils.createPoint(2760, 300));
            points.add(AppUtils.createPoint(2760, 2760));
            points.add(AppUtils.createPoint(300, 2760));
            regions.add(new CollageRegion(points, 10, 0, 0));
            templates.add(AppUtils.createMaterialInfo("", regions, spacing, margin));

            // The fit region again, this time with an icon, added only when both recorded sides
            // are positive.
            int fitImageWidth = builder.imageWidth;
            if (fitImageWidth > 0) {
                int fitImageHeight = builder.imageHeight;
                if (fitImageHeight > 0) {
                    int fitWidth;
                    int left;
                    int fitHeight;
                    int top;
                    if (fitImageHeight > fitImageWidth) {
                        fitWidth = (int) (fitImageWidth * 3060.0F / fitImageHeight + 0.5F);
                        left = (3060 - fitWidth) / 2;
                        fitHeight = 3060;
                        top = 0;
                    } else {
                        fitHeight = (int) (fitImageHeight * 3060.0F / fitImageWidth + 0.5F);
                        top = (3060 - fitHeight) / 2;
                        left = 0;
                        fitWidth = 3060;
                    }
                    ArrayList<CollageRegion> fitRegions = new ArrayList<>();
                    int right = fitWidth + left;
                    int bottom = fitHeight + top;
                    // toPoints takes corner coordinates as x, y pairs in a flat array.
                    List<LibDMCollagePoint> fitPoints = builder.toPoints(new int[]{left, top, right, top, right, bottom, left, bottom});
                    fitRegions.add(new CollageRegion(fitPoints, 0, 0, 0));
                    builder.templates.add(builder.createItem("", DMWBImageRes.FitType.TITLE, "template/g1_n_c.png", fitRegions, 10, margin));
                }
            }

            regions = new ArrayList<>();
            regions.add(new CollageRegion(builder.toPoints(new int[]{30, 30, 3030, 30, 3030, 3030, 30, 3030}), 10, 30, 30));
            builder.templates.add(builder.createItem("", DMWBImageRes.FitType.TITLE, "template/g1_1.png", regions, 10, margin));

            regions = new ArrayList<>();
            CollageRegion builderHeartRegion = new CollageRegion(builder.toPoints(new int[]{0, 0, 3060, 0, 3060, 3060, 0, 3060}), 10, 30, 30, "template/mask/mask_heart.png", builder.context);
            builderHeartRegion.maskEnabled = true;
            regions.add(builderHeartRegion);
            builder.templates.add(builder.createItem("", DMWBImageRes.FitType.TITLE, "template/g1_n_6.png", regions, 10, margin));

            regions = new ArrayList<>();
            CollageRegion builderCircleRegion = new CollageRegion(builder.toPoints(new int[]{0, 0, 3060, 0, 3060, 3060, 0, 3060}), 10, 30, 30, "template/mask/mask_circle.png", builder.context);
            builderCircleRegion.maskEnabled = true;
            builderCircleRegion.borderEnabled = false;
            regions.add(builderCircleRegion);
            builder.templates.add(builder.createItem("", DMWBImageRes.FitType.TITLE, "template/g1_n_5.png", regions, 10, margin));

            regions = new ArrayList<>();
            points = new ArrayList<>();
            points.add(AppUtils.createPoint(933, 386));
            points.add(AppUtils.createPoint(1532, 686));
            points.add(AppUtils.createPoint(2133, 386));
            points.add(AppUtils.createPoint(2680, 850));
            points.add(AppUtils.createPoint(2680, 1653));
            points.add(AppUtils.createPoint(1533, 2676));
            points.add(AppUtils.createPoint(386, 1653));
            points.add(AppUtils.createPoint(386, 850));
            regions.add(new CollageRegion(points, 10, 30, 30));
            builder.templates.add(builder.createItem("", DMWBImageRes.FitType.TITLE, "template/g1_n_1.png", regions, 10, margin));

            regions = new ArrayList<>();
            points = new ArrayList<>();
            points.add(AppUtils.createPoint(1530, 310));
            points.add(AppUtils.createPoint(2750, 1530));
            points.add(AppUtils.createPoint(1530, 2750));
            points.add(AppUtils.createPoint(310, 1530));
            regions.add(new CollageRegion(points, 10, 30, 30));
            builder.templates.add(builder.createItem("", DMWBImageRes.FitType.TITLE, "template/g1_n_2.png", regions, 10, margin));

            regions = new ArrayList<>();
            points = new ArrayList<>();
            points.add(AppUtils.createPoint(1530, 310));
            points.add(AppUtils.createPoint(2650, 920));
            points.add(AppUtils.createPoint(2650, 2138));
            points.add(AppUtils.createPoint(1530, 2750));
            points.add(AppUtils.createPoint(409, 2138));
            points.add(AppUtils.createPoint(409, 920));
            regions.add(new CollageRegion(points, 10, 30, 30));
            builder.templates.add(builder.createItem("", DMWBImageRes.FitType.TITLE, "template/g1_n_3.png", regions, 10, margin));

            regions = new ArrayList<>();
            points = new ArrayList<>();
            points.add(AppUtils.createPoint(852, 64));
            points.add(AppUtils.createPoint(2994, 64));
            points.add(AppUtils.createPoint(2207, 2994));
            points.add(AppUtils.createPoint(63, 2994));
            regions.add(new CollageRegion(points, 10, 30, 30));
            builder.templates.add(builder.createItem("", DMWBImageRes.FitType.TITLE, "template/g1_n_4.png", regions, 10, margin));

            regions = new ArrayList<>();
            points = new ArrayList<>();
            points.add(AppUtils.createPoint(0, 0));
            points.add(AppUtils.createPoint(3060, 0));
            points.add(AppUtils.createPoint(3060, 3060));
            points.add(AppUtils.createPoint(0, 3060));
            regions.add(new CollageRegion(points, 0, 0, 0));
            builder.templates.add(builder.createItem("", DMWBImageRes.FitType.TITLE, "template/g1_2.png", regions, 0, margin));

            regions = new ArrayList<>();
            points = new ArrayList<>();
            points.add(AppUtils.createPoint(500, 0));
            points.add(AppUtils.createPoint(2560, 0));
            points.add(AppUtils.createPoint(2560, 3060));
            points.add(AppUtils.createPoint(500, 3060));
            regions.add(new CollageRegion(points, 10, 0, 0));
            builder.templates.add(builder.createItem("", DMWBImageRes.FitType.TITLE, "template/g1_3.png", regions, spacing, margin));

            regions = new ArrayList<>();
            points = new ArrayList<>();
            points.add(AppUtils.createPoint(0, 500));
            points.add(AppUtils.createPoint(3060, 500));
            points.add(AppUtils.createPoint(3060, 2560));
            points.add(AppUtils.createPoint(0, 2560));
            regions.add(new CollageRegion(points, 10, 0, 0));
            builder.templates.add(builder.createItem("", DMWBImageRes.FitType.TITLE, "template/g1_4.png", regions, spacing, margin));

            regions = new ArrayList<>();
            points = new ArrayList<>();
            points.add(AppUtils.createPoint(750, 0));
            points.add(AppUtils.createPoint(2310, 0));
            points.add(AppUtils.createPoint(2310, 3060));
            points.add(AppUtils.createPoint(750, 3060));
            regions.add(new CollageRegion(points, 10, 0, 0));
            builder.templates.add(builder.createItem("", DMWBImageRes.FitType.TITLE, "template/g1_5.png", regions, spacing, margin));

            regions = new ArrayList<>();
            points = new ArrayList<>();
            points.add(AppUtils.createPoint(300, 300));
            points.add(AppUtils.createPoint(2760, 300));
            points.add(AppUtils.createPoint(2760, 2760));
            points.add(AppUtils.createPoint(300, 2760));
            regions.add(new CollageRegion(points, 10, 0, 0));
            builder.templates.add(builder.createItem("", DMWBImageRes.FitType.TITLE, "template/g1_10.png", regions, spacing, margin));
        } else if (size == 2) {
            // Two-picture layouts: an equal split at x 1530, then an equal split at y 1530, then a
            // one-third and two-thirds split at x 1020.
            ArrayList<CollageRegion> regions = new ArrayList<>();
            ArrayList<LibDMCollagePoint> points = new ArrayList<>();
            points.add(AppUtils.createPoint(0, 0));
            points.add(AppUtils.createPoint(1530, 0));
            points.add(AppUtils.createPoint(1530, 3060));
            points.add(AppUtils.createPoint(0, 3060));
            regions.add(new CollageRegion(points, spacing, margin, margin));
            points = new ArrayList<>();
            points.add(AppUtils.createPoint(1530, 0));
            points.add(AppUtils.createPoint(3060, 0));
            points.add(AppUtils.createPoint(3060, 3060));
            points.add(AppUtils.createPoint(1530, 3060));
            regions.add(new CollageRegion(points, spacing, margin, margin));
            builder.templates.add(builder.createItem("", DMWBImageRes.FitType.TITLE, "template/g2_2.png", regions, spacing, margin));

            regions = new ArrayList<>();
            points = new ArrayList<>();
            points.add(AppUtils.createPoint(0, 0));
            points.add(AppUtils.createPoint(3060, 0));
            points.add(AppUtils.createPoint(3060, 1530));
            points.add(AppUtils.createPoint(0, 1530));
            regions.add(new CollageRegion(points, spacing, margin, margin));
            points = new ArrayList<>();
            points.add(AppUtils.createPoint(0, 1530));
            points.add(AppUtils.createPoint(3060, 1530));
            points.add(AppUtils.createPoint(3060, 3060));
            points.add(AppUtils.createPoint(0, 3060));
            regions.add(new CollageRegion(points, spacing, margin, margin));
            builder.templates.add(builder.createItem("", DMWBImageRes.FitType.TITLE, "template/g2_1.png", regions, spacing, margin));

            regions = new ArrayList<>();
            points = new ArrayList<>();
            points.add(AppUtils.createPoint(0, 0));
            points.add(AppUtils.createPoint(1020, 0));
            points.add(AppUtils.createPoint(1020, 3060));
            points.add(AppUtils.createPoint(0, 3060));
            regions.add(new CollageRegion(points, 10, margin, margin));
            points = new ArrayList<>();
            points.add(AppUtils.createPoint(1020, 0));
            points.add(AppUtils.createPoint(3060, 0));
            points.add(AppUtils.createPoint(3060, 3060));
            points.add(AppUtils.createPoint(1020, 3060));
            regions.add(new CollageRegion(points, 10, margin, margin));
            builder.templates.add(builder.createItem("", DMWBImageRes.FitType.TITLE, "template/g2_5.png", regions, spacing, margin));

            // Sixteen mask templates, numbered 3 to 18 in the fourth argument, each with an icon
            // and a mask folder.
            builder.addMaskTemplate(margin, margin, 0, 3, "", "template/g2_o_5.png", "template/mask/2/g2_o_5", true);
            builder.addMaskTemplate(margin, margin, 0, 4, "", "template/g2_o_28.png", "template/mask/2/g2_o_28", false);
            builder.addMaskTemplate(margin, margin, 0, 5, "", "template/g2_o_29.png", "template/mask/2/g2_o_29", false);
            builder.addMaskTemplate(margin, margin, 0, 6, "", "template/g2_o_30.png", "template/mask/2/g2_o_30", false);
            builder.addMaskTemplate(margin, margin, 0, 7, "", "template/g2_o_1.png", "template/mask/2/g2_o_1", true);
            builder.addMaskTemplate(margin, margin, 0, 8, "", "template/g2_o_31.png", "template/mask/2/g2_o_31", false);
            builder.addMaskTemplate(margin, margin, 0, 9, "", "template/g2_o_3.png", "template/mask/2/g2_o_3", true);
            builder.addMaskTemplate(margin, margin, 0, 10, "", "template/g2_o_4.png", "template/mask/2/g2_o_4", true);
            builder.addMaskTemplate(margin, margin, 0, 11, "", "template/g2_o_6.png", "template/mask/2/g2_o_6", false);
            builder.addMaskTemplate(margin, margin, 0, 12, "", "template/g2_o_32.png", "template/mask/2/g2_o_32", false);
            builder.addMaskTemplate(margin, margin, 0, 13, "", "template/g2_o_2.png", "template/mask/2/g2_o_2", false);
            builder.addMaskTemplate(margin, margin, 0, 14, "", "template/g2_o_33.png", "template/mask/2/g2_o_33", false);
            builder.addMaskTemplate(margin, margin, 0, 15, "", "template/g2_o_34.png", "template/mask/2/g2_o_34", false);
            builder.addMaskTemplate(margin, margin, 0, 16, "", "template/g2_o_35.png", "template/mask/2/g2_o_35", false);
            builder.addMaskTemplate(margin, margin, 0, 17, "", "template/g2_o_36.png", "template/mask/2/g2_o_36", false);
            builder.addMaskTemplate(margin, margin, 0, 18, "", "template/g2_o_37.png", "template/mask/2/g2_o_37", false);

            regions = new ArrayList<>();
            points = new ArrayList<>();
            points.add(AppUtils.createPoint(0, 0));
            points.add(AppUtils.createPoint(3060, 0));
            points.add(AppUtils.createPoint(3060, 1872));
            points.add(AppUtils.createPoint(0, 1872));
            // The two regions overlap between y 1188 and 1872, and each region has its own mask
            // image; the next template does the same along x.
            regions.add(new CollageRegion(points, 0, margin, margin, "template/mask/2/g2_n_4/img1.png", builder.context));
            points = new ArrayList<>();
            points.add(AppUtils.createPoint(0, 1188));
            points.add(AppUtils.createPoint(3060, 1188));
            points.add(AppUtils.createPoint(3060, 3060));
            points.add(AppUtils.createPoint(0, 3060));
            regions.add(new CollageRegion(points, 0, margin, margin, "template/mask/2/g2_n_4/img2.png", builder.context));
            builder.templates.add(builder.createItem("", DMWBImageRes.FitType.TITLE, "template/g2_n_4.png", regions, spacing, margin));

            regions = new ArrayList<>();
            points = new ArrayList<>();
            points.add(AppUtils.createPoint(0, 0));
            points.add(AppUtils.createPoint(1872, 0));
            points.add(AppUtils.createPoint(1872, 3060));
            points.add(AppUtils.createPoint(0, 3060));
            regions.add(new CollageRegion(points, 0, margin, margin, "template/mask/2/g2_n_5/1.png", builder.context));
            points = new ArrayList<>();
            points.add(AppUtils.createPoint(1188, 0));
            points.add(AppUtils.createPoint(3060, 0));
            points.add(AppUtils.createPoint(3060, 3060));
            points.add(AppUtils.createPoint(1188, 3060));
            regions.add(new CollageRegion(points, 0, margin, margin, "template/mask/2/g2_n_5/2.png", builder.context));
            builder.templates.add(builder.createItem("", DMWBImageRes.FitType.TITLE, "template/g2_n_5.png", regions, spacing, margin));

            regions = new ArrayList<>();
            points = new ArrayList<>();
            // Two 1970 by 1230 rectangles, offset so that one sits top right and one bottom left.
            points.add(AppUtils.createPoint(830, 200));
            points.add(AppUtils.createPoint(2800, 200));
            points.add(AppUtils.createPoint(2800, 1430));
            points.add(AppUtils.createPoint(830, 1430));
            regions.add(new CollageRegion(points, spacing, margin, margin));
            points = new ArrayList<>();
            points.add(AppUtils.createPoint(240, 1630));
            points.add(AppUtils.createPoint(2210, 1630));
            points.add(AppUtils.createPoint(2210, 2860));
            points.add(AppUtils.createPoint(240, 2860));
            regions.add(new CollageRegion(points, spacing, margin, margin));
            builder.templates.add(builder.createItem("", DMWBImageRes.FitType.TITLE, "template/Artboard2_2.png", regions, spacing, margin));

            regions = new ArrayList<>();
            points = new ArrayList<>();
            points.add(AppUtils.createPoint(0, 0));
            points.add(AppUtils.createPoint(0, 1310));
            // Both regions share a zigzag edge between y 1310 and 1747 in steps of about 437 along
            // x; each region marks different points of that edge with createPointWithFlag.
            points.add(AppUtils.createPointWithFlag(437, 1747, true));
            points.add(AppUtils.createPointWithFlag(874, 1310, true));
            points.add(AppUtils.createPoint(1310, 1747));
            points.add(AppUtils.createPoint(1747, 1310));
            points.add(AppUtils.createPoint(2184, 1747));
            points.add(AppUtils.createPointWithFlag(2620, 1310, true));
            points.add(AppUtils.createPointWithFlag(3060, 1747, true));
            points.add(AppUtils.createPoint(3060, 0));
            regions.add(new CollageRegion(points, 10, margin, margin));
            points = new ArrayList<>();
            points.add(AppUtils.createPoint(0, 3060));
            points.add(AppUtils.createPointWithFlag(0, 1310, true));
            points.add(AppUtils.createPointWithFlag(437, 1747, true));
            points.add(AppUtils.createPoint(874, 1310));
            points.add(AppUtils.createPoint(1310, 1747));
            points.add(AppUtils.createPoint(1747, 1310));
            points.add(AppUtils.createPointWithFlag(2184, 1747, true));
            points.add(AppUtils.createPointWithFlag(2620, 1310, true));
            points.add(AppUtils.createPoint(3060, 1747));
            points.add(AppUtils.createPoint(3060, 3060));
            regions.add(new CollageRegion(points, 10, margin, margin));
            builder.templates.add(builder.createItem("", DMWBImageRes.FitType.TITLE, "template/g2_n_1.png", regions, spacing, margin));

            regions = new ArrayList<>();
            points = new ArrayList<>();
            points.add(AppUtils.createPoint(0, 0));
            points.add(AppUtils.createPoint(0, 3060));
            // Staircase split with steps of 765: the first region is the upper-left part, the
            // second its complement.
            points.add(AppUtils.createPointWithFlag(765, 3060, true));
            points.add(AppUtils.createPointWithFlag(765, 2295, true));
            points.add(AppUtils.createPoint(1530, 2295));
            points.add(AppUtils.createPoint(1530, 1530));
            points.add(AppUtils.createPoint(2295, 1530));
            points.add(AppUtils.createPointWithFlag(2295, 765, true));
            points.add(AppUtils.createPointWithFlag(3060, 765, true));
            points.add(AppUtils.createPoint(3060, 0));
            regions.add(new CollageRegion(points, 10, margin, margin));
            points = new ArrayList<>();
            points.add(AppUtils.createPoint(765, 3060));
            points.add(AppUtils.createPointWithFlag(765, 2295, true));
            points.add(AppUtils.createPointWithFlag(1530, 2295, true));
            points.add(AppUtils.createPoint(1530, 1530));
            points.add(AppUtils.createPointWithFlag(2295, 1530, true));
            points.add(AppUtils.createPointWithFlag(2295, 765, true));
            points.add(AppUtils.createPoint(3060, 765));
            points.add(AppUtils.createPoint(3060, 3060));
            regions.add(new CollageRegion(points, 10, margin, margin));
            builder.templates.add(builder.createItem("", DMWBImageRes.FitType.TITLE, "template/g2_n_2.png", regions, spacing, margin));

            regions = new ArrayList<>();
            points = new ArrayList<>();
            // Coordinates up to 1024 go through createScaledPoint, unlike the 3060-based points
            // elsewhere; the two regions split along a staircase with steps of 256.
            points.add(AppUtils.createScaledPoint(0, 0));
            points.add(AppUtils.createScaledPoint(1024, 0));
            points.add(AppUtils.createScaledPoint(1024, 1024));
            points.add(AppUtils.createScaledPointWithFlag(768, 1024, true));
            points.add(AppUtils.createScaledPointWithFlag(768, 768, true));
            points.add(AppUtils.createScaledPoint(512, 768));
            points.add(AppUtils.createScaledPoint(512, 512));
            points.add(AppUtils.createScaledPoint(256, 512));
            points.add(AppUtils.createScaledPointWithFlag(256, 256, true));
            points.add(AppUtils.createScaledPointWithFlag(0, 256, true));
            regions.add(new CollageRegion(points, 10, margin, margin));
            points = new ArrayList<>();
            points.add(AppUtils.createScaledPoint(0, 256));
            points.add(AppUtils.createScaledPointWithFlag(256, 256, true));
            points.add(AppUtils.createScaledPointWithFlag(256, 512, true));
            points.add(AppUtils.createScaledPoint(512, 512));
            points.add(AppUtils.createScaledPointWithFlag(512, 768, true));
            points.add(AppUtils.createScaledPointWithFlag(768, 768, true));
            points.add(AppUtils.createScaledPoint(768, 1024));
            points.add(AppUtils.createScaledPoint(0, 1024));
            regions.add(new CollageRegion(points, 10, margin, margin));
            builder.templates.add(builder.createItem("", DMWBImageRes.FitType.TITLE, "template/g2_n_3.png", regions, spacing, margin));
            // For two pictures the built-in templates come first and loaded ones follow.
            AppUtils.loadTemplates(this, size, margin, spacing, builder.templates);
        } else if (size == 3) {
            // For three to nine pictures the loaded templates come first, so one of them is
            // template 0, the one shown first.
            AppUtils.loadTemplates(this, size, margin, spacing, builder.templates);
            builder.buildThreeImageTemplates(margin, margin, spacing, 0);
        } else if (size == 4) {
            AppUtils.loadTemplates(this, size, margin, spacing, builder.templates);
            builder.buildFourImageTemplates(margin, margin, spacing, 0);
        } else if (size == 5) {
            AppUtils.loadTemplates(this, size, margin, spacing, builder.templates);
            builder.buildFiveImageTemplates(margin, margin, spacing, 0);
        } else if (size == 6) {
            AppUtils.loadTemplates(this, size, margin, spacing, builder.templates);
            builder.buildSixImageTemplates(margin, margin, spacing, 0);
        } else if (size == 7) {
            AppUtils.loadTemplates(this, size, margin, spacing, builder.templates);
            builder.buildSevenImageTemplates(margin, margin, spacing, 0);
        } else if (size == 8) {
            AppUtils.loadTemplates(this, size, margin, spacing, builder.templates);
            builder.buildEightImageTemplates(margin, margin, spacing, 0);
        } else if (size == 9) {
            AppUtils.loadTemplates(this, size, margin, spacing, builder.templates);
            builder.buildNineImageTemplates(margin, margin, spacing, 0);
        } else {
            // Zero or ten or more pictures get only the loaded templates.
            AppUtils.loadTemplates(this, size, margin, spacing, builder.templates);
        }
        // Stored as the activity's templates, with the bitmaps handed to the builder.
        collageTemplates = builder;
        builder.setBitmaps(bitmapList);

        // Runs on the UI thread once loading is done; the template is applied only when at least
        // one template and one bitmap exist.
        handler.post(() -> {
            dismissProcessDialog();
            CollageTemplateBuilder templateBuilder = this.collageTemplates;
            if (templateBuilder != null && templateBuilder.getCount() > 0) {
                List<Bitmap> loaded = bitmapList;
                if (loaded != null && loaded.size() > 0) {
                    DecoratedImageRes materialInfo = this.collageTemplates.getRes(0);
                    if (materialInfo != null && bitmapList.size() > 0) {
                        templateView.imageCount = bitmapList.size();
                        templateView.setTemplate(materialInfo, canvasHeight, canvasWidth);
                        templateView.setBitmapList(bitmapList);

                        templateView.bitmaps = bitmapList;

                        // Long-press on the first picture is enabled only when there is more than
                        // one picture.
                        templateView.imageViews[0].setIsLongclick(TemplateCollageActivity.this.templateView.imageCount != 1);
                        for (int i = 0; i < TemplateCollageActivity.this.templateView.viewCount; i++) {
                            // Views at positions below the picture count are shown and receive the
                            // bitmap at the same index; the rest are hidden and their bitmap slot
                            // cleared. Example: 3 pictures in 4 views leaves view 3 hidden.
                            templateView.imageViews[i].setVisibility(templateView.imageCount > i ? View.VISIBLE : View.INVISIBLE);
                            templateView.imageViews[i].setTag(i);
                            templateView.imageViews[i].setIndex(i);
                            if (templateView.imageViews[i].getVisibility() == View.VISIBLE) {
                                templateView.imageViews[i].initBitmap(templateView.bitmaps.get(i), true, null, 4.0F);
                            } else {
                                templateView.imageBitmaps[i] = (null);
                            }
                        }
                    }
                }
            }

            // Runs even when no template was applied, so the Layout item and the template list
            // always show after loading.
            bottomBar.setItemSelected(TemplateBottomBarView.TemplateBottomItem.Layout, true);
            showTemplateList();

        });
    }

    @Override
    public int getSampleSize(int index) {
        return ImageCacheUtil.findIndex(this, index);
    }
}
