/*
 * Settings screen that shows the app version, the masked bound phone number and the
 * customer-service number, and handles back, change password, call service, logout and bind phone.
 * onCreate inflates the layout, styles the status bar, wires the views through initView, asks for
 * CALL_PHONE, registers a receiver and starts an async request for the service phone. The request
 * callback fills companyCallText and companyPhone, which a later click dials. A broadcast with
 * action "ACTOIN_BIND_PHONE_CHANGE_BIND" closes the screen. The receiver registered in onCreate is
 * unregistered in onDestroy, so the two calls must stay paired.
 */
package com.caldenex.askxywy.domain.setting.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.permission.request.util.PermissionUtil;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.account2.AppNavigator;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.listener.LoginDispatcher;
import com.caldenex.oauth.activities.BindingPhoneActivity;
import com.caldenex.oauth.model.entity.ClientServicePhoneEntity;
import com.caldenex.oauth.service.DataService;
import com.caldenex.oauth.service.constant.AppConfig;
import com.caldenex.oauth.service.network.RequestHelper;
import com.caldenex.oauth.util.DialogUtil;
import com.caldenex.oauth.util.NavigationUtil;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout titleBackLayout;

    private TextView integralText;

    private TextView bindMobileText;

    private ImageView logoImage;

    /**
     * After initView this holds the masked form whenever the number is longer than 8 characters,
     * and the bind-phone click passes that masked value on.
     */
    private String userPhone;

    private TextView companyCallText;
    private boolean permissionGranted = false;

    /**
     * Stays empty until the service-phone request succeeds; before that the dial intent carries
     * only "tel:".
     */
    private String companyPhone = "";

    /**
     * Created with the activity, so the same instance is both registered and unregistered.
     */
    private MsgReceiver msgReceiver = new MsgReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_setting);
        // The light-status-bar flag needs API 23, which gives dark status icons over the light bar
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);// 改变状态栏字体颜色
        }
        initView();
        // Request code 1 is the one checked in onRequestPermissionsResult.
        PermissionUtil.getInstance().requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTOIN_BIND_PHONE_CHANGE_BIND");

        registerReceiver(msgReceiver, intentFilter);

        // The callback runs later. Only a response that handleResponse accepts is unpacked, and an
        // empty phone leaves both the layout text and companyPhone unchanged.
        DataService.getClientServicePhone(new ResponseCallback() {

            @Override
            public void onResponse(BaseData response) {
                if (RequestHelper.handleResponse(SettingActivity.this, response, false)) {

                    String phone = ((ClientServicePhoneEntity) response.getData()).getData().getPhone();
                    if (phone != null && phone.length() > 0) {
                        companyCallText.setText(phone);
                        companyPhone = phone;
                    }

                }
            }
        }, null);
    }

    /**
     * Launches this screen from any Context, with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setStatistical() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Independent ifs rather than else-if; each view id matches at most one branch.
        if (v.getId() == R.id.title_back) {
            finish();
        }

        if (v.getId() == R.id.change_pwd) {
            NavigationUtil.openChangePassword(this,"");
        }

        if (v.getId() == R.id.company_call_layout) {
            Intent intent = new Intent();
            // ACTION_CALL dials straight away and needs CALL_PHONE; without it, ACTION_DIAL opens
            // the dialer prefilled. The check runs at click time, so it reflects the current
            // grant.
            intent.setAction(PermissionUtil.hasPermission(this, Manifest.permission.CALL_PHONE) ? Intent.ACTION_CALL : Intent.ACTION_DIAL);

            intent.setData(Uri.parse("tel:" + companyPhone));
            startActivity(intent);
        }

        if (v.getId() == R.id.logout) {

            // Logout runs only on confirm. It clears the session and web cache, opens login with
            // reason "TOKEN", notifies login listeners, then closes this screen.
            DialogUtil.showCancelPublishTopicDialog(SettingActivity.this, R.string.title_logout, R.string.msg_logout, "", "", false, new DialogUtil.ConfirmCallback() {
                @Override
                public void onSure() {
                    LoginDispatcher.clearSession(SettingActivity.this);
                    AppNavigator.clearWebCache(SettingActivity.this);
                    NavigationUtil.openLoginWithReason(SettingActivity.this, "TOKEN");
                    UserManager.getInstance().notifyLogin();
                    finish();
                }

                @Override
                public void onCancel() {

                }
            });

        }

        if (v.getId() == R.id.bind_phone_layout) {

            // With no phone, the "bindFromSet" marker is passed instead of a number; otherwise the
            // masked number is passed.
            if (TextUtils.isEmpty(userPhone)) {
                BindingPhoneActivity.start(this, "bindFromSet");
            } else {
                BindingPhoneActivity.start(this, userPhone);
            }

        }

    }


    private void initView() {

        // Stays null if the package lookup throws; the exception is swallowed and the version view
        // keeps its layout text.
        String version = null;
        try {
            // 获取packagemanager的实例
            String packageName = getPackageName();
            PackageInfo packInfo = getPackageManager().getPackageInfo(
                    packageName, 0);
            version = packInfo.versionName;
        } catch (Exception e) {
        }
        if (version != null) {

            if ("".equals("")) {
                ((TextView) this.findViewById(R.id.app_version))
                        .setText("" + version);
            } else if ("".equals("")) {
                ((TextView) this.findViewById(R.id.app_version))
                        .setText("" + version);
            }

        }

        titleBackLayout = (RelativeLayout) this.findViewById(R.id.title_back);

        logoImage = (ImageView) this.findViewById(R.id.logo_txt);

        bindMobileText = (TextView) this.findViewById(R.id.bind_mobile);
        integralText = (TextView) this.findViewById(R.id.tv_add_integral);


        companyCallText = (TextView) this.findViewById(R.id.company_call);
        if (AppConfig.appName.equals("")) {
            logoImage.setImageResource(R.drawable.setting_yongyoujiankang);
        } else if (AppConfig.appName.equals("")) {
            logoImage.setImageResource(R.drawable.icon_slogan_wys);
        }
        userPhone = UserManager.getInstance().getLoginModel().getUserphone();
        // A missing number, or one of 8 characters or fewer, shows the points hint and leaves
        // bindMobileText as it is. Longer numbers keep the first 3 and last 4 characters, e.g.
        // "12345678901" becomes "123****8901".
        if (TextUtils.isEmpty(userPhone) || userPhone.length() <= 8) {
            integralText.setVisibility(View.VISIBLE);
        } else {
            // 隐藏手机号中间四位
            userPhone = userPhone.substring(0, 3) + "****" + userPhone.substring(userPhone.length() - 4, userPhone.length());
            bindMobileText.setText(userPhone);
        }

        titleBackLayout.setOnClickListener(this);
        findViewById(R.id.change_pwd).setOnClickListener(this);
        findViewById(R.id.company_call_layout).setOnClickListener(this);
        findViewById(R.id.logout).setOnClickListener(this);
        findViewById(R.id.bind_phone_layout).setOnClickListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty result array, as when the request is interrupted, leaves the flag unchanged;
        // any other request code sets it false.
        if (grantResults.length > 0) {
            if (requestCode == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 授权成功
                permissionGranted = true;
            } else {
                permissionGranted = false;
            }
        }
    }

    @Override
    protected void onDestroy() {

        // Unregistering relies on the registration made in onCreate and runs before the superclass
        // teardown.
        unregisterReceiver(msgReceiver);
        super.onDestroy();
    }

    public class MsgReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String msg = intent.getAction();

            // This is the only action in the filter; receiving it finishes the settings screen.
            if (msg.equals("ACTOIN_BIND_PHONE_CHANGE_BIND")) {
                finish();
            }

        }
    }
}
