/*
 * Handles taps on map markers that carry a Hospital under "info". It copies the place's name,
 * phone, link, id and position into the screen's selection fields, fills the info panel and
 * re-centres the marker display on that place.
 */
package com.caldenex.ask.activity;

import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.caldenex.doc.model.Hospital;

/** A tapped place on the map becomes the selected one: its name, distance and address show below. */
final class MapMarkerClickListener implements BaiduMap.OnMarkerClickListener {

    private final MapHospitalOrDrugstoreActivity activity;

    MapMarkerClickListener(MapHospitalOrDrugstoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Bundle info = marker.getExtraInfo();
        // A marker without that extra is not handled here; returning false leaves the tap to the
        // map's default behaviour.
        if (info == null || !(info.getSerializable("info") instanceof Hospital)) return false;
        Hospital h = (Hospital) info.getSerializable("info");
        // pos is the number shown before the name: with pos 3 the line reads "3.Name". A missing
        // key reads as 0.
        int pos = info.getInt("pos");
        activity.hospitalName = h.getName();
        activity.phone = h.getPhone();
        activity.detailUrl = h.getUrl();
        activity.hospitalId = h.getId();
        activity.selectedLatLng = new LatLng(h.getLatitude(), h.getLongitude());
        activity.nameView.setText(pos + "." + h.getName());
        activity.distanceView.setText(h.getDistance().trim() + "   " + h.getAddress());
        activity.infoPanel.setVisibility(View.VISIBLE);
        activity.showCenterMarker(activity.selectedLatLng, pos);
        return true;
    }
}
