/*
 * Shows nearby hospitals or drugstores as numbered map markers, with an info panel for one
 * selected entry. onCreate reads the type, the list and the selected index from the extras, hides
 * the map behind a loading view and starts location. The location listener then calls showMap,
 * which draws the entries through showPois and showCenterMarker and fills the panel. For
 * drugstores with fewer than 20 entries, a nearby search adds markers up to number 20 in
 * onGetPoiResult. The panel buttons dial, route or open details, using fields that showMap sets.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.app.LocationToken;
import com.caldenex.ask.data.DrugstoreLoader;
import com.caldenex.ask.data.HospitalLoader;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.DistanceFormat;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.doc.model.Hospital;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MapHospitalOrDrugstoreActivity extends Activity implements View.OnClickListener,
        OnGetPoiSearchResultListener {
    /**
     * Package-private so the location listener can check it; onDestroy sets it to null, after
     * which the listener drops further fixes.
     */
    MapView mapView;
    private LinearLayout routeButton;
    private LinearLayout phoneButton;
    private MyLocationConfiguration.LocationMode locationMode;
    /**
     * Created in the constructor, so it already exists when onCreate registers it with
     * locationClient.
     */
    public MapHospitalOrDrugstoreActivity$MyLocationListenner locationListener;
    BaiduMap baiduMap;
    LocationClient locationClient;
    private Marker selectedMarker;
    /**
     * Compared only against the text hospital; every other value takes the drugstore branches.
     */
    String poiType;
    /**
     * Raw list whose elements are cast to Hospital everywhere; onCreate replaces it with the
     * resource extra, and showMap reads the panel entry from it by selectedIndex.
     */
    List poiList = new ArrayList<>();
    HospitalLoader hospitalLoader;
    DrugstoreLoader drugstoreLoader;
    ImageView refreshButton;
    View loadingView;
    LinearLayout infoPanel;
    TextView nameView;
    TextView distanceView;
    LatLng selectedLatLng;
    TextView detailButton;

    //用于拨打电话
    String phone = "";
    /**
     * These fields and phone are copied from the selected entry in showMap and read by onClick.
     */
    String hospitalName = "";
    String hospitalId = "";
    String detailUrl = "";

    private PoiSearch poiSearch = null;

    /**
     * Zero-based index into poiList taken from the pos extra; the markers and the panel show it
     * plus one.
     */
    int selectedIndex = 0;

    private boolean mapReady = false;

    public MapHospitalOrDrugstoreActivity() {
        locationListener = new MapHospitalOrDrugstoreActivity$MyLocationListenner(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hospital_detail_map);

        Bundle bundle = getIntent().getExtras();
        // The extras must carry type, resource and pos; type and the resource list are
        // dereferenced immediately.
        poiType = bundle.getString("type");
        poiList = (List) bundle.getSerializable("resource");
        selectedIndex = bundle.getInt("pos");
        Log.e("get list size", "" + poiList.size());

        final String title;
        if (poiType.equals("hospital")) {
            title = "附近医院";
        } else {
            title = "附近药店";
        }

        new TitleBar(this, R.id.title_bar, title);

        new BackButtonBinder(this, R.id.back);

        loadingView = findViewById(R.id.loading_view);
        refreshButton = (ImageView) findViewById(R.id.refresh_button);
        refreshButton.setBackgroundResource(R.drawable.refresh_radio);
        refreshButton.setVisibility(View.VISIBLE);
        mapView = (MapView) findViewById(R.id.bmapView);
        // The map and the info panel stay hidden until showMap reveals them; the loading view
        // covers the wait for the first fix.
        mapView.setVisibility(View.GONE);
        infoPanel = (LinearLayout) findViewById(R.id.info_panel);
        infoPanel.setVisibility(View.GONE);
        routeButton = (LinearLayout) findViewById(R.id.route_button);
        phoneButton = (LinearLayout) findViewById(R.id.phone_button);
        detailButton = (TextView) findViewById(R.id.detail_button);
        nameView = (TextView) findViewById(R.id.name);
        distanceView = (TextView) findViewById(R.id.distance);

        routeButton.setOnClickListener(MapHospitalOrDrugstoreActivity.this);
        phoneButton.setOnClickListener(MapHospitalOrDrugstoreActivity.this);
        detailButton.setOnClickListener(MapHospitalOrDrugstoreActivity.this);

        // Stays disabled until showMap enables it, so refresh cannot be pressed before the first
        // list is drawn.
        refreshButton.setEnabled(false);
        refreshButton.setOnClickListener(new MapRefreshClickListener(this));

        loadingView.setVisibility(View.VISIBLE);

        locationMode = MyLocationConfiguration.LocationMode.NORMAL;

        baiduMap = mapView.getMap();

        baiduMap.setOnMarkerClickListener(new MapMarkerClickListener(this));

        mapView.showZoomControls(false);
        baiduMap.setMyLocationEnabled(true);
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Requests bd09ll coordinates with GPS on and a fix every 1000 ms; the listener stops the
        // client after its first usable fix.
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    final void showCenterMarker(LatLng loc, int pos) {
        // Only one selection marker exists at a time; the previous one is removed first.
        if (selectedMarker != null)
            selectedMarker.remove();
        // pos is 1-based, matching showPois: numbers 1 to 20 get a numbered view, and higher
        // numbers get a plain icon.
        if (pos <= 20) {
            View customView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.map_center_marker, null);
            customView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView textView = (TextView) customView.findViewById(R.id.center_text);
            textView.setText(pos + "");
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(customView);
            MarkerOptions markerOptions = new MarkerOptions().position(loc).icon(bitmap).zIndex(5);
            selectedMarker = (Marker) baiduMap.addOverlay(markerOptions);
        } else {
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.center_marker);
            MarkerOptions markerOptions = new MarkerOptions().position(loc).icon(bitmap).zIndex(5);
            selectedMarker = (Marker) baiduMap.addOverlay(markerOptions);
        }
        // For position 1 the camera is left where it is; any other position is centered at zoom
        // 16, which showMap then animates to 15.
        if (pos == 1)
            return;
        MapStatus mMapStatus = new MapStatus.Builder().target(loc).zoom(16f).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        baiduMap.setMapStatus(mMapStatusUpdate);
    }

    final void showPois(List list, boolean searchPois, int pos) {
        // Clearing removes all overlays, including markers added earlier by the nearby search.
        baiduMap.clear();
        for (int i = 0; i < list.size(); i++) {
            LatLng loc = new LatLng(((Hospital) list.get(i)).getLatitude(), ((Hospital) list.get(i)).getLongitude());
            int showPos = i + 1;
            MarkerOptions markerOptions;
            if (i < 20) {
                View customView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.poi_overlay, null);
                customView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                TextView textView = (TextView) customView.findViewById(R.id.poi_text);
                textView.setText(showPos + "");
                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(customView);
                markerOptions = new MarkerOptions().position(loc).icon(bitmap).zIndex(5);
            } else {
                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.poi_marker);
                markerOptions = new MarkerOptions().position(loc).icon(bitmap).zIndex(5);
            }
            Marker marker = (Marker) baiduMap.addOverlay(markerOptions);
            Bundle bundle = new Bundle();
            // Each marker carries its entry and its 1-based number as extra info.
            bundle.putSerializable("info", (Serializable) list.get(i));
            bundle.putInt("pos", showPos);
            marker.setExtraInfo(bundle);
        }
        // The list must be non-empty and pos a valid index; for example, pos 3 draws the selection
        // marker numbered 4 on the fourth entry.
        showCenterMarker(new LatLng(((Hospital) list.get(pos)).getLatitude(), ((Hospital) list.get(pos)).getLongitude()), pos + 1);
        // Only the drugstore call passes true. The search runs when fewer than 20 entries were
        // loaded, replaces any earlier search object, and looks around the stored location within
        // 5000 m for the drugstore keyword.
        if (searchPois && list.size() < 20) {
            if (poiSearch != null)
                poiSearch.destroy();
            poiSearch = PoiSearch.newInstance();
            poiSearch.setOnGetPoiSearchResultListener(this);
            LatLng latlonCenter = new LatLng(LocationToken.latitude, LocationToken.longitude);
            PoiNearbySearchOption searchOption = new PoiNearbySearchOption()
                    .location(latlonCenter)
                    .keyword("药店")
                    .radius(5000);
            poiSearch.searchNearby(searchOption);
        }
    }

    // Shows the map with the loaded list and fills the info panel for the selected entry
    static void showMap(MapHospitalOrDrugstoreActivity activity) {
        activity.loadingView.setVisibility(View.GONE);
        activity.mapView.setVisibility(View.VISIBLE);
        activity.refreshButton.setEnabled(true);
        if (activity.poiType.equals("hospital")) {
            activity.showPois(activity.hospitalLoader.getList(), false, activity.selectedIndex);
        } else {
            activity.showPois(activity.drugstoreLoader.getList(), true, activity.selectedIndex);
        }
        // The panel reads from poiList rather than the loader list, so selectedIndex must be valid
        // there.
        int selectedIndexTmp = activity.selectedIndex;
        if (activity.infoPanel.getVisibility() == View.GONE)
            activity.infoPanel.setVisibility(View.VISIBLE);

        activity.hospitalName = ((Hospital) activity.poiList.get(selectedIndexTmp)).getName();
        activity.phone = ((Hospital) activity.poiList.get(selectedIndexTmp)).getPhone();
        activity.detailUrl = ((Hospital) activity.poiList.get(selectedIndexTmp)).getUrl();
        activity.hospitalId = ((Hospital) activity.poiList.get(selectedIndexTmp)).getId();

        // Addition runs left to right: index 3 gives 3 + 1 = 4, then "4." followed by the name.
        activity.nameView.setText(selectedIndexTmp + 1 + "." + activity.hospitalName);
        if (activity.poiType.equals("hospital")) {
            activity.detailButton.setVisibility(View.VISIBLE);
            // Hospital distances are parsed as meters: "1234.5" becomes 1.2345, is rounded half up
            // to 1.23 and is shown as 1.23km. Text that is not a number throws here.
            Double distance = Double.parseDouble(((Hospital) activity.poiList.get(selectedIndexTmp)).getDistance().trim());
            double distanceKm = new BigDecimal(distance / 1000).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            activity.distanceView.setText(distanceKm + "km   " + ((Hospital) activity.poiList.get(selectedIndexTmp)).getAddress());
        } else {
            activity.detailButton.setVisibility(View.GONE);
            // Drugstore distances are shown as the given text, only trimmed, with no unit
            // conversion.
            activity.distanceView.setText(((Hospital) activity.poiList.get(selectedIndexTmp)).getDistance().trim() + "   "
                    + ((Hospital) activity.poiList.get(selectedIndexTmp)).getAddress());
        }
        activity.selectedLatLng = new LatLng(((Hospital) activity.poiList.get(selectedIndexTmp)).getLatitude(),
                ((Hospital) activity.poiList.get(selectedIndexTmp)).getLongitude());
        // The final zoom is 15, applied after showCenterMarker's own move to zoom 16.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(15);
        activity.baiduMap.animateMapStatus(mapStatusUpdate);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //拨打电话//
            case R.id.phone_button:
                if (poiType.equals("hospital")) {
                    StatService.onEvent(MapHospitalOrDrugstoreActivity.this, "hospitalAndDrugstore",
                            "附近医院-地图-地图医院-电话");
                } else {
                    StatService.onEvent(MapHospitalOrDrugstoreActivity.this, "hospitalAndDrugstore",
                            "附近药店-地图-地图药店-电话");
                }
                // A null or empty phone shows a toast and no dialog.
                if (phone == null || phone.equals("")) {
                    Toast.makeText(getApplicationContext(), "没有电话信息", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the first of several comma separated numbers is dialed
                String number = DistanceFormat.format(phone.contains("，") ? phone.split("\\，")[0] : phone);
                //设置对话框//
                AlertDialog.Builder builder = new AlertDialog.Builder(MapHospitalOrDrugstoreActivity.this);
                // The dial action sits on the negative button and cancel on the positive one;
                // DialPhoneListener receives the formatted number.
                builder.setMessage(number)
                        .setPositiveButton("取消", null)
                        .setNegativeButton("拨打", new DialPhoneListener(this, this, number)).show();
                break;
            //查看路线//
            case R.id.route_button:
                if (poiType.equals("hospital")) {
                    StatService.onEvent(MapHospitalOrDrugstoreActivity.this, "hospitalAndDrugstore",
                            "附近医院-地图-地图医院-到这去");
                } else {
                    StatService.onEvent(MapHospitalOrDrugstoreActivity.this, "hospitalAndDrugstore",
                            "附近药店-地图-地图药店-到这去");
                }
                // Origin is the stored current location, and destination is the selected name and
                // selectedLatLng, both set once the panel is visible. The name and city are
                // URI-encoded, and the driving route opens in CommonWebActivity.
                String url = "http://api.map.baidu.com/direction?" +
                        "origin=" +
                        "latlng:" + LocationToken.latitude + "," + LocationToken.longitude + "|name:我的位置" +
                        "&destination=" +
                        "name:" + Uri.encode(hospitalName) + "|" + "latlng:" + selectedLatLng.latitude + "," + selectedLatLng.longitude +
                        "&mode=driving&region=" + Uri.encode(LocationToken.city) + "&output=html&src=示例网站|示例应用";
                Intent intent = new Intent(getApplicationContext(), CommonWebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", hospitalName);
                startActivity(intent);
                break;
            case R.id.detail_button:
                // Hospitals open the native detail screen by id; drugstores need a detail URL and
                // otherwise only show a toast.
                if (poiType.equals("hospital")) {
                    StatService.onEvent(MapHospitalOrDrugstoreActivity.this, "hospitalAndDrugstore",
                            "附近医院-地图-地图医院-详情");
                    Intent detailIntent = new Intent();
                    Bundle data = new Bundle();
                    data.putString("id", hospitalId);
                    detailIntent.putExtras(data);
                    detailIntent.setClass(getApplicationContext(), HospitalOverallInformationActivity.class);
                    startActivity(detailIntent);
                } else {
                    if (detailUrl == null || detailUrl.equals("")) {
                        Toast.makeText(getApplicationContext(), "暂时没有该药店的详情信息", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent webViewIntent = new Intent(getApplicationContext(), CommonWebActivity.class);
                    webViewIntent.putExtra("url", detailUrl);
                    webViewIntent.putExtra("title", "");
                    startActivity(webViewIntent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Location is stopped and the search destroyed before the map. mapView is then set to
        // null, so any late fix is ignored by the listener.
        locationClient.stop();
        if (poiSearch != null) {
            poiSearch.destroy();
            poiSearch = null;
        }
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        selectedMarker = null;
        finish();
        super.onDestroy();
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // Null and not-found results are ignored, as is any error code other than NO_ERROR.
        if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            return;
        }
        if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            // Only as many results as fit under 20 markers are added; for example, 12 loaded and
            // 15 found gives remain 8, so markers 13 to 20.
            int remain = 20 - drugstoreLoader.getCount();
            int size = poiResult.getAllPoi().size();
            int count = size >= remain ? remain : size;
            for (int i = 0; i < count; i++) {
                LatLng loc = new LatLng(poiResult.getAllPoi().get(i).location.latitude, poiResult.getAllPoi().get(i).location.longitude);
                View customView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.poi_overlay, null);
                customView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                TextView textView = (TextView) customView.findViewById(R.id.poi_text);
                int pos = drugstoreLoader.getCount() + i + 1;
                textView.setText(pos + "");
                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(customView);
                MarkerOptions markerOptions = new MarkerOptions().position(loc).icon(bitmap).zIndex(5);
                Marker marker = (Marker) baiduMap.addOverlay(markerOptions);
                Bundle bundle = new Bundle();
                // Search results become Hospital entries with no id or URL, the unknown-distance
                // text and 0 as the last value; they are not added to poiList.
                bundle.putSerializable("info", new Hospital(null,
                        poiResult.getAllPoi().get(i).name,
                        poiResult.getAllPoi().get(i).address,
                        poiResult.getAllPoi().get(i).phoneNum,
                        poiResult.getAllPoi().get(i).location.longitude,
                        poiResult.getAllPoi().get(i).location.latitude,
                        "未知距离",
                        null, 0));
                bundle.putInt("pos", pos);
                marker.setExtraInfo(bundle);
            }
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
    }

    @Override
    protected void onPause() {
        // The map view receives the activity's pause and resume alongside the page statistics
        // calls.
        mapView.onPause();
        StatService.onPause(this);
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        StatService.onResume(this);
        super.onResume();
    }
}
