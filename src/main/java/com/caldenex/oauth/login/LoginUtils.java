package com.caldenex.oauth.login;

import android.app.Activity;

import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.activities.LoginActivity;

/**
 * Sets up the account state when the main screen starts: the saved user is read back, and with
 * requireLogin a user who is not signed in is sent to the login screen.
 */
public class LoginUtils {

    private static LoginUtils instance;

    public static synchronized LoginUtils getInstance() {
        if (instance == null) {
            instance = new LoginUtils();
        }
        return instance;
    }

    public void init(Activity activity, boolean requireLogin) {
        UserManager user = UserManager.getInstance();
        user.setAppContext(activity.getApplicationContext());
        user.load();
        if (requireLogin && !user.isLoggedIn()) {
            LoginActivity.start(activity);
        }
    }
}
