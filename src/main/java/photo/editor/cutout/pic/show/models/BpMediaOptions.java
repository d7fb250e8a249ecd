/*
 * Configuration for a media picker: camera, crop, selection-count and grid settings, plus a list
 * of preselected items. Callers set values on the public fields of the nested Builder, the
 * constructor copies them in, and the object travels between components as a Parcelable. The
 * parcel layout is a fixed sequence of ints, then two serialized File objects, then a typed list.
 * The reading constructor must consume them in that same order. equals and hashCode look at only a
 * subset of the settings.
 */
package photo.editor.cutout.pic.show.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 媒体选择器的配置
 */
public class BpMediaOptions implements Parcelable {

    /**
     * 相机设置
     */
    public final boolean showCamera;
    public final boolean showVideo;
    public final File cameraFile;

    /**
     * 裁剪设置
     */
    public final boolean enableCrop;
    public final boolean enableFilter;

    public final boolean enableZoom;
    public final boolean enableRotate;
    public final File outputFile;

    public final boolean enableSticker;

    /**
     * 多选
     */
    public final int maxCount;
    public final int minCount;

    /**
     * UI设置
     */
    public final int columnCount;
    public final int rowCount;

    /**
     * Starts as an empty list so that the parcel constructor has a list to read into. The Builder
     * constructor replaces it with builder.items, which stays null unless the builder set it.
     */
    public List<BpMediaItem> items = new ArrayList<BpMediaItem>();

    public boolean canSelectPhoto, canSelectVideo, canSelectMultiPhoto, canSelectMultiVideo;

    /**
     * 构造方法
     *
     * @param builder the builder
     */
    public BpMediaOptions(Builder builder) {

        // Values are copied field by field. items shares the builder's list reference and is not
        // copied.
        this.showCamera = builder.showCamera;
        this.showVideo = builder.showVideo;
        this.enableRotate = builder.enableRotate;
        this.maxCount = builder.maxCount;
        this.minCount = builder.minCount;
        this.enableCrop = builder.enableCrop;
        this.enableFilter = builder.enableFilter;
        this.cameraFile = builder.cameraFile;

        this.columnCount = builder.columnCount;
        this.rowCount = builder.rowCount;

        this.enableZoom = builder.enableZoom;
        this.outputFile = builder.outputFile;
        this.items = builder.items;

        this.enableSticker = builder.enableSticker;
        this.canSelectPhoto = builder.canSelectPhoto;
        this.canSelectVideo = builder.canSelectVideo;
        this.canSelectMultiPhoto = builder.canSelectMultiPhoto;
        this.canSelectMultiVideo = builder.canSelectMultiVideo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || BpMediaOptions.class != obj.getClass()) {
            return false;
        }

        // Only showCamera, enableCrop, enableFilter, enableRotate, maxCount and minCount are
        // compared. Two options that differ only in, for example, columnCount, the files or items
        // are equal.
        BpMediaOptions other = (BpMediaOptions) obj;

        if (showCamera != other.showCamera) {
            return false;
        }

        if (enableCrop != other.enableCrop) {
            return false;
        }

        if (enableFilter != other.enableFilter) {
            return false;
        }

        if (enableRotate != other.enableRotate) {
            return false;
        }

        if (maxCount != other.maxCount) {
            return false;
        }

        if (minCount != other.minCount) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {

        // Mixes the same six fields that equals compares, so equal objects get equal hashes. 1231
        // and 1237 are the values Boolean.hashCode gives for true and false.
        final int prime = 31;
        int result = 1;
        result = prime * result + (showCamera ? 1231 : 1237);
        result = prime * result + (enableCrop ? 1231 : 1237);
        result = prime * result + (enableFilter ? 1231 : 1237);
        result = prime * result + (enableRotate ? 1231 : 1237);
        result = prime * result + maxCount;
        result = prime * result + minCount;

        return result;
    }

    /**
     * Settings used to create a BpMediaOptions instance
     */
    public static class Builder {

        /**
         * UI设置
         */
        public int columnCount = 1;
        public int rowCount = 1;

        /**
         * 相机设置
         */
        public boolean showCamera = false;
        public boolean showVideo = false;
        public File cameraFile;

        /**
         * 裁剪设置
         */
        public boolean enableCrop = true;
        public boolean enableFilter = false;

        /**
         * Crop-related defaults: zoom on and rotate off, alongside crop on and filter off above.
         */
        public boolean enableZoom = true;
        public boolean enableRotate = false;
        public File outputFile;

        /**
         * 多选
         */
        public int maxCount = Integer.MAX_VALUE;
        /**
         * Defaults span the whole non-negative int range: minCount is 0 and maxCount is
         * Integer.MAX_VALUE.
         */
        public int minCount = 0;

        /**
         * Left null unless it is assigned. The options object takes this reference as it is.
         */
        public List<BpMediaItem> items;

        public boolean enableSticker = false;

        public boolean canSelectPhoto, canSelectVideo, canSelectMultiPhoto, canSelectMultiVideo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as an int, 1 for true and 0 for false, and read back as true
        // when nonzero. This write order is the parcel format.
        dest.writeInt(this.showCamera ? 1 : 0);
        dest.writeInt(this.showVideo ? 1 : 0);
        dest.writeInt(this.enableCrop ? 1 : 0);
        dest.writeInt(this.enableFilter ? 1 : 0);
        dest.writeInt(this.enableRotate ? 1 : 0);
        dest.writeInt(this.enableZoom ? 1 : 0);
        dest.writeInt(this.enableSticker ? 1 : 0);
        dest.writeInt(this.maxCount);
        dest.writeInt(this.minCount);
        dest.writeInt(this.columnCount);
        dest.writeInt(this.rowCount);
        // File is Serializable, so the two paths travel through Java serialization after all the
        // ints.
        dest.writeSerializable(this.cameraFile);
        dest.writeSerializable(this.outputFile);
        // Each BpMediaItem in the list is written through its own writeToParcel.
        dest.writeTypedList(this.items);
    }

    private BpMediaOptions(Parcel in) {
        this.showCamera = in.readInt() != 0;
        this.showVideo = in.readInt() != 0;
        this.enableCrop = in.readInt() != 0;
        this.enableFilter = in.readInt() != 0;
        this.enableRotate = in.readInt() != 0;
        this.enableZoom = in.readInt() != 0;
        this.enableSticker = in.readInt() != 0;
        this.maxCount = in.readInt();
        this.minCount = in.readInt();
        this.columnCount = in.readInt();
        this.rowCount = in.readInt();
        this.cameraFile = (File) in.readSerializable();
        this.outputFile = (File) in.readSerializable();
        // Fills the list created by the field initializer, which runs before this constructor
        // body.
        in.readTypedList(this.items, BpMediaItem.CREATOR);
    }

    public static final Creator<BpMediaOptions> CREATOR = new Creator<BpMediaOptions>() {
        @Override
        public BpMediaOptions createFromParcel(Parcel source) {
            return new BpMediaOptions(source);
        }

        @Override
        public BpMediaOptions[] newArray(int size) {
            return new BpMediaOptions[size];
        }
    };
}
