/*
 * Static payment result screen with two actions: the title back button closes it, and the home
 * button opens MainActivity with 0 and then closes it. start launches it with no extras, so the
 * page shows only what its layout holds.
 */
package com.caldenex.askxywy.domain.pay2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.home.activity.MainActivity;

/**
 * 支付结果页
 */

public class PayResultActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void setStatistical() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_activity_pay_result);
        // Dark status-bar icons need API 23, so the white bar styling is applied only from that
        // version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
            getWindow().getDecorView().
                    setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        bindClicks();
    }

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PayResultActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        }
        if (v.getId() == R.id.back_to_home) {//去首页
            // Finishing after the launch removes this result page from the back stack.
            MainActivity.startActivity(this, 0);
            finish();
        }
    }

    private void bindClicks() {
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.back_to_home).setOnClickListener(this);
    }
}
