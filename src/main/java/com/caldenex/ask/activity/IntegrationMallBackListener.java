package com.caldenex.ask.activity;

import android.view.View;

/** The back button of the points mall steps back in the mall's pages, then closes it. */
final class IntegrationMallBackListener implements View.OnClickListener {

    private final IntegrationMallActivity activity;

    IntegrationMallBackListener(IntegrationMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
