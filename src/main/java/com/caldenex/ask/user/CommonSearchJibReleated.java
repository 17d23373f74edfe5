/*
 * Holds a title and a content string of a disease record and moves them through a Parcel, title
 * first and then content.
 */
package com.caldenex.ask.user;

import android.os.Parcel;
import android.os.Parcelable;

/** A titled text of a disease record, such as one of its treatments. */
public class CommonSearchJibReleated implements Parcelable {

    public static final Parcelable.Creator<CommonSearchJibReleated> CREATOR = new Parcelable.Creator<CommonSearchJibReleated>() {
        @Override
        public CommonSearchJibReleated createFromParcel(Parcel in) {
            // The two reads run left to right, title then content, matching writeToParcel;
            // changing either side alone swaps the fields.
            return new CommonSearchJibReleated(in.readString(), in.readString());
        }

        @Override
        public CommonSearchJibReleated[] newArray(int size) {
            return new CommonSearchJibReleated[size];
        }
    };

    private String title;
    private String content;

    /**
     * Either string may be null, since Parcel writes a null string and reads it back as null.
     */
    public CommonSearchJibReleated(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
    }
}
