/*
 * Shows one phone doctor's profile and leads to the more-info and ordering screens. onCreate reads
 * the doctor id and an optional canBuy flag from the launching intent, binds the views, sets up
 * image display with one placeholder for loading, empty and failed images, and starts
 * LoadDetailTask. bindDoctorInfo copies the doctor model into the views and fills the service
 * grid. The click handler retries the load, forwards the profile to PhoneDoctorDetailMoreActivity,
 * or goes to the login or purchase screen. pageTag is reset on resume, extended by clicks and
 * reported with the location parameters on pause.
 */
package com.caldenex.ask.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.adapter.ServiceGridAdapter;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.model.PhoneDoctorDetail;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.ask.view.MyGridView;
import com.caldenex.common.util.UserSession;
import com.caldenex.stat.StatHelper;

import java.io.Serializable;
import java.util.List;

/**
 * 电话医生医生详情
 */
public class PhoneDoctorDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Points at the most recently created instance; onCreate assigns it and nothing here clears
     * it.
     */
    public static PhoneDoctorDetailsActivity current = null;
    String doctorId;
    ImageLoader imageLoader;
    DisplayImageOptions displayOptions;
    ImageView photoView;
    TextView nameView;
    TextView titleView;
    TextView departmentView;
    TextView teachView;
    TextView hospitalView;
    TextView goodAtView;
    MyGridView doctorGrid;
    PhoneDoctorDetail doctor;
    View loadingView, errorView, retryButton;
    private TextView buyButton;
    /**
     * Stays true unless the launching extras contain a "canBuy" key holding false.
     */
    private boolean canBuy = true;
    /**
     * Statistics tag for the current visit. onResume resets it to the doctor id and onPause
     * reports it.
     */
    String pageTag = "";

    // 将医生信息显示到界面上
    static void bindDoctorInfo(PhoneDoctorDetailsActivity activity) {
        // Reads every value from the given activity's doctor model. The display options put the
        // placeholder drawable in place while loading and for an empty or failed URL.
        activity.imageLoader.displayImage(activity.doctor.getPhoto(), activity.photoView, activity.displayOptions);
        if (activity.nameView != null) {
            activity.nameView.setText(activity.doctor.getName());
        }
        if (activity.titleView != null) {
            activity.titleView.setText(activity.doctor.getTitle());
        }
        if (activity.departmentView != null) {
            activity.departmentView.setText(activity.doctor.getDepartment());
        }
        if (activity.teachView != null) {
            activity.teachView.setText(activity.doctor.getTeach());
        }
        if (activity.hospitalView != null) {
            activity.hospitalView.setText(activity.doctor.getHospital());
        }
        if (activity.goodAtView != null) {
            activity.goodAtView.setText(activity.doctor.getGoodAt());
        }
        // With a null or empty service list the grid's adapter is left untouched, so any earlier
        // content stays.
        List list = activity.doctor.getServices();
        if (list != null && list.size() != 0) {
            ServiceGridAdapter adapter = new ServiceGridAdapter(activity.getApplicationContext(), activity.doctor.getServices());
            activity.doctorGrid.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btnLoadRetry:
            // Puts the screen back into its loading state before the detail load is run again.
            loadingView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            new LoadDetailTask(this).execute("");
            break;
        case R.id.btnMoreDetail:
            pageTag = pageTag + "";
            StatService.onEvent(this, "PhoneDoctorActivity", "电话医生-认证信息");

            Intent intent = new Intent(this, PhoneDoctorDetailMoreActivity.class);

            Bundle bundle = new Bundle();
            bundle.putString("photo", doctor.getPhoto());
            bundle.putString("name", doctor.getName());
            bundle.putString("title", doctor.getTitle());
            bundle.putString("teach", doctor.getTeach());
            bundle.putString("depart", doctor.getDepartment());
            // These bundle keys must match the ones the receiving activity reads, exactly as
            // spelled here.
            bundle.putString("hosptail", doctor.getHospital());
            bundle.putString("info", doctor.getInfo());
            bundle.putString("goodat", doctor.getGoodAt());
            intent.putExtras(bundle);
            startActivity(intent);
            break;

        case R.id.btnOrderNow:
            // The suffix is appended once per click until the next resume. For doctor id "123",
            // one tap gives "123&点击=立即下单", and onPause reports the location params followed by
            // that string.
            pageTag = pageTag + "&点击=立即下单";
            StatService.onEvent(this, "PhoneDoctorActivity", "");
            // A user who must log in is only sent to the login screen; no purchase screen is
            // opened on this tap.
            if (UserSession.needsLogin() == true) {
                // 未登录
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                intent = new Intent(this, BuyTelephoneDoctorActivity.class);
                // DID is the id this screen was launched with, and EID is the id held by the
                // loaded doctor model.
                intent.putExtra("DID", doctorId);
                intent.putExtra("EID", doctor.getId());
                intent.putExtra("Name", doctor.getName());
                // The cast throws ClassCastException unless the list's runtime class is
                // Serializable.
                intent.putExtra("FeeList", (Serializable) doctor.getServices());
                startActivity(intent);

            }

            break;

        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_doctor_details);
        StatService.onEvent(this, "PhoneDoctorActivity", "电话医生详情");
        current = this;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            doctorId = extras.getString("did");
            // The key is checked first, so a missing flag keeps the field's default of true.
            if (extras.containsKey("canBuy"))
                canBuy = extras.getBoolean("canBuy", true);
        }

        loadingView = findViewById(R.id.llLoading);
        retryButton = findViewById(R.id.btnLoadRetry);
        errorView = findViewById(R.id.llLoadError);
        photoView = (ImageView) findViewById(R.id.ivPhone);
        nameView = (TextView) findViewById(R.id.tvName);
        titleView = (TextView) findViewById(R.id.tvTitle);
        departmentView = (TextView) findViewById(R.id.tvDepartment);
        teachView = (TextView) findViewById(R.id.tvTeach);
        hospitalView = (TextView) findViewById(R.id.tvHostitalName);
        goodAtView = (TextView) findViewById(R.id.tvGoodAt);
        doctorGrid = (MyGridView) findViewById(R.id.gvDoctors);
        buyButton = (TextView) findViewById(R.id.btnOrderNow);
        // Hiding the button is the only effect of canBuy; its click listener is still attached.
        if (!canBuy)
            buyButton.setVisibility(View.GONE);
        buyButton.setOnClickListener(this);
        findViewById(R.id.btnMoreDetail).setOnClickListener(this);

        retryButton.setOnClickListener(this);
        imageLoader = ImageLoader.getInstance();
        displayOptions = new Builder().showImageOnLoading(R.drawable.defualt_article_picture).showImageForEmptyUri(R.drawable.defualt_article_picture)
                .showImageOnFail(R.drawable.defualt_article_picture).cacheInMemory(true).cacheOnDisc().build();
        new TitleBar(this, R.id.title, "电话医生详情");
        new BackButtonBinder(this, R.id.btnTitleBack);
        // The model is created before the load starts, so bindDoctorInfo and the click handlers
        // never see a null doctor.
        doctor = new PhoneDoctorDetail(getApplicationContext());
        new LoadDetailTask(this).execute("");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        MyApplication.getInstance();
        // The page-end key is the location parameters followed by pageTag, as extended by clicks
        // since the last resume.
        StatHelper.onPageEnd(MyApplication.getLocationParams() + pageTag);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatHelper.onPageStart(this);
        // With no "did" extra, doctorId is null and string concatenation makes the tag "null".
        pageTag = "" + doctorId;
    }

}
