/*
 * Shows a confirmation after a phone-doctor service is bought. It sets the shared order-refresh
 * flag, puts the doctor name from the "name" extra into the message, and binds the back and home
 * buttons. Back also closes the phone-doctor details screen when one is open.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.stat.StatHelper;

/**
 * 购买电话医生成功
 */
public class BuyTelephoneDoctorSuccessActivity extends Activity {

    private Button homeButton;

    private TextView messageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        setContentView(R.layout.buy_success_layout);
        
        // Commits the same refresh flag that the family-doctor success screen writes.
        getSharedPreferences("com.caldenex.order.Refresh", Context.MODE_PRIVATE).edit().putBoolean("com.caldenex.order.Refresh", true).commit();

        homeButton = (Button) findViewById(R.id.button_my_doctor);
        messageView = (TextView) findViewById(R.id.buy_success_message);


        new TitleBar(this, R.id.my_regimen_title, "购买成功");

        findViewById(R.id.common_back_btn).setOnClickListener(new BackListener(this));


        homeButton.setOnClickListener(new HomeClickListener(this));

        // The intent must carry extras; a missing "name" would show as "null" in the message.
        String name = getIntent().getExtras().getString("name");

        messageView.setText("您已成功购买\n"+name+"医生的电话医生服务");

    }

    @Override
    protected void onPause() {

        super.onPause();
        StatService.onPause(this);

        MyApplication.updateLocationParams();
        StatHelper.onPageEnd(MyApplication.getLocationParams());
    }

    @Override
    protected void onResume() {

        super.onResume();
        StatService.onResume(this);

        StatHelper.onPageStart(this);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        // Closes the details screen first, so Back does not return to the purchased doctor's page.
        if (PhoneDoctorDetailsActivity.current != null) {
            PhoneDoctorDetailsActivity.current.finish();
        }
        this.finish();
         super.onBackPressed();
    }
}
