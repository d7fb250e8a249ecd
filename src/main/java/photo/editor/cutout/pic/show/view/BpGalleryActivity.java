/*
 * Runs an image picker in which each device folder is a ViewPager page with its own tab, and the
 * camera and the system picker are two more sources. Picked images are kept in the selectedUris
 * list of an ImageFolderLoader. The loader calls back through its host field into PickerView
 * methods such as onItemInserted, hideProgress and notifyDataChanged, which refresh the horizontal
 * strip of picked images and the "(count/max)" label. When maxSelectCount is 1, handleImageUri
 * forwards the first image right away. Otherwise the Next button passes the whole list to
 * startNextActivity. Clicks share one 500 ms debounce, built from clickEnabled and uiHandler.
 */
package photo.editor.cutout.pic.show.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.loader.app.LoaderManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.clb.gallery.R;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.gallery.ui.databinding.GalleryBinding;
import app.folder.FolderPresenter;
import app.folder.ImageFolderLoader;
import app.home.data.FolderPresenterImpl;
import app.gallery2.GalleryCursorAdapter;
import app.gallery2.GalleryPageListener;
import app.gallery2.GalleryTouchListener;
import app.gallery2.LeftInsetDecoration;
import app.gallery2.PickerView;
import app.gallery2.SafeLinearLayoutManager;
import app.gallery2.SelectedUriAdapter;
import lib.core.app.AppHolder;

import org.nordavia.lib.view.image.DMIgnoreRecycleImageView;

import photo.editor.cutout.pic.show.models.BpMediaOptions;

public class BpGalleryActivity extends AppCompatActivity implements PickerView {

    /**
     * Built by hand in onCreate from individually looked-up views, so it stays null until onCreate
     * passes every lookup.
     */
    public GalleryBinding binding;

    /**
     * Set while a delayed launch from startNextActivity is queued on uiHandler, so repeated Next
     * taps queue only one launch; the queued runnable clears it.
     */
    public boolean resultPending;

    /**
     * True exactly when maxSelectCount is 1. In that mode handleImageUri forwards the image at
     * once, the strip container is hidden, and onResume leaves the count label untouched.
     */
    public boolean singleSelect;

    /**
     * Created in onCreate and read by hideProgress to reach the currently shown page.
     */
    public GalleryPagerAdapter pagerAdapter;

    /**
     * File Uri that openCamera chooses before starting the capture. onActivityResult reads it for
     * request code 6 and then resets it to null after every result, cancelled or not.
     */
    public Uri cameraUri;

    /**
     * Limit on picked images. Defaults to 20 and is replaced in onCreate by the
     * "max_select_pic_number_key" extra when the launching intent is present.
     */
    public int maxSelectCount = 20;

