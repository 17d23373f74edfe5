/*
 * Lists the user's tools and opens the one chosen. onCreate sets the layout and binds the three
 * views. initViews then titles the bar, hides its right button and makes the activity the click
 * listener for both tool rows. Each tap first records a statistics event and then launches either
 * StepCountActivity or DrugAdministrationActivity.
 */
package com.caldenex.askxywy.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.util.StatisticsUtil;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

import step.StepCountActivity;

public class MyToosActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.title_view_mytools)
    TitleViewWithBack titleView;
    @Bind(R.id.tools_pedometer)
    RelativeLayout pedometer;
    @Bind(R.id.tools_drug_manager)
    RelativeLayout drugManager;

    /**
     * Starts the screen with no extras, and none are read.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MyToosActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_tools);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        titleView.setTitleText(R.string.my_tools);
        titleView.setRightBtnVisibility(View.GONE);
        titleView.setTitleViewListener(new TitleViewListener(this));

        pedometer.setOnClickListener(this);
        drugManager.setOnClickListener(this);
    }

    @Override
    public void setStatistical() {

    }

    /**
     * The event is logged before the launch, so it is recorded even if the next screen does not
     * open.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tools_pedometer:
                StatisticsUtil.onEvent(this,"b_my_grzx_wdxgj_jbq");
                StepCountActivity.start(this);
                break;
            case R.id.tools_drug_manager:
                StatisticsUtil.onEvent(this,"b_my_grzx_wdxgj_yytx");
                DrugAdministrationActivity.start(this);
                break;
        }
    }
}
