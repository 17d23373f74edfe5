/*
 * The pay-success screen, which launch starts from any Context. The back-to-home button starts
 * hidden. The title back button just closes the page, while the action button opens the question
 * list and then closes the page.
 */
package com.caldenex.askxywy.domain.pay2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.askquestion.activity.MyQuestionListActivity;
import com.caldenex.askxywy.domain.base.BaseActivity;

/**
 * 支付状态页
 */
public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {

    private TextView payText;
    private TextView seeServiceText;
    private ImageView imageIcon;
    private TextView backToHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_pay_success);
        initViews();
    }

    public void initViews() {

        imageIcon = (ImageView) findViewById(R.id.image_icon);
        payText= (TextView) findViewById(R.id.pay_text);
        seeServiceText= (TextView) findViewById(R.id.see_service_text);
        backToHome= (TextView) findViewById(R.id.back_to_home);
        backToHome.setVisibility(View.GONE);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.back_to_home).setOnClickListener(this);
        findViewById(R.id.action).setOnClickListener(this);
    }

    /**
     * Builds an explicit intent that carries no extras, so the screen shows only what its layout
     * holds.
     */
    public static void launch(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PaySuccessActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        }
        // Starts the question list first and then finishes, so this page does not stay in the back
        // stack beneath the list.
        if(v.getId() == R.id.action){
            MyQuestionListActivity.start(PaySuccessActivity.this);
            finish();
        }
    }

    /**
     * Left empty, so this page records no statistics of its own.
     */
    @Override
    public void setStatistical() {

    }
}
