/*
 * Recreates a FavoritesExpertInfo by reading 16 fields from a Parcel in a fixed order. That order
 * differs from ExpertInfoCreator's: introduction comes third and there is no detail field. The two
 * readers therefore cannot be swapped.
 */
package com.caldenex.doc.model;

import android.os.Parcel;
import android.os.Parcelable;

/** Rebuilds a {@link FavoritesExpertInfo} in the order its writeToParcel writes. */
final class FavoritesExpertInfoCreator implements Parcelable.Creator<FavoritesExpertInfo> {

    @Override
    public FavoritesExpertInfo createFromParcel(Parcel in) {
        FavoritesExpertInfo e = new FavoritesExpertInfo();
        e.name = in.readString();
        e.updateTime = in.readLong();
        e.introduction = in.readString();
        e.hospital = in.readString();
        e.department = in.readString();
        e.title = in.readString();
        e.education = in.readString();
        e.patientCount = in.readInt();
        e.replyCount = in.readInt();
        e.specialty = in.readString();
        e.expertise = in.readString();
        // fee is read as a long and the counts as ints; each read must keep the writer's type as
        // well as its place.
        e.fee = in.readLong();
        e.summary = in.readString();
        e.remark = in.readString();
        e.score = in.readInt();
        e.rank = in.readInt();
        return e;
    }

    @Override
    public FavoritesExpertInfo[] newArray(int size) {
        return new FavoritesExpertInfo[size];
    }
}
