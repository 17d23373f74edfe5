package com.caldenex.ask.activity;

import android.view.View;

/** The contact icon switches the contact field between a QQ number and a phone number. */
final class FeedBackSendPhotoClickListener implements View.OnClickListener {

    static final String QQ = "Q Q 号";
    static final String PHONE = "手机号";

    private final FeedBackSendActivity activity;

    FeedBackSendPhotoClickListener(FeedBackSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String label = QQ.equals(activity.qqText.getText().toString()) ? PHONE : QQ;
        activity.qqText.setText(label);
        activity.prefs.edit().putString("photoTx", label).commit();
    }
}
