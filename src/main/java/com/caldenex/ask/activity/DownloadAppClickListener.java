package com.caldenex.ask.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** "Download" in the dialog opens the app's page in the app market. */
final class DownloadAppClickListener implements DialogInterface.OnClickListener {

    private final MoreAppActivity activity;
    private final int position;

    DownloadAppClickListener(MoreAppActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse("market://details?id=" + activity.appLoader.getPackageName(position));
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // no market on this device
        }
    }
}
