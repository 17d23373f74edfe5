package com.caldenex.ask.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** "Call us" on the about page opens the dialer with the service number. */
final class CallUsClickListener implements View.OnClickListener {

    /** The same service number the family doctor page dials. */
    static final String SERVICE_NUMBER = "4000000000";

    private final AboutUs activity;

    CallUsClickListener(AboutUs activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pendingText += "&点击=联系我们";
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SERVICE_NUMBER)));
    }
}
