/*
 * Holds one check of a disease record as three strings and moves it through a Parcel; the creator
 * reads the strings back in the order writeToParcel writes them.
 */
package com.caldenex.ask.user;

import android.os.Parcel;
import android.os.Parcelable;

/** One check of a disease record: its id, name and what it is for. */
public class CommonSearchJibCyymlist implements Parcelable {

    public static final Parcelable.Creator<CommonSearchJibCyymlist> CREATOR = new Parcelable.Creator<CommonSearchJibCyymlist>() {
        @Override
        public CommonSearchJibCyymlist createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the three reads map to id, name and
            // purpose; changing the write order in writeToParcel without matching it here swaps
            // the fields.
            return new CommonSearchJibCyymlist(in.readString(), in.readString(), in.readString());
        }

        @Override
        public CommonSearchJibCyymlist[] newArray(int size) {
            return new CommonSearchJibCyymlist[size];
        }
    };

    private String id;
    private String name;
    private String purpose;

    public CommonSearchJibCyymlist(String id, String name, String purpose) {
        this.id = id;
        this.name = name;
        this.purpose = purpose;
    }

    public String getId() { return id; }
    public String getName() { return name; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(purpose);
    }
}
