package com.caldenex.ask.activity;

import android.view.View;
import android.webkit.WebBackForwardList;

/** The floating button, shown away from the mall's front page, goes back to that page. */
final class IntegrationMallFloatListener implements View.OnClickListener {

    private final IntegrationMallActivity activity;

    IntegrationMallFloatListener(IntegrationMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WebBackForwardList history = activity.webView.copyBackForwardList();
        if (history.getCurrentIndex() > 0) {
            activity.webView.goBackOrForward(-history.getCurrentIndex());
        }
        v.setVisibility(View.INVISIBLE);
    }
}
