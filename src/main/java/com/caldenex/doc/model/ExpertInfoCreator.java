/*
 * Recreates an ExpertInfo from a Parcel by reading 17 fields one after another. Parcel values
 * carry no names, so each read must match the writer's order and type exactly.
 */
package com.caldenex.doc.model;

import android.os.Parcel;
import android.os.Parcelable;

/** Rebuilds an {@link ExpertInfo} in the order its writeToParcel writes. */
final class ExpertInfoCreator implements Parcelable.Creator<ExpertInfo> {

    @Override
    public ExpertInfo createFromParcel(Parcel in) {
        ExpertInfo e = new ExpertInfo();
        e.name = in.readString();
        // A long between two strings; reading it as an int, or moving it, would shift every later
        // field.
        e.updateTime = in.readLong();
        e.hospital = in.readString();
        e.department = in.readString();
        e.title = in.readString();
        e.education = in.readString();
        e.specialty = in.readString();
        e.patientCount = in.readInt();
        e.replyCount = in.readInt();
        e.expertise = in.readString();
        e.summary = in.readString();
        e.fee = in.readLong();
        e.detail = in.readString();
        e.remark = in.readString();
        e.score = in.readInt();
        e.rank = in.readInt();
        e.introduction = in.readString();
        return e;
    }

    @Override
    public ExpertInfo[] newArray(int size) {
        return new ExpertInfo[size];
    }
}
