/*
 * Shows one doctor's profile and bookable times, and routes to consulting, booking, consult
 * records, the full profile, booking notes and a date picker. onCreate finds the doctor id either
 * in the last segment of an Intent data URI or in the extras, finds every view, prepares a
 * Caldroid calendar fragment and starts an ExpertDetailLoadTask. access$2700 then fills the views
 * from doctorDetailModel, turns each bookable time into a selected calendar date, and picks which
 * buttons and sections show depending on isPlus() and on whether any bookable time exists. onClick
 * opens other activities and passes doctor fields as extras or SharedPreferences entries.
 * trackingParams is cleared in onResume, added to by the booking click, and sent to StatHelper in
 * onPause.
 */
package com.caldenex.ask.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.baidu.mobstat.StatService;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;
import com.roomorama.caldroid.CalendarHelper;
import com.caldenex.ask.R;
import com.caldenex.ask.adapter.ScheduleAdapter;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.MessageToast;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.ask.view.CircleImageView;
import com.caldenex.common.util.UserSession;
import com.caldenex.doc.data.DoctorDetailModel;
import com.caldenex.doc.model.PlusTimeInfo;
import com.caldenex.doc.model.ScheduleItem;
import com.caldenex.stat.StatHelper;
import org.intelligentsia.hirondelle.date4j.DateTime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends FragmentActivity because the date picker is a CaldroidFragment shown through
 * getSupportFragmentManager().
 */
