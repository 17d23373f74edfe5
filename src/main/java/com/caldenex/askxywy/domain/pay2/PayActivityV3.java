/*
 * Reward inquiry payment screen built on PayActivityControl, without a disclaimer box, confirm
 * dialog or result receiver. onCreate has the control read the intent before initViews shows the
 * price and the fixed default service name. The pay buttons log an event and call control.pay
 * directly, and both back paths finish at once.
 */
package com.caldenex.askxywy.domain.pay2;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.util.AnalyticsTracker;

/**
 * 图文问诊支付页
 */
public class PayActivityV3 extends BaseActivity implements View.OnClickListener {

    private PayActivityControl control;

    private TextView priceView;
    private TextView serviceNameView;

    private PayActivityControl.PayListener payListener = new PayActivityControl.PayListener() {

    };

    @Override
    public void setStatistical() {
        statistical = "p_askquestion_xswz_paypage";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_activity_pay_v3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
            getWindow().getDecorView().
                    setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        control = new PayActivityControl(this, payListener);
        // Must come before initViews, which reads the price from the control.
        control.readIntent(getIntent());

        initViews();

        bindClicks();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            control.back();
        }
        if (v.getId() == R.id.weixin_pay) {
            AnalyticsTracker.trackEvent(this, "b_qa_xswz_paypage_weipay");
            // No agreement check or PayResultView flag is involved here; the tap goes straight to
            // the control.
            control.pay(PayActivityControl.TYPE_WEIXIN);
        }
        if (v.getId() == R.id.ali_pay) {
            AnalyticsTracker.trackEvent(this, "b_qa_xswz_paypage_alipay");
            control.pay(PayActivityControl.TYPE_ALIPAY);
        }
    }


    /**
     * The system back key finishes at once through the control, with no confirmation.
     */
    @Override
    public void onBackPressed() {
        control.back();
    }

    private void initViews() {
        priceView = (TextView) findViewById(R.id.price);
        serviceNameView = (TextView) findViewById(R.id.service_name);
        // With no price both the amount and the currency symbol are hidden.
        if (control.getPrice() != null) {
            this.priceView.setText(control.getPrice());
        } else {
            priceView.setVisibility(View.GONE);
            findViewById(R.id.money_sym).setVisibility(View.GONE);
        }
        // Always the default name, even when the control read a servicename extra.
        this.serviceNameView.setText(control.getDefaultServiceName());
    }

    private void bindClicks() {
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.weixin_pay).setOnClickListener(this);
        findViewById(R.id.ali_pay).setOnClickListener(this);
    }
}
