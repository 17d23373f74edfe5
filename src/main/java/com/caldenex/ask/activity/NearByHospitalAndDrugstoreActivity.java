/*
 * Lists hospitals or drugstores near the user, chosen by the "type" extra: "hospital" selects
 * hospitals and any other value selects drugstores. onCreate sets up the views and registers the
 * activity with the shared LocationHelper. When the location arrives, onLocationReady either shows
 * a failure message or builds a query around the coordinates. A list passed in the "resource"
 * extra is shown at once, while an empty list starts a NearbyLoadTask. onDestroy unregisters the
 * listener only if it is still this activity.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.adapter.HospitalListAdapter;
import com.caldenex.ask.app.LocationToken;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.data.DrugstoreLoader;
import com.caldenex.ask.data.HospitalLoader;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.LocationHelper;
import com.caldenex.ask.util.LocationListener;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.stat.StatHelper;

import java.util.ArrayList;
import java.util.List;

public class NearByHospitalAndDrugstoreActivity extends Activity implements LocationListener
{

	@Override
	public final void onLocationReady()
	{
		longitude = LocationToken.longitude;
		latitude = LocationToken.latitude;
		// A latitude of exactly 0 counts as a failed fix: the error view is shown and nothing
		// loads.
		if (LocationToken.latitude == 0)
		{
			loadingView.setVisibility(View.GONE);
			errorView.setVisibility(View.VISIBLE);
			statusText.setText("定位失败");
			return;
		}
		else
		{
			loadNearbyResults();
		}
	}

	final void loadNearbyResults()
	{
		if (searchType.equals("hospital"))
		{
			// The hospital loader takes longitude then latitude with "10000", while the drugstore
			// loader below takes latitude then longitude with "0.05".
			hospitalQuery = new HospitalLoader(getApplicationContext(), longitude, latitude, "10000");
			// An empty list means no results were passed in, so the loader is attached and filled
			// by the background task. Otherwise the passed results fill the loader, the list shows
			// at once and the map button is enabled.
			if (resultList.size() == 0)
			{
				listAdapter.setHospitalLoader(hospitalQuery);
				new NearbyLoadTask(this).execute(new String[] { "" });
			}
			else
			{
				loadingView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				hospitalQuery.setItems(resultList);
				listAdapter.setHospitalLoader(hospitalQuery);
				mapButton.setEnabled(true);
			}
		}
		else
		{
			drugstoreQuery = new DrugstoreLoader(getApplicationContext(), latitude, longitude, "0.05");
			if (resultList.size() == 0)
			{
				listAdapter.setDrugstoreLoader(drugstoreQuery);
				new NearbyLoadTask(this).execute(new String[] { "" });
			}
			else
			{
				loadingView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				drugstoreQuery.setItems(resultList);
				listAdapter.setDrugstoreLoader(drugstoreQuery);
				mapButton.setEnabled(true);
			}
		}
		// Reached on every path, after the adapter has been given its loader.
		listView.setAdapter(listAdapter);
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.near_by_hospital_and_drugstore_activity);
		android.os.Bundle intentBundle = getIntent().getExtras();
		// getExtras is used with no null check, so the starting intent must carry extras,
		// including "type".
		searchType = intentBundle.getString("type");
		if (intentBundle.containsKey("resource"))
		{
			// The list must arrive as a Serializable; without this key, resultList stays the empty
			// list made in the constructor.
			resultList = (List) intentBundle.getSerializable("resource");
		}
		Log.e("get list size", "" + resultList.size());
		Log.e("type", searchType);
		String s;
		if (searchType.equals("hospital"))
		{
			s = "\u9644\u8FD1\u533B\u9662";
		}
		else
		{
			s = "\u9644\u8FD1\u836F\u5E97";
		}
		new TitleBar(this, R.id.TitleBar, s);
		new BackButtonBinder(this, R.id.BackButton);
		loadingView = findViewById(R.id.loading_layout);
		errorView = findViewById(R.id.error_view);
		contentView = findViewById(R.id.listview_layout);
		loadingView.setVisibility(View.VISIBLE);
		statusText = (TextView) findViewById(R.id.error_text);
		errorView.setOnClickListener(new NearbyBackListener(this));
		mapButton = (ImageView) findViewById(R.id.map_button);
		mapButton.setBackgroundResource(R.drawable.icon_map_32);
		listView = (ListView) findViewById(R.id.pull_refresh_list);
		if (!searchType.equals("hospital"));
		listView.setOnItemClickListener(new NearbyItemClickListener(this));
		mapButton.setEnabled(false);
		mapButton.setOnClickListener(new NearbyRefreshListener(this));
		listAdapter = new HospitalListAdapter(this, searchType);
		// LocationHelper is a shared instance with a single listener field, so this assignment
		// replaces any earlier listener.
		locationHelper.listener = this;
		locationHelper.requestLocation(getApplicationContext());
	}

	protected void onDestroy()
	{
		// Cleared only when this activity is still the registered listener, so a newer
		// registration is kept.
		if (locationHelper.listener == this)
		{
			locationHelper.listener = null;
		}
		super.onDestroy();
	}

	protected void onPause()
	{
		StatService.onPause(this);
		super.onPause();
		MyApplication.updateLocationParams();
		StatHelper.onPageEnd((new StringBuilder(String.valueOf(MyApplication.getLocationParams()))).append(statPath).toString());
	}

	protected void onResume()
	{
		StatService.onResume(this);
		super.onResume();
		StatHelper.onPageStart(this);
		statPath = "";
	}

	private List resultList;
	ListView listView;
	View contentView;
	View errorView;
	HospitalListAdapter listAdapter;
	ImageView mapButton;
	String searchType;
	HospitalLoader hospitalQuery;
	DrugstoreLoader drugstoreQuery;
	TextView statusText;
	private double latitude;
	private double longitude;
	private LocationHelper locationHelper;
	View loadingView;
	String statPath;

	/**
	 * resultList starts empty so that the size log in onCreate and the load decision work when no
	 * "resource" extra is given.
	 */
	public NearByHospitalAndDrugstoreActivity()
    {
    	locationHelper = LocationHelper.getInstance();
        latitude = 0D;
        longitude = 0D;
        resultList = new ArrayList();
        statPath = "";
    }
}
