package com.caldenex.ask.activity;

import android.content.Intent;
import android.view.View;

import com.caldenex.common.util.UserSession;

/** The title's login-or-close button: signed out it opens the login screen, signed in it closes the page. */
final class EditClickListener implements View.OnClickListener {

    private final MyFavoritesActivity activity;

    EditClickListener(MyFavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (UserSession.isLoggedOut()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } else {
            activity.finish();
        }
    }
}
