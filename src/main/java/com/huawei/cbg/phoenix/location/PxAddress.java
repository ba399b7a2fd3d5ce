package com.huawei.cbg.phoenix.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Address part of a reverse geocoding result ({@link PxGeocoderResult}), carried in its parcel.
 */
public class PxAddress implements Parcelable {
    public static final int DEF_DESCRIBE_CONTENTS = 0;

    public static final Creator<PxAddress> CREATOR = new Creator<PxAddress>() {
        @Override
        public PxAddress createFromParcel(Parcel in) {
            return new PxAddress();
        }

        @Override
        public PxAddress[] newArray(int size) {
            return new PxAddress[size];
        }
    };

    @Override
    public int describeContents() {
        return DEF_DESCRIBE_CONTENTS;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
