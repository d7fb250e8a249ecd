/*
 * Shows the cut-out bitmap handed over in AppHolder.cachedBitmap inside an effect view whose kind
 * and size come from the config.json of an unpacked effect package. The effect list and group tabs
 * are built from EffectRepository. Picking an effect, finishing a download or choosing the
 * colour-background "None" entry sets currentRes, and onEffectChanged then either opens the
 * gallery or runs loadEffectConfig. loadEffectConfig parses the config and hands it to
 * showEffectView, which replaces pasteView and sizes it to the screen. The fields currentRes,
 * selectedIndex, pasteView, sourceBitmap and configJson carry that state between the lists, the
 * panels, the activity results and the save path behind the next button.
 */
package photo.editor.cutout.pic.show.activity;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import app.callback.CutEffectClickListener;
import app.callback.PasteBackgroundCallback;
import app.callback.PasteItemDecoration;
import app.callback.PasteScrollListener;
import app.callback.PasteShareCallback;
import app.cutout.editor.common.module.download.DownloadCallback;
import app.cutout.editor.common.module.download.DownloadListener;
import app.cutout.editor.common.module.download.EffectDownloader;
import app.cutout.effects.BitmapProcessor;
import app.cutout.effects.EffectRepository;
import app.editor.colorbg.ColorAdapter;
import app.editor.colorbg.ColorBgView;
import app.cutout.effects.model.EffectGroup;
import app.cutout.effects.model.EffectGroups;
import app.editor.task.ExecutorHolder;
import app.media.ExitDialog;
import app.media.PendingTaskQueue;
import app.util.media.AppUtils;
import lib.common.ui.dialog.ProgressDialogFragment;
import lib.core.app.AppHolder;
import lib.image.bitmap.util.BitmapUtils;

import org.json.JSONObject;

import photo.editor.cutout.pic.show.CutResProgressView;
import photo.editor.cutout.pic.show.R;
import photo.editor.cutout.pic.show.cutouteffect.CircularProgressView;
import photo.editor.cutout.pic.show.cutouteffect.PasteView;
import photo.editor.cutout.pic.show.cutouteffect.backfore.BackForeWithFilterView;
import photo.editor.cutout.pic.show.cutouteffect.cutout.CutoutPicRect;
import photo.editor.cutout.pic.show.cutouteffect.res.CutEffectRes;
import photo.editor.cutout.pic.show.cutouteffect.res.WBEffectResType;
import photo.editor.cutout.pic.show.cutouteffect.stuffBody.StuffBodyView;
import photo.editor.cutout.pic.show.view.BpGalleryActivity;

/**
 * Handles clicks for the back, next, adjust and gallery buttons through onClick; the list rows and
 * tabs use their own listeners declared in the inner adapters.
 */
