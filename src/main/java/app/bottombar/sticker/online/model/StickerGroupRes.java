/*
 * A plain data holder whose fields are set by whoever parses the store's group data; materials
 * stays null until someone assigns it.
 */
package app.bottombar.sticker.online.model;

import java.util.List;

import org.nordavia.lib.resource.DMWBRes;

import photo.editor.cutout.pic.show.uiview.xlbsticker.onlinestore.resource.CSWBMaterialRes;

/** A group of online sticker materials, ordered by sortNumber. */
public class StickerGroupRes extends DMWBRes {
    public String groupId;
    public String uniqueId;
    public String groupName;
    public String iconUrl;
    public int sortNumber;
    public List<CSWBMaterialRes> materials;
}
