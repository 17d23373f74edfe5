/*
 * Lists phone doctors with department and area filters plus a sorting popup whose price button is
 * hidden. onCreate wires the views, binds a DoctorAdapter to a DoctorDataSource and starts
 * LoadDoctorsTask. The listener classes receive the activity and work with its selection fields.
 * onClick opens a popup anchored under the tapped filter button, switching that button's
 * background. Clicks append fragments to statParams, which is sent on pause and cleared on resume.
 * The first focus gain shows a three-image guide once, tracked by the "phone" key in the
 * "familydoctor" preferences.
 */
package com.caldenex.ask.activity;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.adapter.DoctorAdapter;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.data.DoctorDataSource;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.ask.view.CustomListView;
import com.caldenex.ask.view.SelectCityPopupWindow;
import com.caldenex.ask.view.SelectDeparmentPopupWindow;
import com.caldenex.ask.view.SelectGuidePopupWindow;
import com.caldenex.ask.view.SelectSortingPopupWindow;
import com.caldenex.stat.StatHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 电话医生列表页面
 * 
 * */
public class PhoneDoctorActivity extends BaseActivity implements View.OnClickListener {

	long lastRefreshTime = 0;
	long lastLoadTime = 0;
	
	/**
	 * 0 for both ids is the starting selection handed to the department popup.
	 */
	int selectedDepartmentId = 0;
	int selectedSubDepartmentId = 0;
	
	/**
	 * Starts as the nationwide value set in onCreate and is passed to the city popup as the
	 * current area.
	 */
	String selectedArea;
	
	View loadingView;
	View listContainer;
	CustomListView listView;
	View refreshView;
	
	Button departmentButton;
	Button areaButton;
	Button priceButton;
	TextView hintText;
	String currentSorting;
	String statParams = "";
	int pageNumber = 0;
	
    DoctorDataSource dataSource;
    DoctorAdapter doctorAdapter;
	
