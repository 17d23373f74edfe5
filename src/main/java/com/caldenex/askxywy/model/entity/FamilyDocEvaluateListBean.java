/*
 * Holds one evaluation record as five strings and makes it Parcelable, so it can travel inside
 * Android Intents or Bundles. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor reads them back in that same order. CREATOR is the entry point Android uses to
 * rebuild instances.
 */
package com.caldenex.askxywy.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 家庭医生评价
 */
public class FamilyDocEvaluateListBean implements Parcelable {

    private String g_uid;
    private String g_stat;
    private String g_date;
    private String g_rname;
    private String g_cons;

    public String getG_uid() {
        return g_uid;
    }

    public void setG_uid(String g_uid) {
        this.g_uid = g_uid;
    }

    public String getG_stat() {
        return g_stat;
    }

    public void setG_stat(String g_stat) {
        this.g_stat = g_stat;
    }

    public String getG_date() {
        return g_date;
    }

    public void setG_date(String g_date) {
        this.g_date = g_date;
    }

    public String getG_rname() {
        return g_rname;
    }

    public void setG_rname(String g_rname) {
        this.g_rname = g_rname;
    }

    public String getG_cons() {
        return g_cons;
    }

    public void setG_cons(String g_cons) {
        this.g_cons = g_cons;
    }

    /**
     * Reads must match writeToParcel field for field; adding, removing or reordering a field in
     * only one of the two shifts every later value into the wrong field.
     */
    protected FamilyDocEvaluateListBean(Parcel in) {
        g_uid = in.readString();
        g_stat = in.readString();
        g_date = in.readString();
        g_rname = in.readString();
        g_cons = in.readString();
    }

    public static final Creator<FamilyDocEvaluateListBean> CREATOR = new Creator<FamilyDocEvaluateListBean>() {
        @Override
        public FamilyDocEvaluateListBean createFromParcel(Parcel in) {
            return new FamilyDocEvaluateListBean(in);
        }

        @Override
        public FamilyDocEvaluateListBean[] newArray(int size) {
            return new FamilyDocEvaluateListBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(g_uid);
        dest.writeString(g_stat);
        dest.writeString(g_date);
        dest.writeString(g_rname);
        dest.writeString(g_cons);
    }
}
