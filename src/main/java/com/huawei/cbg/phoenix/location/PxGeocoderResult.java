/*
 * Holds the result of resolving a coordinate into an address: the coordinate, a formatted address
 * line, a structured PxAddress and a list of nearby PxPoi entries. It can be filled by Gson
 * through the SerializedName mapping or by the setters. It can be passed through a Parcel, and its
 * Parcel constructor reads the fields back in the exact order writeToParcel writes them.
 */
package com.huawei.cbg.phoenix.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 反查坐标地址结果
 */
public class PxGeocoderResult implements Parcelable {

    /**
     * Gson maps the JSON key formatted_address onto this field; the other fields are matched by
     * their own names.
     */
    @SerializedName("formatted_address")
    private String formattedAddress;

    private PxAddress address;

    private List<PxPoi> pois;

    public static final int DEF_DESCRIBE_CONTENTS = 0;

    public static final Creator<PxGeocoderResult> CREATOR = new Creator<PxGeocoderResult>() {
        @Override
        public PxGeocoderResult createFromParcel(Parcel in) {
            return new PxGeocoderResult(in);
        }

        @Override
        public PxGeocoderResult[] newArray(int size) {
            return new PxGeocoderResult[size];
        }
    };

    public PxGeocoderResult() {
    }

    /**
     * Reads latitude, longitude, formatted address, address and POI list in the same order
     * writeToParcel writes them; adding or reordering a field on one side only would shift every
     * later read.
     */
    public PxGeocoderResult(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        formattedAddress = in.readString();
        address = in.readParcelable(PxAddress.class.getClassLoader());
        pois = in.createTypedArrayList(PxPoi.CREATOR);
    }

    private double latitude;
    private double longitude;

    public PxAddress getAddress() {
        return this.address;
    }

    public String getFormattedAddress() {
        return this.formattedAddress;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public List<PxPoi> getPois() {
        return this.pois;
    }

    public void setAddress(PxAddress address) {
        this.address = address;
    }

    public void setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPois(List<PxPoi> pois) {
        this.pois = pois;
    }


    @Override
    public int describeContents() {
        return DEF_DESCRIBE_CONTENTS;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(formattedAddress);
        dest.writeParcelable(address, flags);
        dest.writeTypedList(pois);
    }
}
