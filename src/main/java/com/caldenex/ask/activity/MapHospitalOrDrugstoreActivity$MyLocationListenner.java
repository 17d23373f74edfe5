/*
 * Handles location fixes for MapHospitalOrDrugstoreActivity. The first usable fix moves the user
 * marker and camera, stops the location client and stores the coordinates in LocationToken. It
 * then builds the loader for the current type and either starts PoiLoadTask or reuses the list
 * passed to the activity and shows the map at once.
 */
package com.caldenex.ask.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.caldenex.ask.app.LocationToken;
import com.caldenex.ask.data.DrugstoreLoader;
import com.caldenex.ask.data.HospitalLoader;

public class MapHospitalOrDrugstoreActivity$MyLocationListenner implements BDLocationListener {
    final MapHospitalOrDrugstoreActivity activity;

    public MapHospitalOrDrugstoreActivity$MyLocationListenner(MapHospitalOrDrugstoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Null fixes are dropped, and so are fixes that arrive after onDestroy has set mapView to
        // null.
        if (location != null && activity.mapView != null) {
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            activity.baiduMap.setMyLocationData(locData);
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(),
                    location.getLongitude()));
            activity.baiduMap.animateMapStatus(u);
            // The client was started with a 1000 ms scan span; stopping here keeps to a single fix
            // per start.
            activity.locationClient.stop();
            LocationToken.setLatitude(location.getLatitude());
            LocationToken.setLongitude(location.getLongitude());
            if (activity.poiType.equals("hospital")) {
                // The hospital loader takes longitude before latitude with a 5000 radius, while
                // the drugstore loader takes latitude first with 0.05; keep each order when
                // changing these calls.
                activity.hospitalLoader = new HospitalLoader(activity.getApplicationContext(),
                        LocationToken.longitude, LocationToken.latitude, "5000");
                // An empty poiList starts PoiLoadTask; a non-empty one is handed to the loader and
                // the map is drawn directly.
                if (activity.poiList.size() == 0) {
                    PoiLoadTask task = new PoiLoadTask(activity);
                    task.execute("");
                } else {
                    activity.hospitalLoader.setList(activity.poiList);
                    MapHospitalOrDrugstoreActivity.showMap(activity);
                }
            } else {
                activity.drugstoreLoader = new DrugstoreLoader(activity.getApplicationContext(),
                        LocationToken.latitude, LocationToken.longitude, "0.05");
                if (activity.poiList.size() == 0) {
                    PoiLoadTask task = new PoiLoadTask(activity);
                    task.execute("");
                } else {
                    activity.drugstoreLoader.setList(activity.poiList);
                    MapHospitalOrDrugstoreActivity.showMap(activity);
                }
            }
        }
    }
}
