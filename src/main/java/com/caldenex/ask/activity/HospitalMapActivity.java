/*
 * Shows a hospital, passed as a serializable Hospital under "resource", as a marker on a map,
 * together with its name, its distance, and actions for driving directions, calling and opening
 * the detail screen. The distance comes from the Hospital when it is not "0". Otherwise it is
 * computed from the last fix in LocationToken, or, when no fix exists yet, after LocationHelper
 * calls onLocationUpdate. Map lifecycle calls are forwarded to the MapView, and onDestroy detaches
 * this activity from the location helper.
 */
package com.caldenex.ask.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.app.LocationToken;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.DistanceFormat;
import com.caldenex.ask.util.ImageLoader;
import com.caldenex.ask.util.LocationHelper;
import com.caldenex.ask.util.LocationListener;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.doc.model.Hospital;

public class HospitalMapActivity extends BaseActivity implements View.OnClickListener, LocationListener {
	
	MapView mapView;
	BaiduMap baiduMap;
	View loadingView;
	/**
	 * Hospital coordinates, used for the marker, the camera, the distance and the directions URL.
	 */
	private LatLng location;
	private Marker marker;
	LocationHelper locator;
	
	private String phone = "";//电话
	private String hospitalName = "";//医院名字
	private String hospitalId = "";
	private Hospital hospital;
	
	private LinearLayout mapInfoLayout;
	
	private TextView nameView;
	private TextView distanceView;
	private TextView detailButton;
	private LinearLayout routeLayout;
	private LinearLayout phoneLayout;

	private boolean locationPending = false;

		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		setContentView(R.layout.hospital_map_layout);

		loadingView = findViewById(R.id.hospital_detail_loading_view);
		mapView = (MapView) this.findViewById(R.id.mapView);
		mapView.setVisibility(View.VISIBLE);
		mapInfoLayout = (LinearLayout) findViewById(R.id.hospital_map_info_layout);
		mapInfoLayout.setVisibility(View.VISIBLE);
		routeLayout = (LinearLayout) findViewById(R.id.route_layout);
		phoneLayout = (LinearLayout) findViewById(R.id.phone_layout);
		detailButton = (TextView) findViewById(R.id.hospital_detail_button);
		nameView = (TextView) findViewById(R.id.tv_hospital_name);
		distanceView = (TextView) findViewById(R.id.tv_distance);
		
		
		routeLayout.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		detailButton.setOnClickListener(this);
		
		// The launching Intent must carry a Hospital under "resource".
		hospital = (Hospital) this.getIntent().getExtras().getSerializable("resource");		
		new TitleBar(this,R.id.title_text, hospital.getName());
		new BackButtonBinder(this,R.id.back_button);
		new ImageLoader(this,R.id.hospital_icon);
		double latitude = hospital.getLatitude();
		double longitude = hospital.getLongitude();
		location = new LatLng(latitude, longitude);
		hospitalName = hospital.getName();
		phone = formatPhone(hospital.getPhone());
		hospitalId = hospital.getId();

		nameView.setText(hospitalName);
		//如果有距离，不用定位查询，直接展示
		double distance = Double.parseDouble(hospital.getDistance().trim());
		if (!hospital.getDistance().equals("0")) {
			distanceView.setText(DistanceFormat.formatKm(distance/1000)+"km   "+hospital.getDesc());
		} else {
			// A latitude or longitude of exactly 0.0 counts as no fix. In that case the helper is
			// started, and the loading view stays up until onLocationUpdate.
			if (LocationToken.latitude == 0.0 || LocationToken.longitude == 0.0) {
				distanceView.setText("正在获取距离"+"   "+hospital.getDesc());
				loadingView.setVisibility(View.VISIBLE);
				locator = LocationHelper.getInstance();
				locator.listener = this;
				locator.start(getApplicationContext());
			} else {
				// The argument order is longitude then latitude, with the user's fix first and the
				// hospital second.
				distance = distanceMeters(LocationToken.longitude, LocationToken.latitude,location.longitude , location.latitude);
				distanceView.setText(DistanceFormat.formatKm(distance/1000)+"km   "+hospital.getDesc());
			}
		}


