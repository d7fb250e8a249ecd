/*
 * Builds the fixed, ordered list of colour resources shown by the picker: one "none" entry first,
 * followed by 70 solid colours. Each entry carries its colour value both as its icon ID and as the
 * color field the adapter tints with; only the "none" entry also gets an asset icon.
 */
package app.editor.colorbg;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.nordavia.lib.resource.DMWBRes;

import shared.lib.core.resource.ColorResource;

/**
 * 获取ColorList  颜色编辑资源类
 */
public class ColorListBuilder {

    /**
     * Order matters: an entry's position here is the index passed to onColorSelected and the
     * selection position in ColorAdapter.
     */
    public List<DMWBRes> colors;

    public ColorListBuilder(Context c) {
        colors = new ArrayList();
        // The name "none" makes createColorItem attach an icon asset and makes ColorAdapter show
        // the none image instead of a tinted swatch, so this entry's colour value is not shown as
        // a swatch.
        colors.add(createColorItem("none", 0x455eee));
        // Every other entry has an empty name, so entries are told apart only by their position.
        colors.add(createColorItem("", 0xffffffff));
        colors.add(createColorItem("", 0xff000000));
        colors.add(createColorItem("", 0xff444444));
        colors.add(createColorItem("", 0xff888888));
        colors.add(createColorItem("", 0xffcccccc));
        colors.add(createColorItem("", 0xffff0000));
        colors.add(createColorItem("", 0xff00ff00));
        colors.add(createColorItem("", 0xff0000ff));
        colors.add(createColorItem("", 0xffffff00));
        colors.add(createColorItem("", 0xff00ffff));
        colors.add(createColorItem("", 0xffff00ff));
        colors.add(createColorItem("", 0xffffe1eb));
        colors.add(createColorItem("", 0xffffbab1));
        colors.add(createColorItem("", 0xffffc9ac));
        colors.add(createColorItem("", 0xffe2b0a5));
        colors.add(createColorItem("", 0xffe4c6b1));
        colors.add(createColorItem("", 0xfff3e7d8));
        colors.add(createColorItem("", 0xfffef2bf));
        colors.add(createColorItem("", 0xffcfeeb4));
        colors.add(createColorItem("", 0xffb7efcf));
        colors.add(createColorItem("", 0xffc7edeb));
        colors.add(createColorItem("", 0xffe0e2ed));
        // The same value is also the third entry; each copy is a separate item, so selecting
        // either one reports its own index.
        colors.add(createColorItem("", 0xff000000));
        colors.add(createColorItem("", 0xff112abc));
        colors.add(createColorItem("", 0xff00b9c2));
        colors.add(createColorItem("", 0xff55c33b));
        colors.add(createColorItem("", 0xffc3be3c));
        colors.add(createColorItem("", 0xffc8591b));
        colors.add(createColorItem("", 0xffc9000e));
        colors.add(createColorItem("", 0xffa20abd));
        colors.add(createColorItem("", 0xff362345));
        colors.add(createColorItem("", 0xff492340));
        colors.add(createColorItem("", 0xff60181f));
        colors.add(createColorItem("", 0xff40262a));
        colors.add(createColorItem("", 0xff50211f));
        colors.add(createColorItem("", 0xff672a28));
        colors.add(createColorItem("", 0xff865445));
        colors.add(createColorItem("", 0xff826445));
        colors.add(createColorItem("", 0xff826e61));
        colors.add(createColorItem("", 0xff6b5032));
        colors.add(createColorItem("", 0xff474228));
        colors.add(createColorItem("", 0xff405034));
        colors.add(createColorItem("", 0xff003631));
        colors.add(createColorItem("", 0xffd9d9d9));
        colors.add(createColorItem("", 0xffa8a8a8));
        colors.add(createColorItem("", 0xff545454));
        colors.add(createColorItem("", 0xff262626));
        colors.add(createColorItem("", 0xffb3427c));
        colors.add(createColorItem("", 0xffa7609f));
        colors.add(createColorItem("", 0xff624cbd));
        colors.add(createColorItem("", 0xff3448bb));
        colors.add(createColorItem("", 0xff1f7eaa));
        colors.add(createColorItem("", 0xff057a7f));
        colors.add(createColorItem("", 0xff00a294));
        colors.add(createColorItem("", 0xff22ba92));
        colors.add(createColorItem("", 0xff54a573));
        colors.add(createColorItem("", 0xff61bf82));
        colors.add(createColorItem("", 0xff82cc9b));
        colors.add(createColorItem("", 0xffb1ca75));
        colors.add(createColorItem("", 0xffc8d94d));
        colors.add(createColorItem("", 0xffdcea6d));
        colors.add(createColorItem("", 0xffeefe53));
        colors.add(createColorItem("", 0xfffef95f));
        colors.add(createColorItem("", 0xfffee86a));
        colors.add(createColorItem("", 0xfffccc6e));
        colors.add(createColorItem("", 0xffff9b34));
        colors.add(createColorItem("", 0xffff9877));
        colors.add(createColorItem("", 0xffea6331));
        colors.add(createColorItem("", 0xffe3484d));
        colors.add(createColorItem("", 0xfff52f37));
    }

    /**
     * Builds a new ColorResource on each call, so no two list entries share an object. The value
     * goes into both iconID and color, and the name check is exact and case-sensitive, so only
     * "none" gets the asset icon.
     */
    public final DMWBRes createColorItem(String name, int val) {
        DMWBRes colorRes = new ColorResource();
        colorRes.setName(name);
        colorRes.setIconID(val);
        ((ColorResource) colorRes).color = val;
        if (name.equals("none")) {
            // The path is relative to the app's assets, which the ASSERT location type set below
            // marks.
            String assetName = "square/square_adjust_color_none.png";
            colorRes.setIconFileName(assetName);
            colorRes.setIconType(DMWBRes.LocationType.ASSERT);
        }
        return colorRes;
    }
}
