/*
 * Shows the details of one disease, named and identified by the "name" and "id" extras, with
 * reason, symptom and care sections and a header image. Loading runs in DiseaseLoadTask. It starts
 * at once when LocationToken already holds both an address and a city, and otherwise after
 * LocationHelper reports back through onLocationReady. Tapping the reason header opens
 * NewDiseaseDetailReasonActivity with the loaded reason text, and tapping the refresh row retries
 * the load behind the loading panel.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.app.LocationToken;
import com.caldenex.ask.data.DiseaseDataLoader;
import com.caldenex.ask.entity.DiseaseContent;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.LocationHelper;
import com.caldenex.ask.util.LocationListener;
import com.caldenex.ask.util.RightButtonBinder;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.ask.view.NoScrollListview;

import java.util.List;

public class NewCommonDiseaseDetailActivity extends Activity implements android.view.View.OnClickListener, LocationListener
{

	/**
	 * Called by LocationHelper once a location request finishes; it starts the load with no check
	 * on the fix.
	 */
	@Override
	public final void onLocationReady()
	{
		(new DiseaseLoadTask(this)).execute(new String[] { "" });
	}

	public void onClick(View arg0)
	{
		switch (arg0.getId())
		{
		// Passes the disease name as the title and the loaded reason text as the content.
		case R.id.reason_header:
			StatService.onEvent(this, "NewCommonDisease", "\u75C5\u56E0");
			Intent mIntent = new Intent(this, NewDiseaseDetailReasonActivity.class);
			Bundle mBundle = new Bundle();
			mBundle.putString("title", diseaseName);
			mBundle.putString("content", diseaseContent.getReason());
			mIntent.putExtras(mBundle);
			startActivity(mIntent);
			break;
		// Retry path: a fresh task is needed because an AsyncTask runs only once.
		case R.id.refresh_row:
			refreshRow.setVisibility(View.GONE);
			loadingPanel.setVisibility(View.VISIBLE);
			(new DiseaseLoadTask(this)).execute(new String[] { "" });
			break;
		default:
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_disease_detail_activity);
		Bundle intentBundle = getIntent().getExtras();
		diseaseId = intentBundle.getString("id");
		diseaseName = intentBundle.getString("name");
		((ImageView) findViewById(R.id.map_button)).setImageResource(R.drawable.icon_fenxiang);
		// Names longer than nine characters are cut; for example, a 12-character name shows its
		// first nine characters followed by "...".
		if (diseaseName.length() > 9)
		{
			new TitleBar(this, R.id.TitleBar, (new StringBuilder(String.valueOf(diseaseName
					.substring(0, 9)))).append("...").toString());
		}
		else
		{
			new TitleBar(this, R.id.TitleBar, diseaseName);
		}
		new RightButtonBinder(this, R.id.map_button);
		new BackButtonBinder(this, R.id.BackButton);
		imageLoader = ImageLoader.getInstance();
		diseaseModel = new DiseaseDataLoader(this);
		titleText = (TextView) findViewById(R.id.reason_header);
		headerImage = (ImageView) findViewById(R.id.doc_image);
		reasonList = (NoScrollListview) findViewById(R.id.reason_list);
		symptomList = (NoScrollListview) findViewById(R.id.symptom_list);
		careList = (NoScrollListview) findViewById(R.id.care_list);
		loadingPanel = findViewById(R.id.loading_panel);
		refreshRow = findViewById(R.id.refresh_row);
		contentScroll = (ScrollView) findViewById(R.id.scrollView);
		reasonSection = (LinearLayout) findViewById(R.id.reason_layout);
		symptomSection = (LinearLayout) findViewById(R.id.symptom_layout);
		careSection = (LinearLayout) findViewById(R.id.care_layout);
		// Every image state uses the same loading drawable, and images are cached both in memory
		// and on disc.
		imageOptions = (new Builder()).showImageOnLoading(R.drawable.icon_loading_2)
				.showImageForEmptyUri(R.drawable.icon_loading_2).showImageOnFail(R.drawable.icon_loading_2).cacheInMemory(true).cacheOnDisc().build();
		refreshRow.setBackgroundColor(Color.parseColor("#FFFFFF"));
		loadingPanel.setBackgroundColor(Color.parseColor("#FFFFFF"));
		loadingPanel.setVisibility(View.VISIBLE);
		refreshRow.setOnClickListener(this);
		// cityName takes LocationToken.address and regionName takes LocationToken.city; a null in
		// either leads to a location request before any load.
		cityName = LocationToken.address;
		regionName = LocationToken.city;
		// Set before any request is made, so the helper has this activity to notify.
		locationHelper.listener = this;
		if (cityName == null || regionName == null)
		{
			locationHelper.requestLocation(getApplicationContext());
		}
		else
		{
			(new DiseaseLoadTask(this)).execute(new String[] { "" });
		}
		careList.setOnItemClickListener(new DiseaseReasonClickListener(this));
		reasonList.setOnItemClickListener(new DiseaseSymptomClickListener(this));
		symptomList.setOnItemClickListener(new DiseaseCareClickListener(this));
	}

	protected ImageLoader imageLoader;
	ImageView headerImage;
	NoScrollListview reasonList;
	NoScrollListview symptomList;
	NoScrollListview careList;
	View loadingPanel;
	View refreshRow;
	ScrollView contentScroll;
	LinearLayout reasonSection;
	LinearLayout symptomSection;
	LinearLayout careSection;
	TextView titleText;
	String diseaseId;
	String diseaseName;
	DiseaseDataLoader diseaseModel;
	DiseaseContent diseaseContent;
	List reasonItems;
	List symptomItems;
	List careItems;
	String cityName;
	String regionName;
	DisplayImageOptions imageOptions;
	private LocationHelper locationHelper = LocationHelper.getInstance();

	protected void onPause()
	{
		super.onPause();
		StatService.onPause(this);
	}

	protected void onResume()
	{
		super.onResume();
		StatService.onResume(this);
	}

	protected void onDestroy()
	{
		super.onDestroy();
		// Unregisters only when this activity is still the listener, so any newer registration
		// stays in place.
		if (locationHelper.listener == this)
		{
			locationHelper.listener = null;
		}
	}
}
