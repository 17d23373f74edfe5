/*
 * Sets the login button's label from the stored session. When a user is logged in, a tap signs out
 * by clearing and saving the login flag.
 */
package com.caldenex.ask.util;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.caldenex.ask.R;
import com.caldenex.common.util.UserSession;

/** Labels the login button of the older screens by the login state; signing out clears the session. */
public class LoginCheckHelper implements View.OnClickListener {

    private final Button button;

    public LoginCheckHelper(Activity activity) {
        View v = activity.findViewById(R.id.logon_or_close_button);
        button = v instanceof Button ? (Button) v : null;
        if (button == null) return;
        UserSession.load();
        update();
        // With no user logged in, this helper attaches no tap handler.
        if (UserSession.isLoggedIn()) button.setOnClickListener(this);
    }

    private void update() {
        button.setText(UserSession.isLoggedIn() ? "注销" : "登录");
    }

    @Override
    public void onClick(View v) {
        UserSession.setLoggedIn(false);
        UserSession.save();
        update();
    }
}
