/*
 * Describes one point of interest near a resolved coordinate, with its position and text details
 * such as name, address, tag, distance, id and direction. Instances are Parcelable. Equality and
 * hashing are keyed on the uid when one is present and on the exact coordinates otherwise, so
 * equal POIs collapse together in hash-based sets and maps.
 */
package com.huawei.cbg.phoenix.location;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * 附近的POI信息
 */
public class PxPoi implements Parcelable {

    private double latitude;
    private double longitude;
    private String name;
    private String addr;
    private String tag;
    /**
     * Distance and direction are kept as strings exactly as supplied; nothing here parses or
     * converts them.
     */
    private String distance;
    private String uid;
    private String direction;
    public static final int DEF_DESCRIBE_CONTENTS = 0;

    /**
     * Field order must match writeToParcel: addr, distance, name, tag, latitude, longitude, uid, direction.
     */
    public PxPoi(Parcel in) {
        addr = in.readString();
        distance = in.readString();
        name = in.readString();
        tag = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        uid = in.readString();
        direction = in.readString();
    }

    /**
     * Parcelable factory used by Parcel.createTypedArrayList, as in PxGeocoderResult, to rebuild
     * each POI from its parceled fields.
     */
    public static final Creator<PxPoi> CREATOR = new Creator<PxPoi>() {
        @Override
        public PxPoi createFromParcel(Parcel in) {
            return new PxPoi(in);
        }

        @Override
        public PxPoi[] newArray(int size) {
            return new PxPoi[size];
        }
    };

    public PxPoi() {
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getAddr() {
        return addr;
    }

    public String getTag() {
        return tag;
    }

    public String getDistance() {
        return distance;
    }

    public String getUid() {
        return uid;
    }

    public String getDirection() {
        return direction;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    @Override
    public int describeContents() {
        return DEF_DESCRIBE_CONTENTS;
    }

    /**
     * Null strings come back as null on the read side, since Parcel.writeString and readString
     * both accept null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addr);
        dest.writeString(distance);
        dest.writeString(name);
        dest.writeString(tag);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(uid);
        dest.writeString(direction);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PxPoi)) {
            return false;
        }
        PxPoi pxPoi = (PxPoi) obj;
        // When either side has a uid, the uid alone decides equality, whatever the coordinates.
        // Otherwise the coordinates decide it.
        if (!TextUtils.isEmpty(uid) || !TextUtils.isEmpty(pxPoi.uid)) {
            return TextUtils.equals(uid, pxPoi.uid);
        }
        // BigDecimal.valueOf goes through Double.toString, so two coordinates match only when
        // their decimal forms are identical; for example 39.9 and 39.90000001 compare unequal.
        return BigDecimal.valueOf(latitude).equals(BigDecimal.valueOf(pxPoi.latitude))
                && BigDecimal.valueOf(longitude).equals(BigDecimal.valueOf(pxPoi.getLongitude()));
    }

    @Override
    public int hashCode() {
        int hashCode;
        // Follows the same split as equals: a non-empty uid hashes by the uid alone, otherwise
        // both coordinates are folded in. Each double's 64 bits are XORed high half into low half
        // and cast to int, then combined as 31 * latitudeHash + longitudeHash; for latitude 0.0
        // and longitude 0.0 every bit is zero, giving 0.
        if (TextUtils.isEmpty(uid)) {
            long latitudeLong = Double.doubleToLongBits(latitude);
            long longitudeLong = Double.doubleToLongBits(longitude);
            hashCode = (int) (latitudeLong ^ (latitudeLong >>> 32));
            hashCode = 31 * hashCode + (int) (longitudeLong ^ (longitudeLong >>> 32));
        } else {
            hashCode = uid.hashCode();
        }
        return hashCode;
    }
}
