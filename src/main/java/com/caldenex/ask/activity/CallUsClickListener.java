/*
 * Opens the dialer with the service number from AccountUtil filled in. ACTION_DIAL only prefills
 * the number, so the user still places the call.
 */
package com.caldenex.ask.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.caldenex.ask.util.AccountUtil;

/** Dials the service number. */
final class CallUsClickListener implements View.OnClickListener {

    private final AboutUs activity;

    CallUsClickListener(AboutUs activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String number = AccountUtil.getInstance(activity).getPhoneNumber();
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
