/*
 * Creator for CommonSearchJib parcels: createFromParcel passes the parcel to that class's Parcel
 * constructor, whose reads must follow the write order.
 */
package com.caldenex.ask.user;

import android.os.Parcel;
import android.os.Parcelable;

/** Rebuilds a {@link CommonSearchJib} through its Parcel constructor. */
final class CommonSearchJibCreator implements Parcelable.Creator<CommonSearchJib> {

    @Override
    public CommonSearchJib createFromParcel(Parcel in) {
        return new CommonSearchJib(in);
    }

    @Override
    public CommonSearchJib[] newArray(int size) {
        return new CommonSearchJib[size];
    }
}
