/*
 * Acts as the launch screen. In onCreate it requests phone-state and storage permissions and adds
 * the welcome fragment into the container. It then logs out a user whose stored login timestamp is
 * more than 30 days old and updates launch-time preferences that count consecutive days of use.
 * The fragment is added on every creation of this activity.
 */
package com.caldenex.askxywy.domain.welcome.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;

import com.permission.request.util.PermissionUtil;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.welcome.fragment.SinglePageWelcomeFragment;
import com.caldenex.askxywy.image.RemindInfoManager;
import com.caldenex.askxywy.preference.PreferenceHelper;
import com.caldenex.askxywy.util.DateUtil;
import com.caldenex.askxywy.util.PreferenceUtil;
import com.caldenex.oauth.account2.UserManager;

public class WelcomeActivity extends Activity {

    Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // 权限申请
        PermissionUtil pu = PermissionUtil.getInstance();
        String[] permissions = new String[] { Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE };
        pu.requestPermissions(this, permissions, 0);

        fragment = new SinglePageWelcomeFragment();
        getFragmentManager().beginTransaction().add(R.id.flFragmentContainer, fragment).commit();

        // Only a user whose id is not the empty string is checked for login expiry.
        if (!"".equals(UserManager.getInstance().getUserId())) {
            Long time_sp = (Long) PreferenceUtil.get("login_state_tag", 0L);
            Long time_curr = System.currentTimeMillis();
            Long time_diff = time_curr - time_sp;
            // Whole days since the stored timestamp, truncated: 31.5 days gives 31 and logs out,
            // while exactly 30 days does not. When no timestamp was stored, the default 0 makes
            // the difference the full current time, so days is far above 30.
            int days = (int) (time_diff / (24 * 60 * 60 * 1000));
            Log.e("mainapplication", "sp:time: " + time_sp + "curr：" + time_curr + "天数：" + days);
            if (days > 30) {
                // 登录状态超过30天，退出登录
                RemindInfoManager.getInstance().logout();
            }
        }

        String current_launch_time = PreferenceHelper.getInstance(WelcomeActivity.this).getString(
                "KEY_LAUNCH_THIS_TIME");
        // First recorded launch: store the current time and start the streak at 1.
        if (current_launch_time == null || current_launch_time.length() <= 0) {
            PreferenceHelper.getInstance(WelcomeActivity.this).putString("KEY_LAUNCH_THIS_TIME",
                    String.valueOf(System.currentTimeMillis()));
            PreferenceHelper.getInstance(WelcomeActivity.this).putString("KEY_CONTINUE_LAUNCH_TIMES", "1");
        } else {
            // Streak rule: a previous launch yesterday adds one, so a stored "3" becomes "4". A
            // launch earlier today leaves the count unchanged, and anything older resets it to 1.
            if (DateUtil.isYesterday(current_launch_time)) {
                String continue_launch_time_before = PreferenceHelper.getInstance(WelcomeActivity.this).getString(
                        "KEY_CONTINUE_LAUNCH_TIMES");
                String continue_launch_time = continue_launch_time_before == null ? "1"
                        : String.valueOf(Integer.parseInt(continue_launch_time_before) + 1);
                PreferenceHelper.getInstance(WelcomeActivity.this).putString("KEY_CONTINUE_LAUNCH_TIMES", continue_launch_time);
            } else {
                if (!DateUtil.isToday(current_launch_time)) {
                    PreferenceHelper.getInstance(WelcomeActivity.this).putString("KEY_CONTINUE_LAUNCH_TIMES", "1");
                }
            }
            // The previous launch time becomes the last time before the current time replaces it,
            // so the next start compares against this launch.
            PreferenceHelper.getInstance(WelcomeActivity.this).putString("KEY_LOGIN_LAST_TIME", current_launch_time);
            PreferenceHelper.getInstance(WelcomeActivity.this).putString("KEY_LAUNCH_THIS_TIME",
                    String.valueOf(System.currentTimeMillis()));
        }
    }

}
