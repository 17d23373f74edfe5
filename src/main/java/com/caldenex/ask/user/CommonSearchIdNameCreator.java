/*
 * Creator for CommonSearchIdName parcels: createFromParcel hands the parcel to that class's Parcel
 * constructor, which must read fields in the order they were written.
 */
package com.caldenex.ask.user;

import android.os.Parcel;
import android.os.Parcelable;

/** Rebuilds a {@link CommonSearchIdName} through its Parcel constructor. */
final class CommonSearchIdNameCreator implements Parcelable.Creator<CommonSearchIdName> {

    @Override
    public CommonSearchIdName createFromParcel(Parcel in) {
        return new CommonSearchIdName(in);
    }

    @Override
    public CommonSearchIdName[] newArray(int size) {
        return new CommonSearchIdName[size];
    }
}
