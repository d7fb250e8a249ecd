/*
 * Keeps, as final fields, the gallery screen views that other code uses. Every view comes from the
 * caller rather than being looked up, so the binding is only as right as the arguments it
 * receives.
 */
package app.gallery.ui.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * The views of layout bp_activity_gallery. The tip's close button is the image view inside the
 * tip, the hint is the tv_selected text and the cover is cover_ll.
 */
public class GalleryBinding {
    public final ConstraintLayout root;
    /**
     * Frame layouts for the gallery button, the delete control and the tips dialog container.
     */
    public final FrameLayout btnGallery, galleryDelete, tipsDialog;
    public final ImageView btnCollageBack, btnGalleryCamera, btnGalleryNative, coverImg, btnTipsClose;
    public final TextView btnNext, galleryNum, tvHint;
    public final LinearLayout coverLayout;
    public final RecyclerView galleryRecyclerView;
    public final TabLayout indicator;
    public final ViewPager pager;

    /**
     * Many parameters share a type and are matched only by position, so two swapped ImageViews or
     * FrameLayouts still compile but bind the wrong view; match each argument to its parameter
     * name.
     */
    public GalleryBinding(ConstraintLayout root, FrameLayout bannerContainer, ImageView btnCollageBack, FrameLayout btnGallery,
                          ImageView btnGalleryCamera, ImageView btnGalleryNative, TextView btnNext, ImageView coverImg,
                          LinearLayout coverLl, FrameLayout galleryBack, FrameLayout galleryBottomBar, FrameLayout galleryDelete,
                          ImageView galleryNext, TextView galleryNum, RecyclerView galleryRecyclerView, ImageView imageView,
                          TabLayout indicator, ViewPager pager, TextView textView4, FrameLayout tipsDialog,
                          ConstraintLayout topView, TextView tvSelected) {
        this.root = root;
        this.btnCollageBack = btnCollageBack;
        this.btnGallery = btnGallery;
        this.btnGalleryCamera = btnGalleryCamera;
        this.btnGalleryNative = btnGalleryNative;
        this.btnNext = btnNext;
        this.coverImg = coverImg;
        this.coverLayout = coverLl;
        this.galleryDelete = galleryDelete;
        this.galleryNum = galleryNum;
        this.galleryRecyclerView = galleryRecyclerView;
        this.btnTipsClose = imageView;
        this.indicator = indicator;
        this.pager = pager;
        this.tipsDialog = tipsDialog;
        this.tvHint = tvSelected;
    }
}
