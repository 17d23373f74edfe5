package com.caldenex.ask.activity;

import com.caldenex.common.util.UserSession;

/** The signed-in user's own phone, offered for the appointment form's phone field. */
final class ProfileLoader {

    final String phone;

    ProfileLoader(PlusAskActivity activity) {
        String p = UserSession.getPhone();
        this.phone = p == null ? "" : p;
    }
}
