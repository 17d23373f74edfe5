/*
 * Lists the current user's patients and opens the edit screen in add mode. onCreate sets up a
 * vertical RecyclerView with PatientListAdapter, wires the add and back buttons, and loads the
 * list. loadPatients fetches the list through RequestApi.getMinePatientList, converts each entry
 * in toPatientBeans and hands the result to the adapter. Any return from a started activity
 * reloads the list, so the list shown always comes from the server.
 */
package com.caldenex.askxywy.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.adapters.PatientListAdapter;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.model.entity.MinePatientListEntity;
import com.caldenex.askxywy.model.entity.PatientBean;
import com.caldenex.askxywy.request.RequestApi;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.askxywy.request.RequestHelper;

import java.util.ArrayList;
import java.util.List;

public class PatientDetailInfoActivity extends BaseActivity implements View.OnClickListener{
	
	private RelativeLayout addButton;
	private RecyclerView list;
	private PatientListAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patient_detail);
		
		initViews();
		
		bindListeners();
		
		loadPatients();
		
	}

	

	public static void start(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, PatientDetailInfoActivity.class);
		context.startActivity(intent);
	}
	
	@Override
	public void setStatistical() {
		statistical = "p_healthyinfo";
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.patient_detail_add_patient) {
			// Flag 1 opens the form in add mode, and request code 1 brings control back to
			// onActivityResult, which reloads the list.
			PatientDetailEditActivity.startForResult(this, 1);
			AnalyticsTracker.trackEvent(this, "b_healthyinfo_add");
		} else if (v.getId() == R.id.patient_detail_title_back) {
			finish();
		}
	}
	
	private void initViews() {
		addButton = (RelativeLayout) findViewById(R.id.patient_detail_add_patient);
		list = (RecyclerView) findViewById(R.id.patient_detail_list);

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		list.setLayoutManager(layoutManager);

		adapter = new PatientListAdapter(this);
		list.setAdapter(adapter);
	}
	
	private void bindListeners() {
		addButton.setOnClickListener(this);
		findViewById(R.id.patient_detail_title_back).setOnClickListener(this);
	}
	
	private void loadPatients() {
		final List<PatientBean> patientList = new ArrayList<PatientBean>();
		
		showDialog();
		RequestApi.getMinePatientList(new ResponseCallback() {
			
			@Override
			public void onResponse(BaseData data) {
				// On success the whole adapter content is replaced with the fresh list; on failure
				// the previous list stays and the error view is shown.
				if (RequestHelper.checkResponse(PatientDetailInfoActivity.this, data, true)) {
					MinePatientListEntity entity = (MinePatientListEntity) data.getData();
					adapter.setPatients(toPatientBeans(entity));
					showSuccessView();
				} else {
					showErrorView();
				}
			}
		}, "");
	}
	
	/**
	 * Maps each server entry to a PatientBean: papersnum goes into identify, sex into gender, and
	 * the birth value fills both age and birth. An empty data list gives an empty result.
	 */
	private List<PatientBean> toPatientBeans(MinePatientListEntity entity) {
		List<PatientBean> list = new ArrayList<PatientBean>();
		List<MinePatientListEntity.DataBean> data = entity.getData();
		for (MinePatientListEntity.DataBean dataBean : data) {
			PatientBean bean = new PatientBean();
			bean.setName(dataBean.getName());
			bean.setPhone(dataBean.getPhone());
			bean.setIdentify(dataBean.getPapersnum());
			bean.setId(dataBean.getId());
			bean.setGender(dataBean.getSex());
			bean.setAge(dataBean.getBirth());
			bean.setBirth(dataBean.getBirth());
			list.add(bean);
		}
		return list;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads for any request or result code, so even a cancelled add or edit triggers a new
		// fetch.
		loadPatients();
	}
	
}
