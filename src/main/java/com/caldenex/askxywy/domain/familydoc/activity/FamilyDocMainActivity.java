/*
 * Presents a menu of family-doctor categories. initViews registers this activity as the single
 * click listener for the back button and every entry, and onClick dispatches on the view id. Each
 * category entry logs an analytics event and opens FamilyDoctorListActivity with one or two fixed
 * id strings. The all-doctors entry opens that list with no ids.
 */
package com.caldenex.askxywy.domain.familydoc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.activities.FamilyDoctorListActivity;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.StatusBarUtils;

public class FamilyDocMainActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void setStatistical() {
        statistical = "p_jtysexplain";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_family_doc_main);
        getWindow();

        StatusBarUtils.setStatusBar(this, true);

        initViews();
    }

    /**
     * Starts this screen from the given activity with an explicit intent that carries no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, FamilyDocMainActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // The checks are separate ifs, not else-ifs, so every test runs on each click. As long as
        // the ids differ, only one branch matches. After finish(), the remaining checks still run.
        if (v.getId() == R.id.title_back) {
            finish();
        }
        if (v.getId() == R.id.fukezonghe) {
            AnalyticsTracker.trackEvent(XywyApp.getAppContext(), "b_jtysexplain_Female_care");
            // The id pairs are passed as strings. Where the second argument is null, only the
            // first id is given.
            FamilyDoctorListActivity.start(this, "287", "288");
        }
        if (v.getId() == R.id.chankezonghe) {
            AnalyticsTracker.trackEvent(XywyApp.getAppContext(), "b_jtysexplain_Female_ycqhh");
            FamilyDoctorListActivity.start(this, "287", "289");
        }
        if (v.getId() == R.id.erkequanbu) {
            AnalyticsTracker.trackEvent(XywyApp.getAppContext(), "");
            FamilyDoctorListActivity.start(this, "332", null);
        }
        if (v.getId() == R.id.xiaoerzonghe) {
            AnalyticsTracker.trackEvent(XywyApp.getAppContext(), "b_jtysexplain_Female_xsehh");
            FamilyDoctorListActivity.start(this, "332", "336");
        }


        if (v.getId() == R.id.manxingbing) {
            AnalyticsTracker.trackEvent(XywyApp.getAppContext(), "b_jtysexplain_cjb_mxb");
            FamilyDoctorListActivity.start(this, "272", null);
        }
        if (v.getId() == R.id.laonianbing) {
            AnalyticsTracker.trackEvent(XywyApp.getAppContext(), "b_jtysexplain_cjb_lnb");
            FamilyDoctorListActivity.start(this, "272", "653");
        }
        if (v.getId() == R.id.liuxingbing) {
            AnalyticsTracker.trackEvent(XywyApp.getAppContext(), "b_jtysexplain_cjb_lxb");
            FamilyDoctorListActivity.start(this, "297", null);
        }
        if (v.getId() == R.id.pifubing) {
            AnalyticsTracker.trackEvent(XywyApp.getAppContext(), "b_jtysexplain_cjb_pfb");
            FamilyDoctorListActivity.start(this, "306", "314");
        }
        if (v.getId() == R.id.zhongyi) {
            AnalyticsTracker.trackEvent(XywyApp.getAppContext(), "");
            FamilyDoctorListActivity.start(this, "326", "327");
        }
        if (v.getId() == R.id.jingshen) {
            AnalyticsTracker.trackEvent(XywyApp.getAppContext(), "");
            FamilyDoctorListActivity.start(this, "319", "320");
        }
        if (v.getId() == R.id.all_doc) {
            AnalyticsTracker.trackEvent(XywyApp.getAppContext(), "b_jtysexplain_dd_ckqbys");
            // The no-argument overload opens the list without any ids.
            FamilyDoctorListActivity.start(this);
        }
    }

    private void initViews() {
        // The label's text comes from the ampersand string resource rather than a literal in code.
        String amp = getResources().getString(R.string.ampersand);
        String baojian_xinli = "" + amp + "";
        TextView textView = (TextView) findViewById(R.id.baojian_xinli);
        textView.setText(baojian_xinli);

        // Every clickable entry shares this activity as its listener. A new entry therefore needs
        // both a registration here and a matching branch in onClick.
        findViewById(R.id.title_back).setOnClickListener(this);

        findViewById(R.id.fukezonghe).setOnClickListener(this);
        findViewById(R.id.chankezonghe).setOnClickListener(this);
        findViewById(R.id.erkequanbu).setOnClickListener(this);
        findViewById(R.id.xiaoerzonghe).setOnClickListener(this);
        findViewById(R.id.manxingbing).setOnClickListener(this);
        findViewById(R.id.laonianbing).setOnClickListener(this);
        findViewById(R.id.liuxingbing).setOnClickListener(this);
        findViewById(R.id.pifubing).setOnClickListener(this);
        findViewById(R.id.zhongyi).setOnClickListener(this);
        findViewById(R.id.jingshen).setOnClickListener(this);
        findViewById(R.id.all_doc).setOnClickListener(this);
    }
}