public class ExpertDetailActivity extends FragmentActivity implements
		View.OnClickListener {

	long docId;
	DoctorDetailModel doctorDetailModel;

	TextView synopsisView;

	CircleImageView avatarView;
	TextView plusNumView;
	TextView askNumView;
	TextView nameView;
	TextView titleView;
	TextView eduHistoryView;
	TextView hospitalView;
	TextView departmentView;
	TextView specialityView;
	TextView requirementView;
	View actionView;
	View scheduleSection;
	View requirementSection;
	View addressSection;
	TextView addressView;
	private TextView calendarButton;
	RelativeLayout bottomBar;

	View loadingView;
	View refreshButton;
	View doctorTrainButton;
	View bookButton;

	ListView calendarList;

	LinearLayout plusTimeLayout;
	LinearLayout consultLayout;

	/**
	 * Holds the PlusTimeInfo list taken from doctorDetailModel in access$2700; it stays null until
	 * that method runs.
	 */
	List scheduleTimes;
	ScheduleItem scheduleItem;
	RelativeLayout headerLayout;
	TextView monthView, yearView;

	DisplayImageOptions imageOptions;
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	String comefrom;
	/**
	 * Query-string fragments such as "&click=...&from=..." added during one visit and sent with
	 * the page-end event in onPause.
	 */
	String trackingParams = "";
	/**
	 * Set to true in access$2700 when no bookable date gave currentDate a value; it is never reset
	 * to false.
	 */
	boolean noSchedule = false;

	/**
	 * Dates marked on the calendar, one per bookable time; access$2700 appends to it and does not
	 * clear it first.
	 */
	ArrayList selectedDates = new ArrayList();
	CaldroidFragment calendarFragment;
	/**
	 * Formats dates as year-month-day, for example 2 digits for month and day: "yyyy-MM-dd".
	 */
	final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	DateTime currentDate;
	ScheduleAdapter scheduleAdapter;
	/**
	 * The Bundle that onCreate received, kept so that the date_button click can restore the
	 * calendar dialog after a recreation.
	 */
	Bundle savedState;
	Map infoMap = new HashMap();

	CaldroidListener dateListener;

	Button noticeButton;

	// Binds the loaded doctor detail and bookable times to the views.
	static void access$2700(ExpertDetailActivity activity) {
		// Each time string is parsed by date4j's DateTime and turned into a java.util.Date for
		// Caldroid.
		activity.scheduleTimes = activity.doctorDetailModel.getPlusTimes();
		if (activity.scheduleTimes != null && activity.scheduleTimes.size() > 0) {
			for (PlusTimeInfo info : (List<PlusTimeInfo>) activity.scheduleTimes) {
				String time = info.getTime();
				DateTime dateTime = new DateTime(time);
				activity.selectedDates.add(CalendarHelper.convertDateTimeToDate(dateTime));
				Log.i("预约时间", "plustime:" + time + "\ntime:" + dateTime);
			}
			activity.plusTimeLayout.setVisibility(View.VISIBLE);
			// The first bookable date is shown in the header; for month 3 and day 7 the month view
			// reads "3月7日" and the year view shows the year followed by "年".
			activity.currentDate = CalendarHelper
					.convertDateToDateTime((Date) activity.selectedDates.get(0));
			activity.monthView.setText(activity.currentDate.getMonth() + "月"
					+ activity.currentDate.getDay() + "日");
			activity.yearView.setText(activity.currentDate.getYear() + "年");
		} else {
			activity.plusTimeLayout.setVisibility(View.GONE);
		}
		// currentDate stays null when the list is null or empty and no earlier call set it, which
		// marks the doctor as having no schedule.
		if (activity.currentDate == null) {
			activity.noSchedule = true;
		}
		if (activity.nameView != null) {
			activity.nameView.setText(activity.doctorDetailModel.doctor.getName());
		}
		if (activity.plusNumView != null) {
			activity.plusNumView.setText(String
					.valueOf(activity.doctorDetailModel.doctor.getPlusNum()));
		}
		if (activity.askNumView != null) {
			activity.askNumView.setText(String
					.valueOf(activity.doctorDetailModel.doctor.getAskNum()));
		}
		activity.imageLoader.displayImage(activity.doctorDetailModel.doctor.getPhotoUrl(),
				activity.avatarView, activity.imageOptions);
		if (activity.titleView != null) {
			activity.titleView.setText(activity.doctorDetailModel.doctor.getTitle());
		}
		if (activity.eduHistoryView != null) {
			activity.eduHistoryView.setText(activity.doctorDetailModel.doctor
					.getEduHistory());
		}
		if (activity.departmentView != null) {
			activity.departmentView.setText(activity.doctorDetailModel.doctor
					.getDepartment());
		}
		if (activity.hospitalView != null) {
			activity.hospitalView.setText(activity.doctorDetailModel.doctor
					.getHospital());
		}
		// The requirement view is looked up here rather than in onCreate; an empty requirement
		// hides the whole requirement section instead.
		activity.requirementView = (TextView) activity
				.findViewById(R.id.doctor_detail_requirement);
		if (!activity.doctorDetailModel.doctor.getRequirement().equals("")) {
			activity.requirementView.setText(activity.doctorDetailModel.doctor
					.getRequirement());
		} else {
			activity.requirementSection.setVisibility(View.GONE);
		}
		// An empty speciality hides the speciality view.
		if (!activity.doctorDetailModel.doctor.getSpeciality().equals("")) {
			activity.specialityView.setText(activity.doctorDetailModel.doctor
					.getSpeciality());
		} else {
			activity.specialityView.setVisibility(View.GONE);
		}
		if (activity.bookButton != null) {
			activity.bookButton.setOnClickListener(activity);
		}
		// A doctor with isPlus() and at least one bookable time gets the more, notice, consult and
		// book controls and loses the action view; every other case shows the action view,
		// synopsis and address instead.
		if (activity.doctorDetailModel.isPlus() && !activity.noSchedule) {
			activity.findViewById(R.id.btn_more).setOnClickListener(activity);
			activity.noticeButton.setVisibility(View.VISIBLE);
			activity.actionView.setVisibility(View.GONE);
			activity.consultLayout.setVisibility(View.VISIBLE);
			activity.bookButton.setVisibility(View.VISIBLE);
		} else {
			// A plus doctor with no schedule keeps the bottom bar; a non-plus doctor hides the
			// notice button instead.
			if (activity.doctorDetailModel.isPlus()) {
				activity.consultLayout.setVisibility(View.GONE);
				activity.scheduleSection.setVisibility(View.INVISIBLE);
				activity.bottomBar.setVisibility(View.VISIBLE);
			} else {
				activity.consultLayout.setVisibility(View.GONE);
				activity.scheduleSection.setVisibility(View.INVISIBLE);
				activity.noticeButton.setVisibility(View.INVISIBLE);
			}
			activity.actionView.setVisibility(View.VISIBLE);
			// These patterns hold no regex metacharacters, so replaceAll acts as a literal
			// replace. Example: "&ldquo;Hi&rdquo;" becomes "   “Hi”".
			activity.synopsisView.setText("   "
					+ activity.doctorDetailModel.doctor.getSynopsis()
							.replaceAll("&ldquo;", "“")
							.replaceAll("&dquo;", "\"")
							.replaceAll("&rdquo;", "”").replaceAll("&nbsp;", " "));
			// The address is shown after the text of the doctor_detail_address string resource.
			activity.addressView.setText(activity
					.getString(R.string.doctor_detail_address)
					+ activity.doctorDetailModel.doctor.getAddress());
		}
		// The train button is shown and wired in every case, whatever the branch above chose.
		activity.doctorTrainButton.setVisibility(View.VISIBLE);
		activity.doctorTrainButton.setOnClickListener(activity);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		// Shows the loading view and starts a fresh ExpertDetailLoadTask.
		case R.id.btn_pay_retry:
			loadingView.setVisibility(View.VISIBLE);
			new ExpertDetailLoadTask(this).execute("");
			break;
		case R.id.btn_consult:
			Intent consultIntent = new Intent();
			consultIntent.setClass(this, ConsultAskActivity.class);
			// Two separate edits each commit one value, the doctor id and the source tag, to the
			// "consult" preferences before ConsultAskActivity starts.
			getSharedPreferences("consult", Context.MODE_PRIVATE).edit()
					.putLong("docID", doctorDetailModel.doctor.getDocId()).commit();
			getSharedPreferences("consult", Context.MODE_PRIVATE).edit()
					.putString("comefrom", comefrom).commit();
			startActivity(consultIntent);
			break;
		case R.id.btn_book_ask:
			StatService.onEvent(ExpertDetailActivity.this,
					"ExpertDetailActivity", "预约专家按钮点击次数");
			// The appended fragment is sent to StatHelper in onPause and cleared again in
			// onResume.
			trackingParams += "&click=" + "预约专家按钮" + "&from=" + comefrom;

			// An empty list only shows a toast for 3000 ms; the booking screen is still opened
			// below.
			if (scheduleTimes.size() <= 0) {
				MessageToast.show(ExpertDetailActivity.this, "该专家的预约号已满", 3000);
			}

			Intent plusIntent = new Intent();
			plusIntent.setClass(ExpertDetailActivity.this, PlusAskActivity.class);
			// The source tag gets "expertdetailbtn" appended, for example "list" becomes
			// "listexpertdetailbtn".
			plusIntent.putExtra("comefrom", comefrom + "expertdetailbtn");
			plusIntent.putExtra("docID", doctorDetailModel.doctor.getDocId());
			plusIntent.putExtra("docName", doctorDetailModel.doctor.getName());
			// The title, hospital, department and education extras are added only when the value
			// is neither null nor empty, so PlusAskActivity may find them missing.
			if (doctorDetailModel.doctor.getTitle() != null
					&& !doctorDetailModel.doctor.getTitle().equals(""))
				plusIntent.putExtra("docTitle", doctorDetailModel.doctor.getTitle());
			if (doctorDetailModel.doctor.getHospital() != null
					&& !doctorDetailModel.doctor.getHospital().equals(""))
				plusIntent.putExtra("docHospital", doctorDetailModel.doctor.getHospital());
			if (doctorDetailModel.doctor.getDepartment() != null
					&& !doctorDetailModel.doctor.getDepartment().equals(""))
				plusIntent
						.putExtra("docDepartment", doctorDetailModel.doctor.getDepartment());
			if (doctorDetailModel.doctor.getEduHistory() != null
					&& !doctorDetailModel.doctor.getEduHistory().equals(""))
				plusIntent.putExtra("docEduHistory",
						doctorDetailModel.doctor.getEduHistory());

			plusIntent.putExtra("docPhoto", doctorDetailModel.doctor.getPhotoUrl());
			plusIntent.putExtra("expert_id", doctorDetailModel.doctor.getExpertId());

			// 展示可网络预约的时刻
			plusIntent.putExtra("plusTimeInfos", scheduleTimes.toArray());
			startActivity(plusIntent);

			break;
		case R.id.consult_record_layout:
			StatService.onEvent(ExpertDetailActivity.this,
					"ExpertDetailActivity", "咨询记录列表点击");
			Intent recordIntent = new Intent();
			recordIntent.setClass(this, ConsultRecordActivity.class);
			recordIntent.putExtra("docID", doctorDetailModel.doctor.getDocId());
			recordIntent.putExtra("docName", doctorDetailModel.doctor.getName());
			recordIntent.putExtra("docTitle", doctorDetailModel.doctor.getTitle());
			recordIntent.putExtra("docHospital", doctorDetailModel.doctor.getHospital());
			recordIntent.putExtra("docDepartment",doctorDetailModel.doctor.getDepartment());
			recordIntent.putExtra("docEduHistory",doctorDetailModel.doctor.getEduHistory());
			recordIntent.putExtra("docAsk_num",
					"" + doctorDetailModel.doctor.getAskNum());
			recordIntent.putExtra("docPlus_num",
					"" + doctorDetailModel.doctor.getPlusNum());
			recordIntent.putExtra("docPhoto", doctorDetailModel.doctor.getPhotoUrl());
			// The consult flag maps to true only when it equals 1; any other value gives false.
			recordIntent
					.putExtra("is_consult",
							(doctorDetailModel.doctor.getConsultFlag() == 1 ? true : false));
			boolean is_plus = doctorDetailModel.isPlus();
			recordIntent.putExtra("is_plus", is_plus);

			// The doctor name is also written to the "plus" preferences before the record screen
			// opens.
			SharedPreferences sharedPreferences = getSharedPreferences("plus", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("docName", doctorDetailModel.doctor.getName());
			editor.commit();

			startActivity(recordIntent);

			break;

		case R.id.btn_train:
			StatService.onEvent(ExpertDetailActivity.this,
					"ExpertDetailActivity", "就医直通车点击");
			// When UserSession.needsLogin() is true the login screen opens instead of
			// DoctorTrainActivity, and the source tag is not passed.
			if (UserSession.needsLogin()) {
				Intent intent = new Intent(ExpertDetailActivity.this,
						LoginActivity.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(ExpertDetailActivity.this,
						DoctorTrainActivity.class);
				intent.putExtra("comefrom", comefrom);
				startActivity(intent);
			}
			break;

		case R.id.btn_more:

			StatService.onEvent(ExpertDetailActivity.this,
					"ExpertDetailActivity", "医生详情");
			// 点击查看该专家详情
			Intent intent = new Intent(ExpertDetailActivity.this,
					ExpertDetailMoreActivity.class);
			intent.putExtra("docName", doctorDetailModel.doctor.getName());
			intent.putExtra("title", doctorDetailModel.doctor.getTitle());
			intent.putExtra("eduHistory", doctorDetailModel.doctor.getEduHistory());
			intent.putExtra("hospital", doctorDetailModel.doctor.getHospital());
			intent.putExtra("department", doctorDetailModel.doctor.getDepartment());
			intent.putExtra("photoUrl", doctorDetailModel.doctor.getPhotoUrl());
			intent.putExtra("synopsis", doctorDetailModel.doctor.getSynopsis());
			intent.putExtra("speciality", doctorDetailModel.doctor.getSpeciality());
			intent.putExtra("requirement", doctorDetailModel.doctor.getRequirement());
			// The "adress" key spelling is the key ExpertDetailMoreActivity reads, so the two must
			// be changed together.
			intent.putExtra("adress", doctorDetailModel.doctor.getAddress());
			startActivity(intent);

			break;

		case R.id.btn_pay_notice:
			StatService.onEvent(ExpertDetailActivity.this,
					"ExpertDetailActivity", "预约须知");
			Intent webIntent = new Intent();
			webIntent
					.setClass(ExpertDetailActivity.this, NoticeDetailsActivity.class);
			webIntent
					.putExtra("webUrl",
							"http://api.m.health-portal.example/api/?m=User&act=appPrivacyPolicy&app=appointmentNotice");
			startActivity(webIntent);

			break;
		case R.id.date_button:
			// Each click builds a new fragment, so the listener and selected dates are set again
			// every time.
			calendarFragment = new CaldroidFragment();
			calendarFragment.setStyle(R.style.MyDialogTheme_Calendar, 0);

			calendarFragment.setCaldroidListener(dateListener);
			calendarFragment.setSelectedDates(selectedDates);

			// After a recreation the dialog state saved under "DIALOG_CALDROID_SAVED_STATE" is
			// restored; the fragment gets an empty arguments Bundle when none was restored or when
			// there was no saved state.
			if (savedState != null) {
				calendarFragment.restoreDialogStatesFromKey(getSupportFragmentManager(),
						savedState, "DIALOG_CALDROID_SAVED_STATE",
						"CALDROID_DIALOG_FRAGMENT");
				if (calendarFragment.getArguments() == null)
				{
					Bundle dt = new Bundle();
					calendarFragment.setArguments(dt);
				}
			} else {
				Bundle dt = new Bundle();
				calendarFragment.setArguments(dt);
			}

			// The tag must match the one given to restoreDialogStatesFromKey for the restore to
			// find this dialog.
			calendarFragment.show(getSupportFragmentManager(),
					"CALDROID_DIALOG_FRAGMENT");

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expert_detail);

		imageOptions = new Builder()
				.showImageOnLoading(R.drawable.default_head_image)
				.showImageForEmptyUri(R.drawable.default_head_image)
				.showImageOnFail(R.drawable.default_head_image).cacheInMemory(true).cacheOnDisc()
				.build();

		// Example: a data URI ending in "/123.html" gives the segment "123.html", the split on the
		// literal dot gives "123", and docId becomes 123. A name that is not a number makes
		// Long.valueOf throw NumberFormatException.
		if (getIntent().getData() != null) {
			// The doctor id is the file name of the last path segment
			String[] segments = getIntent().getData().toString().split("/");
			String lastSegment = segments[segments.length - 1];
			String[] docIdStr = lastSegment.split("\\.");
			if (docIdStr.length > 0) {
				docId = Long.valueOf(docIdStr[0]);
			} else {
				docId = 0;
			}
		} else {
			// comefrom is read only on this path; a missing value becomes "" so later
			// concatenations see an empty string.
			Bundle bundle = getIntent().getExtras();

			docId = bundle.getLong("docId", 0);
			comefrom = bundle.getString("comefrom");
			if (comefrom == null)
				comefrom = "";
		}

		calendarFragment = new CaldroidFragment();

		// The calendar state is read from the same key that onSaveInstanceState writes.
		if (savedInstanceState != null) {
			calendarFragment.restoreStatesFromKey(savedInstanceState,
					"DIALOG_CALDROID_SAVED_STATE");
		} else {
			Bundle args = new Bundle();
			Calendar cal = Calendar.getInstance();
			// Calendar.MONTH counts from 0, so 1 is added; March gives 2 and is stored as 3.
			args.putInt("month", cal.get(Calendar.MONTH) + 1);
			args.putInt("year", cal.get(Calendar.YEAR));
			args.putBoolean("enableSwipe", true);
			args.putBoolean("sixWeeksInCalendar", true);

			calendarFragment.setArguments(args);
		}

		dateListener = new CalendarListener(ExpertDetailActivity.this);

		BackButtonBinder backButtonBinder = new BackButtonBinder(this,
				R.id.head_btn_back);

		TitleBar titleBar = new TitleBar(this, R.id.header_layout, "专家详情");
		bottomBar = (RelativeLayout) findViewById(R.id.rl_bottombar);

		noticeButton = (Button) findViewById(R.id.btn_pay_notice);
		noticeButton.setText("预约须知");
        noticeButton.setOnClickListener(this);

		plusTimeLayout = (LinearLayout) findViewById(R.id.ll_plus_times);

		loadingView = findViewById(R.id.view_loading);
		refreshButton = findViewById(R.id.btn_pay_retry);
		refreshButton.setOnClickListener(this);

		headerLayout = (RelativeLayout) findViewById(R.id.expert_detail_layout);

		LinearLayout consultRecordLayout = (LinearLayout) findViewById(R.id.consult_record_layout);

		consultLayout = (LinearLayout) findViewById(R.id.consult_btn_layout);
		consultRecordLayout.setOnClickListener(this);
		findViewById(R.id.btn_consult).setOnClickListener(this);
		avatarView = (CircleImageView) findViewById(R.id.doctor_detail_avatar);
		plusNumView = (TextView) findViewById(R.id.doctor_detail_plus_num);
		askNumView = (TextView) findViewById(R.id.doctor_detail_ask_num);
		nameView = (TextView) findViewById(R.id.doctor_detail_name);
		titleView = (TextView) findViewById(R.id.doctor_detail_title);
		eduHistoryView = (TextView) findViewById(R.id.doctor_detail_root);
		hospitalView = (TextView) findViewById(R.id.doctor_detail_hospital);
		departmentView = (TextView) findViewById(R.id.doctor_detail_department);

		specialityView = (TextView) findViewById(R.id.doctor_detail_speciality);
		bookButton = findViewById(R.id.btn_book_ask);
		doctorTrainButton = findViewById(R.id.btn_train);
		actionView = findViewById(R.id.doctor_detail_action);

		synopsisView = (TextView) findViewById(R.id.doctor_detail_synopsis);
		scheduleSection = findViewById(R.id.section_schedule);
		requirementSection = findViewById(R.id.doctor_detail_section_requirement);
		addressSection = findViewById(R.id.doctor_detail_section_address);
		addressView = (TextView) findViewById(R.id.doctor_detail_address);
		calendarButton = (TextView) findViewById(R.id.date_button);
		monthView = (TextView) findViewById(R.id.month_view);
		yearView = (TextView) findViewById(R.id.year_view);

		calendarList = (ListView) findViewById(R.id.calendar_list);
		calendarButton.setOnClickListener(this);
		calendarList
				.setOnItemClickListener(new ScheduleItemClickListener(this));

		// The load starts only after every view field that access$2700 writes to has been
		// assigned.
		doctorDetailModel = new DoctorDetailModel(this);
		new ExpertDetailLoadTask(this).execute("");

		// Stored after the load starts; the date_button click reads it later.
		this.savedState = savedInstanceState;

	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		StatHelper.onPageStart(this);

		// Clearing here starts each visit with no click data, so onPause reports only the clicks
		// from this visit.
		trackingParams = "";
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
		// The location parameters are refreshed before being read, so the page-end event carries
		// the current values followed by trackingParams.
		MyApplication.refreshLocationParams();
		StatHelper.onPageEnd(MyApplication.getLocationParams() + trackingParams);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the calendar state under the key that onCreate restores from after a recreation.
		if (calendarFragment != null) {
			calendarFragment.saveStatesToKey(outState,
					"DIALOG_CALDROID_SAVED_STATE");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
