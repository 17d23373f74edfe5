/*
 * Shows the new-question screen from layout_activity_new_question; setStatistical and onClick have
 * empty bodies. On API 23 and above it sets a white status bar with the light-status-bar flag, so
 * the bar's icons are drawn dark and stay visible, and it lets the layout extend under the bar.
 */
package com.caldenex.askxywy.domain.askquestion.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;

public class NewQuestionActivity extends BaseActivity implements View.OnClickListener {


    @Override
    public void setStatistical() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_new_question);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void onClick(View v) {

    }


}
