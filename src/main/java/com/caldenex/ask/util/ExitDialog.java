package com.caldenex.ask.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.caldenex.ask.app.MyApplication;

/** Asks whether to leave the program; yes finishes the screen and the older home screens. */
public class ExitDialog {

    public ExitDialog(final Activity activity) {
        new AlertDialog.Builder(activity).setMessage("确定要退出吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MyApplication.getInstance().finishActivities();
                        activity.finish();
                    }
                }).show();
    }
}
