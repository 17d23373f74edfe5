/*
 * Fetches one hospital's detail from the data host by the id fixed at construction and wraps the
 * object data() returns as a Hospital.
 */
package com.caldenex.ask.data;

import android.content.Context;

import com.caldenex.doc.model.Hospital;

/** The overview of one hospital. */
public class HospitalData extends RemoteList {

    final Context context;
    final long hospitalId;
    /**
     * Starts as an empty Hospital, so getHospital never returns null; a failed load keeps the
     * current one.
     */
    private Hospital hospital = new Hospital();

    public HospitalData(Context context, long hospitalId) {
        this.context = context;
        this.hospitalId = hospitalId;
    }

    public boolean load() {
        if (!fetch(AskServer.dataHost, "hospital/detail", params("id", String.valueOf(hospitalId)))) return false;
        hospital = new Hospital(data());
        return true;
    }

    public Hospital getHospital() {
        return hospital;
    }
}
