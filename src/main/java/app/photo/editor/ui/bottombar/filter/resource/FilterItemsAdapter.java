/*
 * Builds the GpuFilterIcon list for one panel group, taken either from a likes string or from the
 * filter enum. Each item is marked liked when its name, type and icon triple appears in that
 * string.
 */
package app.photo.editor.ui.bottombar.filter.resource;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.filter.icon.GpuFilterIcon;

import org.nordavia.lib.filter.gpu.GPUFilterType;
import org.nordavia.lib.resource.DMWBRes;

/**
 * The filters of one panel group. Group 0 holds the liked filters, read from the
 * "name,filterType,iconFileName" entries of likes; every other group starts with the original
 * ("ORI") and lists the GPUFilterType constants of that group.
 */
public class FilterItemsAdapter {
    public final List<GpuFilterIcon> items = new ArrayList<>();

    public FilterItemsAdapter(Context context, int group, String likes) {
        if (group == 0) {
            // A null or empty string gives no parts and so no items.
            String[] parts = likes == null || likes.isEmpty() ? new String[0] : likes.split(",");
            // Consumes whole triples and ignores a trailing one or two parts. For example,
            // "A,X,a.png,B" has 4 parts: i=0 adds one item, then i=3 stops because 5 is not below
            // 4. valueOf throws IllegalArgumentException for an unknown type name.
            for (int i = 0; i + 2 < parts.length; i += 3) {
                add(context, parts[i], GPUFilterType.valueOf(parts[i + 1]), parts[i + 2], likes);
            }
            return;
        }
        add(context, GPUFilterType.NOFILTER.label, GPUFilterType.NOFILTER, "filter/icon/nofilter.png", likes);
        // Enum declaration order sets the item order after the original.
        for (GPUFilterType type : GPUFilterType.values()) {
            if (type.group == group) {
                // The icon path uses the constant's name lower-cased with the default locale.
                add(context, type.label, type, "filter/icon/" + type.name().toLowerCase() + ".png", likes);
            }
        }
    }

    public void add(Context context, String name, GPUFilterType type, String iconFileName, String likes) {
        GpuFilterIcon item = new GpuFilterIcon();
        item.setContext(context);
        item.setName(name);
        item.showText = name;
        item.setFilterType(type);
        item.setIconFileName(iconFileName);
        item.setIconType(DMWBRes.LocationType.ASSERT);
        // Wrapping both likes and the triple in commas makes the match whole-field. For example,
        // likes "AB,X,a.png" does not mark an item named "B", because ",B," never occurs.
        item.liked = likes != null && ("," + likes + ",").contains("," + name + "," + type + "," + iconFileName + ",");
        items.add(item);
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }
}
