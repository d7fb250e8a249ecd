/*
 * Replaces the native listing behind AssetManager.list on SDK 34 and later. The replacement keeps
 * only the first path segment of each name Robolectric returns.
 */
package app.collage;

import android.content.res.AssetManager;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

/**
 * AssetManager.list as a device answers it, with the names in the folder only: Robolectric's
 * answers every file below it ("1/TemplateInfo.xml" for "template/3"), where a device gives "1".
 */
@Implements(value = AssetManager.class, minSdk = 34)
public class AssetFolderShadow extends ShadowArscAssetManager14 {
    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        // LinkedHashSet keeps first-seen order and drops repeats, so "1/a.xml" and "1/b.png"
        // collapse to a single "1".
        Set<String> names = new LinkedHashSet<>();
        for (String name : ShadowArscAssetManager14.nativeList(ptr, path)) {
            // A name with no slash comes back whole, because split yields one element.
            names.add(name.split("/")[0]);
        }
        return names.toArray(new String[0]);
    }
}
