/*
 * Fetches nearby hospitals from the data host by longitude, latitude and radius, wrapping each
 * fetched entry as a Hospital in list. getCount, getItem and getList all use list, so setList or
 * setItems replaces the fetched hospitals for each of them.
 */
package com.caldenex.ask.data;

import android.content.Context;

import com.caldenex.doc.model.Hospital;

import java.util.ArrayList;
import java.util.List;

/** Hospitals within a radius (metres) of a position, nearest first. */
public class HospitalLoader extends RemoteList {

    final Context context;
    final double longitude;
    final double latitude;
    final String radius;
    List list = new ArrayList();

    /**
     * Takes longitude before latitude, the reverse of DrugstoreLoader's constructor.
     */
    public HospitalLoader(Context context, double longitude, double latitude, String radius) {
        this.context = context;
        this.longitude = longitude;
        this.latitude = latitude;
        this.radius = radius;
    }

    public boolean load() {
        if (!fetch(AskServer.dataHost, "hospital/nearby", params("lng", String.valueOf(longitude),
                "lat", String.valueOf(latitude), "radius", radius))) return false;
        // Reached only after a successful fetch; a failure leaves list as it was.
        list = new ArrayList();
        for (int i = 0; i < entries.size(); i++) list.add(new Hospital(entries.get(i)));
        return true;
    }

    public List getList() { return list; }
    public void setList(List l) { list = l; }
    public void setItems(List l) { list = l; }
    public Hospital getItem(int i) { return (Hospital) list.get(i); }

    @Override
    public int getCount() { return list.size(); }
}
