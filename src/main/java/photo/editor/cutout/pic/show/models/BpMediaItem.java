/*
 * Parcelable value that pairs an int type with an original image URI and an optional cropped URI.
 * Equality and hashing use only the two URIs. In the parcel form each URI is written as its string
 * and parsed back on the reading side.
 */
package photo.editor.cutout.pic.show.models;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 类BpMediaItem.java的实现描述：媒体
 */
public class BpMediaItem implements Parcelable {

    /**
     * Written to the parcel first and read back first. It takes no part in equals or hashCode.
     */
    public int type;

    /**
     * Cropped Image Uri
     */
    public Uri uriCropped;

    /**
     * 原图
     */
    public Uri uriOrigin;

    /**
     * uriCropped starts as null and can only be set through the public field.
     */
    public BpMediaItem(int type, Uri uriOrigin) {
        this.type = type;
        this.uriOrigin = uriOrigin;
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (obj == null || BpMediaItem.class != obj.getClass()) {
            return false;
        }

        BpMediaItem other = (BpMediaItem) obj;
        // Null-safe comparison: two null URIs count as equal, but a null URI never equals a
        // non-null one. uriOrigin is checked the same way below.
        if (uriCropped == null) {
            if (other.uriCropped != null) {
                return false;
            }
        } else if (!uriCropped.equals(other.uriCropped)) {
            return false;
        }

        if (uriOrigin == null) {
            if (other.uriOrigin != null) {
                return false;
            }
        } else if (!uriOrigin.equals(other.uriOrigin)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier mix in which a null URI contributes 0. An item with both URIs
        // null hashes to 31 * (31 * 1 + 0) + 0 = 961.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((uriCropped == null) ? 0 : uriCropped.hashCode());
        result = prime * result + ((uriOrigin == null) ? 0 : uriOrigin.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("CSPMediaItem [type=").append(type).append(", uriCropped=").append(uriCropped).append(", uriOrigin=").append(uriOrigin).append("]").toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        // A null URI is still written, as a null string, so the reader finds the same number of
        // values in the same order.
        if (this.uriCropped == null) {
            dest.writeString(null);
        } else {
            dest.writeString(this.uriCropped.toString());
        }
        if (this.uriOrigin == null) {
            dest.writeString(null);
        } else {
            dest.writeString(this.uriOrigin.toString());
        }
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them. A null or empty string
     * leaves the URI null instead of being parsed.
     */
    private BpMediaItem(Parcel in) {
        this.type = in.readInt();
        String uriCropped = in.readString();
        if (!TextUtils.isEmpty(uriCropped)) {
            this.uriCropped = Uri.parse(uriCropped);
        }
        String uriOrigin = in.readString();
        if (!TextUtils.isEmpty(uriOrigin)) {
            this.uriOrigin = Uri.parse(uriOrigin);
        }
    }

    public static final Creator<BpMediaItem> CREATOR = new Creator<BpMediaItem>() {
        @Override
        public BpMediaItem createFromParcel(Parcel source) {
            return new BpMediaItem(source);
        }

        @Override
        public BpMediaItem[] newArray(int size) {
            return new BpMediaItem[size];
        }
    };
}
