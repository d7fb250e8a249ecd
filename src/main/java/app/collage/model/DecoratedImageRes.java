/*
 * Describes a collage template resource: a label, an asset path, styling values, icon data and a
 * list of CollageRegion entries loaded on demand from an asset XML file. The opacity and spacing
 * setters also push their value into each region already loaded, so regions added afterwards keep
 * whatever values they were given.
 */
package app.collage.model;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import collage.template.geometry.CollageRegion;
import app.util.media.AppUtils;
import lib.core.app.AppHolder;
import org.nordavia.lib.resource.DMWBImageRes;

public class DecoratedImageRes extends DMWBImageRes {
    public String label;
    public String assetPath;
    public String category;
    public DMWBImageRes.FitType fitType;
    public Bitmap iconBitmap;
    public int index = 0;
    public List<CollageRegion> items = null;
    public int fontSize = 12;
    public int spacing = 0;
    public int opacity = 0;
    public boolean locked = false;
    public String iconPath = "";
    public boolean visible = true;

    public void setOpacity(int value) {
        if (this.items != null) {
            for (int i = 0; i < this.items.size(); i++) {
                // Each loaded region receives the value in its spacing field.
                this.items.get(i).spacing = value;
            }
        }
        this.opacity = value;
    }

    public void setSpacing(int value) {
        if (this.items != null) {
            for (int i = 0; i < this.items.size(); i++) {
                // Each loaded region receives the value in its padding field.
                this.items.get(i).padding = value;
            }
        }
        this.spacing = value;
    }

    public List<CollageRegion> getItems() {
        // The result is never null: a missing list is replaced by an empty one first.
        if (this.items == null) {
            this.items = new ArrayList();
        }
        // Lazily fills the regions from the asset file on first access
        if (this.items.size() == 0 && !this.assetPath.equals("")) {
            // A parse failure is only printed, so the list may come back empty or partly filled;
            // an empty list triggers another attempt on the next call.
            try {
                AppUtils.parseTemplateXml(AppHolder.appContext.getAssets().open(this.assetPath), this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this.items;
    }

    @Override
    public Bitmap getIconBitmap() {
        return this.iconBitmap;
    }

    /** Canvas size and background of a built template; ninePatch marks a mask template drawn as a nine-patch. */
    public int width;
    public int height;
    public String backgroundPath;
    public boolean ninePatch;
}
