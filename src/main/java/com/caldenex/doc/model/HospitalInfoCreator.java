/*
 * Parcel reads are positional, with no field names: name as a string, timestamp as a long, then
 * latitude, longitude and radius as doubles, then address, website, email and phone as strings.
 * Adding, dropping or reordering a read here without the same change on the writing side shifts
 * every later value.
 */
package com.caldenex.doc.model;

import android.os.Parcel;
import android.os.Parcelable;

/** Rebuilds a {@link HospitalInfo} in the order its writeToParcel writes. */
final class HospitalInfoCreator implements Parcelable.Creator<HospitalInfo> {

    @Override
    public HospitalInfo createFromParcel(Parcel in) {
        HospitalInfo h = new HospitalInfo();
        h.name = in.readString();
        h.timestamp = in.readLong();
        h.latitude = in.readDouble();
        h.longitude = in.readDouble();
        h.radius = in.readDouble();
        h.address = in.readString();
        h.website = in.readString();
        h.email = in.readString();
        h.phone = in.readString();
        return h;
    }

    @Override
    public HospitalInfo[] newArray(int size) {
        // Used when an array of these is unparcelled; every slot starts null until filled.
        return new HospitalInfo[size];
    }
}
