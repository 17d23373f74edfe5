/*
 * Settings screen that shows the app version, the user's bound phone number in masked form and a
 * service phone number fetched from the server, and routes taps to password change, phone binding,
 * update check, logout and dialing. onCreate binds the views, configures them and registers this
 * activity as their click listener, then asks for a permission and starts the service-phone
 * request. The reply fills phoneNumberText and servicePhone. onClick reads userPhone and
 * servicePhone from that earlier setup, and every branch first calls LoginDispatcher.startLogin
 * before doing its own work.
 */
package com.caldenex.oauth.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.permission.request.util.PermissionUtil;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.R;
import com.caldenex.oauth.account2.AppNavigator;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.account2.WeiboAuthInit;
import com.caldenex.oauth.listener.LoginDispatcher;
import com.caldenex.oauth.model.entity.ClientServicePhoneEntity;
import com.caldenex.oauth.service.DataService;
import com.caldenex.oauth.service.constant.AppConfig;
import com.caldenex.oauth.service.network.RequestHelper;
import com.caldenex.oauth.util.AppUtil;
import com.caldenex.oauth.util.DialogUtil;
import com.caldenex.oauth.util.NavigationUtil;
import com.caldenex.oauth.upgrade.UpgradeManager;
import com.caldenex.oauth.widget.title.TitleBarListener;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    private TitleViewWithBack titleView;
    //版本号
    private TextView versionText;
    //绑定手机号
    private TextView bindMobileText;
    //显示新版本
    private ImageView newVersionIcon;
    //当前版本号
    private String appVersion;
    //当前版本号
    private TextView currentVersionText;

    private RelativeLayout changePwdLayout;
    private RelativeLayout bindMobileLayout;
    private RelativeLayout checkVersionLayout;
    private Button logoutButton;
    private TextView integralText;
    private ImageView sloganIcon;
    private TextView phoneNumberText;

    /**
     * Starts as an empty string rather than null, so the dial branch can always concatenate it;
     * only a non-empty phone from the server reply replaces it.
     */
    private String servicePhone = "";

    /**
     * Set from the first grant result of request code 1; an empty result array leaves the previous
     * value.
     */
    private boolean permissionGranted = false;

    // 当前用户绑定的电话号码
    private String userPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Read before setupViews, because setupViews writes this value into two text views.
        appVersion = AppUtil.getVersionName(this);

        // bindViews must run before setupViews, which dereferences every field it assigns.
        bindViews();
        setupViews();
        PermissionUtil.getInstance().requestPermissions(SettingsActivity.this, new String[]{""}, 1);

        // Asynchronous; the callback can touch phoneNumberText because the views were bound above,
        // before the request was sent.
        DataService.requestServicePhone(new ResponseCallback() {
            @Override
            public void onResponse(BaseData baseData) {
                // The entity is cast and read only when handleResponse accepts the reply;
                // entity.getData() is dereferenced without a null check.
                if (RequestHelper.handleResponse(SettingsActivity.this, baseData, true)) {
                    ClientServicePhoneEntity entity = (ClientServicePhoneEntity) baseData.getData();
                    String phone = entity.getData().getPhone();
                    // A null or empty phone keeps the layout's default text and the earlier
                    // servicePhone value.
                    if (phone != null && phone.length() > 0) {
                        phoneNumberText.setText(phone);
                        servicePhone = phone;
                    }
                }
            }
        }, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A cancelled request can deliver an empty array, which this guard ignores; any other
        // request code, or a denial, sets the flag to false.
        if (grantResults.length > 0) {
            if (requestCode == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionGranted = true;
            } else {
                permissionGranted = false;
            }
        }
    }

    @Override
    public void setStatistical() {
        statistical = "";
    }

    private void bindViews() {
        titleView = (TitleViewWithBack) findView(R.id.title_view_settings);
        versionText = (TextView) findView(R.id.about_version);
        changePwdLayout = (RelativeLayout) findView(R.id.rl_change_pwd);
        bindMobileLayout = (RelativeLayout) findView(R.id.rl_bind_mobile);
        bindMobileText = (TextView) findView(R.id.bind_mobile);
        checkVersionLayout = (RelativeLayout) findView(R.id.rl_check_version);
        newVersionIcon = (ImageView) findView(R.id.iv_version_new);
        currentVersionText = (TextView) findView(R.id.tv_cur_version);
        logoutButton = (Button) findView(R.id.btn_logout);
        integralText = (TextView) findView(R.id.tv_add_integral);
        // The last two views use findViewById instead of the base class findView.
        sloganIcon = (ImageView) findViewById(R.id.icon_slogan);
        phoneNumberText = (TextView) findViewById(R.id.tv_value_phone_number);
    }


    private void setupViews() {
        if (AppConfig.appName.equals("")) {
            sloganIcon.setImageResource(R.drawable.icon_slogan);
        } else if (AppConfig.appName.equals("")) {
            sloganIcon.setImageResource(R.drawable.icon_slogan_wys);
        }
        titleView.setTitleText(R.string.settings);
        titleView.setRightBtnVisibility(View.GONE);
        titleView.setTitleViewListener(new TitleBarListener() {
            @Override
            public boolean onBackClick() {
                return false;
            }

            @Override
            public boolean onLeftBtnClick() {
                return false;
            }

            @Override
            public boolean onTitleClick() {
                return false;
            }

            @Override
            public boolean onRightBtnClick() {
                return false;
            }
        });

        // Debug builds always show the new-version marker and release builds hide it; no version
        // check is involved here.
        if (AppConfig.isDebug) {
            newVersionIcon.setVisibility(View.VISIBLE);
        } else {
            newVersionIcon.setVisibility(View.GONE);
        }
        // The app name and version name are joined with no separator, e.g. "App" and "1.2.3" give
        // "App1.2.3".
        versionText.setText(getString(R.string.app_name) + this.appVersion);
        // Numbers longer than 8 characters keep the first 3 and last 4 characters, e.g.
        // "12345678901" becomes "123****8901". The masked text overwrites userPhone, so onClick
        // later passes the masked form on. Shorter or empty numbers leave bindMobileText unchanged
        // and show the integral hint instead.
        userPhone = UserManager.getInstance().getLoginModel().getUserphone();
        if (!TextUtils.isEmpty(userPhone) && userPhone.length() > 8) {
            userPhone = userPhone.substring(0, 3) + "****" +
                    userPhone.substring(userPhone.length() - 4, userPhone.length());
            bindMobileText.setText(userPhone);
        } else {
            integralText.setVisibility(View.VISIBLE);
        }
        currentVersionText.setText(appVersion);

        changePwdLayout.setOnClickListener(this);
        bindMobileLayout.setOnClickListener(this);
        checkVersionLayout.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        // The phone-number row has no field and is looked up only to attach the listener.
        findViewById(R.id.rl_phone_number).setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Dispatches on the id of the tapped row; each branch calls LoginDispatcher.startLogin
        // before its own action.
        int id = view.getId();
        if (id == R.id.rl_change_pwd) { //更改密码
            LoginDispatcher.startLogin(this, "");
            NavigationUtil.openChangePassword(this, "");

        } else if (id == R.id.rl_bind_mobile) { //绑定手机号
            LoginDispatcher.startLogin(this, "");
            // userPhone here is either the masked number from setupViews or the raw short or empty
            // value when masking was skipped.
            if (TextUtils.isEmpty(userPhone)) {
                BindingPhoneActivity.start(this, "");
            } else {
                BindingPhoneActivity.start(this, userPhone);
            }

        } else if (id == R.id.rl_check_version) { //检测版本升级
            LoginDispatcher.startLogin(this, "");
            UpgradeManager.getInstance().checkVersion(WeiboAuthInit.getAppContext(), this, true);

        } else if (id == R.id.btn_logout) { //注销
            LoginDispatcher.startLogin(this, "");
            // Only onSure acts; cancelling the dialog leaves the session untouched.
            DialogUtil.showCancelPublishTopicDialog(this, R.string.title_logout, R.string
                            .msg_logout,
                    "", "", false, new DialogUtil.ConfirmCallback() {

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onSure() {

                            // Order matters: the session and web cache are cleared before the
                            // login screen opens and before notifyLogin, so listeners are notified
                            // after the logged-out state is in place; finish then removes this
                            // screen.
                            LoginDispatcher.clearSession(SettingsActivity.this);
                            AppNavigator.clearWebCache(SettingsActivity.this);
                            NavigationUtil.openLoginWithReason(SettingsActivity.this, "");
                            UserManager.getInstance().notifyLogin();
                            finish();
                        }

                    });


        } else if (id == R.id.rl_phone_number) {
            LoginDispatcher.startLogin(this, "");
            Intent call = new Intent();
            call.setAction("");
            // servicePhone is appended to the URI as is; until the server reply arrives it still
            // holds its initial value.
            call.setData(Uri.parse("" + servicePhone));
            startActivity(call);

        }

    }
}
