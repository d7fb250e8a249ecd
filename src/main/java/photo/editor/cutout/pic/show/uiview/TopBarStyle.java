/*
 * A top bar that inflates its layout into itself. It shows the titleName attribute as its title
 * when one is set, and starts the light_anim animation on its save-light image. Every constructor
 * runs this same setup through initView.
 */
package photo.editor.cutout.pic.show.uiview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import photo.editor.cutout.pic.show.R;

public class TopBarStyle extends FrameLayout {
    /**
     * Each call inflates view_topbar_style into this view again, so the constructors call it
     * exactly once.
     */
    public final void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_topbar_style, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopBarStyle);
        String titleName = typedArray.getString(R.styleable.TopBarStyle_titleName);
        // Without a titleName, the title keeps whatever text the layout gives it.
        if (titleName != null) {
            TextView title = findViewById(R.id.text_title);
            title.setText(titleName);
        }
        // The typed array is recycled before the animation is set up, since only the title reads
        // attributes.
        typedArray.recycle();

        ImageView light = (ImageView) findViewById(R.id.img_save_light);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.light_anim);
        light.startAnimation(animation);
    }

    public TopBarStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TopBarStyle(Context context) {
        super(context);
        initView(context, null);
    }

    public TopBarStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }
}
