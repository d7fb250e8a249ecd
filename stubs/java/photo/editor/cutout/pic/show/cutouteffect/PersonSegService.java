package photo.editor.cutout.pic.show.cutouteffect;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the remote person-segmentation service whose JSON reply CutOutItem holds. It
 * computes that reply here: the mean colour of the image border is the background, and each
 * pixel that differs from it by more than THRESHOLD in a channel belongs to the person.
 */
public class PersonSegService {
    public static final int THRESHOLD = 48;

    /** The reply: labelmap (Base64 PNG, person opaque white, the rest clear) and the person's box. */
    public static String segment(Bitmap image) {
        long start = System.currentTimeMillis();
        int w = image.getWidth();
        int h = image.getHeight();
        int[] px = new int[w * h];
        image.getPixels(px, 0, w, 0, 0, w, h);
        long[] sum = new long[3];
        int n = 0;
        for (int i = 0; i < px.length; i++) {
            int x = i % w, y = i / w;
            if (x == 0 || y == 0 || x == w - 1 || y == h - 1) {
                sum[0] += Color.red(px[i]);
                sum[1] += Color.green(px[i]);
                sum[2] += Color.blue(px[i]);
                n++;
            }
        }
        int left = w, top = h, right = -1, bottom = -1;
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            int diff = Math.max(Math.abs(Color.red(c) - (int) (sum[0] / n)),
                    Math.max(Math.abs(Color.green(c) - (int) (sum[1] / n)), Math.abs(Color.blue(c) - (int) (sum[2] / n))));
            px[i] = diff > THRESHOLD ? Color.WHITE : Color.TRANSPARENT;
            if (diff > THRESHOLD) {
                left = Math.min(left, i % w);
                right = Math.max(right, i % w);
                top = Math.min(top, i / w);
                bottom = Math.max(bottom, i / w);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        CutOutItem item = new CutOutItem();
        item.labelmap = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        item.person_info = new CutOutItem.Person[0];
        if (right >= 0) {
            CutOutItem.Person person = new CutOutItem.Person();
            person.left = left;
            person.top = top;
            person.width = right - left + 1;
            person.height = bottom - top + 1;
            item.person_info = new CutOutItem.Person[]{person};
            item.person_num = 1;
        }
        item.spend = (int) (System.currentTimeMillis() - start);
        return JSON.toJSONString(item);
    }
}
