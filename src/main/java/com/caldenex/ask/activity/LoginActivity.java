package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.caldenex.ask.view.LoginView;
import com.caldenex.common.util.UserSession;

/**
 * The older program's sign-in screen: it shows {@link LoginView} (user name and password, Weibo,
 * QQ). A screen that started it for a result gets 100 when the signed-in account has a phone, as
 * the settings page expects.
 */
public class LoginActivity extends Activity {

    LoginView loginView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginView = new LoginView(this);
        setContentView(loginView.getView());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        loginView.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Stores a signed-in account in the user session (its "userinfo" preferences) and returns the
     * screen's result code for it.
     */
    public static int signIn(Context context, long userId, String userName, String phone, String password,
            long loginType) {
        UserSession.setUserId(userId);
        UserSession.setPhone(phone == null ? "" : phone);
        UserSession.setPassword(password == null ? "" : password);
        UserSession.setLoginType(loginType);
        UserSession.setLoggedIn(true);
        UserSession.save();
        context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
                .putString("username", userName == null ? "" : userName).commit();
        UserSession.load();
        return UserSession.getPhone().length() > 0 ? 100 : RESULT_OK;
    }
}
