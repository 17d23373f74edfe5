/*
 * Carries an id and name pair that can travel in a Parcel; the Parcel constructor reads the id and
 * then the name, the order writeToParcel writes them, and either may be null.
 */
package com.caldenex.ask.user;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonSearchIdName implements Parcelable {
	public static final Parcelable.Creator CREATOR = new CommonSearchIdNameCreator();
	/**
	 * searchId has a setter but no getter.
	 */
	private String searchId;
	private String searchName;
	
	public CommonSearchIdName(){}
	
	public CommonSearchIdName(Parcel parcel){
		searchId = parcel.readString();
		searchName = parcel.readString();
	}

	public final String getSearchName() {
		return searchName;
	}

	public final void setSearchName(String searchName) {
		this.searchName = searchName;
	}

	public final void setSearchId(String searchId) {
		this.searchId = searchId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flag) {
		dest.writeString(searchId);
		dest.writeString(searchName);
	}

}
