/*
 * Shows one doctor's details, followed by a list of doctors chosen by location and specialty
 * filters. onCreate binds the views, shows a dialog, wires the inquiry button, and then reads the
 * doctor id and filters from the launching intent. A successful detail reply fills the header
 * views and only then starts the list request, so the list is never fetched without a doctor id.
 * The list reply either fills the ListView with an adapter or shows the empty-state layout.
 */
package com.caldenex.askxywy.domain.orderdoctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.adapters.OrderPhoneDocListAdapter;
import com.caldenex.askxywy.domain.askquestion.activity.SpecialDocVisitActivity;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.model.entity.BookingEntity;
import com.caldenex.askxywy.model.entity.OrderDocList1821;
import com.caldenex.askxywy.request.DatabaseRequestType;
import com.caldenex.askxywy.request.ResponseChecker;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;

import step.util.ToastUtil;

/**
 * 查看医生列表
 */
public class OrderDocListActivity extends BaseActivity {

	@Bind(R.id.head_img)
	ImageView head_img;
	@Bind(R.id.name)
	TextView name;
	@Bind(R.id.job)
	TextView job;
	@Bind(R.id.department)
	TextView department;
	@Bind(R.id.hospital)
	TextView hospital;
	@Bind(R.id.no_doc_list_rl)
	RelativeLayout no_doc_list_rl;
	@Bind(R.id.doc_list)
	ListView doc_list;
	@Bind(R.id.inquiry_tv)
	TextView inquiry_tv;

	/**
	 * Filled from intent extras in loadDoctorFromIntent and passed unchanged to the list request.
	 * Each one is null when its extra is absent.
	 */
	private String province,city,hospitalId,majorFirst,majorSecond;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_doc_list);
		// This must follow setContentView so the ids resolve in the inflated layout. The bound
		// fields stay null until it runs.
		ButterKnife.bind(this);
		showDialog();
		initInquiryButton();
		loadDoctorFromIntent();
	}

	private void loadDoctorFromIntent() {
		Intent intent = getIntent();
		String doctor_id = intent.getStringExtra("doctor_id");
		province = intent.getStringExtra("province");
		city = intent.getStringExtra("city");
		hospitalId = intent.getStringExtra("hospitalid");
		majorFirst = intent.getStringExtra("major_first");
		majorSecond = intent.getStringExtra("major_second");

		// With a missing or empty doctor id, no request is sent at all.
		if (!TextUtils.isEmpty(doctor_id)) {

			XywyApi.getDoctorDetail(doctor_id,new ResponseCallback() {
				@Override
				public void onResponse(BaseData responseData) {
					if (ResponseChecker.isSuccess(OrderDocListActivity.this, responseData, false) && responseData != null) {
						// The header and the list load only when the payload is a BookingEntity;
						// any other payload type leaves both untouched.
						if (responseData.getData() instanceof BookingEntity) {
							BookingEntity doctor = (BookingEntity) responseData.getData();
							// 头像
							ImageDisplayHelper.getInstance().displayFamilyHeader(doctor.getData().getPhoto(), head_img);
							// 名字
							name.setText(doctor.getData().getName());
							// 职称
							job.setText(doctor.getData().getTitle());
							// 科室
							department.setText(doctor.getData().getDepart());
							// 医院
							hospital.setText(doctor.getData().getHospital());

							// Chained here so the list request runs only after the detail request
							// has succeeded.
							loadDoctorList();

						}
					}else{
						// On failure, the server message is shown only when a response object
						// exists, but the loading dialog is dismissed in every failure case.
						if (responseData != null) {
							ToastUtil.show(responseData.getMsg());
						}
						dismissLoadingDialog();
					}
				}
			},DatabaseRequestType.Booking_Doctor);
		}
	}

	private void loadDoctorList() {

		ResponseCallback responseCallback = new ResponseCallback() {
			@Override
			public void onResponse(BaseData responseData) {
				// This runs for every list reply, whether or not it succeeded.
				showSuccessView();
				if (ResponseChecker.isSuccess(OrderDocListActivity.this, responseData, true)) {
					OrderDocList1821 response = (OrderDocList1821) responseData.getData();


					// 获取医生列表

					if (response.getData().getList().size() > 0) {
						no_doc_list_rl.setVisibility(View.GONE);
						// A new adapter is built for each successful non-empty reply.
						OrderPhoneDocListAdapter myAdapter = new OrderPhoneDocListAdapter(response.getData().getList(),OrderDocListActivity.this);
						doc_list.setAdapter(myAdapter);
					} else {
						no_doc_list_rl.setVisibility(View.VISIBLE);
					}

				}else{
					// A failed request shows the same empty-state layout as an empty list.
					no_doc_list_rl.setVisibility(View.VISIBLE);
				}
			}
		};

		// Only page 1 is requested.
		XywyApi.getXiaochengxuDoctorList(province, city, hospitalId, majorFirst, majorSecond, 1, responseCallback, "");

	}

	private void initInquiryButton() {
		inquiry_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button works whether or not the doctor data has loaded.
				SpecialDocVisitActivity.start(OrderDocListActivity.this);
			}
		});
	}
	@Override
	public void setStatistical() {

	}

}
