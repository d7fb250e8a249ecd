package app.collage;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.collage.template.CollageTemplateBuilder;
import photo.editor.cutout.pic.show.view.TemplateView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class TemplateViewTest {
    @Test
    public void renders() {
        Activity a = Robolectric.setupActivity(Activity.class);
        CollageTemplateBuilder b = new CollageTemplateBuilder();
        b.context = a;
        b.buildLayouts(10, 10, 5, 0);
        List<Bitmap> photos = new ArrayList<>();
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        for (int c : colors) { Bitmap bm = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888); bm.eraseColor(c); photos.add(bm); }
        b.setBitmaps(photos);
        System.out.println("templates " + b.getCount() + " icon " + b.getRes(0).iconBitmap);
        TemplateView tv = new TemplateView(a, null);
        FrameLayout root = new FrameLayout(a);
        root.addView(tv, new FrameLayout.LayoutParams(300, 300));
        a.setContentView(root);
        tv.imageCount = 3;
        tv.setTemplate(b.getRes(0), 300, 300);
        tv.setBitmapList(photos);
        for (int i = 0; i < tv.viewCount; i++) tv.imageViews[i].initBitmap(photos.get(i), true, null, 4f);
        root.measure(300, 300); root.layout(0,0,300,300);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        for (int i = 0; i < tv.viewCount; i++) System.out.println(tv.imageViews[i].getLeft()+","+tv.imageViews[i].getTop()+" "+tv.imageViews[i].getWidth()+"x"+tv.imageViews[i].getHeight());
        Bitmap[] out = new Bitmap[1];
        tv.getResultBitmap(600, bm -> out[0] = bm);
        StringBuilder sb = new StringBuilder();
        for (int y = 0; y < out[0].getHeight(); y += 60) { for (int x = 0; x < out[0].getWidth(); x += 30) sb.append(Integer.toHexString(out[0].getPixel(x,y)).substring(2,3)); sb.append('\n'); }
        System.out.println(sb);
    }
}
