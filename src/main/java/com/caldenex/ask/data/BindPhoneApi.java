/*
 * Posts the user id, phone and code to the API host and, only when the post succeeds, stores the
 * phone in the user session and saves the session.
 */
package com.caldenex.ask.data;

import android.content.Context;

import com.caldenex.common.util.UserSession;

/** Binds a phone number, proven by its verification code, to the signed-in account. */
public class BindPhoneApi extends RemoteList {

    final Context context;

    public BindPhoneApi(Context context) {
        this.context = context;
    }

    public boolean bind(String phone, String code) {
        if (!post(AskServer.apiHost, "user/bindphone", params("userid", String.valueOf(UserSession.getUserId()),
                "phone", phone, "code", code))) return false;
        UserSession.setPhone(phone);
        UserSession.save();
        return true;
    }

    /**
     * Reads "msg" from the last reply, "" when there is none.
     */
    public String getMessage() {
        return reply == null ? "" : reply.optString("msg", "");
    }
}
