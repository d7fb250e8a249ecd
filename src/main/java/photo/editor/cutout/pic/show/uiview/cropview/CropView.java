/*
 * Inflates the crop screen, binds its child views and shows a horizontal list of crop ratios from
 * a fixed list. setBitmap loads a picture into the crop image view and resets it to the first
 * ratio. Accept takes the cropped bitmap from the crop image view and, through the result
 * listener, puts it into the main activity's picture view. Both the accept and back buttons then
 * clear the activity's tool container and show its bottom bar again.
 */
package photo.editor.cutout.pic.show.uiview.cropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import photo.editor.cutout.pic.show.R;

import square.lib.crop.databinding.CropViewBinding;

import java.util.Arrays;
import java.util.List;

import app.crop.adapter.CropRatioAdapter;
import app.callback.SquareCropCallback;

import lib.core.app.AppHolder;

import photo.editor.cutout.pic.show.activity.SquareMainActivity;
import photo.editor.cutout.pic.show.uiview.BaseRecyclerView;

public class CropView extends FrameLayout{

  /**
   * Set in initView, which the constructor calls, so it is non-null once the view is constructed.
   */
  public CropViewBinding views;

  //当前原图bitmap
  public Bitmap bitmap;
  /**
   * When null, accept still computes the crop but discards it, and back does nothing.
   */
  public CropResultListener resultListener;

  /**
   * Has no methods; the click handlers cast it to SquareCropCallback, so any other implementation
   * throws ClassCastException.
   */
  public interface CropResultListener {
  }

  public CropView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CropView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initView();
  }

  /**
   * Wraps the bitmap in a drawable, sets the reset flag and invalidates so the view redraws. It
   * then sets the ratio to 0 and selects list position 0, so each new picture starts on "Origin".
   */
  public void setBitmap(Bitmap bitmap) {
    this.bitmap = bitmap;
    CropImageView cropImageView = views.imgDisplay;
    cropImageView.bitmapDrawable = new BitmapDrawable(getResources(), this.bitmap);
    cropImageView.resetFrame = true;
    cropImageView.invalidate();
    views.imgDisplay.setFloatRationWH(0);
    views.recyclerview.selectPosition(0);
  }

  public void setOnResultBmpListener(CropResultListener listener) {
    this.resultListener = listener;
  }

  /**
   * ratio is width over height, for example 4:3 gives about 1.333; Origin, Free and Gold all carry
   * 0.
   */
  public static class RatioItem {

    public final int iconRes;
    public final String label;
    public final float ratio;

    public RatioItem(int iconRes, String label, float cropRatio) {
      this.iconRes = iconRes;
      this.label = label;
      this.ratio = cropRatio;
    }
  }

  private void initView() {
    // With this as root, inflate attaches the layout and returns this view, so the FrameLayout
    // cast holds.
    final View container = View.inflate(getContext(), R.layout.view_crop, this);

    CropImageView imgDisplay = (CropImageView) container.findViewById(R.id.img_display);
    // Each lookup fails fast with the name of the missing view rather than failing later on a null
    // field.
    if (imgDisplay == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("imgDisplay"));
    }
    FrameLayout lyTop = (FrameLayout) container.findViewById(R.id.ly_top);
    if (lyTop == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("lyTop"));
    }
    ImageView overlayAccept = (ImageView) container.findViewById(R.id.overlayAccept);
    if (overlayAccept == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("overlayAccept"));
    }
    ImageView overlayBack = (ImageView) container.findViewById(R.id.overlayBack);
    if (overlayBack == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("overlayBack"));
    }
    BaseRecyclerView recyclerview = (BaseRecyclerView) container.findViewById(R.id.recyclerview);
    if (recyclerview == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("recyclerview"));
    }
    views = new CropViewBinding((FrameLayout) container, imgDisplay, lyTop, overlayAccept, overlayBack, recyclerview);

    // Order matters: setBitmap selects index 0.
    List<RatioItem> list = Arrays.asList(
        new RatioItem(R.drawable.btn_ratio_ori, "Origin", 0),
        new RatioItem(R.drawable.btn_ratio_free, "Free", 0),
        new RatioItem(R.drawable.btn_ratio_gold, "Gold", 0),
        new RatioItem(R.drawable.btn_ratio_1_1, "1:1", 1),
        new RatioItem(R.drawable.btn_ratio_4_3, "4:3", 4.0f / 3),
        new RatioItem(R.drawable.btn_ratio_3_4, "3:4", 3.0f / 4),
        new RatioItem(R.drawable.btn_ratio_16_9, "16:9", 16.0f / 9)
    );

    views.recyclerview.setOrientation(LinearLayoutManager.HORIZONTAL);
    // 20 dp is converted to pixels for the current screen density.
    views.recyclerview.setSpacing(0, AppHolder.dpToPx(getContext(), 20));
    views.recyclerview.setHolderFactory(new CropRatioAdapter(this, list));

    // Sets the crop as the activity's current picture, refreshes it, reselects the current menu
    // and closes the crop tool.
    views.overlayAccept.setOnClickListener(v -> {
      Bitmap resultBmp = views.imgDisplay.getCropImage();
      CropResultListener listener = resultListener;
      if (listener != null) {
        SquareCropCallback callback = (SquareCropCallback) listener;
        SquareMainActivity activity = callback.activity;
        activity.croppedBitmap = resultBmp;
        activity.squareView.setPicture(resultBmp);
        callback.activity.squareView.refresh(10, (Bitmap) null);
        SquareMainActivity mainActivity = callback.activity;
        mainActivity.selectMenu(mainActivity.currentMenu);
        callback.activity.toolContainer.removeAllViews();
        callback.activity.bottomBar.setVisibility(View.VISIBLE);
      }
    });

    // Closes the crop tool without touching the picture.
    views.overlayBack.setOnClickListener(v -> {
      CropResultListener listener = resultListener;
      if (listener != null) {
        SquareCropCallback callback = (SquareCropCallback) listener;
        callback.activity.toolContainer.removeAllViews();
        callback.activity.bottomBar.setVisibility(View.VISIBLE);
      }
    });
  }

}
