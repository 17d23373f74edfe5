package com.caldenex.ask.data;

import android.content.Context;

/** Doctors of the telephone-doctor service (or of another service's list, see {@link DoctorDataManager}). */
public class DoctorDataSource extends RemoteList {

    final Context context;
    private final String path;

    public DoctorDataSource(Context context) {
        this(context, "phonedoctor/list");
    }

    DoctorDataSource(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    public boolean load() {
        return fetch(AskServer.dataHost, path, null);
    }

    public String getId(int i) {
        return str(i, "id");
    }

    public String getName(int i) {
        return str(i, "name");
    }

    public String getTitle(int i) {
        return str(i, "title");
    }

    public String getHospital(int i) {
        return str(i, "hospital");
    }

    public String getDepartment(int i) {
        return str(i, "department");
    }

    public String getPhotoUrl(int i) {
        return str(i, "photo");
    }

    public String getPrice(int i) {
        return str(i, "price");
    }

    public String getGoodAt(int i) {
        return str(i, "goodat");
    }

    public String getAvatarUrl(int i) { return str(i, "photo"); }
}
