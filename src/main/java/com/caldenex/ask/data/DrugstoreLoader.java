/*
 * Fetches nearby drugstores from the data host by latitude, longitude and span, wrapping each
 * fetched entry as a Hospital in list. getCount, getItem and getList all work on list, so whatever
 * setList or setItems puts there replaces the fetched stores for each of them.
 */
package com.caldenex.ask.data;

import android.content.Context;

import com.caldenex.doc.model.Hospital;

import java.util.ArrayList;
import java.util.List;

/** Drugstores within a span (degrees) of a position, nearest first. */
public class DrugstoreLoader extends RemoteList {

    final Context context;
    final double latitude;
    final double longitude;
    final String span;
    List list = new ArrayList();

    /**
     * Takes latitude before longitude, the reverse of HospitalLoader's constructor.
     */
    public DrugstoreLoader(Context context, double latitude, double longitude, String span) {
        this.context = context;
        this.latitude = latitude;
        this.longitude = longitude;
        this.span = span;
    }

    public boolean load() {
        if (!fetch(AskServer.dataHost, "drugstore/nearby", params("lat", String.valueOf(latitude),
                "lng", String.valueOf(longitude), "span", span))) return false;
        // A failed fetch returns earlier and leaves list unchanged.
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
