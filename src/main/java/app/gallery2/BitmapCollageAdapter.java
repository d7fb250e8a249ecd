/*
 * Bottom panel for a bitmap collage that behaves like the blur bottom view, except that its
 * background chooser is hidden once layout parameters are applied.
 */
package app.gallery2;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

import app.bottombar.BlurBottomView;

public class BitmapCollageAdapter extends BlurBottomView{


    public BitmapCollageAdapter(Context context, List<Bitmap> bitmapList) {
        super(context, bitmapList);
    }

    @Override
    public void applyLayoutParams(Context context, FrameLayout frameLayout, FrameLayout customView) {
        super.applyLayoutParams(context, frameLayout, customView);
        // This runs after the superclass call, so hiding the chooser is the last step applied.
        blurBinding.chooseBg.setVisibility(View.GONE);
    }

}