    /** 排序 **/
    private String[] sortItems;    

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_phonedoctor);
		StatService.onEvent(this, "PhoneDoctorActivity", "电话医生");
		
		//初始化titlebar与listview
        loadingView = this.findViewById(R.id.loadingview);
        listContainer = this.findViewById(R.id.listcontainer);
        
		refreshView = findViewById(R.id.refreshlink);
		hintText = (TextView)findViewById(R.id.sinkhintview);
		departmentButton = (Button)findViewById(R.id.btn_secret);
		areaButton = (Button)findViewById(R.id.btn_area);
		priceButton = (Button)findViewById(R.id.btn_price);
		// The price button and its separator are hidden, though the button still gets its text and
		// click listener.
		priceButton.setVisibility(View.GONE);
		View priceSeperator = findViewById(R.id.btn_price_seperater);
		priceSeperator.setVisibility(View.GONE);
		
		listView = (CustomListView)findViewById(R.id.phonedoctorlist);
		
		refreshView.setOnClickListener(this);
		departmentButton.setOnClickListener(this);
		areaButton.setOnClickListener(this);
		priceButton.setText("价格");
		priceButton.setOnClickListener(this);
		// Build.VERSION.SDK is a string and is parsed here; overscroll is turned off from API 10
		// up.
		if (Integer.parseInt(Build.VERSION.SDK) >= 10) {
			listView.setOverScrollMode(CustomListView.OVER_SCROLL_NEVER);
		}
		listView.setOnRefreshListener(new RefreshListener(this));
		listView.setOnLoadMoreListener(new LoadMoreListener(this));
		listView.setOnItemClickListener(new ItemClickListener(this));
		
	    View titleView = findViewById(R.id.titlebar_title);
        titleView.setOnClickListener(new TitleClickListener(this));
		
		new TitleBar(this, R.id.titlebar_title, "电话医生");		
		new BackButtonBinder(this, R.id.titlebar_back_button);
		
        sortItems = this.getResources().getStringArray(R.array.array_sorting);
        currentSorting = sortItems[0];
		selectedArea = "全国";
		
		dataSource = new DoctorDataSource(this.getApplicationContext());
		doctorAdapter = new DoctorAdapter(this.getApplicationContext());
		doctorAdapter.setDataSource(dataSource);
		listView.setAdapterAndUpdateTime(doctorAdapter);
		
		// Initial load with an empty string argument; the refresh link repeats this same call.
		new LoadDoctorsTask(this).execute("");
	}
	
	@Override
	public void onClick(View v) {
		
		switch(v.getId()) {		
		// Each filter case records a click fragment and a Baidu event, marks its button with
		// autosearchbutton2, then shows the popup below that button with selection and dismiss
		// listeners.
		case R.id.btn_price: {
            statParams += "&点击=选择价格";
            StatService.onEvent(this, "PhoneDoctorActivity", "电话医生-价格");
            priceButton.setBackgroundResource(R.drawable.autosearchbutton2);
			// The popup receives the labels and the current choice.
			final SelectSortingPopupWindow sortingPopup = new SelectSortingPopupWindow(this.getApplicationContext(), sortItems, this.currentSorting);
			sortingPopup.setOnSortingClickListener(new SortSelectListener(this)); 
	        sortingPopup.setOnDismissListener(new SortDismissListener(this));	        
	        sortingPopup.showAsDropDown(priceButton);
		}
		break;
		case R.id.btn_area: {
            statParams += "&点击=选择地区";
            StatService.onEvent(this, "PhoneDoctorActivity", "电话医生-选择地区");
            areaButton.setBackgroundResource(R.drawable.autosearchbutton2);
			SelectCityPopupWindow cityPopup = new SelectCityPopupWindow(this.getApplicationContext(), selectedArea);
			cityPopup.setOnSelectAreaListener(new AreaSelectListener(this));
			cityPopup.setOnDismissListener(new AreaDismissListener(this));
			cityPopup.showAsDropDown(areaButton);
		}
		break;	   
		case R.id.btn_secret: {
            statParams += "&点击=选择科室";
            StatService.onEvent(this, "PhoneDoctorActivity", "电话医生-选择科室");
            departmentButton.setBackgroundResource(R.drawable.autosearchbutton2);
			// The popup gets both current department ids.
			SelectDeparmentPopupWindow departmentPopup = new SelectDeparmentPopupWindow(this.getApplicationContext(), selectedDepartmentId, selectedSubDepartmentId);
			departmentPopup.setOnSelectDeparmentListener(new DepartmentSelectListener(this));
			departmentPopup.setOnDismissListener(new DepartmentDismissListener(this));
			departmentPopup.showAsDropDown(departmentButton);			
		}
		break;
		// Shows the loading view again before reloading from the start.
		case R.id.refreshlink: {
			loadingView.setVisibility(View.VISIBLE);
			new LoadDoctorsTask(this).execute("");
		}
		break;
		}
	}
	
	@Override
	protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        MyApplication.updateLocationParams();
		// statParams holds only clicks made since the last onResume.
		StatHelper.onPause(MyApplication.getLocationParams() + statParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);	
        StatHelper.onResume(this);
        statParams = "";
    }	
    
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		if (hasFocus) {
	        // Runs on a focus gain, when the window is attached and can host a popup. The flag
	        // defaults to true and is set false right after showing, so the guide appears once
	        // until the preference data is cleared.
	        final SharedPreferences preferences = getSharedPreferences("familydoctor", MODE_PRIVATE);
	        boolean showGuide = preferences.getBoolean("phone", true);
	        if (showGuide) {
		        List<Integer> imageIds = new ArrayList<Integer>();
		        imageIds.add(R.drawable.guide_bg_phonedoctor_01);
		        imageIds.add(R.drawable.guide_bg_phonedoctor_02);
		        imageIds.add(R.drawable.guide_bg_phonedoctor_03);
		        SelectGuidePopupWindow guidePopup = new SelectGuidePopupWindow(this, imageIds);
		        // The popup is anchored to the department button's window and centered.
		        guidePopup.showAtLocation((android.view.View) findViewById(R.id.btn_secret), Gravity.CENTER, 0, 0);  
		        preferences.edit().putBoolean("phone", false).commit();
	        }
		}	
	}   
	
}
