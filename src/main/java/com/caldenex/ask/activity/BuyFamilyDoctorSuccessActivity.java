/*
 * Shows the result screen after a family-doctor service is bought (type extra 0) or signed (any
 * other type), and offers entries to the health record, text consultation, phone consultation, the
 * doctor list and visit times. onCreate reads the doctor name, order number and phone from the
 * launching intent, fills the title and message, and starts a LoadTask. The fields doctorInfo,
 * questionId, consultStatus, onlineTime and visitTimes are read by onClick to choose where each
 * entry leads. The health-record, text-consult and my-doctor entries start another screen and
 * finish this one.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.model.FamilyDoctorInfo;
import com.caldenex.ask.util.AccountUtil;
import com.caldenex.ask.util.AlertDialogBuilder;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.ask.view.HomeDoctorVisitTimePopupWindow;
import com.caldenex.stat.StatHelper;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * 购买家庭医生成功
 */
public class BuyFamilyDoctorSuccessActivity extends Activity implements View.OnClickListener {

	private Button myDoctorButton;
	/**
	 * Disabled in onCreate; while disabled it delivers no clicks, so the visit-time branch of
	 * onClick runs only after it is enabled.
	 */
	Button visitTimeButton;
	private RelativeLayout healthRecordLayout, graphicConsultLayout,
			phoneConsultLayout;

	// 图文咨询
	FamilyDoctorInfo doctorInfo;
	/**
	 * A non-empty value sends the text-consult entry to that question's detail page; null or ""
	 * opens a new question form instead.
	 */
	String questionId;
	// 拨打电话
	String consultStatus;
	/**
	 * Inserted as-is into the out-of-hours dialog text, so a null value would show as "null".
	 */
	String onlineTime;
	/**
	 * Created on the first visit-time click and reused on later clicks.
	 */
	private HomeDoctorVisitTimePopupWindow visitTimePopup;
	List visitTimes;
	private TextView messageView;
	TextView subtitleView;
	private TextView tipView;

	View progressView;

	private String phoneNumber;

	private String doctorName;

	// 订单号
	String orderNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Sets a true flag in the private preferences file of the same name; commit writes it
		// synchronously before the layout is built.
		getSharedPreferences("com.caldenex.order.Refresh", Context.MODE_PRIVATE).edit().putBoolean("com.caldenex.order.Refresh", true).commit();

		setContentView(R.layout.buy_family_doctor_success_layout);

		myDoctorButton = (Button) findViewById(R.id.button_my_doctor);
		visitTimeButton = (Button) findViewById(R.id.visittime_btn);
		tipView = (TextView) findViewById(R.id.tips);
		messageView = (TextView) findViewById(R.id.message);
		subtitleView = (TextView) findViewById(R.id.subtitle);

		// 入口
		healthRecordLayout = (RelativeLayout) findViewById(R.id.health_record_layout);
		graphicConsultLayout = (RelativeLayout) findViewById(R.id.text_consult_layout);
		phoneConsultLayout = (RelativeLayout) findViewById(R.id.dial_layout);

		progressView = findViewById(R.id.empty_view);
		// The loading view is shown right away; the purchase branch below sets it visible again.
		progressView.setVisibility(View.VISIBLE);

		myDoctorButton.setOnClickListener(this);
		healthRecordLayout.setOnClickListener(this);
		graphicConsultLayout.setOnClickListener(this);
		phoneConsultLayout.setOnClickListener(this);
		visitTimeButton.setOnClickListener(this);

		// phone must be non-null, because its length is used to place the color span.
		String phone = AccountUtil.getInstance(this).getServicePhone();
		String tip = "在医生的坐诊时间内，可直接拨打"+phone+"与家庭医生通话";
		SpannableStringBuilder style=new SpannableStringBuilder(tip);
		// Colors only the phone number: the span starts after the 15-character prefix and ends 15
		// plus phone.length() later, so a 12-character phone gives the range 15 to 27.
		style.setSpan(new ForegroundColorSpan(
						getResources().getColor(R.color.blue)), "在医生的坐诊时间内，可直接拨打".length(),
				"在医生的坐诊时间内，可直接拨打".length() + phone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tipView.setText(style);
		visitTimeButton.setEnabled(false);

		// The launching intent must carry extras, since getInt and getString are called on this
		// bundle without a null check.
		Bundle extras = getIntent().getExtras();

		// getInt returns 0 when "type" is absent, so a missing type is treated as a purchase.
		int type = extras.getInt("type"); // 0：购买成功，其他：签约成功
		 doctorName = extras.getString("docname");
		 orderNumber = extras.getString("ordernum");
		 phoneNumber = extras.getString("phone");

		subtitleView.setText("");
		// Both branches set the title and message; only the purchase branch logs the stat event.
		if (type == 0) {
			StatService.onEvent(this, "FamilyDoctorActivtiy",
					"够买付费家庭医生成功");

			new TitleBar(this, R.id.my_regimen_title, "购买成功");

			progressView.setVisibility(View.VISIBLE);
			messageView.setText("您已成功购买\n" + doctorName + "的私人家庭医生服务");
		} else {
			new TitleBar(this, R.id.my_regimen_title, "签约成功");

			messageView.setText("您已成功签约\n" + doctorName + "的私人家庭医生服务");
		}

		findViewById(R.id.common_back_btn).setOnClickListener(
				new BackClickListener(this));

		// The empty-string argument is passed to execute; the task gets this activity as its
		// constructor argument.
		LoadTask task = new LoadTask(this);
		task.execute("");
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);

