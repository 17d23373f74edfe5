/*
 * Carries one evaluation entry of six strings so that Android can pass it between components as a
 * Parcelable. The Parcel constructor reads the fields in the same order that writeToParcel writes
 * them. CREATOR is the entry point Android uses to rebuild single instances and arrays.
 */
package com.caldenex.askxywy.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PhoneDocEvaluateListBean implements Parcelable {

    private String attitude;
    private String content;
    private String effect;
    private String illname;
    private String userid;
    private String username;

    /**
     * The reads must mirror writeToParcel: swapping two reads, say content and effect, would
     * silently put each value into the other field.
     */
    protected PhoneDocEvaluateListBean(Parcel in) {
        attitude = in.readString();
        content = in.readString();
        effect = in.readString();
        illname = in.readString();
        userid = in.readString();
        username = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(attitude);
        dest.writeString(content);
        dest.writeString(effect);
        dest.writeString(illname);
        dest.writeString(userid);
        dest.writeString(username);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name when it unparcels the class.
     */
    public static final Parcelable.Creator<PhoneDocEvaluateListBean> CREATOR = new Parcelable.Creator<PhoneDocEvaluateListBean>() {
        @Override
        public PhoneDocEvaluateListBean createFromParcel(Parcel in) {
            return new PhoneDocEvaluateListBean(in);
        }

        @Override
        public PhoneDocEvaluateListBean[] newArray(int size) {
            return new PhoneDocEvaluateListBean[size];
        }
    };

    public String getAttitude() {
        return attitude;
    }

    public String getContent() {
        return content;
    }

    public String getEffect() {
        return effect;
    }

    public String getIllname() {
        return illname;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }
}
