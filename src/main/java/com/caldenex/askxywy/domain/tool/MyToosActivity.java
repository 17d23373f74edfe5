/*
 * Screen that lists the user's tools as two rows. Tapping a row records an analytics event and
 * then opens either the step counting screen or the drug administration screen. onCreate inflates
 * the layout and binds the annotated fields through ButterKnife, and only after that does
 * initViews configure them, because the fields are null before binding. The title bar hides its
 * right button and gets a listener in which every callback returns false.
 */
package com.caldenex.askxywy.domain.tool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.activities.DrugAdministrationActivity;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.oauth.widget.title.TitleBarListener;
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
     * Entry point that can be called from any context. The intent carries no extras because this
     * screen reads none.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyToosActivity.class);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_tools);
        // Must run after setContentView and before initViews, because initViews reads the bound
        // fields.
        ButterKnife.bind(this);
        initViews();
    }


    private void initViews() {
        titleView.setTitleText(R.string.my_tools);
        titleView.setRightBtnVisibility(View.GONE);
        titleView.setTitleViewListener(new TitleBarListener() {
            @Override
            public boolean onBackClicked() {
                return false;
            }

            @Override
            public boolean onRightBtnClicked() {
                return false;
            }

            @Override
            public boolean onRightTextClicked() {
                return false;
            }

            @Override
            public boolean onTitleClicked() {
                return false;
            }
        });

        pedometer.setOnClickListener(this);
        drugManager.setOnClickListener(this);

    }

    @Override
    public void setStatistical() {
    }

    @Override
    public void onClick(View v) {
        // Both rows share this listener and are told apart by view id. A click from any other id
        // falls through and does nothing.
        switch (v.getId()) {
            case R.id.tools_pedometer:
                AnalyticsTracker.trackEvent(this, "b_my_grzx_wdxgj_jbq");
                StepCountActivity.start(this);
                break;
            case R.id.tools_drug_manager:
                AnalyticsTracker.trackEvent(this, "b_my_grzx_wdxgj_yytx");
                DrugAdministrationActivity.launch(this);
                break;
        }
    }
}
