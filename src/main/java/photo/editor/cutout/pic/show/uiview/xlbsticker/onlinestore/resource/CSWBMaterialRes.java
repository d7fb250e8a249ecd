/*
 * Holds the description of one online sticker material as public string fields, a size and an
 * inherited location type. Setters and a few getters only copy values in and out; nothing is
 * checked, derived or shared. Until something is set, every string is null and content_size is 0.
 */
package photo.editor.cutout.pic.show.uiview.xlbsticker.onlinestore.resource;

import org.nordavia.lib.resource.DMWBImageRes;

/** An online sticker material: where it is served, where it is stored and what it holds. */
public class CSWBMaterialRes extends DMWBImageRes {
    /**
     * The fields are public, so callers can also write them directly, bypassing the setters.
     */
    public String uniqueName;
    public String iconUriPath;
    public String contentUriPath;
    public String contentHot;
    public String funName;
    public String content_backup_1;
    public String content_backup_2;
    /**
     * Stays 0 until setContent_size is called.
     */
    public int content_size;
    public String rootFileName;
    public String contentFilePath;
    public String contentDownFilePath;

    /**
     * Writes the locationType field inherited from DMWBImageRes, the same field a location setter
     * there would use.
     */
    public void setContentType(LocationType type) {
        this.locationType = type;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    public void setUniqueName(String uniqueName) {
        this.uniqueName = uniqueName;
    }

    public void setIconUriPath(String iconUriPath) {
        this.iconUriPath = iconUriPath;
    }

    public String getContentUriPath() {
        return contentUriPath;
    }

    public void setContentUriPath(String contentUriPath) {
        this.contentUriPath = contentUriPath;
    }

    public void setContentHot(String contentHot) {
        this.contentHot = contentHot;
    }

    public void setFunName(String funName) {
        this.funName = funName;
    }

    public void setContent_backup_1(String value) {
        this.content_backup_1 = value;
    }

    public void setContent_backup_2(String value) {
        this.content_backup_2 = value;
    }

    public void setContent_size(int size) {
        this.content_size = size;
    }

    public String getRootFileName() {
        return rootFileName;
    }

    public void setRootFileName(String rootFileName) {
        this.rootFileName = rootFileName;
    }

    public void setContentFilePath(String contentFilePath) {
        this.contentFilePath = contentFilePath;
    }

    public void setContentDownFilePath(String contentDownFilePath) {
        this.contentDownFilePath = contentDownFilePath;
    }
}