    /**
     * Used only in single-select mode. When true, the next activity is started through
     * nextActivityLauncher so its result can close this one. When false, it is started plainly and
     * this activity finishes at once.
     */
    public boolean startForResult = false;

    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED. Its result goes to CameraPermissionCallback.
     */
    public ActivityResultLauncher<String> cameraPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new CameraPermissionCallback());

    /**
     * Starts the next activity when startForResult is set, and NextActivityResultCallback receives
     * the outcome.
     */
    public ActivityResultLauncher<Intent> nextActivityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new NextActivityResultCallback());

    /**
     * Taken from the "next_activity_intent" extra, but only when isOwnActivity accepts it. When it
     * is null, single-select returns the image as this activity's own result, and the queued
     * multi-select launch starts nothing.
     */
    public Intent nextActivityIntent;

    /**
     * Created in the constructor and set to null in onDestroy. The debounce and startNextActivity
     * both post delayed work to it.
     */
    public Handler uiHandler;

    /**
     * Debounce flag. isClickBlocked clears it, and a runnable on uiHandler sets it back 500 ms
     * later.
     */
    public boolean clickEnabled;

    /**
     * Read from the "show_people_tip_key" extra. It enables the tips dialog, which is shown on the
     * first opening only.
     */
    public boolean showPeopleTip;

    /**
     * Owns the selected-image list, the folder names that give the pager its pages, and the
     * selection-limit check.
     */
    public ImageFolderLoader selectionHelper;

    /**
     * Adapter of the horizontal strip, built over selectionHelper.selectedUris so the strip
     * displays the current selection.
     */
    public SelectedUriAdapter selectedAdapter;

    /**
     * Receives the answer to the camera permission request. Only a grant leads to openCamera; a
     * denial does nothing.
     */
    class CameraPermissionCallback implements ActivityResultCallback<Boolean> {
        CameraPermissionCallback() {
        }

        @Override
        public void onActivityResult(Boolean granted) {
            // The Boolean is unboxed here, so the camera opens only on an explicit grant.
            if (granted) {
                openCamera(BpGalleryActivity.this);
            }
        }
    }

    /**
     * Closes the gallery after the next activity, started for a result, reports success.
     */
    class NextActivityResultCallback implements ActivityResultCallback<ActivityResult> {
        NextActivityResultCallback() {
        }

        @Override
        public void onActivityResult(ActivityResult result) {
            // This activity finishes with -1 (RESULT_OK) only when the result code is -1. Any other value leaves
            // the gallery open with its selection intact.
            if (result.getResultCode() == RESULT_OK) {
                BpGalleryActivity.this.setResult(RESULT_OK);
                BpGalleryActivity.this.finish();
            }
        }
    }

    /**
     * Supplies one BpGalleryPager per entry of selectionHelper.folderNames. Each page's title is
     * the last segment of its folder path with the first letter capitalised.
     */
    public class GalleryPagerAdapter extends PagerAdapter {

        /**
         * Page that the ViewPager last reported as current. It stays null until the first
         * setPrimaryItem call, and hideProgress dereferences it.
         */
        public BpGalleryPager primaryPager;

        @Override
        public CharSequence getPageTitle(int position) {
            // Takes the text after the last slash. "/sdcard/DCIM/camera" gives "camera", and a
            // name with no slash gives lastIndexOf -1, so substring(0) keeps the whole string and
            // "all" stays "all".
            String path = BpGalleryActivity.this.selectionHelper.folderNames.get(position);
            String name = path.substring(path.lastIndexOf("/") + 1);
            // Names of length 0 or 1 are upper-cased whole, which avoids substring(1) on an empty
            // string. For example "" stays "" and "x" becomes "X".
            if (name.length() <= 1) {
                return name.toUpperCase();
            }
            // "camera" becomes "C" + "amera" = "Camera".
            return name.substring(0, 1).toUpperCase() + name.substring(1);
        }

        @Override
        public int getCount() {
            // Page count equals the number of folder names, so any change to that list must be
            // followed by notifyDataSetChanged on this adapter.
            return BpGalleryActivity.this.selectionHelper.folderNames.size();
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            BpGalleryPager discardPager = (BpGalleryPager) obj;
            // Destroy the page's loader before the page goes away
            FolderPresenter folderLoader = discardPager.loaderHelper;
            // The cast assumes each page's presenter is a FolderPresenterImpl, whose loaderId
            // names the LoaderManager loader that feeds this page.
            FolderPresenterImpl callbacks = (FolderPresenterImpl) folderLoader.presenter;
            LoaderManager.getInstance(callbacks.host.getActivity()).destroyLoader(callbacks.loaderId);
            // Dropping presenter and view unlinks the loader helper from the removed page.
            folderLoader.presenter = null;
            folderLoader.view = null;
            GalleryCursorAdapter adapter = discardPager.adapter;
            if (adapter != null) {
                // Each thumbnail bitmap is recycled and its reference is then cleared, so the
                // image view cannot draw a recycled bitmap if it is reused.
                adapter.imageViews.clear();
                for (GalleryCursorAdapter.ViewHolder viewHolder : adapter.viewHolders) {
                    DMIgnoreRecycleImageView thumbnail = viewHolder.thumbnail;
                    Bitmap bitmap = thumbnail.bitmap;
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                    thumbnail.bitmap = null;
                }
                adapter.viewHolders.clear();
            }
            // The page is detached only after its loader and bitmaps are released.
            viewGroup.removeView(discardPager);
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int position) {
            // Every page gets the same options: photos only, with multi-select flags on and an
            // empty initial item list.
            BpMediaOptions.Builder builder = new BpMediaOptions.Builder();
            builder.canSelectPhoto = true;
            builder.canSelectVideo = false;
            builder.canSelectMultiPhoto = true;
            builder.canSelectMultiVideo = true;
            builder.items = new ArrayList<>();
            BpMediaOptions options = new BpMediaOptions(builder);
            String folder = BpGalleryActivity.this.selectionHelper.folderNames.get(position);
            int maxCount = BpGalleryActivity.this.maxSelectCount;
            BpGalleryPager galleryPager = new BpGalleryPager(BpGalleryActivity.this);
            // The page's selectMode receives the selection limit, such as 20.
            galleryPager.selectMode = maxCount;
            galleryPager.options = options;
            // The "all" entry leaves selectFolder unset, so that page is not narrowed to one
            // folder.
            if (!folder.equals("all")) {
                galleryPager.selectFolder = folder;
            }
            // With canSelectPhoto true and canSelectVideo false, !(true && false) is true but
            // !true is false, so this builds pickMode 1. Mode 2 applies only when photos cannot be
            // selected.
            if (!(options.canSelectPhoto && options.canSelectVideo) && !options.canSelectPhoto) {
                galleryPager.pickMode = 2;
            } else {
                galleryPager.pickMode = 1;
            }
            galleryPager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The page is added to the pager's view group and returned as its own key, which is
            // why isViewFromObject compares by identity.
            viewGroup.addView(galleryPager);
            return galleryPager;
        }

        @Override
        public void setPrimaryItem(ViewGroup viewGroup, int position, Object obj) {
            this.primaryPager = (BpGalleryPager) obj;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }
    }

    /**
     * A Handler made with no arguments binds to the looper of the thread that builds the activity,
     * so the debounce and launch runnables run on that thread.
     */
    public BpGalleryActivity() {
        Handler handler = new Handler();
        this.uiHandler = handler;
        this.clickEnabled = true;
    }

    /**
     * Called after a Uri is appended to the selection. Tells the strip about one new row at
     * position, scrolls it into view, and shows the Next button and the strip container that
     * notifyDataChanged may have hidden.
     */
    @Override
    public void onItemInserted(int position) {
        SelectedUriAdapter adapter = this.selectedAdapter;
        adapter.notifyItemRangeInserted(position, 1);
        this.binding.galleryRecyclerView.scrollToPosition(position);
        this.binding.btnNext.setVisibility(View.VISIBLE);
        this.binding.btnGallery.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        // Builds the count label, for example "(3/20)" with three picks and a limit of 20.
        String text = new StringBuilder("(").append(this.selectionHelper.getSelectedCount()).append("/").append(this.maxSelectCount).append(")").toString();
        this.binding.galleryNum.setText(text);
        // Refreshes only the current page's grid so its thumbnails redraw their selection state;
        // other pages refresh when rebuilt.
        CursorAdapter cursorAdapter = this.pagerAdapter.primaryPager.adapter;
        if (cursorAdapter != null) {
            cursorAdapter.notifyDataSetChanged();
        }
        // Redraws the tab strip after the selection changes.
        this.binding.indicator.invalidate();
    }

    @Override
    public void requestCameraPermission() {
        // Requests the camera permission; the answer arrives in CameraPermissionCallback.
        this.cameraPermissionLauncher.launch("android.permission.CAMERA", null);
    }

    @Override
    public void showSelectionLimit() {
        // With a limit of 20 this shows "You can add at most 20 stickers".
        StringBuilder message = new StringBuilder("You can add at most ");
        message.append(this.maxSelectCount);
        message.append(" stickers");
        Toast.makeText(this, message.toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void notifyDataChanged() {
        // Called when the selection is cleared or becomes empty. It hides Next, redraws the tabs
        // and rebinds the whole strip.
        this.binding.btnNext.setVisibility(View.GONE);
        this.binding.indicator.invalidate();
        this.selectedAdapter.notifyDataSetChanged();
    }

    @Override
    public void openSystemGallery() {
        try {
            // Opens a picker over external images with request code 9, which onActivityResult
            // matches. A failure to start is only logged.
            Intent intent = new Intent("android.intent.action.PICK");
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, 9);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes the activity directly instead of calling the superclass. The isFinishing check
     * keeps repeated back presses from calling finish twice, and any exception is ignored.
     */
    @Override
    public void onBackPressed() {
        try {
            if (isFinishing()) {
                return;
            }
            finish();
        } catch (Exception unused) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the root view has no layout params until setContentView
        // attaches it.
        View inflate = LayoutInflater.from(this).inflate(R.layout.bp_activity_gallery, null, false);
        // missingId always holds the name of the view about to be looked up. If a lookup returns
        // null, control falls past every nested if to the throw, which reports that name.
        String missingId = "bannerContainer";
        FrameLayout bannerContainer = inflate.findViewById(R.id.banner_container);
        if (bannerContainer != null) {
            missingId = "btnCollageBack";
            ImageView btnCollageBack = inflate.findViewById(R.id.btn_collage_back);
            if (btnCollageBack != null) {
                missingId = "btnGallery";
                FrameLayout btnGallery = inflate.findViewById(R.id.btn_gallery);
                if (btnGallery != null) {
                    missingId = "btnGalleryCamera";
                    ImageView btnGalleryCamera = inflate.findViewById(R.id.btn_gallery_camera);
                    if (btnGalleryCamera != null) {
                        missingId = "btnGalleryNative";
                        ImageView btnGalleryNative = inflate.findViewById(R.id.btn_gallery_native);
                        if (btnGalleryNative != null) {
                            missingId = "btnNext";
                            TextView btnNext = inflate.findViewById(R.id.btn_next);
                            if (btnNext != null) {
                                missingId = "coverImg";
                                ImageView coverImg = inflate.findViewById(R.id.cover_img);
                                if (coverImg != null) {
                                    missingId = "coverLl";
                                    LinearLayout coverLl = inflate.findViewById(R.id.cover_ll);
                                    if (coverLl != null) {
                                        missingId = "galleryBack";
                                        FrameLayout galleryBack = inflate.findViewById(R.id.gallery_back);
                                        if (galleryBack != null) {
                                            missingId = "galleryBottomBar";
                                            FrameLayout galleryBottomBar = inflate.findViewById(R.id.gallery_bottom_bar);
                                            if (galleryBottomBar != null) {
                                                missingId = "galleryDelete";
                                                FrameLayout galleryDelete = inflate.findViewById(R.id.gallery_delete);
                                                if (galleryDelete != null) {
                                                    missingId = "galleryNext";
                                                    ImageView galleryNext = inflate.findViewById(R.id.gallery_next);
                                                    if (galleryNext != null) {
                                                        missingId = "galleryNum";
                                                        TextView galleryNum = inflate.findViewById(R.id.gallery_num);
                                                        if (galleryNum != null) {
                                                            missingId = "galleryRecyclerView";
                                                            RecyclerView galleryRecyclerView = inflate.findViewById(R.id.gallery_recycler_view);
                                                            if (galleryRecyclerView != null) {
                                                                missingId = "imageView";
                                                                ImageView imageView = inflate.findViewById(R.id.imageView);
                                                                if (imageView != null) {
                                                                    missingId = "indicator";
                                                                    TabLayout indicator = inflate.findViewById(R.id.indicator);
                                                                    if (indicator != null) {
                                                                        missingId = "pager";
                                                                        ViewPager pager = inflate.findViewById(R.id.pager);
                                                                        if (pager != null) {
                                                                            missingId = "textView4";
                                                                            TextView textView4 = inflate.findViewById(R.id.textView4);
                                                                            if (textView4 != null) {
                                                                                missingId = "tipsDialog";
                                                                                FrameLayout tipsDialog = inflate.findViewById(R.id.tips_dialog);
                                                                                if (tipsDialog != null) {
                                                                                    missingId = "topView";
                                                                                    ConstraintLayout topView = inflate.findViewById(R.id.topView);
                                                                                    if (topView != null) {
                                                                                        missingId = "tvSelected";
                                                                                        TextView tvSelected = inflate.findViewById(R.id.tv_selected);
                                                                                        if (tvSelected != null) {
                                                                                            // The binding is built only after all twenty-one
                                                                                            // lookups succeed, with the root cast to
                                                                                            // ConstraintLayout.
                                                                                            this.binding = new GalleryBinding((ConstraintLayout) inflate, bannerContainer, btnCollageBack, btnGallery, btnGalleryCamera, btnGalleryNative, btnNext, coverImg, coverLl, galleryBack, galleryBottomBar, galleryDelete, galleryNext, galleryNum, galleryRecyclerView, imageView, indicator, pager, textView4, tipsDialog, topView, tvSelected);
                                                                                            setContentView(this.binding.root);
                                                                                            Intent intent = getIntent();
                                                                                            // Without a launching intent, the field defaults
                                                                                            // stay: limit 20, no tip, no next intent, no
                                                                                            // start-for-result.
                                                                                            if (intent != null) {
                                                                                                this.maxSelectCount = intent.getIntExtra("max_select_pic_number_key", 20);
                                                                                                // Single-select follows from the limit, so an extra
                                                                                                // of 1 switches the whole flow to forwarding
                                                                                                // immediately.
                                                                                                this.singleSelect = this.maxSelectCount == 1;
                                                                                                this.showPeopleTip = intent.getBooleanExtra("show_people_tip_key", false);
                                                                                                Intent next = (Intent) intent.getParcelableExtra("next_activity_intent");
                                                                                                // The embedded intent is kept only if it resolves to
                                                                                                // an activity in this app's own package.
                                                                                                this.nextActivityIntent = isOwnActivity(next) ? next : null;
                                                                                                this.startForResult = intent.getBooleanExtra("start_activity_for_result", false);
                                                                                            }
                                                                                            // The selection helper must exist before the pager
                                                                                            // adapter, because the adapter's getCount reads its
                                                                                            // folder names.
                                                                                            this.selectionHelper = new ImageFolderLoader(this);
                                                                                            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.binding.btnGalleryCamera.getLayoutParams();
                                                                                            // The camera button sits 39 dp above the bottom in
                                                                                            // single mode, where the strip is hidden, and 13 dp
                                                                                            // above it otherwise.
                                                                                            layoutParams.bottomMargin = AppHolder.dpToPx(this, this.singleSelect ? 39.0F : 13.0F);
                                                                                            this.binding.btnGalleryCamera.requestLayout();
                                                                                            this.binding.btnNext.setOnClickListener(new View.OnClickListener() {
                                                                                                @Override
                                                                                                public final void onClick(View v) {
                                                                                                    if (isClickBlocked()) {
                                                                                                        return;
                                                                                                    }
                                                                                                    // Passes the loader's live list, which
                                                                                                    // startNextActivity reads only when its delayed
                                                                                                    // runnable runs.
                                                                                                    ImageFolderLoader loader = BpGalleryActivity.this.selectionHelper;
                                                                                                    loader.host.startNextActivity(loader.selectedUris);
                                                                                                }
                                                                                            });
                                                                                            this.binding.btnGalleryCamera.setOnClickListener(new View.OnClickListener() {
                                                                                                @Override
                                                                                                public final void onClick(View v) {
                                                                                                    if (isClickBlocked()) {
                                                                                                        return;
                                                                                                    }
                                                                                                    ImageFolderLoader loader = BpGalleryActivity.this.selectionHelper;
                                                                                                    // The camera and system picker buttons both refuse
                                                                                                    // to open when the selection is already at its
                                                                                                    // limit, and show the limit toast instead.
                                                                                                    if (loader.isSelectionFull()) {
                                                                                                        loader.host.showSelectionLimit();
                                                                                                    } else {
                                                                                                        loader.host.requestCameraPermission();
                                                                                                    }
                                                                                                }
                                                                                            });
                                                                                            this.binding.btnGalleryNative.setOnClickListener(new View.OnClickListener() {
                                                                                                @Override
                                                                                                public final void onClick(View v) {
                                                                                                    if (isClickBlocked()) {
                                                                                                        return;
                                                                                                    }
                                                                                                    ImageFolderLoader loader = BpGalleryActivity.this.selectionHelper;
                                                                                                    if (loader.isSelectionFull()) {
                                                                                                        loader.host.showSelectionLimit();
                                                                                                    } else {
                                                                                                        loader.host.openSystemGallery();
                                                                                                    }
                                                                                                }
                                                                                            });
                                                                                            this.binding.galleryDelete.setOnClickListener(new View.OnClickListener() {
                                                                                                @Override
                                                                                                public final void onClick(View v) {
                                                                                                    if (isClickBlocked()) {
                                                                                                        return;
                                                                                                    }
                                                                                                    // Clears the whole selection, then lets
                                                                                                    // notifyDataChanged hide Next and rebind the strip,
                                                                                                    // and hideProgress reset the label to "(0/max)".
                                                                                                    ImageFolderLoader loader = BpGalleryActivity.this.selectionHelper;
                                                                                                    loader.selectedUris.clear();
                                                                                                    loader.host.notifyDataChanged();
                                                                                                    loader.host.hideProgress();
                                                                                                }
                                                                                            });
                                                                                            // The back button finishes without the debounce,
                                                                                            // unlike the other buttons.
                                                                                            this.binding.btnCollageBack.setOnClickListener(new View.OnClickListener() {
                                                                                                @Override
                                                                                                public final void onClick(View it) {
                                                                                                    BpGalleryActivity.this.finish();
                                                                                                }
                                                                                            });
                                                                                            this.binding.coverImg.setOnTouchListener(new View.OnTouchListener() {
                                                                                                @Override
                                                                                                public final boolean onTouch(View v, MotionEvent event) {
                                                                                                    // The cover hides on an event whose action is 1.
                                                                                                    // Returning true for every event stops touches from
                                                                                                    // reaching the grid beneath it.
                                                                                                    if (event.getAction() == 1) {
                                                                                                        BpGalleryActivity.this.binding.coverLayout.setVisibility(View.GONE);
                                                                                                    }
                                                                                                    return true;
                                                                                                }
                                                                                            });
                                                                                            // The tip is shown at most once per install. The
                                                                                            // "firstOpen" preference is written before the
                                                                                            // dialog appears, so a later opening finds it
                                                                                            // non-empty.
                                                                                            if (this.showPeopleTip) {
                                                                                                boolean firstOpen;
                                                                                                if (TextUtils.isEmpty(AppHolder.getString(this, "GalleryTips", "firstOpen"))) {
                                                                                                    AppHolder.putString(this, "GalleryTips", "firstOpen", "true");
                                                                                                    firstOpen = true;
                                                                                                } else {
                                                                                                    firstOpen = false;
                                                                                                }
                                                                                                if (firstOpen) {
                                                                                                    this.binding.tipsDialog.setVisibility(View.VISIBLE);
                                                                                                    this.binding.btnTipsClose.setOnClickListener(new View.OnClickListener() {
                                                                                                        @Override
                                                                                                        public final void onClick(View view) {
                                                                                                            BpGalleryActivity.this.binding.tipsDialog.setVisibility(View.GONE);
                                                                                                        }
                                                                                                    });
                                                                                                    // Swallow clicks so they don't reach the views below the tip
                                                                                                    this.binding.tipsDialog.setOnClickListener(new View.OnClickListener() {
                                                                                                        @Override
                                                                                                        public final void onClick(View view) {
                                                                                                        }
                                                                                                    });
                                                                                                }
                                                                                            }
                                                                                            this.pagerAdapter = new GalleryPagerAdapter();
                                                                                            this.binding.pager.setAdapter(this.pagerAdapter);
                                                                                            // setupWithViewPager fills default tabs from the
                                                                                            // page titles. They are removed right away and
                                                                                            // rebuilt with the custom tab layout.
                                                                                            this.binding.indicator.setupWithViewPager(this.binding.pager);
                                                                                            this.binding.indicator.removeAllTabs();
                                                                                            for (int tabIndex = 0; tabIndex < this.pagerAdapter.getCount(); tabIndex++) {
                                                                                                TabLayout.Tab newTab = this.binding.indicator.newTab();
                                                                                                View tabView = LayoutInflater.from(this.binding.indicator.getContext()).inflate(R.layout.bp_layout_gallery_tab, null);
                                                                                                TextView tabName = tabView.findViewById(R.id.tab_name);
                                                                                                tabView.findViewById(R.id.tab_bg).setBackgroundResource(R.drawable.gallery_tab_selector);
                                                                                                // Stops building tabs if the activity was destroyed
                                                                                                // during setup.
                                                                                                if (isDestroyed()) {
                                                                                                    break;
                                                                                                }
                                                                                                // The custom tab text uses the same capitalised
                                                                                                // title as getPageTitle, such as "All" for the "all"
                                                                                                // entry.
                                                                                                tabName.setText(this.pagerAdapter.getPageTitle(tabIndex));
                                                                                                newTab.setCustomView(tabView);
                                                                                                // Only the first added tab is selected, since
                                                                                                // getTabCount is 0 only on the first pass.
                                                                                                this.binding.indicator.addTab(newTab, this.binding.indicator.getTabCount() == 0);
                                                                                            }
                                                                                            // The page listener and the strip touch listener
                                                                                            // both receive this activity.
                                                                                            this.binding.pager.addOnPageChangeListener(new GalleryPageListener(this));
                                                                                            this.binding.galleryRecyclerView.addOnItemTouchListener(new GalleryTouchListener(this));
                                                                                            this.binding.galleryRecyclerView.setLayoutManager(new SafeLinearLayoutManager(this, this, 0, false));
                                                                                            // The strip adapter is built over the loader's own
                                                                                            // selection list, so adding or removing in that list
                                                                                            // is mirrored once the adapter is notified.
                                                                                            this.selectedAdapter = new SelectedUriAdapter(this, this.selectionHelper.selectedUris);
                                                                                            this.selectedAdapter.itemClickListener = new AdapterView.OnItemClickListener() {
                                                                                                @Override
                                                                                                public final void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
                                                                                                    // Taps are ignored while the strip is scrolling
                                                                                                    // (state 0 means idle), so a fling can't remove an
                                                                                                    // item.
                                                                                                    if (BpGalleryActivity.this.binding.galleryRecyclerView.getScrollState() == 0) {
                                                                                                        ImageFolderLoader imageFolderLoader = BpGalleryActivity.this.selectionHelper;
                                                                                                        // The size check guards against a stale position
                                                                                                        // after the list has already shrunk.
                                                                                                        if (imageFolderLoader.selectedUris.size() > position) {
                                                                                                            imageFolderLoader.selectedUris.remove(position);
                                                                                                            imageFolderLoader.host.onItemRemoved(position);
                                                                                                            // Removing the last item also hides Next through
                                                                                                            // notifyDataChanged, before the label is refreshed.
                                                                                                            if (imageFolderLoader.selectedUris.isEmpty()) {
                                                                                                                imageFolderLoader.host.notifyDataChanged();
                                                                                                            }
                                                                                                            imageFolderLoader.host.hideProgress();
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            };
                                                                                            this.binding.galleryRecyclerView.setAdapter(this.selectedAdapter);
                                                                                            // Left inset of 10 dp, converted to pixels for the
                                                                                            // strip's item decoration.
                                                                                            int spacing = AppHolder.dpToPx(this, 10.0F);
                                                                                            this.binding.galleryRecyclerView.addItemDecoration(new LeftInsetDecoration(this, spacing));
                                                                                            // With a limit of 20 the hint reads "Select 1–20
                                                                                            // photos".
                                                                                            this.binding.tvHint.setText(String.format("Select 1–%s photos", Integer.valueOf(this.maxSelectCount)));
                                                                                            // In single mode the strip container is hidden and
                                                                                            // the pager loses its bottom margin, so the grid
                                                                                            // fills the space.
                                                                                            if (this.singleSelect) {
                                                                                                this.binding.btnGallery.setVisibility(View.GONE);
                                                                                                ((ConstraintLayout.LayoutParams) this.binding.pager.getLayoutParams()).bottomMargin = 0;
                                                                                            }
                                                                                            return;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. If R.id.pager were missing, the message would
        // end in "pager".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onDestroy() {
        // Queued callbacks are removed first, so neither the debounce reset nor a pending next
        // launch runs against a destroyed activity.
        Handler handler = this.uiHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        this.uiHandler = null;
        super.onDestroy();
        ImageFolderLoader imageFolderLoader = this.selectionHelper;
        // Clearing host and source keeps the loader from calling back into this activity after
        // destruction.
        imageFolderLoader.host = null;
        imageFolderLoader.source = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        ImageFolderLoader imageFolderLoader = this.selectionHelper;
        if (imageFolderLoader == null) {
            throw null;
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // On return from another activity the strip is rebound, but only when something is
        // selected.
        if (this.selectionHelper.getSelectedCount() > 0) {
            this.selectedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        // The count is read before super.onResume, so selectionHelper must already exist, which
        // onCreate guarantees.
        String selectedCount = String.valueOf(this.selectionHelper.getSelectedCount());
        super.onResume();
        ImageFolderLoader imageFolderLoader = this.selectionHelper;
        if (imageFolderLoader == null) {
            throw null;
        }
        // Single mode shows no count label, so it is left unchanged.
        if (!this.singleSelect) {
            StringBuilder text = new StringBuilder().append("(").append(selectedCount).append("/");
            text.append(this.maxSelectCount);
            text.append(")");
            this.binding.galleryNum.setText(text.toString());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public int getMaxSelectCount() {
        return this.maxSelectCount;
    }

    // Debounces clicks: returns true while a click within the last 500 ms is still pending
    public boolean isClickBlocked() {
        if (!this.clickEnabled) {
            return true;
        }
        // The first tap clears the flag and arms a 500 ms reset. With taps at 0, 300 and 600 ms,
        // the 300 ms tap is blocked and the 600 ms tap passes.
        this.clickEnabled = false;
        this.uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BpGalleryActivity.this.clickEnabled = true;
            }
        }, 500L);
        return false;
    }

    /**
     * Queues the launch 200 ms later and sets resultPending right after posting. Because the
     * runnable runs on the same thread, it cannot see the flag unset; a second call in that window
     * is ignored.
     */
    @Override
    public void startNextActivity(final List<Uri> uris) {
        if (!this.resultPending) {
            this.uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Each Uri is sent as a string in the "uris" list extra of the next intent,
                    // which is reused and overwritten on each launch.
                    ArrayList<String> uriStrings = new ArrayList<>();
                    for (Uri uri : uris) {
                        uriStrings.add(uri.toString());
                    }
                    Intent intent = BpGalleryActivity.this.nextActivityIntent;
                    if (intent != null) {
                        intent.putStringArrayListExtra("uris", uriStrings);
                        startActivity(BpGalleryActivity.this.nextActivityIntent);
                    }
                    // The flag is cleared even when there is no next intent, so Next can be tapped
                    // again.
                    BpGalleryActivity.this.resultPending = false;
                }
            }, 200L);
            this.resultPending = true;
        }
    }

    /**
     * Called after removal, so size is the new count. Rows from position onward are rebound so
     * their indices stay in step, then the view scrolls to the item before the removed one.
     */
    @Override
    public void onItemRemoved(int position) {
        SelectedUriAdapter adapter = this.selectedAdapter;
        int size = adapter.uris.size();
        adapter.notifyItemRangeRemoved(position, 1);
        adapter.notifyItemRangeChanged(position, size);
        this.binding.galleryRecyclerView.scrollToPosition(position - 1);
    }

    /**
     * In single mode the image is forwarded at once. In multi mode it is appended to the selection
     * unless the limit is reached.
     */
    public void handleImageUri(Uri uri, boolean fromCamera) {
        if (this.singleSelect) {
            // Single-select forwarding is debounced, so a double tap cannot start two activities
            // or finish twice.
            if (isClickBlocked()) {
                return;
            }
            // This intent is only used as this activity's own result. It carries the Uri as data
            // and a "cameraUri" flag telling whether the camera produced the image.
            Intent intent = new Intent();
            intent.setData(uri);
            intent.putExtra("cameraUri", fromCamera);
            Intent next = this.nextActivityIntent;
            if (next != null) {
                next.setData(uri);
                this.nextActivityIntent.putExtra("cameraUri", fromCamera);
                // When startForResult is set, NextActivityResultCallback closes the gallery only
                // on success. Otherwise the gallery finishes immediately after starting the next
                // screen.
                if (this.startForResult) {
                    this.nextActivityLauncher.launch(this.nextActivityIntent, null);
                } else {
                    startActivity(this.nextActivityIntent);
                    finish();
                }
            } else {
                // With no next intent, the image goes back to whoever opened the gallery.
                setResult(RESULT_OK, intent);
                finish();
            }
            return;
        }
        ImageFolderLoader loader = this.selectionHelper;
        // The limit is checked before adding, so with a limit of 20 a 21st image shows the toast
        // and leaves the list unchanged.
        if (loader.isSelectionFull()) {
            loader.host.showSelectionLimit();
        } else {
            loader.selectedUris.add(uri);
            // The new item's index is size - 1. The first pick inserts at 0.
            loader.host.onItemInserted(loader.selectedUris.size() - 1);
            loader.host.hideProgress();
        }
    }

    /**
     * Counts how many times a Uri appears in the selection, comparing string forms so separately
     * parsed equal Uris match. It returns 0 for a null Uri or an empty selection, and 2 if the
     * same image was added twice.
     */
    public int countSelections(Uri uri) {
        int count = 0;
        if (uri != null && this.selectionHelper.getSelectedCount() != 0) {
            for (Uri selected : this.selectionHelper.selectedUris) {
                if (selected.toString().equals(uri.toString())) {
                    count++;
                }
            }
        }
        return count;
    }

    public void showCover(Boolean show, Uri uri) {
        // The Boolean is unboxed. A null Uri still shows the cover without loading an image into
        // it.
        if (show) {
            this.binding.coverLayout.setVisibility(View.VISIBLE);
            if (uri != null) {
                // Glide loads with the application context, so the request is tied to the
                // application lifecycle rather than this activity.
                Glide.with(getApplicationContext()).asBitmap().load(uri).into(this.binding.coverImg);
            }
            return;
        }
        this.binding.coverLayout.setVisibility(View.GONE);
    }

    /**
     * Only RESULT_OK is handled. Request code 6 comes from openCamera and 9 from
     * openSystemGallery. cameraUri is reset after every result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            if (requestCode != 6) {
                if (requestCode == 9) {
                    try {
                        // A null result intent raises an exception here, which the outer catch
                        // logs, so nothing is added.
                        Uri data = intent.getData();
                        boolean readable;
                        try {
                            // Opening and closing a stream checks that the picked Uri can be read.
                            // Only FileNotFoundException marks it unreadable; any other failure
                            // still counts as readable.
                            InputStream openInputStream = getContentResolver().openInputStream(data);
                            if (openInputStream != null) {
                                try {
                                    openInputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            readable = true;
                        } catch (FileNotFoundException e2) {
                            e2.printStackTrace();
                            readable = false;
                        } catch (Throwable t) {
                            readable = true;
                        }
                        if (readable && data != null) {
                            handleImageUri(data, false);
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
            } else if (this.selectedAdapter != null) {
                Uri uri = this.cameraUri;
                if (uri != null) {
                    // Asks the media scanner to index the new photo file; the completion callback
                    // does nothing.
                    MediaScannerConnection.scanFile(this, new String[]{uri.getPath()}, null, (path, scannedUri) -> {
                    });
                    handleImageUri(this.cameraUri, true);
                }
            }
        }
        this.cameraUri = null;
    }

    /**
     * Creates the folder named after the app under the public Pictures directory if needed. The
     * output file name follows the pattern yyyyMMdd_HHmmss.jpg.
     */
    public static void openCamera(BpGalleryActivity activity) {
        if (activity == null) {
            throw null;
        }
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".jpg";
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + activity.getResources().getString(R.string.app_name));
        if (!file.exists()) {
            file.mkdirs();
        }
        Uri fromFile = Uri.fromFile(new File(file, fileName));
        if (fromFile != null) {
            // The Uri is stored before launching, because the camera's result only reports success
            // and onActivityResult reads the location from cameraUri.
            activity.cameraUri = fromFile;
            // The camera app writes the full-size photo to this "output" location.
            intent.putExtra("output", fromFile);
            intent.putExtra("android.intent.extra.videoQuality", 1);
            intent.addFlags(2);
            try {
                // Request code 6 routes the result to the camera branch of onActivityResult. A
                // failure to start shows a "no camera" toast.
                activity.startActivityForResult(intent, 6);
            } catch (Exception unused) {
                Toast.makeText(activity, "no camera", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Accepts an intent only if the package manager resolves it to an activity whose package is
     * this app's own. A null intent or one with no matching activity returns false.
     */
    private boolean isOwnActivity(Intent next) {
        if (next == null) {
            return false;
        }
        ComponentName component = next.resolveActivity(getPackageManager());
        return component != null && getPackageName().equals(component.getPackageName());
    }
}
