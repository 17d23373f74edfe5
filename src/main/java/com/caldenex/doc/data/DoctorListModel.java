/*
 * Fetches one expert list from the path chosen by a constructor, "expert/list" by default, and
 * reads the fields of entry i by key. load sends no parameters, and subclasses pass another path.
 */
package com.caldenex.doc.data;

import android.content.Context;
import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;

/** Experts of a hospital or a department, page by page (the search's, see {@link ExpertListData}). */
public class DoctorListModel extends RemoteList {

    final Context context;
    /**
     * Fixed for each instance; the two-argument constructor is protected, so only subclasses
     * choose the path.
     */
    private final String path;

    public DoctorListModel(Context context) {
        this(context, "expert/list");
    }

    protected DoctorListModel(Context context, String path) {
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

    public String getGoodAt(int i) {
        return str(i, "goodat");
    }

    /**
     * Reads the same "photo" key as getPhotoUrl, so the two methods return the same value.
     */
    public String getAvatarUrl(int i) { return str(i, "photo"); }
}
