/*
 * Shows a hospital introduction page: the title is the "title" intent extra followed by the suffix
 * 介绍, and the body is the "introduce" extra. Views are injected by ButterKnife after the content
 * view is set.
 */
package com.caldenex.askxywy.domain.search;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;

/**
 * 医院简介
 */
public class HospitalIntroduceActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_text)
    TextView title_text;

    @Bind(R.id.introduce_tv)
    TextView introduce_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_hospital_introduce);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Must follow setContentView, since binding looks up the views in the content layout;
        // before this the two fields are null.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // A missing "title" extra is concatenated as the text "null" followed by the suffix.
        title_text.setText(intent.getStringExtra("title") + "介绍");
        introduce_tv.setText(intent.getStringExtra("introduce"));
    }

    @Override
    public void setStatistical() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Clicks do nothing here.
     */
    @Override
    public void onClick(View v) {

    }
}
