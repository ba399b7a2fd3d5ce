/*
 * Value object for a picked picture, passed between screens as a Parcelable or a Serializable. Two
 * items are equal when their paths match ignoring case and their addTime values match. hashCode
 * lowercases the path to agree with that rule. writeToParcel and CREATOR read and write the fields
 * in the same order.
 */
package com.huawei.cit.widget.imagepicker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A picture picked from the device: where it is, how big it is and when it was added.
 */
public class ImageItem implements Serializable, Parcelable {
    /**
     * A fixed serial version, so serialized items stay readable while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;

    public String name;
    public String path;
    public long size;
    public int width;
    public int height;
    public String mimeType;
    public long addTime;
    /**
     * Selection state is written to the parcel but ignored by equals and hashCode.
     */
    public boolean isSelected;

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Two items are the same picture when path and time added match.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ImageItem) {
            ImageItem item = (ImageItem) obj;
            // Example: "/a/B.jpg" and "/A/b.jpg" with the same addTime are equal. The same path
            // with a different addTime is not.
            return this.path != null && this.path.equalsIgnoreCase(item.path) && this.addTime == item.addTime;
        }
        // For any object that is not an ImageItem, this falls back to identity comparison.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Lowercasing makes paths that are equal ignoring case hash alike; addTime is mixed in
        // with the usual factor of 31.
        return (path == null ? 0 : path.toLowerCase().hashCode()) * 31 + Long.hashCode(addTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match createFromParcel exactly, or every later field is read from the
        // wrong place.
        dest.writeString(this.name);
        dest.writeString(this.path);
        dest.writeLong(this.size);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.mimeType);
        dest.writeLong(this.addTime);
        // The boolean is written as a byte, 1 or 0; any nonzero byte reads back as true.
        dest.writeByte((byte) (this.isSelected ? 1 : 0));
    }

    public static final Parcelable.Creator<ImageItem> CREATOR = new Parcelable.Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel source) {
            ImageItem item = new ImageItem();
            item.name = source.readString();
            item.path = source.readString();
            item.size = source.readLong();
            item.width = source.readInt();
            item.height = source.readInt();
            item.mimeType = source.readString();
            item.addTime = source.readLong();
            item.isSelected = source.readByte() != 0;
            return item;
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };

    @Override
    public String toString() {
        return "ImageItem{name='" + name + "', path='" + path + "', size=" + size + ", width=" + width
                + ", height=" + height + ", mimeType='" + mimeType + "', addTime=" + addTime
                + ", isSelected=" + isSelected + '}';
    }
}