		baiduMap = mapView.getMap();
		mapView.showZoomControls(false);
		BitmapDescriptor bitmap = BitmapDescriptorFactory
				.fromResource(R.drawable.lacusdoc_weixin_location_bg);
		MarkerOptions option = new MarkerOptions().position(location)
				.icon(bitmap).zIndex(5);
		marker = (Marker) baiduMap.addOverlay(option);
		// The camera centres on the hospital marker at zoom 14.
		MapStatus mMapStatus = new MapStatus.Builder().target(location).zoom(14.0f).build();
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
		baiduMap.setMapStatus(mMapStatusUpdate);

	}
	
	/**
	 * Computes great-circle distance by the haversine formula with an Earth radius of 6378137
	 * metres. For example, two points 0.01 degrees of latitude apart on one meridian give a
	 * diffLan of about 0.0001745 rad, and 0.0001745 × 6378137 ≈ 1113 metres.
	 */
	private static double distanceMeters(double newLongtitude, double newLatitude, double centerLongtitude, double centerLatitude) {
		final double PI = 3.141592653589793;
		double radLan1 = newLatitude * PI / 180;
		double radLan2 = centerLatitude * PI / 180;
		double diffLan = radLan1 - radLan2;
		double diffLon = (newLongtitude - centerLongtitude) * PI / 180;
		double sinDiffLanHalf = Math.sin(diffLan / 2);
		double sinDiffLonHalf = Math.sin(diffLon / 2);
		double distance = Math.asin(Math.sqrt(sinDiffLanHalf * sinDiffLanHalf + Math.cos(radLan1) 
				* Math.cos(radLan2) * sinDiffLonHalf * sinDiffLonHalf)) * 2 * 6378137;
		return distance;
	}

	private static String formatPhone(String rawPhone) {			// Keeps only the first of several comma-separated numbers.
		return DistanceFormat.clean((rawPhone.contains("，") ? rawPhone.split("\\，")[0] : rawPhone));
	}

	@Override
	public final void onLocationUpdate() {
		// Hide the loading view.
		loadingView.setVisibility(View.GONE);
		// Uses the same 0.0 test as onCreate. An update without usable coordinates hides the
		// loading view and shows a toast instead of a distance.
		if (LocationToken.latitude != 0.0 && LocationToken.longitude != 0.0) {
			double distance = distanceMeters(LocationToken.longitude, LocationToken.latitude, location.longitude, location.latitude);
			distanceView.setText(DistanceFormat.formatKm(distance/1000)+"km   "+hospital.getDesc());
		} else {
			Toast.makeText(this.getApplicationContext(), "获取位置失败", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.route_layout:
			
			double startLongitude = LocationToken.longitude;
			double startLatitude = LocationToken.latitude;
			
			// Both endpoints are written latitude first, and the origin is taken from the last
			// LocationToken values. The hospital name and the city go through Uri.encode.
			String start = "latlng:" + startLatitude + "," + startLongitude + "|name:" + "我的位置";
			String end = "name:" + Uri.encode(hospitalName) + "|" + "latlng:" + location.latitude + "," + location.longitude;
			
			String url = "http://api.map.baidu.com/direction?origin="+start+"&destination="+end+"&mode=driving&region="+Uri.encode(LocationToken.city)+"&output=html&src=示例站点|示例应用";
			Intent intent = new Intent(this.getApplicationContext(),CommonWebActivity.class);
			intent.putExtra("url", url);
			intent.putExtra("title", hospitalName);
			startActivity(intent);
			break;
			
		case R.id.phone_layout:
			// phone was already passed through formatPhone in onCreate. An empty number shows a
			// toast instead of the dialog.
			if (phone == null || phone.equals("")) {
				Toast.makeText(this.getApplicationContext(), "没有电话信息", Toast.LENGTH_SHORT).show();
			} else {
				String cleaned = formatPhone(phone);
				new AlertDialog.Builder(this).setMessage(cleaned).setPositiveButton("取消", null).setNegativeButton("拨打", new DialApprover(this,this,cleaned)).show();
			}
			break;
			
		case R.id.hospital_detail_button:
			
			Intent intent1 = new Intent();
			intent1.putExtra("hospitalname", hospitalName);
			// hospitalId must be a decimal number string, since Long.parseLong throws
			// NumberFormatException otherwise.
			intent1.putExtra("hospitalID", Long.parseLong(hospitalId));
			intent1.putExtra("resource", hospital);
			intent1.setClass(this.getApplicationContext(), HospitalDetails.class);
			startActivity(intent1);
			break;
		}
	}

	@Override
	protected void onPause() {
		// The map's lifecycle call comes before the activity's own super call, both here and in
		// onResume.
		mapView.onPause();
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	protected void onDestroy() {
		// Clears the helper's listener only if it still points at this activity, so a listener set
		// by another screen is left in place.
		if (locator != null && locator.listener == this) {
			locator.listener = null;
		}
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		mapView = null;
		marker = null;
		super.onDestroy();
	}
}
