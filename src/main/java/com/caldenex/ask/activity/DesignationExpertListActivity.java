/*
 * Lists experts either for a hospital or for one of its departments, chosen by the "type" extra.
 * The mode field (101 hospital, 102 department) decides which arguments loadExperts passes to the
 * load task. Every load path (onCreate, retry, reload click, department result) first builds a new
 * ExpertLoadTask, because an AsyncTask can be executed only once and a second execute throws
 * IllegalStateException. In hospital mode the select button opens SelectDepartmentActivity, and a
 * returned department id switches to department mode and reloads.
 */
package com.caldenex.ask.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.adapter.DoctorListAdapter;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.ImageLoader;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.ask.view.CustomListView;
import com.caldenex.ask.view.ViewServerError;
import com.caldenex.ask.view.ViewServerError.StartAsyTask;
import com.caldenex.doc.data.DoctorListModel;

/**
 * 专家列表：按医院或按科室加载专家。
 */
public class DesignationExpertListActivity extends BaseActivity implements OnClickListener,ViewServerError.StartAsyTask{
	
	CustomListView listView;
	View loadingView, emptyView, retryView;
	DoctorListModel doctorSource;
	private long departmentId=0l;
	private long hospitalId;
	private final int hospitalMode = 101;
	private final int departmentMode = 102;
	/**
	 * Starts at 1, which matches neither mode; onCreate always sets 101 or 102 before the first
	 * load.
	 */
	private int mode = 1;
	DoctorListAdapter expertAdapter;
	ViewServerError errorView;
	private String type;
	private Button selectButton;
	public ExpertLoadTask loadTask = null;
	/**
	 * Shows the loading view, then runs loadTask with "hospital" and the hospital id, or "depart"
	 * with both ids. Any other mode starts no task and leaves the loading view showing.
	 */
	private void loadExperts() {
		loadingView.setVisibility(View.VISIBLE);
		switch (mode) {
		
		case 101:
			loadTask.execute("hospital", String.valueOf(hospitalId));
			break;
		case 102:
			loadTask.execute("depart", String.valueOf(hospitalId), String.valueOf(departmentId));
			break;
		default:
			break;
		}
	}
	
	@Override
	public final void retry() {
		loadTask = new ExpertLoadTask(this);
		loadExperts();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK reloads, and only when the department differs from the current one;
		// picking the same department again does nothing. A missing extra reads as 0.
		if(resultCode == RESULT_OK) {
			long departmentID = data.getLongExtra("departmentID", 0);
			if(departmentId !=  departmentID) {
				departmentId = departmentID;
				loadTask = new ExpertLoadTask(this);
				mode = departmentMode;
				loadExperts();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View arg0) {
		switch(arg0.getId()) {
		case R.id.disease_experts_reload_btn_id:
			retryView.setVisibility(View.GONE);
			loadTask = new ExpertLoadTask(this);
			loadExperts();
			break;
		case R.id.expert_select_btn:

			// The "type" extra must be present, since equals is called on it. With "hos", the
			// department picker opens only when a non-zero hospital id was passed.
			if(type.equals("hos")){
				Intent in = new Intent(getApplicationContext(),SelectDepartmentActivity.class);
				in.putExtra("hospitalID", hospitalId);
				if(hospitalId != 0){
				startActivityForResult(in, 101);
				}
				
			}else{
				
				// Any other type stores tab index 0 in the "TabActivity" preferences, opens
				// HomeTabActivity and finishes this screen.
				SharedPreferences agreePref = getSharedPreferences("TabActivity",
						Context.MODE_PRIVATE);
				agreePref.edit().putInt("index", 0).commit();
				Intent intent = new Intent(getApplicationContext(),
						HomeTabActivity.class);
				startActivity(intent);
				finish();
			}
			
			break;
		default:
			break;
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ask_designation_expert_list);
		
		listView = (CustomListView)this.findViewById(com.caldenex.ask.R.id.expert_listview_id);
		loadingView = this.findViewById(com.caldenex.ask.R.id.loading);
		emptyView = this.findViewById(com.caldenex.ask.R.id.empty);
		retryView = this.findViewById(com.caldenex.ask.R.id.disease_experts_reload_btn_id);
		selectButton=(Button)findViewById(R.id.expert_select_btn);
		selectButton.setVisibility(View.VISIBLE);
		selectButton.setOnClickListener(this);
	    retryView.setOnClickListener(this);
		listView.setOnItemClickListener(new ExpertItemClickListener(this));
		errorView = new ViewServerError(this);
		errorView.setCallback(this);
		
		Bundle extras = getIntent().getExtras();  
    	
    	this.type = extras.getString("type");
    	
    	// Defaults to 0 when the extra is absent, which keeps the department picker from opening.
    	this.hospitalId=extras.getLong("hosId",0l);

		new TitleBar(this, com.caldenex.ask.R.id.title_bar, "专家列表");
		new BackButtonBinder(this, com.caldenex.ask.R.id.back_btn);
		
		
		// 根据type进入分两种.  1、点击hospital进入的，进来默认模式为101，医院模式。  2、点击department进入的，进来默认模式为102，科室模式。
		if(type.equals("hos")){
			selectButton.setText("选择科室");
		      this.mode = hospitalMode;

		}else{
			// Department entry hides the select button and shows the photo image instead.
			selectButton.setVisibility(View.GONE);
			((ImageView)this.findViewById(com.caldenex.ask.R.id.photo_img)).setVisibility(View.VISIBLE);
		     
		       new ImageLoader(this, R.id.photo_img);
			this.departmentId = extras.getLong("departId",0l);
			 this.mode = departmentMode;
		}
		doctorSource = new DoctorListModel(this);
		expertAdapter = new DoctorListAdapter(this, doctorSource);
		listView.setAdapterAndUpdateTime(expertAdapter);
		// Build.VERSION.SDK is the API level as a string; over-scroll effects are turned off on
		// API 10 and above.
		if(Integer.parseInt(Build.VERSION.SDK) >= 10) {
			listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
		// Pull-to-refresh and the load-more footer are disabled, so each request loads the whole
		// list at once.
		listView.setRefreshEnabled(false);
		listView.setFooterEnabled(false);
		listView.resetLoadMore();
		
		listView.setOnRefreshListener(new ExpertRefreshListener(this));
		
		
		loadTask = new ExpertLoadTask(this);
		loadExperts();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

}
