/*
 * Screen for requesting a phone consultation: the user enters an 11-character phone number, asks
 * for a verification code, then enters the code to start a call. The requests run in SendCodeTask
 * and CallTask, each given this activity. onCreate reads the stored session and the time of the
 * last code request from the "CallPhone" preferences. It resumes a countdown if that request is
 * under 300 seconds old. Clicks are appended to trackParams, which onResume resets and onPause
 * sends to StatHelper after the location parameters.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.model.UserData;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.BitmapUtil;
import com.caldenex.ask.util.DisplayUtil;
import com.caldenex.ask.util.MessageToast;
import com.caldenex.ask.util.NetworkUtils;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.stat.StatHelper;

public class DoctorTrainActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doctor_train_activity);
        // The banner sizes below are derived from this width, truncated to int.
        screenWidth = (int) DisplayUtil.getScreenWidth(this);
        userModel = new UserData(this);

        Bundle bundle = getIntent().getExtras();
        // comeFrom keeps its "" initializer when there are no extras, and a missing key is also
        // mapped to "", so trackParams never contains the text "null".
        if (bundle != null) {
            // 用于统计渠道
            comeFrom = bundle.getString("comefrom");
            if (comeFrom == null)
                comeFrom = "";
        }

        loadingView = findViewById(R.id.loading);
        topBanner = (ImageView) findViewById(R.id.top_banner);
        bottomBanner = (ImageView) findViewById(R.id.bottom_banner);
        codeButton = (TextView) findViewById(R.id.get_code_button);
        callButton = (TextView) findViewById(R.id.call_phone_button);
        phoneEdit = (EditText) findViewById(R.id.phone_edit);
        codeEdit = (EditText) findViewById(R.id.code_edit);
        appointmentView = (TextView) findViewById(R.id.my_appointment);
        NetworkUtils.setColoredText(appointmentView, getResources().getColor(R.color.B1), appointmentView.getText().toString(), "我的预约");

        // 调整广告条的布局

        topBanner.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenWidth * 304 / 640));
        // The top banner above is sized to a 640:304 ratio of the screen width; on a 720 px screen
        // that gives 720*304/640 = 342 px of height. Multiplying before dividing keeps the integer
        // math from truncating the ratio to zero.
        topBanner.setImageBitmap(BitmapUtil.loadBitmap(this, R.drawable.call_banner1));

        // Same scheme for the bottom banner at 640:116: 720*116/640 = 130.5, truncated to 130 px.
        bottomBanner.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenWidth * 116 / 640));
        bottomBanner.setImageBitmap(BitmapUtil.loadBitmap(this, R.drawable.call_banner2));

        codeButton.setOnClickListener(this);
        callButton.setOnClickListener(this);

        new TitleBar(this, R.id.title, "就医直通车");
        new BackButtonBinder(this, R.id.left_btn);

        // session defaults to "" when none is stored, which makes the call button ask for a new
        // code instead of starting a call.
        prefs = getSharedPreferences("CallPhone", Context.MODE_PRIVATE);
        session = prefs.getString("session", "");
        // 如果之前已经取过验证码，则取出上次获取验证码的时间，计算当前时间与获取验证码的时间的差值
        if (prefs.getLong("CallPhoneTime", 0) != 0) {
            long callPhoneTime = prefs.getLong("CallPhoneTime",
                    0);
            long delt = System.currentTimeMillis() - callPhoneTime;
            // 距上次获取验证码不足300s时，继续倒计时
            if (delt < 300 * 1000) {
                appointmentView.setVisibility(View.VISIBLE);
                // The timer runs for the rest of the 300 s window. A code requested 120 s ago
                // gives delt = 120000 and a countdown of 180000 ms. The appointment link is made
                // visible in that case too.
                CountdownTimer timer = new CountdownTimer(DoctorTrainActivity.this, "nextCode",
                        300 * 1000 - delt);
                timer.start();
            }
        }
    }

    SharedPreferences prefs;
    /**
     * phone and code are copied from the inputs on each click and on pause. trackParams
     * accumulates click labels between onResume and onPause.
     */
    String phone = "", channel = "2", code = "", session = "", trackParams = "",
            comeFrom = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_code_button: {
                // The click label is appended before validation, so a rejected tap is still
                // tracked.
                trackParams += "&点击=获取验证码";
                StatService.onEvent(this, "ExpertDetailActivity", "就医直通车-获取验证码");
                phone = phoneEdit.getText().toString();
                // Only the length is checked, not that the text is digits; the non-empty test is
                // already implied by a length of 11.
                if (!phone.equals("") && phone.length() == 11) {
                    new SendCodeTask(this).execute();
                } else {
                    MessageToast.show(DoctorTrainActivity.this, "请输入正确的手机号码", 0);
                }
                break;
            }
            case R.id.call_phone_button: {
                trackParams += "&点击=发起通话";
                StatService.onEvent(this, "ExpertDetailActivity", "就医直通车-发起通话");
                phone = phoneEdit.getText().toString();
                code = codeEdit.getText().toString();
                // A call starts whenever phone, code and session are all non-empty; this branch
                // does not recheck the 11-character length.
                if (!(phone.equals("") || code.equals("") || session.equals(""))) {
                    new CallTask(this).execute("");
                } else if (!phone.equals("") && phone.length() == 11) {
                    if (code.equals(""))
                        MessageToast.show(DoctorTrainActivity.this, "请输入验证码", 0);
                    else
                        MessageToast.show(DoctorTrainActivity.this, "请重新获取验证码", 0);
                } else {
                    MessageToast.show(DoctorTrainActivity.this, "请输入正确的手机号码", 0);
                }
                break;
            }
        }
    }

    TextView codeButton, callButton, appointmentView;
    EditText phoneEdit, codeEdit;
    UserData userModel;
    int screenWidth;
    ImageView topBanner, bottomBanner;
    View loadingView;

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatHelper.recordPageStart(this);
        // Resetting here starts a fresh tracking string for each visible period, prefixed with the
        // source channel.
        trackParams = "comeform=" + comeFrom;
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        // Inputs are captured on pause so the fields hold the latest typed text.
        phone = phoneEdit.getText().toString();
        code = codeEdit.getText().toString();
        MyApplication.getInstance();
        // Sends the location parameters followed by this visit's click trail as the page-end
        // record.
        StatHelper.recordPageEnd(MyApplication.getLocationParams() + trackParams);
    }
}
