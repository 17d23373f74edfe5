package com.caldenex.ask.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/** "Download" on an app that is not installed opens its page in the app store. */
final class DownloadAppClickListener implements DialogInterface.OnClickListener {

    private final MoreAppActivity activity;
    private final int position;

    DownloadAppClickListener(MoreAppActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String pkg = activity.appLoader.getPackageName(position);
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (Exception e) {
            Toast.makeText(activity, "未找到应用市场", Toast.LENGTH_SHORT).show();
        }
    }
}
