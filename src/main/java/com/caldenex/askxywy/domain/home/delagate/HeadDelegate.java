/*
 * Wires the home screen header. The constructor binds eleven views from the given root and
 * registers this object as the single click listener on all of them. onClick then routes each tap
 * by view id to analytics events and to other screens. The Context passed in is used both for
 * starting screens and for analytics, and three routes cast it to Activity, so it must be an
 * Activity for those taps to work. unbindViews releases the bound view fields when the header is
 * discarded.
 */
package com.caldenex.askxywy.domain.home.delagate;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.activities.ExpertDoctorOrderActivity;
import com.caldenex.askxywy.activities.FamilyDoctorListActivity;
import com.caldenex.askxywy.activities.OrderPhoneDocListActivityV1;
import com.caldenex.askxywy.activities.PhoneDocListActivity;
import com.caldenex.askxywy.domain.askquestion.activity.SpecialDocVisitActivity;
import com.caldenex.askxywy.domain.home.activity.MainActivity;
import com.caldenex.askxywy.domain.test.TActivity;
import com.caldenex.askxywy.domain.web.WebActivity;
import com.caldenex.askxywy.network.ServerUrls;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.model.entity.HomeV1Entity;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.activities.LoginActivity;

public class HeadDelegate implements View.OnClickListener {

    @Bind(R.id.btn_order_doctor)
    RelativeLayout btnOrderDoctor;
    @Bind(R.id.btn_online_consult)
    RelativeLayout btnOnlineConsult;
    @Bind(R.id.btn_self_inspection)
    RelativeLayout btnSelfInspection;
    @Bind(R.id.btn_health_encyclopedia)
    RelativeLayout btnHealthEncyclopedia;

    @Bind(R.id.fast_ask)
    RelativeLayout cvFastAsk;
    @Bind(R.id.fast_buy_medicine)
    RelativeLayout cvFastBuyMedicine;
    @Bind(R.id.phone_doctor)
    RelativeLayout cvPhoneDoctor;
    @Bind(R.id.order_doctor)
    RelativeLayout cvOrderDoctor;
    @Bind(R.id.family_doctor)
    RelativeLayout cvFamilyDoctor;

    @Bind(R.id.tv_publish_news)
    TextView tvPublishNews;
    @Bind(R.id.tv_news_more)
    RelativeLayout tvNewsMore;

    /**
     * Kept for onClick, where three branches cast it to Activity.
     */
    private Context context;
    private View rootView;

    public HeadDelegate(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
        // Binding has to come before setClickListeners, because the annotated fields stay null
        // until ButterKnife fills them from rootView.
        ButterKnife.bind(this, rootView);
        setClickListeners();
    }

    /**
     * One shared listener serves all eleven views, so a newly bound view also needs its id handled
     * in onClick, or taps on it do nothing.
     */
    private void setClickListeners() {
        btnOrderDoctor.setOnClickListener(this);
        btnOnlineConsult.setOnClickListener(this);
        btnHealthEncyclopedia.setOnClickListener(this);
        btnSelfInspection.setOnClickListener(this);
        cvFastAsk.setOnClickListener(this);
        cvFastBuyMedicine.setOnClickListener(this);
        cvFamilyDoctor.setOnClickListener(this);
        cvOrderDoctor.setOnClickListener(this);
        cvPhoneDoctor.setOnClickListener(this);
        tvPublishNews.setOnClickListener(this);
        tvNewsMore.setOnClickListener(this);
    }

    public void updateData(HomeV1Entity entity) {
        onDataLoaded();
    }

    private void onDataLoaded() {
    }

    @Override
    public void onClick(View v) {
        // Only views registered in setClickListeners call this; an id with no case falls through
        // the switch and does nothing.
        switch (v.getId()) {
            case R.id.btn_online_consult:
                AnalyticsTracker.trackEvent(context, "b_home_OnVisits");
                TActivity.start(context);
                break;
            case R.id.btn_order_doctor:
                AnalyticsTracker.trackEvent(context, "b_home_yue_expert");
                ExpertDoctorOrderActivity.start(context);
                break;
            case R.id.btn_self_inspection:
                WebActivity.startActivity(context,
                        "http://m.health.example/ig/index?fromurl=wys_app");
                break;
            case R.id.btn_health_encyclopedia:
                WebActivity.startActivity(context, ServerUrls.healthShareAppUrl);
                break;
            case R.id.fast_ask:
                SpecialDocVisitActivity.start(context);
                break;
            case R.id.fast_buy_medicine:
                WebActivity.startActivity(context, ServerUrls.yaoAppUrl);
                break;
            case R.id.phone_doctor:
                AnalyticsTracker.trackEvent(context, "b_home_AskExpert");
                // The cast throws ClassCastException at tap time if the delegate was built with a
                // non-Activity Context such as the application context.
                PhoneDocListActivity.startWithType((Activity) context, PhoneDocListActivity.SelectType.normal);
                break;
            case R.id.order_doctor:
                OrderPhoneDocListActivityV1.startWithType((Activity) context, OrderPhoneDocListActivityV1.SelectType.normal);
                break;
            case R.id.family_doctor:
                FamilyDoctorListActivity.start((Activity) context);
                break;
            case R.id.tv_publish_news:
                AnalyticsTracker.trackEvent(context, "b_home_toutiao_reg");
                // Publishing needs an account, so a logged-out user is sent to the login screen
                // instead of the publish page; the event is tracked in both cases.
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.start(context);
                } else {
                    WebActivity.startActivity(context, ServerUrls.mediaCreateUrl);
                }
                break;
            case R.id.tv_news_more:
                AnalyticsTracker.trackEvent(context, "b_home_toutiao_more");
                MainActivity.startActivity(context, 5);
                break;
        }
    }

    /**
     * Clears all bound view fields through the binder's unbind, after which the fields must not be
     * used. The click listeners set earlier stay attached to the views themselves.
     */
    public void unbindViews() {
        ButterKnife.unbind(this);
    }
}
