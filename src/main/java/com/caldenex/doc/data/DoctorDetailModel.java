/*
 * Fetches "expert/detail" for one expert id and wraps the reply's data in a DoctorInfo. isPlus and
 * getPlusTimes read data() directly rather than going through that wrapper.
 */
package com.caldenex.doc.data;

import android.content.Context;

import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;
import com.caldenex.doc.model.DoctorInfo;
import com.caldenex.doc.model.PlusTimeInfo;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/** An expert's profile and the days on which it takes appointments ("plus"). */
public class DoctorDetailModel extends RemoteList {

    final Context context;
    /**
     * Starts as an empty wrapper, so its getters return defaults before any load.
     */
    public DoctorInfo doctor = new DoctorInfo(null);

    public DoctorDetailModel(Context context) {
        this.context = context;
    }

    public boolean load(long doctorId) {
        if (!fetch(AskServer.dataHost, "expert/detail", params("id", String.valueOf(doctorId)))) return false;
        doctor = new DoctorInfo(data());
        return true;
    }

    /** Whether the expert takes appointments through the program. */
    public boolean isPlus() {
        return data().optInt("isplus", 0) == 1;
    }

    public List getPlusTimes() {
        List list = new ArrayList();
        JSONArray a = data().optJSONArray("plustimes");
        // A missing "plustimes" array gives an empty list, and a non-object element is passed to
        // PlusTimeInfo as null.
        for (int i = 0; a != null && i < a.length(); i++) list.add(new PlusTimeInfo(a.optJSONObject(i)));
        return list;
    }
}