		// Location params are refreshed first so that the page-end event carries current values.
		MyApplication.updateLocationParams();
		StatHelper.onPageEnd(MyApplication.getLocationParams());
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);

		StatHelper.onPageStart(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onBackPressed() {
		// Also closes the details screen when it is still open, so Back does not return to it
		// after the purchase.
		if (FamilyDoctorDetailsActivity.current != null) {
			FamilyDoctorDetailsActivity.current.finish();
		}
		this.finish();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {

		// Each check compares the clicked view by reference, so a click matches at most one of
		// these separate if blocks.
		if (v == healthRecordLayout) {
			StatService.onEvent(this, "FamilyDoctorActivtiy",
					"家庭医生详情-签约成功-健康档案");
			Intent intent = new Intent(getApplicationContext(),
					HealthRecordActivity.class);
			intent.putExtra("phone", phoneNumber);
			intent.putExtra("source", "orderSuccess");
			startActivity(intent);
			finish();
		}
		if (v == graphicConsultLayout) {
			StatService.onEvent(this, "FamilyDoctorActivtiy",
					"家庭医生详情-签约成功-图文咨询");
			
			// Both the null check and the empty-string check must pass before the existing
			// question is reopened.
			if(questionId!= null && (!questionId.equals(""))) {
				
				
				Intent intent = new Intent(BuyFamilyDoctorSuccessActivity.this , MyQuestionDetailActivity.class);
				// 问题Id
				intent.putExtra("questionId", questionId);
				intent.putExtra("haveNew", true);

				// doctorInfo must be non-null here, because its getters are called directly in
				// both branches.
				intent.putExtra("isOnline",doctorInfo.isOnline()); // 在线状态
				intent.putExtra("from", "family");
				intent.putExtra("did", doctorInfo.getDoctorId()); // 医生ID
				intent.putExtra("status_name", doctorInfo.getStatusName()); // 状态名称
				intent.putExtra("questionTitle", doctorInfo.getDoctorName()+"-家庭医生"); // 问题title
				intent.putExtra("source", "orderSuccess");
				
				
				startActivity(intent);
				
			} else {
				Intent intent = new Intent(BuyFamilyDoctorSuccessActivity.this,
						AskQuestionActivity.class);
				intent.putExtra("did", doctorInfo.getDoctorId());
				intent.putExtra("from", "family");
				intent.putExtra("source", "orderSuccess");
				startActivity(intent);
				
			}

			finish();
		}
		if (v == phoneConsultLayout) {
			StatService.onEvent(this, "FamilyDoctorActivtiy",
					"家庭医生详情-签约成功-电话咨询");

			// In the direct-dial case, confirming the dialog is handled by DialConfirmListener.
			if (consultStatus != null && consultStatus.equals("1")) {
				new AlertDialogBuilder(this)
						.create()
						.setMessage("给您的家庭医生拨打电话")
						.setConfirmListener(new DialConfirmListener(this)).show();
			
			} else {
				// Sets the process-wide default time zone to GMT+8, which changes every later
				// Calendar and Date use in the app, not just this hour reading.
				TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
				Calendar calendar = Calendar.getInstance();
				int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);

				// 医生助理每日9-22点在线
				if (hourOfDay >= 9 && hourOfDay <= 22) {
					new AlertDialogBuilder(this)
							.create()
							.setMessage("\n现在" + doctorName + "医生不在坐诊，\n将由您的医生助理为您提供帮助，\n确定拨打电话吗？")
							.setConfirmListener(new OfflineDialConfirmListener(this)).show();
					
				} else {
					new AlertDialogBuilder(this)
							.setTitle("")
							.create()
							.setMessage("\n" + doctorName + "医生将会在\n" + onlineTime
									+ "在线，\n您的医生助理会在每日9-22点在线，\n确定拨打电话吗？")
							.setConfirmListener(new OnlineDialConfirmListener(this)).show();
					
				}
			}
		}
		if (v == myDoctorButton) {
			StatService.onEvent(this, "FamilyDoctorActivtiy",
					"家庭医生详情-签约成功-我的医生");
			Intent intent = new Intent(getApplicationContext(),
					MyDoctorActivity.class);
			startActivity(intent);
			finish();
		}
		if (v == visitTimeButton) {
			StatService.onEvent(this, "FamilyDoctorActivtiy",
					"家庭医生详情-签约成功-坐诊时间");
			
			// visitTimes must be non-null here; an empty list ends the click without opening the
			// popup.
			if (visitTimes.size() == 0) {
				return;
			}
			if (visitTimePopup == null)
				visitTimePopup = new HomeDoctorVisitTimePopupWindow(this,visitTimes);
			// The popup is centered over the parent layout, which must exist in the current
			// content view.
			visitTimePopup.showAtLocation((android.view.View) findViewById(R.id.layoutLinearParent),
					Gravity.CENTER, 0, 0);
		}

	}

	/**
	 * ACTION_DIAL only opens the dialer with the number filled in; the user still has to start the
	 * call. This screen then finishes.
	 */
	public final void callHotline() {
		startActivity(new Intent("android.intent.action.DIAL", Uri
				.parse("tel:4000000000")));
		finish();
	}

}
