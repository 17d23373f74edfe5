/*
 * Parcelable hospital record with name, timestamp, map position and contact details. writeToParcel
 * writes nine values in declaration order, and HospitalInfoCreator has to read them back in that
 * same order.
 */
package com.caldenex.doc.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HospitalInfo implements Parcelable {
	String name;
	long timestamp;
	double latitude, longitude, radius;
	String address, website, email, phone;

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator CREATOR = new HospitalInfoCreator();

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeLong(timestamp);
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
		dest.writeDouble(radius);
		dest.writeString(address);
		dest.writeString(website);
		dest.writeString(email);
		dest.writeString(phone);
	}
}