public class PasteActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The effect view now in the preview. It is replaced each time showEffectView creates a view
     * and is null until the first config loads; saving, the mask result and onDestroy all work on
     * it.
     */
    public BitmapProcessor pasteView;
    public RecyclerView tabRecycler;
    public RecyclerView effectRecycler;
    public FrameLayout previewContainer;

    /**
     * Resource whose config drives the preview. It is set from the intent, from a list selection,
     * from a finished download, or to a freshly built "None" resource by the colour picker.
     */
    public CutEffectRes currentRes;
    /**
     * Position in effectList of the selected effect; the colour picker sets it to -1 so no list
     * entry counts as selected.
     */
    public int selectedIndex = 0;

    /**
     * Repository effects first, then the effects of every group from index 1 on, so positions here
     * match the effect adapter's positions.
     */
    public List<CutEffectRes> effectList = new ArrayList<>();
    public TabAdapter tabAdapter;
    public EffectAdapter effectAdapter;
    /**
     * Groups from index 1 on, so tab i stands for group i + 1.
     */
    public List<EffectGroup> tabNames = null;
    /**
     * 最开始进来时：分类选中项
     */
    public int initialTabIndex = 0;
    /**
     * 点击分类导航栏时，偏移量
     */
    public int scrollOffset = 0;
    /**
     * Bounds of the person in the source bitmap, turned into the RectF given with the bitmap to
     * each new effect view; may be null.
     */
    public CutoutPicRect personRect;
    public LinearLayoutManager effectLayoutManager;

    public boolean resumed = false;

    public EffectGroups effectGroups;

    /**
     * Bitmap being edited, taken from AppHolder.cachedBitmap and replaced after a manual mask
     * edit.
     */
    public Bitmap sourceBitmap;
    public int screenWidth;
    public View adjustButton;
    public FrameLayout effectContainer;
    public ColorBgView colorPicker;
    public CutResProgressView cutProgress;
    public ProgressDialogFragment progressDialog;

    /**
     * Last config parsed by loadEffectConfig; the next button reads its "width" to render the
     * saved image.
     */
    public JSONObject configJson;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paste);

        Intent activityIntent = getIntent();
        if (activityIntent == null) {
            this.finish();
        }
        // 初始化选中的资源
        currentRes = (CutEffectRes) activityIntent.getSerializableExtra("effect_res");
        // A missing rect is allowed; showEffectView then passes a null frame.
        personRect = (CutoutPicRect) activityIntent.getSerializableExtra("person_rect");
        if (currentRes == null) {
            finish();
            return;
        }

        // 读取资源分组和资源信息
        effectGroups = EffectRepository.getInstance().groups;
        // Without repository groups there is nothing to list, so the screen closes.
        if (effectGroups == null) {
            finish();
            return;
        }
        // Example: 3 repository effects and groups 1 and 2 of 4 and 5 items give a list of 12,
        // with group 2 starting at position 7.
        effectList.addAll(EffectRepository.getInstance().effects);
        try {
            if (effectGroups != null && currentRes != null) {
                if (effectGroups.size() > 1) {
                    for (int i = 1; i < effectGroups.size(); i++) {
                        effectList.addAll(effectGroups.getEffects(i));
                    }
                }
                // Starts fetching the "None" package so its config.json is on disk when that entry
                // is later picked.
                prepareNoneResource();
                // 按 uniqueId 查找当前资源的位置
                int foundIndex = -1;
                if (currentRes != null && effectList != null && effectList.size() != 0) {
                    for (int i = 0; i < effectList.size(); i++) {
                        // The first item with an equal uniqueId wins; a null id on a list item
                        // throws, and the outer catch turns that into finish.
                        if (effectList.get(i).getUniqueId().equals(currentRes.getUniqueId())) {
                            foundIndex = i;
                            break;
                        }
                    }
                }
                // Stays -1 when the resource is not in the list, which closes the screen below.
                selectedIndex = foundIndex;
                // 按分组名查找所在分类（第一个分组不显示）
                int groupIndex = -1;
                if (currentRes != null) {
                    try {
                        for (int i = 1; i < effectGroups.groups.size(); i++) {
                            // The found group index is lowered by one because the tabs drop group
                            // 0; a match at group 3 selects tab 2, and no match leaves -1 so no
                            // tab is highlighted.
                            if (currentRes.getGname().equals(effectGroups.groups.get(i).name)) {
                                groupIndex = i - 1;
                                break;
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
                initialTabIndex = groupIndex;
                if (selectedIndex < 0) {
                    finish();
                    return;
                }
            }
        } catch (Exception ignored) {
            finish();
            return;
        }

        // The bitmap arrives through the static AppHolder field, not the intent; a null or
        // recycled one closes the screen.
        Bitmap picked = AppHolder.cachedBitmap;
        sourceBitmap = picked;
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            finish();
            return;
        }
        // Writes a copy of the bitmap to a temp file in the background.
        saveBitmapToTemp();

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // 分类
        tabRecycler = findViewById(R.id.recycler_tab);
        // 特效
        effectRecycler = findViewById(R.id.rv_cut_layout_description);

        previewContainer = findViewById(R.id.mix_image_front);
        if (previewContainer == null) {
            previewContainer = findViewById(R.id.mix_image_front);
        }
        //设置LayoutTransition
        if (previewContainer != null) {
            // The preview children fade in and out over 300 ms; LayoutTransition points these
            // animators at the child being added or removed when it runs them.
            LayoutTransition transition = new LayoutTransition();
            transition.setDuration(300);
            Animator animIn = ObjectAnimator.ofPropertyValuesHolder(this,
                    PropertyValuesHolder.ofFloat("alpha", 0f, 1f));
            transition.setAnimator(LayoutTransition.APPEARING, animIn);

            Animator animOut = ObjectAnimator.ofPropertyValuesHolder(this,
                    PropertyValuesHolder.ofFloat("alpha", 1f, 0f));
            transition.setAnimator(LayoutTransition.DISAPPEARING, animOut);
            previewContainer.setLayoutTransition(transition);
        }
        findViewById(R.id.button_back).setOnClickListener(this);
        findViewById(R.id.button_next).setOnClickListener(this);

        // 加载描述文件&布局
        loadEffectConfig();

        // 准备资源
        try {
            // 跳过第一个分组
            if (effectGroups.groups == null || effectGroups.groups.size() < 1) {
                tabNames = new ArrayList<>();
            } else {
                // Uses effectGroups.size() as the end bound and starts at 1, dropping group 0 as
                // the tab comments describe.
                tabNames = new ArrayList<>(
                        effectGroups.groups.subList(1, effectGroups.size()));
            }
            tabAdapter = new TabAdapter(this, tabNames);
            tabRecycler.setAdapter(tabAdapter);
            tabRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager
                    .HORIZONTAL, false));
            // initialTabIndex may be -1, which leaves every tab unhighlighted.
            tabAdapter.setSelectedPosition(initialTabIndex);
            tabRecycler.scrollToPosition(initialTabIndex);
            // No item animator, so the full-range rebinds done on tab changes redraw without
            // animation.
            tabRecycler.setItemAnimator(null);

            effectAdapter = new EffectAdapter(this, effectList, selectedIndex);
            effectLayoutManager = new LinearLayoutManager(this,
                    LinearLayoutManager.HORIZONTAL, false);
            effectRecycler.setLayoutManager(effectLayoutManager);
            effectRecycler.addItemDecoration(new PasteItemDecoration(this));
            effectRecycler.setAdapter(effectAdapter);
            // A selection updates the index and resource, then reloads the preview; an
            // out-of-range position throws inside the try and the selection is ignored.
            effectAdapter.itemSelectListener = (position) -> {
                try {
                    selectedIndex = position;
                    currentRes = effectList.get(position);
                    onEffectChanged();
                } catch (Exception ignored) {
                }
            };
            effectRecycler.addOnScrollListener(new PasteScrollListener(this));

            effectRecycler.scrollToPosition(selectedIndex);
            // Seeds the scroll offset assuming each effect item takes 95 dp; at 2 px per dp and
            // selectedIndex 4 that is 190 × 4 = 760 px.
            scrollOffset = AppHolder.dpToPx(this, 95.0F) * selectedIndex;
        } catch (Exception e) {
            finish();
        }

        findViewById(R.id.manual_mask_button).setOnClickListener((v) -> {
                    // Request code 21860 brings the edited mask back through onActivityResult.
                    Intent intent = new Intent(this, ManualAdjustMaskActivity.class)
                    .putExtra("for_adjust_mask", true);
                    startActivityForResult(intent, 21860);
                }
        );
        AppUtils.logEvent(this, "MainPage", "MainPage", "show");

        // effectContainer hosts the colour panel; the adjust button's selected state marks whether
        // it is open.
        effectContainer = findViewById(R.id.container_effect);
        adjustButton = findViewById(R.id.adjust);
        adjustButton.setOnClickListener(this);
        findViewById(R.id.gallery).setOnClickListener(this);

        cutProgress = findViewById(R.id.visible_progress);
        FrameLayout paste = findViewById(R.id.paste);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = false;
    }

    /**
     * Copies the bitmap so the background write works on a separate bitmap, then saves it as PNG
     * to just.tmp in the app's external files dir, overwriting any earlier file. A null external
     * dir or a write failure is caught and only printed.
     */
    public final void saveBitmapToTemp() {
        try {
            if (sourceBitmap == null || sourceBitmap.isRecycled()) {
                return;
            }
            final Bitmap copy = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
            ExecutorHolder.getPool().execute(new Runnable() {
                @Override
                public void run() {
                    try (FileOutputStream out = new FileOutputStream(
                            getExternalFilesDir(null).getAbsolutePath() + File.separator +
                            "just.tmp")) {
                        copy.compress(Bitmap.CompressFormat.PNG, 100, out);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open colour panel; otherwise it asks through the exit dialog.
        // Returning true in both cases keeps the default back handling from closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (effectContainer.getChildCount() > 0) {
                clearAdjustPanel();
            } else {
                new ExitDialog(this, () -> {
                    AppUtils.logEvent(this, "MainPage", "MainPage", "back");
                    PasteActivity.this.finish();
                }).show();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Unlike the back key, this button goes straight to the exit dialog even when the
            // panel is open.
            case R.id.button_back:
                new ExitDialog(this, () -> {
                    AppUtils.logEvent(this, "MainPage", "MainPage", "back");
                    PasteActivity.this.finish();
                }).show();
                break;
            case R.id.button_next:
                AppUtils.logEvent(this, "MainPage", "MainPage", "next");
                String imgUrl;
                // Logs the name of the resource in use; imgUrl is only used for this event.
                if (currentRes != null && !TextUtils.isEmpty(currentRes.getResName())) {
                    imgUrl = currentRes.getResName();
                    AppUtils.logEvent(this, "MaterialUse", "MaterialUse", imgUrl);
                }
                Bitmap bitmap = null;
                try {
                    if (pasteView != null && sourceBitmap != null && !sourceBitmap.isRecycled()) {
                        // Renders the output at the config width; a null configJson or any render
                        // error is caught, bitmap stays null and "Save Failed" is shown.
                        Bitmap loadBitmap = pasteView.loadBitmap(configJson.getInt("width"));
                        // A result that is the source bitmap itself, null or recycled is rejected,
                        // so only a freshly rendered bitmap gets saved.
                        if (loadBitmap != sourceBitmap && loadBitmap != null && !loadBitmap
                                .isRecycled()) {
                            bitmap = loadBitmap;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bitmap == null || bitmap.isRecycled()) {
                    Toast.makeText(this, "Save Failed", Toast.LENGTH_SHORT).show();
                    return;
                }
                Bitmap finalBitmap = bitmap;
                try {
                    // The progress dialog goes up before the gallery save starts, and
                    // PasteShareCallback receives the same bitmap.
                    showProgressDialog();
                    AppUtils.saveBitmapToGallery(getApplicationContext(), finalBitmap, getResources().getString(R.string.app_name), Bitmap.CompressFormat.PNG, new PasteShareCallback(this, bitmap));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.adjust:
                // The colour panel is 114 dp tall; the same value serves as its hidden offset for
                // the slide-in.
                int smallHeight = AppHolder.dpToPx(PasteActivity.this, 114f);
                // The panel is built once and kept, so its listener is set only on first open.
                if (colorPicker == null) {
                    colorPicker = new ColorBgView(PasteActivity.this);
                    colorPicker.setOnColorBgListener((item, position) -> {
                        // Choosing a colour deselects the effect list: the index and adapter
                        // selection go to -1 and the previously selected row is rebound.
                        selectedIndex = -1;
                        if (effectAdapter != null) {
                            int prePosition = effectAdapter.selectedPosition;
                            effectAdapter.previousPosition = prePosition;
                            effectAdapter.selectedPosition = -1;
                            effectAdapter.notifyItemChanged(prePosition);
                            effectAdapter.notifyItemChanged(effectAdapter.selectedPosition);
                        }

                        // Entry 0 builds the same "None" resource as prepareNoneResource, without
                        // its image URL, and loads its config through onEffectChanged.
                        if (position == 0) {
                            CutEffectRes none = new CutEffectRes();
                            none.setResName("None");
                            none.setResType(WBEffectResType.ASSETS);
                            none.setZipUrl("cut/" + "None" + "/data.zip");
                            none.setUniqueId("noneresrabs");
                            none.setImage_w_h("719_775");
                            currentRes = none;
                            onEffectChanged();
                        } else if (item != null) {
                            // The bitmap is a square whose side is the screen width, e.g. 1080 ×
                            // 1080, so width never exceeds height and the w_percent JSON is the
                            // one passed.
                            DisplayMetrics metrics = getResources().getDisplayMetrics();
                            Bitmap colorBitmap = Bitmap.createBitmap(metrics.widthPixels, metrics
                                    .widthPixels, Bitmap.Config.RGB_565);
                            colorBitmap.eraseColor(item.color);
                            int width = colorBitmap.getWidth();
                            int height = colorBitmap.getHeight();
                            // The third argument here is inline JSON text, where loadEffectConfig
                            // passes the config's "view" value, and the folder is empty.
                            showEffectView("fore_back_filter", "",
                                    (width > height ? "{\"f_type\":9,\"h_percent\":\"1.0\"}" :
                                            "{\"f_type\":9,\"w_percent\":\"1.0\"}"), width, height);
                            // "fore_back_filter" makes showEffectView create a
                            // BackForeWithFilterView, which then receives the solid colour bitmap
                            // as its background.
                            if (pasteView instanceof BackForeWithFilterView) {
                                ((BackForeWithFilterView) pasteView).setUserBg(colorBitmap);
                            }
                        }
                    });
                }
                // Clears the panel's colour highlight each time the button is pressed.
                ColorAdapter colorAdapter = colorPicker.adapter;
                if (colorAdapter != null) {
                    colorAdapter.selectedIndex = -1;
                    colorAdapter.notifyDataSetChanged();
                }
                // Opening clears any panel, parks the container 114 dp down, adds the panel and
                // slides it up to 0 over 300 ms; at 3 px per dp it starts 342 px below.
                if (!adjustButton.isSelected()) {
                    final View resource = colorPicker;
                    clearAdjustPanel();
                    effectContainer.setTranslationY(smallHeight);
                    effectContainer.addView((resource), new ViewGroup.LayoutParams
                            (ViewGroup.LayoutParams.MATCH_PARENT, smallHeight));
                    ObjectAnimator colorAnim = ObjectAnimator
                            .ofFloat(effectContainer, "translationY", smallHeight, 0F);
                    colorAnim.setDuration(300);
                    colorAnim.start();
                    setToggleSelected(adjustButton, true);
                } else {
                    // A second press closes the panel and unmarks the button.
                    clearAdjustPanel();
                    setToggleSelected(null, false);
                }
                break;
            case R.id.gallery:
                // Opens the gallery for one picture under request 5170, handled in
                // onActivityResult.
                setToggleSelected(null, false);
                Intent intent = new Intent(PasteActivity.this,BpGalleryActivity.class);
                intent.putExtra("max_select_pic_number_key",1);
                intent.putExtra("show_people_tip_key",false);
                intent.putExtra("next_activity_intent",(Parcelable) null);
                intent.putExtra("start_activity_for_result",true);
                PasteActivity.this.startActivityForResult(intent,5170);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the current effect view and clears the shared pending task queue when the screen
        // goes away.
        if (pasteView != null) {
            pasteView.reset();
        }
        PendingTaskQueue.clear();
    }

    /**
     * Builds the "None" descriptor and asks the downloader to fetch its zip; ASSETS type makes the
     * first argument false. For it the unpack folder is tag + package + "/cuteffect/None_data/",
     * the folder where loadEffectConfig looks for config.json. Errors are printed only.
     */
    public final void prepareNoneResource() {
        try {
            CutEffectRes cutEffectRes = new CutEffectRes();
            cutEffectRes.setResName("None");
            cutEffectRes.setResType(WBEffectResType.ASSETS);
            cutEffectRes.setZipUrl("cut/" + "None" + "/data.zip");
            cutEffectRes.setUniqueId("noneresrabs");
            cutEffectRes.setImage_w_h("719_775");
            cutEffectRes.setImgUrl("file:///android_asset/cut/" + "None" + "/none.png");
            // 目标文件
            String destFile = EffectRepository.tag + getPackageName() + "/cuteffect/" + cutEffectRes.getResName();
            String zipDataDir = EffectRepository.tag + getPackageName() + "/cuteffect/" + cutEffectRes.getResName() + "_data"
                    + "/";
            EffectDownloader.getInstance().download(cutEffectRes.getResType() == WBEffectResType.ONLINE,
                    this, cutEffectRes.getZipUrl(), destFile + ".tmp", destFile + ".zip", zipDataDir, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * currentRes must be non-null here. The uniqueId "addresrabsd" opens the gallery for a
     * picture; any other resource reloads the preview from its config.
     */
    public final void onEffectChanged() {
        AppUtils.logEvent(this, "PasterMaterial", "PasterMaterial", currentRes.getResName());

        if (TextUtils.equals(currentRes.getUniqueId(), "addresrabsd")) {
            Intent intent = new Intent(PasteActivity.this,BpGalleryActivity.class);
            intent.putExtra("max_select_pic_number_key",1);
            intent.putExtra("show_people_tip_key",false);
            intent.putExtra("next_activity_intent",(Parcelable) null);
            intent.putExtra("start_activity_for_result",true);
            PasteActivity.this.startActivityForResult(intent, 5170);
        } else {
            // 加载这个特效
            loadEffectConfig();
        }
    }

    /**
     * Static entry point that forwards to the instance method on the given activity.
     */
    public static void showEffectView(PasteActivity activity, String type, String folderPath,
                                      String configFilePath, int width, int height) {
        activity.showEffectView(type, folderPath, configFilePath, width, height);
    }

    /**
     * 显示描述文件中的布局。
     */
    public final void showEffectView(String type, String folderPath, String configFilePath, int width,
                                int height) {
        // 清空
        if (previewContainer.getChildCount() > 0) {
            // Clears the old view so only one effect view is in the preview.
            previewContainer.removeAllViews();
        }
        // 按类型创建view
        if (TextUtils.equals(type, "paste")) {
            pasteView = new PasteView(this, null);
        } else if (TextUtils.equals(type, "fore_back_filter")) {
            pasteView = new BackForeWithFilterView(this);
        } else if (TextUtils.equals(type, "stuff_body")) {
            pasteView = new StuffBodyView(this);
        }

        if (pasteView == null) {
            return;
        }

        RectF frameRect = null;
        // The person bounds are copied into a RectF; without them a null frame is passed.
        if (personRect != null) {
            frameRect = new RectF(personRect.getLeft(), personRect.getTop(), personRect.getRight(),
                    personRect.getBottom());
        }
        // 加载配置文件
        pasteView.setPaths(folderPath, configFilePath);
        // 边界信息
        pasteView.setBitmapInRect(sourceBitmap, frameRect);
        /*
         * 显示位置&大小
         */
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // 预留250dp高度
        int screenHeight = getResources().getDisplayMetrics().heightPixels - AppHolder.dpToPx(this, 250.0F);

        // Fits the config size into the screen width and the height left after 250 dp. Example:
        // 1080 × 1920 at 3 px per dp leaves 1170 px; a 720 × 1280 config gives min(1.5, 0.914) =
        // 0.914 and a 658 × 1170 view.
        float scale = Math.min(screenWidth / (float) width,
                screenHeight / (float) height);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (width * scale)
                , (int) (height * scale));
        // The scaled view is centred in the preview container.
        layoutParams.gravity = Gravity.CENTER;

        previewContainer.addView((View) pasteView, layoutParams);
    }

    /**
     * Lists effectList as thumbnails, marks selectedPosition and links each row to any running
     * download of its package.
     */
    public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.EffectHolder> {

        public ItemSelectListener itemSelectListener;
        /**
         * -1 means no row is selected; previousPosition is only written by the colour picker.
         */
        public int selectedPosition = -1;
        public int previousPosition = -1;
        public Context context;
        public List<CutEffectRes> effects;
        public PasteActivity activity = PasteActivity.this;

        public EffectAdapter(Context context, List<CutEffectRes> effects, int selectedIndex) {
            this.context = context;
            this.effects = effects;
            this.selectedPosition = selectedIndex;
        }

        @Override
        public EffectHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.cut_effect_item,
                    viewGroup, false);
            return new EffectHolder(itemView);
        }

        @Override
        public void onBindViewHolder(EffectHolder holder, final int position) {
            try {
                CutEffectRes effect = effects.get(position);
                int iconWidth = AppHolder.dpToPx(context, 85.0F);
                int iconHeight = AppHolder.dpToPx(context, 85.0F);
                // Loads the thumbnail with Glide, with 10 px rounded corners.
                RequestBuilder<Bitmap> request = Glide.with(context).asBitmap().load(effect.getImgUrl());
                RequestOptions sizeOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).override(iconWidth, iconHeight);
                RoundedCorners corners = new RoundedCorners(10);
                request.apply(new RequestOptions().transform(corners)).into(holder.thumbView);
                // Clicks are handed to CutEffectClickListener with this holder and position.
                holder.thumbView.setOnClickListener(new CutEffectClickListener(holder, position));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // 把下载进度回调绑定到当前条目
            EffectDownloader downloader = EffectDownloader.getInstance();
            DownloadListener listener = holder.progressListener;
            String zipUrl = effects.get(position).getZipUrl();
            if (listener != null && !TextUtils.isEmpty(zipUrl)) {
                // The listener key is set to the downloader key of this row's zip URL. If a task
                // for that key exists, its callback is moved to this holder's listener, so
                // progress reaches the row now showing the item even after holders are recycled.
                listener.key = EffectDownloader.getKey(zipUrl);
                EffectDownloader.Task task = downloader.tasks.get(EffectDownloader.getKey(zipUrl));
                if (task != null) {
                    task.callback = new DownloadCallback(listener);
                }
            }
            // The loading overlay follows isEffectDownloading for this item on every bind.
            if (isEffectDownloading(PasteActivity.this, effects.get(position))) {
                holder.loadingView.setVisibility(View.VISIBLE);
            } else {
                holder.loadingView.setVisibility(View.GONE);
            }
            // Selection drives both the item's selected state and the check mark.
            holder.itemView.setSelected(selectedPosition == position);
            if (selectedPosition == position) {
                holder.selectedMark.setVisibility(View.VISIBLE);
            } else {
                holder.selectedMark.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // A null list shows no rows.
            return effects == null ? 0 : effects.size();
        }

        @Override
        public void onViewRecycled(EffectHolder holder) {
            if (holder instanceof EffectHolder) {
                EffectHolder effectHolder = holder;
            }
        }

        public class EffectHolder extends RecyclerView.ViewHolder {
            public EffectAdapter adapter = EffectAdapter.this;
            /**
             * One listener per holder, updating both the row's ring and the shared progress view
             * at the top.
             */
            public DownloadListener progressListener = new DownloadListener() {
                @Override
                public void onProgress(long current, long total) {
                    if (loadingView.getVisibility() == View.GONE) {
                        loadingView.setVisibility(View.VISIBLE);
                    }
                    // Example: 512 of 2048 bytes sets the ring to 0.25 and the shared view to 25.
                    progressRing.setProgress(current / (float) total);

                    if (cutProgress != null) {
                        cutProgress.setProgress((int) (current * 100 / total));
                    }
                }

                @Override
                public void onStart() {
                    if (loadingView.getVisibility() == View.GONE) {
                        loadingView.setVisibility(View.VISIBLE);
                    }
                    // Rebinds the row so its overlay and selection state match the started
                    // download.
                    EffectAdapter.this.notifyItemChanged(EffectHolder.this.getAdapterPosition());

                    CutResProgressView progressView = cutProgress;
                    if (progressView != null) {
                        try {
                            // The shared view is shown and restarted only when hidden, so a second
                            // download starting does not reset it.
                            if (progressView.getVisibility() != View.VISIBLE) {
                                progressView.setVisibility(View.VISIBLE);
                                if (progressView.animatorSet != null) {
                                    progressView.animatorSet.start();
                                }
                                if (progressView.progressBar != null) {
                                    progressView.progressBar.setProgress(0);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // Loads whatever the adapter has selected when the download ends, which need
                    // not be the row that finished. With no row selected, as after a colour
                    // background was picked, the shown view stays.
                    if (EffectAdapter.this.selectedPosition >= 0) {
                        selectedIndex = EffectAdapter.this.selectedPosition;
                        currentRes = effectList.get(selectedIndex);
                        onEffectChanged();
                    }
                    // Hides the shared progress view and pauses its animation once any download
                    // finishes.
                    CutResProgressView progressView = cutProgress;
                    if (progressView != null) {
                        try {
                            progressView.setVisibility(View.GONE);
                            if (progressView.animatorSet != null) {
                                progressView.animatorSet.pause();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    EffectAdapter.this.notifyItemChanged(EffectHolder.this.getAdapterPosition());
                }
            };
            public ImageView thumbView;
            public View loadingView;
            public CircularProgressView progressRing;
            public ImageView selectedMark;

            /**
             * Only the thumbnail, loading overlay, progress ring and selection mark are kept; the
             * other lookups are not stored.
             */
            public EffectHolder(View itemView) {
                super(itemView);
                FrameLayout visibleLayout = itemView.findViewById(R.id.layout_effect);
                FrameLayout hiddenLayout = itemView.findViewById(R.id.layout_hidden);
                itemView.findViewById(R.id.back_image_progress_bar);
                thumbView = itemView.findViewById(R.id.item_image);
                TextView nameView = itemView.findViewById(R.id.cutEffect_Item_Txt);
                loadingView = itemView.findViewById(R.id.container_loading);
                progressRing = itemView.findViewById(R.id.loading_progress_bar);
                selectedMark = itemView.findViewById(R.id.selected);
            }
        }
    }

    /**
     * Called with the adapter position of a chosen effect; onCreate assigns the handler that loads
     * it.
     */
    public interface ItemSelectListener {
        void onItemSelected(int position);
    }

    /**
     * Shows the group names from tabNames and highlights selectedPosition; a click scrolls the
     * effect list to that group.
     */
    public class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabHolder> {

        public TabAdapter.TabHolder selectedHolder;
        /**
         * -1 means no tab is highlighted, as set when the colour panel opens.
         */
        public int selectedPosition = 0;
        public List<EffectGroup> tabNames;

        public TabAdapter(Context context, List<EffectGroup> tabNames) {
            this.tabNames = tabNames;
        }

        @Override
        public TabAdapter.TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cut_tab_layout_item, parent, false);
            return new TabAdapter.TabHolder(view);
        }

        /**
         * Rebinds every tab so the old highlight is cleared along with the new one drawn.
         */
        public void setSelectedPosition(int position) {
            selectedPosition = position;
            notifyItemRangeChanged(0, getItemCount());
        }

        @Override
        public void onBindViewHolder(TabAdapter.TabHolder tabHolder, int position) {
            // Guards against positions past the list and null groups.
            if (position < tabNames.size() && tabNames.get(position) != null) {
                tabHolder.label.setText(tabNames.get(position).name);
                if (selectedPosition == position) {
                    tabHolder.label.setBackgroundResource(R.drawable.layout_selected_tab_mask);
                } else {
                    tabHolder.label.setBackgroundResource(0);
                }
            }
        }

        @Override
        public int getItemCount() {
            return tabNames != null && tabNames.size() > 0 ? tabNames.size() : 0;
        }

        public class TabHolder extends RecyclerView.ViewHolder {

            public TextView label;

            public TabHolder(View itemView) {
                super(itemView);
                label = itemView.findViewById(R.id.cutLayoutDescriptionTxt);

                label.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Choosing a tab closes the colour panel first.
                        clearAdjustPanel();
                        int position = TabHolder.this.getAdapterPosition();
                        selectedHolder = TabHolder.this;
                        selectedPosition = position;
                        TabAdapter.this.notifyItemRangeChanged(0, TabAdapter.this.getItemCount());

                        try {
                            // The target starts at 2 items and adds the sizes of groups 1 to
                            // position, then scrolls by the gap from scrollOffset. Example: at
                            // position 2 with groups of 6 and 4 items, that is 12 items, 2280 px
                            // at 2 px per dp, and with an offset of 760 it scrolls by 1520.
                            int totalIndex = 2;
                            for (int i = 0; i < position; i++) {
                                List<CutEffectRes> effects = effectGroups
                                        .getEffects(i + 1);
                                totalIndex += effects.size();
                            }
                            int scrollTotal = AppHolder.dpToPx(PasteActivity.this, 95.0F) * totalIndex;
                            // scrollBy is relative, so the result depends on scrollOffset matching
                            // the list's real scroll.
                            effectRecycler.scrollBy(scrollTotal - scrollOffset, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * With adjust true and a view, any tab highlight is removed and the view is marked selected;
     * in every other case only the adjust button is unmarked, whatever view was passed.
     */
    public final void setToggleSelected(View view, boolean adjust) {
        if (adjust && view != null) {
            if (tabAdapter != null && tabAdapter.selectedPosition != -1) {
                tabAdapter.setSelectedPosition(-1);
            }
            view.setSelected(true);
            view.setBackgroundResource(R.drawable.layout_selected_tab_mask);
        } else {
            adjustButton.setSelected(false);
            adjustButton.setBackgroundResource(0);
        }
    }

    /**
     * Unmarks the adjust button and removes the colour panel if it is shown.
     */
    public void clearAdjustPanel() {
        setToggleSelected(null, false);
        if (effectContainer.getChildCount() > 0) {
            effectContainer.removeAllViews();
        }
    }

    /**
     * True only when a task exists under the key of the item's zip URL and its state is 19; a null
     * item or URL gives false.
     */
    public static boolean isEffectDownloading(PasteActivity activity, CutEffectRes data) {
        boolean downloading = false;
        if (data != null) {
            EffectDownloader downloader = EffectDownloader.getInstance();
            String zipUrl = data.getZipUrl();
            if (zipUrl != null && downloader.tasks.get(EffectDownloader.getKey(zipUrl)) != null
                    && downloader.tasks.get(EffectDownloader.getKey(zipUrl)).state == 19) {
                downloading = true;
            }
        }
        return downloading;
    }

    /**
     * 加载描述文件
     */
    public void loadEffectConfig() {
        // For the "None" resource this reads tag + package + "/cuteffect/None_data/config.json".
        String effectDataDir = EffectRepository.tag + getPackageName() + "/cuteffect/"
                + currentRes.getResName() + "_data";
        File config = new File(effectDataDir + "/config.json");
        // A missing file changes nothing, so the previous preview stays.
        if (config.exists()) {
            try {
                InputStreamReader inputReader = new InputStreamReader(new FileInputStream(config.getAbsolutePath()));
                BufferedReader bufReader = new BufferedReader(inputReader);
                String line;
                StringBuilder result = new StringBuilder();
                // Lines are joined without separators, which the JSON parser accepts.
                while ((line = bufReader.readLine()) != null) {
                    result.append(line);
                }
                bufReader.close();
                inputReader.close();
                // effectJson
                String effectJson = result.toString();
                JSONObject json = new JSONObject(effectJson);
                // configJson is replaced before its keys are read, so a config missing a key still
                // becomes the one used for saving.
                configJson = json;
                try {
                    // "type", "view", "width" and "height" are all required; a missing one is
                    // printed and the preview stays as it was.
                    String type = json.getString("type");
                    currentRes.setType(type);
                    // view type
                    String viewType = json.getString("view");
                    int width = json.getInt("width");
                    int height = json.getInt("height");
                    // 显示view
                    showEffectView(type, effectDataDir, viewType, width, height);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any earlier dialog is removed in a transaction, then a new one with the processing text is
     * shown under the tag "process"; errors are ignored.
     */
    public void showProgressDialog() {
        try {
            if (progressDialog != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(progressDialog);
                fragmentTransaction.addToBackStack((String) null);
                fragmentTransaction.commit();
                progressDialog = null;
            }
            if (progressDialog == null) {
                progressDialog = new ProgressDialogFragment();
                progressDialog.setStyle(DialogFragment.STYLE_NORMAL, 0);
                Bundle args = new Bundle();
                args.putString("text", getResources().getString(R.string
                        .dialog_loading_processing));
                progressDialog.setArguments(args);
            }
            progressDialog.show(getSupportFragmentManager(), "process");
        } catch (Exception ignored) {
        }
    }

    public void dismissProgressDialog() {
        try {
            if (progressDialog != null) {
                // Dismisses without a state-loss check, then also removes the fragment and drops
                // the reference.
                progressDialog.dismissAllowingStateLoss();
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                if (progressDialog != null) {
                    fragmentTransaction.remove(progressDialog);
                    fragmentTransaction.addToBackStack((String) null);
                    fragmentTransaction.commit();
                }
                progressDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 21860 is the manual mask result. The edited bitmap is taken from AppHolder.cachedBitmap,
        // saved again to the temp file and handed to the current view. A missing or recycled
        // bitmap leaves the old one in place.
        if (requestCode == 21860 && resultCode == Activity.RESULT_OK) {
            Bitmap picked = AppHolder.cachedBitmap;
            if (picked != null && !picked.isRecycled()) {
                sourceBitmap = picked;
                saveBitmapToTemp();
                if (pasteView != null) {
                    pasteView.setBitmap(sourceBitmap);
                }
            }
        } else if (requestCode == 5170 && resultCode == Activity.RESULT_OK) {
            // Gallery result: a missing intent or URI ends handling with nothing changed.
            if (data == null) {
                return;
            }
            Uri uri = null;
            try {
                uri = data.getData();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (uri == null) {
                return;
            }
            // Target width is 800 by default. Above a 48 MB memory class it is sqrt(class × 0.05 /
            // 4 × 1,000,000), capped at 1400. Example: 64 gives sqrt(800,000) ≈ 894, 128 gives ≈
            // 1264, and 256 gives ≈ 1788, cut to 1400.
            int targetWidth = 800;
            try {
                ActivityManager manager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
                int classMemory = manager.getMemoryClass();
                if (classMemory > 48) {
                    double s = Math.sqrt((float)classMemory * 0.05f / 4 * 1000000);
                    if (s > 1400) {
                        s = 1400;
                    }
                    targetWidth = (int) s;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Decodes the picked image at that width and hands it to PasteBackgroundCallback.
            BitmapUtils.loadBitmap(this, uri, targetWidth,
                    new PasteBackgroundCallback(this));
        }
    }
}
