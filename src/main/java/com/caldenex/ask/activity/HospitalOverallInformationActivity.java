/*
 * Displays one hospital's profile and routes the user to its experts, introduction, map and
 * favorite toggle. onCreate binds the views and reads the hospital id from the "id" extra. It sets
 * the favorite icon from a per-user preference counter, disables the clickable controls and, when
 * the network is up, starts HospitalInfoTask with this activity. The hospital field is read by
 * showHospitalInfo and by the booking, introduction and map click branches, so it must be set
 * before any of them runs. Favoriting runs HospitalCollectTask or HospitalCancelCollectTask,
 * chosen by the collected flag.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.db.FavoriteStore;
import com.caldenex.ask.data.HospitalData;
import com.caldenex.ask.data.UserCache;
import com.caldenex.ask.util.BitmapUtil;
import com.caldenex.ask.util.DistanceFormat;
import com.caldenex.common.util.NetworkChecker;
import com.caldenex.common.util.UserSession;
import com.caldenex.doc.model.Hospital;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class HospitalOverallInformationActivity.
 */
public class HospitalOverallInformationActivity extends Activity implements
		View.OnClickListener {


	 /** The hospital data. */
 	 HospitalData hospitalData;



	/** The collected. */
	boolean collected;

	/** The hospital id. */
	String hospitalId;

	/** The prefs. */
	SharedPreferences prefs;

	/** The user cache. */
	UserCache userCache;

	/** The favorite store. */
	FavoriteStore favoriteStore;

	/** The hospital label. */
	String hospitalLabel;

	/** The header layout. */
	private RelativeLayout headerLayout;

	/** The phone consult layout. */
	private RelativeLayout phoneConsultLayout;

	/** The booking layout. */
	private RelativeLayout bookingLayout;

	/** The doctor list layout. */
	LinearLayout doctorListLayout;

	/** The department layout. */
	LinearLayout departmentLayout;

	/** The back button. */
	ImageView backButton;

	/** The favorite button. */
	ImageView favoriteButton;

	/** The name view. */
	TextView nameView;

	/** The intro view. */
	TextView introView;

	/** The address view. */
	TextView addressView;

	/** The tel view. */
	TextView telView;

	/** The online view. */
	TextView onlineView;

	/** The booking view. */
	TextView bookingView;

	/** The intro layout. */
	private RelativeLayout introLayout;

	/** The map layout. */
	private RelativeLayout mapLayout;

	/** The doctor grid. */
	GridView doctorGrid;

	/** The department grid. */
	GridView departmentGrid;

	/** The error layout. */
	LinearLayout errorLayout;

	/** The loading layout. */
	LinearLayout loadingLayout;

	/** The hospital. */
	Hospital hospital;

	/** The cached bitmap. */
	private Bitmap cachedBitmap;
	/** The network layout. */
	RelativeLayout networkLayout;
	/** The doctor list. */
	private List doctorList = new ArrayList();

	/** The department list. */
	private List departmentList = new ArrayList();

	/** The image loader. */
	ImageLoader imageLoader = ImageLoader.getInstance();

	/** The display options. */
	DisplayImageOptions displayOptions;

	/** The collect count. */
	int collectCount = 0;

	/**
	 * Sets the buttons enabled.
	 *
	 * @param enabled
	 *            the new buttons enabled
	 */
	final void setButtonsEnabled(boolean enabled) {
		// Toggles the five clickable controls as one group. onCreate turns them off before any
		// hospital is loaded, so the onClick branches that dereference hospital cannot be reached
		// early. The favorite branch turns them off while a collect request runs.
		introLayout.setEnabled(enabled);
		mapLayout.setEnabled(enabled);
		bookingLayout.setEnabled(enabled);
		phoneConsultLayout.setEnabled(enabled);
		favoriteButton.setEnabled(enabled);
	}

	/**
	 * Shows the loaded hospital information.
	 */
	final void showHospitalInfo() {
		// Every value shown here is read from hospital, so it must be non-null when this is
		// called.
		nameView.setText(hospital.getName());
		introView.setText("医院介绍：  " + hospital.getDetail());
		TextView tel = telView;
		StringBuilder telBuilder = new StringBuilder("电话：  ");
		// Only the full-width comma is tested, so a list split by an ASCII comma passes whole. For
		// "111，222" the split keeps "111", which then goes through DistanceFormat.format before
		// the prefix is attached.
		String phone = hospital.getTel();
		// only the first of several comma separated numbers is shown
		tel.setText(telBuilder.append(DistanceFormat.format(phone.contains("，") ? phone.split("\\，")[0] : phone)).toString());
		addressView.setText("地址：  " + hospital.getAddress());

		// highlight the number of experts available for online consulting
		String consultCount = hospital.getConsultCount();
		String consultText = consultCount + "位专家可咨询";
		String onlineText = "在线咨询:  " + consultText;
		SpannableStringBuilder onlineBuilder = new SpannableStringBuilder(onlineText);
		ForegroundColorSpan onlineSpan = new ForegroundColorSpan(getResources().getColor(R.color.hospital_count_text));
		int onlineStart = "在线咨询:  ".length();
		int onlinePrefixLength = "在线咨询:  ".length();
		// The span starts right after the 7-character prefix and covers only the count, since both
		// prefix variables hold that same length. With a count of "12" it spans characters 7 to 9,
		// and the rest of the sentence keeps the default color. SPAN_EXCLUSIVE_INCLUSIVE lets text
		// inserted at its end take the color too.
		onlineBuilder.setSpan(onlineSpan, onlineStart, consultCount.length() + onlinePrefixLength,
				Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		onlineView.setText(onlineBuilder);

		// highlight the number of experts available for booking
		String bookingCount = hospital.getBookingCount();
		String bookingText = "  " + bookingCount + "位专家可预约门诊";
		SpannableStringBuilder bookingBuilder = new SpannableStringBuilder(bookingText);
		ForegroundColorSpan bookingSpan = new ForegroundColorSpan(getResources().getColor(R.color.hospital_count_text));
		int bookingStart = "  ".length();
		int bookingPrefixLength = "  ".length();
		// Same scheme with a two-space prefix: a booking count of "5" colors only the range 2 to
		// 3.
		bookingBuilder.setSpan(bookingSpan, bookingStart, bookingCount.length() + bookingPrefixLength,
				Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		bookingView.setText(bookingBuilder);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {

		case R.id.collect_hos_btn:
			StatService.onEvent(this, "hospitalInfo", "收藏");
			// Offline taps only show a toast; the login check and the request are skipped and the
			// controls stay enabled.
			if (!new NetworkChecker(getApplicationContext()).isConnected()) {
				Toast.makeText(getApplicationContext(), "网络连接失败，请稍后再试",
						Toast.LENGTH_SHORT).show();
			} else {
				// A signed-out user is sent to LoginActivity without disabling any control, so the
				// tap can be repeated after returning.
				if (UserSession.isNotLoggedIn()) {
					intent = new Intent(getApplicationContext(),
							LoginActivity.class);
					startActivity(intent);
				} else {
					// Controls go off before the task starts so a second tap cannot launch an
					// overlapping request, and they stay off until setButtonsEnabled(true) is
					// called. collected then picks the direction: true cancels the favorite, false
					// adds it.
					setButtonsEnabled(false);
					if (collected) {
						new HospitalCancelCollectTask(this).execute("");
					} else {
						new HospitalCollectTask(this).execute("");
					}
				}

			}
			break;
		case R.id.hospital_back_btn:
			finish();
			break;

		// Booking and online consulting share one branch that opens the expert list filtered by
		// type "hos" and the hospital id. Long.parseLong throws NumberFormatException if that id
		// is not numeric.
		case R.id.book_layout:
		case R.id.online_consult:
			StatService.onEvent(this, "hospitalInfo", "点击预约和咨询");
			intent = new Intent(getApplicationContext(),
					DesignationExpertListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("type", "hos");
			bundle.putLong("hosId", Long.parseLong(hospital.getId()));
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.intro_layout:
			StatService.onEvent(this, "hospitalInfo", "医院简介");
			intent = new Intent();
			intent.putExtra("name", hospital.getName());
			intent.putExtra("detail", hospital.getDetail());
			intent.putExtra("address", hospital.getAddress());
			intent.putExtra("tel", hospital.getTel());
			// Besides the separate text extras, the whole hospital object travels under
			// "resource", the same key the map branch uses.
			intent.putExtra("resource", hospital);
			intent.setClass(getApplicationContext(), HospitalDetails.class);
			startActivity(intent);
			break;
		case R.id.map_layout:
			StatService.onEvent(this, "hospitalInfo", "地图");
			intent = new Intent(getApplicationContext(),
					HospitalMapActivity.class);
			bundle = new Bundle();
			bundle.putSerializable("resource", hospital);
			intent.putExtras(bundle);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hospital_information_layout);

		headerLayout = (RelativeLayout) findViewById(R.id.bg_layout);
		bookingLayout = (RelativeLayout) findViewById(R.id.book_layout);
		phoneConsultLayout = (RelativeLayout) findViewById(R.id.online_consult);
		doctorListLayout = (LinearLayout) findViewById(R.id.doctor_layout);
		departmentLayout = (LinearLayout) findViewById(R.id.department_layout);
		backButton = (ImageView) findViewById(R.id.hospital_back_btn);
		favoriteButton = (ImageView) findViewById(R.id.collect_hos_btn);

		onlineView = (TextView) findViewById(R.id.online_hint);
		addressView = (TextView) findViewById(R.id.address_view);
		introView = (TextView) findViewById(R.id.intro_view);
		bookingView = (TextView) findViewById(R.id.booking_hint);
		telView = (TextView) findViewById(R.id.tel_view);
		introLayout = (RelativeLayout) findViewById(R.id.intro_layout);
		mapLayout = (RelativeLayout) findViewById(R.id.map_layout);

		networkLayout = (RelativeLayout) findViewById(R.id.loading_view);

		nameView = (TextView) findViewById(R.id.hospital_name_view);
		doctorGrid = (GridView) findViewById(R.id.doctor_grid);
		departmentGrid = (GridView) findViewById(R.id.department_grid);

		// 移除点击状态
		doctorGrid.setSelector(new ColorDrawable(0));
		departmentGrid.setSelector(new ColorDrawable(0));

		headerLayout.setBackgroundDrawable(BitmapUtil.toDrawable(BitmapUtil
				.readBitmap(this, R.drawable.ic_conference_room)));

		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		errorLayout = (LinearLayout) findViewById(R.id.error_layout);
		// Initialize UI
		loadingLayout.setVisibility(View.GONE);
		errorLayout.setVisibility(View.GONE);
		doctorListLayout.setVisibility(View.GONE);
		departmentLayout.setVisibility(View.GONE);

		// Register listener
		backButton.setOnClickListener(this);
		favoriteButton.setOnClickListener(this);
		bookingLayout.setOnClickListener(this);
		phoneConsultLayout.setOnClickListener(this);
		introLayout.setOnClickListener(this);
		mapLayout.setOnClickListener(this);

		// Set doctor grid list
		departmentGrid.setOnItemClickListener(new HospitalDepartmentItemClickListener(this));
		doctorGrid.setOnItemClickListener(new HospitalDoctorItemClickListener(this));

		setButtonsEnabled(false);

		// Intialize parameters
		prefs = this.getSharedPreferences(getResources().getString(
				R.string.shared_preference_name), Context.MODE_PRIVATE);
		userCache = new UserCache(getApplicationContext());
		favoriteStore = new FavoriteStore(getApplicationContext());
		displayOptions = new Builder()
				.showImageOnLoading(R.drawable.icon_doctor_default)
				.showImageForEmptyUri(R.drawable.icon_doctor_default)
				.showImageOnFail(R.drawable.icon_doctor_default).cacheInMemory(true).cacheOnDisc().build();

		// getExtras() is dereferenced directly, so the activity must be started with extras
		// holding a numeric "id". A missing bundle throws here, and a non-numeric id throws in
		// parseLong below.
		hospitalId = getIntent().getExtras().getString("id");
		hospitalData = new HospitalData(getApplicationContext(),
				Long.parseLong(hospitalId));
		String id = hospitalId;
		// Favorite state is restored only for a signed-in user, from a counter keyed by user id,
		// "hoscollect" and hospital id; user 42 and hospital 7 give "42hoscollect7". Any nonzero
		// value means collected. When signed out, collected keeps its default false and the icon
		// keeps its layout image.
		if (!UserSession.isNotLoggedIn()) {

			collectCount = prefs.getInt(UserSession.getUserId() + "hoscollect" + id, 0);
			String s = collectCount + "--";

			if (collectCount == 0) {
				collected = false;

			} else {
				collected = true;
			}
			// 收藏了
			if (collected) {
				favoriteButton.setImageResource(R.drawable.icon_job_fav_on);

			} else {
				// 没收藏
				favoriteButton.setImageResource(R.drawable.icon_job_fav_off);

			}
		}

		// Without a connection the loading view is hidden and no task starts, so the text fields
		// stay empty and the controls remain disabled.
		if (!new NetworkChecker(getApplicationContext()).isConnected()) {
			networkLayout.setVisibility(View.GONE);
			Toast.makeText(getApplicationContext(), "网络连接失败",
					Toast.LENGTH_SHORT).show();
		} else
			new HospitalInfoTask(this).execute("");

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		// The checks make this a no-op when cachedBitmap was never set or is already recycled.
		if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
			cachedBitmap.recycle();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Each pause is reported to the analytics service, paired with the resume report below.
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

}
