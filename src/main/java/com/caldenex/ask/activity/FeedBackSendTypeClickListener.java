package com.caldenex.ask.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/** The type line offers the kinds of feedback; the choice is kept with the draft. */
final class FeedBackSendTypeClickListener implements View.OnClickListener {

    static final String[] TYPES = {"常见问题", "功能建议", "程序错误", "其他"};

    private final FeedBackSendActivity activity;

    FeedBackSendTypeClickListener(FeedBackSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(activity).setItems(TYPES, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.typeText.setText(TYPES[which]);
                activity.prefs.edit().putString("leixing", TYPES[which]).commit();
            }
        }).show();
    }
}
