/*
 * Builds the settings screen and routes each row tap to another screen. onCreate reads UserSession
 * to decide which rows show: guests lose the change-password and bind-phone rows, and a stored
 * phone number is shown masked. onClick sends each row to its target activity and appends the
 * row's label to clickLog. onResume clears clickLog and onPause sends it with the page-end
 * statistics, so each visible span reports only its own clicks. The push row reflects the
 * "openTuisong" preference, which is the same key Splash reads at startup.
 */
package com.caldenex.ask.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.common.util.UserSession;
import com.caldenex.stat.StatHelper;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Passed when the bind-phone or login screen is launched; onActivityResult tests the result
     * code against 100 and does not read the request code.
     */
    private static final int REQUEST_CODE_BIND_PHONE = 100;
    
    SharedPreferences prefs;
    CheckBox         pushCheckBox;

    private View     bindPhoneHint;
    private View     bindPhoneView;
    private View     changePasswordView;
    private View     changePasswordHint;
    private View     statementView;
    private View     aboutView;
    private View     rateView;

    private TextView phoneText;

    View             pushRow;

    /**
     * Collects "&点击=<label>" fragments while the screen is visible, for example
     * "&点击=关于我们&点击=给个评价吧" after tapping About and then Rate.
     */
    String           clickLog = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A returned result code of 100 refreshes the row in place: it shows the masked number,
        // hides the hint and disables the row so it cannot be bound again.
        if (resultCode == 100) {
            phoneText.setVisibility(View.VISIBLE);
            String Phone = UserSession.getPhone();
            // Masks characters 3 to 7, for example "13812345678" becomes "138*****678"; this needs
            // at least eight characters or subSequence throws.
            Phone = Phone.replace(Phone.subSequence(3, 8), "*****");
            phoneText.setText(Phone);
            findViewById(R.id.tv_bindphone_hint).setVisibility(View.GONE);
            bindPhoneView.setEnabled(false);

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Each case is one settings row, matched by its view id.
        switch (v.getId()) {
            case R.id.changePasswordView:// 修改密码

                clickLog += "&点击=" + "修改密码";

                // Only users with neither a normal login nor a third-party login are sent to
                // login; any other user goes straight to ChangePasswordActivity.
                if (!UserSession.isLoggedIn() && !UserSession.isThirdPartyLoggedIn()) {
                    MyApplication.setCurrentTab("ChangePassword");
                    String text = getString(R.string.tip_user_not_login);

                    // Inflates the custom toast layout so a title and a message can be shown
                    // together, instead of the single-line default toast.
                    LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                            .getSystemService(LAYOUT_INFLATER_SERVICE);
                    View layout = inflater.inflate(R.layout.toast_layout,
                            (ViewGroup) findViewById(R.id.toast_layout_root));

                    TextView tv = (TextView) layout.findViewById(R.id.toast_title);
                    tv.setText(text);
                    tv = (TextView) layout.findViewById(R.id.toast_msg);
                    tv.setText(R.string.tip_login_need);

                    Toast toast = new Toast(getApplicationContext());
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(layout);
                    toast.show();

                    // The toast stays on screen while the login screen opens, because it is shown
                    // before the activity starts.
                    Intent intent = new Intent();
                    intent.setClass(SettingsActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    StatService.onEvent(this, "SettingClick", "点击了修改密码");
                    Intent intent = new Intent();
                    intent.setClass(SettingsActivity.this, ChangePasswordActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.bindPhoneView:// 绑定手机号

                Intent intent = new Intent();
                // Guests must log in first, and every other user goes to BindPhoneActivity; both
                // are started for a result so onActivityResult can refresh the phone row.
                if (UserSession.isGuest()) {
                    StatService.onEvent(this, "SettingClick", "点击了绑定手机号");
                    intent.setClass(SettingsActivity.this, LoginActivity.class);
                } else {
                    intent.setClass(SettingsActivity.this, BindPhoneActivity.class);
                }

                startActivityForResult(intent, REQUEST_CODE_BIND_PHONE);
                break;
            case R.id.statementView:// 免责声明

                clickLog += "&点击=" + "免责声明";
                StatService.onEvent(this, "SettingClick", "点击了免责声明");

                Intent intent3 = new Intent();
                intent3.setClass(SettingsActivity.this, StatementActivity.class);
                startActivity(intent3);
                break;
            case R.id.aboutView:// 关于我们

                clickLog += "&点击=" + "关于我们";
                StatService.onEvent(this, "SettingClick", "点击了关于我们");

                Intent intent2 = new Intent();
                intent2.setClass(SettingsActivity.this, AboutUs.class);
                startActivity(intent2);
                break;
            case R.id.rateView:// 给个评价吧
                clickLog += "&点击=" + "给个评价吧";
                StatService.onEvent(this, "SettingClick", "点击了給个评价吧");

                Intent intent1 = new Intent();
                // Replaces the blank intent made on the line above; only this ACTION_VIEW intent
                // is launched.
                intent1 = new Intent(Intent.ACTION_VIEW);
                intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent1.setData(Uri.parse("market://details?id=" + getPackageName()));
                startActivity(Intent.createChooser(intent1, getTitle()));
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        new TitleBar(this, R.string.title_menu_setting);
        new BackButtonBinder(this, R.id.back);
        ImageView backButton = (ImageView) findViewById(R.id.back_img);
        backButton.setImageResource(R.drawable.back);
        backButton.setOnClickListener(new BackClickListener5(this));
        Button bindbtn = (Button) findViewById(R.id.btn_bind);
        // The bind button shows only for non-guests, but its listener is attached in both cases.
        if (UserSession.isGuest() == false) {

            bindbtn.setVisibility(View.VISIBLE);
        } else {
            bindbtn.setVisibility(View.GONE);
        }
        bindbtn.setOnClickListener(new BindButtonListener(this));

        // 修改密码

        changePasswordView = findViewById(R.id.changePasswordView);
        changePasswordView.setOnClickListener(this);
        changePasswordHint = findViewById(R.id.tv_changepwd_hint);

        bindPhoneHint = findViewById(R.id.bindphone_line);

        bindPhoneView = findViewById(R.id.bindPhoneView);

        // The null check must come before equals, or a null password would throw; an empty
        // password also hides the row.
        if ((UserSession.isGuest() == true) || (UserSession.getPassword() == null)
                || (UserSession.getPassword().equals(""))) {
            changePasswordView.setVisibility(View.GONE);
            changePasswordHint.setVisibility(View.GONE);
        }

        if (UserSession.isGuest() == true) {
            bindPhoneView.setVisibility(View.GONE);
            bindPhoneHint.setVisibility(View.GONE);
        }

        // 免责声明

        statementView = findViewById(R.id.statementView);
        statementView.setOnClickListener(this);
        // 关于我们
        aboutView = findViewById(R.id.aboutView);
        aboutView.setOnClickListener(this);
        // 给个评价吧
        rateView = findViewById(R.id.rateView);
        rateView.setOnClickListener(this);

        phoneText = (TextView) findViewById(R.id.phoneText);

        // The bind row gets a click listener only when no phone is stored, so a row that already
        // shows a number does nothing on tap.
        if (UserSession.getPhone().equals("")) {
            phoneText.setVisibility(View.GONE);
            bindPhoneView.setOnClickListener(this);

        } else {
            String Phone = UserSession.getPhone();
            Phone = Phone.replace(Phone.subSequence(3, 8), "*****");
            phoneText.setText(Phone);
            phoneText.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_bindphone_hint).setVisibility(View.GONE);
        }

        pushRow = findViewById(R.id.push_row);
        pushCheckBox = (CheckBox) findViewById(R.id.tuisong);
        // Push is on by default (true) until a stored value says otherwise.
        prefs = getSharedPreferences("askTuisong", Context.MODE_PRIVATE);
        boolean openTuisong = prefs.getBoolean("openTuisong", true);
        pushCheckBox.setChecked(openTuisong);
        // With the checkbox itself not clickable, taps anywhere on the row reach the row's
        // listener instead.
        pushCheckBox.setClickable(false);
        pushRow.setOnClickListener(new PushToggleListener(this));

    }

    @Override
    public void onPause() {
        super.onPause();

        StatService.onPause(this);
        MyApplication.onActivityPaused();
        // Appends this span's clicks to the location parameters; onResume resets clickLog
        // afterwards.
        StatHelper.onPageEnd(MyApplication.getLocationParams() + clickLog);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatHelper.onPageStart(this);

        clickLog = "";
    }

}
