/*
 * Media picker entry that extends ImageItem with location, duration, media type, thumbnail,
 * compression state, original path and selection order, and carries all of them through Android
 * Parcels. The Parcel constructor reads fields in the same order that writeToParcel writes them:
 * inherited fields first, then the booleans as bytes, then the fields added here. setPath records
 * the original path only while the item is not compressed, and equals compares that original path
 * together with the add time.
 */
package com.huawei.cit.widget.imagepicker.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * ref:
 * 1、图片选择类型
 * 2、缩略图
 * 3、图片出现的时间
 * 4、图片出现的地理坐标
 * 5、图片所占空间
 * 6、照片的长度和宽度
 */
public class MediaItem extends ImageItem {

    /**
     * Android requires CREATOR for Parcelable types; it rebuilds each item through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<MediaItem> CREATOR = new Parcelable.Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel source) {
            return new MediaItem(source);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };

    private static final long serialVersionUID = -711633072858906263L;

    /**
     * 是否显示item上面的头部
     */
    private boolean isShowHead;

    /**
     * 父文件夹名字
     */
    private String bucketDisplayName;

    /**
     * 图片的经纬度
     */
    private float latitude; //纬度
    private float longitude; //经度

    /**
     * 视频的时长
     */
    private long duration;

    /**
     * 图片类型: 图片、视频、音频
     * 需要取值：mediaType
     */
    private int type;

    /**
     * 缩略图路径
     */
    private String thumbnail;

    /**
     * 压缩后的图片路径
     */
    private String compressPath;
    private boolean compressed;  //是否被压缩

    /**
     * 真只的原始地址
     */
    private String orgPath;

    /**
     * item上面的选中顺序
     */
    private int checkNum;

    // 无参数构造器
    public MediaItem() {

    }

    // 反序列化时赋值
    public MediaItem(Parcel source) {
        // This order must mirror writeToParcel field for field; reordering a field, or adding one
        // in only one of the two methods, shifts every later read.
        this.name = source.readString();
        this.path = source.readString();
        this.size = source.readLong();
        this.width = source.readInt();
        this.height = source.readInt();
        this.mimeType = source.readString();
        this.addTime = source.readLong();
        // Booleans are read back from single bytes, and any non-zero byte reads as true.
        this.isSelected = source.readByte() != 0;
        this.isShowHead = source.readByte() != 0;
        this.compressed = source.readByte() != 0;

        this.bucketDisplayName = source.readString();
        this.latitude = source.readFloat();
        this.longitude = source.readFloat();
        this.duration = source.readLong();
        this.type = source.readInt();
        this.thumbnail = source.readString();
        this.compressPath = source.readString();
        this.orgPath = source.readString();
        // checkNum is read last, matching its final position in writeToParcel.
        this.checkNum = source.readInt();
    }

    /**
     * 对象比较：原始路径（忽略大小写）和添加时间都相同即相等
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MediaItem) {
            MediaItem item = (MediaItem) obj;
            // orgPath is compared ignoring case, so "/DCIM/a.jpg" and "/dcim/A.JPG" with the same
            // addTime count as one item, even after path has moved to a compressed copy.
            return this.orgPath.equalsIgnoreCase(item.orgPath) && this.addTime == item.addTime;
        }
        // Objects that are not MediaItem fall back to the inherited equality.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags to report.
        return 0;
    }

    public String getBucketDisplayName() {
        return bucketDisplayName;
    }

    public void setBucketDisplayName(String bucketDisplayName) {
        this.bucketDisplayName = bucketDisplayName;
    }

    public int getCheckNum() {
        return checkNum;
    }

    public void setCheckNum(int checkNum) {
        this.checkNum = checkNum;
    }

    public String getCompressPath() {
        return compressPath;
    }

    /**
     * 压缩后的地址设置
     * @param compressPath 压缩路径
     */
    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public long getDuration() {
        return duration;
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getType() {
        return type;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public boolean isShowHead() {
        return isShowHead;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    @Override
    public void setPath(String path) {
        this.path = path;
        // Once compressed is true, a new path replaces only path while orgPath keeps the earlier
        // value, so equals still matches the item the path came from. For that reason
        // setCompressed(true) must come before the path change.
        if (!this.compressed) {
            this.orgPath = path;
        }
    }

    public void setShowHead(boolean showHead) {
        isShowHead = showHead;
    }

    /**
     * 设置缩略图路径
     * @param thumbnail 缩略图路径
     */
    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * 设置类型：图片/视频/...
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // orgPath and checkNum are left out of this text, so logs built from it do not show them.
        return "MediaItem{" +
            "isShowHead=" + isShowHead +
            ", bucketDisplayName='" + bucketDisplayName + '\'' +
            ", latitude=" + latitude +
            ", longitude=" + longitude +
            ", duration=" + duration +
            ", type=" + type +
            ", thumbnail='" + thumbnail + '\'' +
            ", compressPath='" + compressPath + '\'' +
            ", compressed=" + compressed +
            ", name='" + name + '\'' +
            ", path='" + path + '\'' +
            ", size=" + size +
            ", width=" + width +
            ", height=" + height +
            ", mimeType='" + mimeType + '\'' +
            ", addTime=" + addTime +
            ", isSelected=" + isSelected +
            '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Inherited ImageItem fields go first, in the same order that the Parcel constructor reads
        // them.
        dest.writeString(this.name);
        dest.writeString(this.path);
        dest.writeLong(this.size);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.mimeType);
        dest.writeLong(this.addTime);
        dest.writeByte((byte) (this.isSelected ? 1 : 0));
        dest.writeByte((byte) (this.isShowHead ? 1 : 0));
        dest.writeByte((byte) (this.compressed ? 1 : 0));

        dest.writeString(this.bucketDisplayName);
        dest.writeFloat(this.latitude);
        dest.writeFloat(this.longitude);
        dest.writeLong(this.duration);
        dest.writeInt(this.type);
        dest.writeString(this.thumbnail);
        dest.writeString(this.compressPath);
        // orgPath is written separately from path, so a compressed item still carries its original
        // location after unparcelling.
        dest.writeString(this.orgPath);
        dest.writeInt(this.checkNum);
    }
}
