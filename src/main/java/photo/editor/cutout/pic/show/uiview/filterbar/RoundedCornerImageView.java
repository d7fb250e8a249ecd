/*
 * Shows every image with rounded corners by turning it into a RoundedBitmapDrawable.
 * setImageDrawable draws any drawable with a positive size into a new bitmap and passes it to
 * setImageBitmap. setImageBitmap rounds it with cornerRadius and hands it to the base
 * setImageDrawable, so the two overrides never call each other in a loop. The radius comes from
 * the cornerRadius XML attribute and defaults to 0.
 */
package photo.editor.cutout.pic.show.uiview.filterbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import photo.editor.cutout.pic.show.R;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

public class RoundedCornerImageView extends AppCompatImageView {
    public float cornerRadius;

    public RoundedCornerImageView(Context context) {
        this(context, null);
    }

    public RoundedCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedCornerImageView, defStyleAttr, 0);
        cornerRadius = typedArray.getDimension(R.styleable.RoundedCornerImageView_cornerRadius, 0);
        typedArray.recycle();
        // The super constructor has already set an XML image, before the radius was read.
        if (getDrawable() instanceof RoundedBitmapDrawable) {
            ((RoundedBitmapDrawable) getDrawable()).setCornerRadius(cornerRadius);
        }
    }

    /**
     * Stores the radius for the next image set; the current drawable keeps the radius it was
     * created with.
     */
    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        postInvalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
        // A new drawable starts with no radius, so this applies cornerRadius when it is non-zero.
        if(roundedBitmapDrawable.getCornerRadius() != cornerRadius)
        {
            roundedBitmapDrawable.setCornerRadius(cornerRadius);
        }

        super.setImageDrawable(roundedBitmapDrawable);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            setImageBitmap(bitmap);
        } else {
            // Null, or a drawable with no intrinsic size (-1, as for a plain color), is shown as
            // given, without rounding.
            super.setImageDrawable(drawable);
        }
    }
}
