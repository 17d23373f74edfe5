/*
 * Parcelable record of a favorited expert, with the same kind of profile, counters and fee as
 * ExpertInfo. Only writeToParcel and the CREATOR move data, and the class has no accessors for its
 * fields.
 */
package com.caldenex.doc.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FavoritesExpertInfo implements Parcelable {

	// Profile
	String name = "";
	String introduction = "";
	String hospital = "";
	String department = "";
	String title = "";
	String education = "";
	String specialty = "";
	String expertise = "";
	String summary = "";
	private boolean starred = false;
	private boolean verified = false;

	String remark = "";
	int score;

	int rank;
	int replyCount;
	int patientCount;
	long updateTime;
	long fee;

	public static final Creator CREATOR = new FavoritesExpertInfoCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes sixteen values in a sequence unlike ExpertInfo's: introduction is third,
		// specialty follows the counts and fee comes before summary. The two parcel formats
		// therefore cannot be read with each other's creator.
		dest.writeString(name);
		dest.writeLong(updateTime);
		dest.writeString(introduction);
		dest.writeString(hospital);
		dest.writeString(department);
		dest.writeString(title);
		dest.writeString(education);
		dest.writeInt(patientCount);
		dest.writeInt(replyCount);
		dest.writeString(specialty);
		dest.writeString(expertise);
		dest.writeLong(fee);
		dest.writeString(summary);
		dest.writeString(remark);
		dest.writeInt(score);
		dest.writeInt(rank);
	}
}
