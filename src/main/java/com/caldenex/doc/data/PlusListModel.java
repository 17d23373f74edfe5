/*
 * Fetches "plus/mine" from the api host for the session's user. On success it writes the whole
 * reply into "plus_cache" under that user id, where PlusData can read it later. The getters read
 * entry i by key.
 */
package com.caldenex.doc.data;

import android.content.Context;
import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;
import com.caldenex.common.util.UserSession;

/** The user's appointments with experts. */
public class PlusListModel extends RemoteList {

    final Context context;

    public PlusListModel(Context context) {
        this.context = context;
    }

    /** Loads the appointments and keeps them for {@link PlusData#loadLocal()}. */
    public boolean load() {
        if (!fetch(AskServer.apiHost, "plus/mine", params("userid", String.valueOf(UserSession.getUserId())))) return false;
        // A failed fetch returns before this point, so the last good reply stays cached; commit
        // writes synchronously.
        context.getSharedPreferences("plus_cache", Context.MODE_PRIVATE).edit()
                .putString(String.valueOf(UserSession.getUserId()), reply.toString()).commit();
        return true;
    }

    public String getId(int i) {
        return str(i, "id");
    }

    public String getDoctorName(int i) {
        return str(i, "docname");
    }

    public String getHospital(int i) {
        return str(i, "hospital");
    }

    public String getDepartment(int i) {
        return str(i, "department");
    }

    public String getTime(int i) {
        return str(i, "time");
    }

    public String getStatus(int i) {
        return str(i, "status");
    }
}
