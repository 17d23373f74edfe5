package com.caldenex.ask.activity;

import android.content.DialogInterface;
import android.content.Intent;

/** Confirming the update dialog opens the update screen, which downloads the new version. */
final class UpdateConfirmListener implements DialogInterface.OnClickListener {

    private final AdditionActivity activity;

    UpdateConfirmListener(AdditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(activity, UpdateCheck.class));
    }
}
