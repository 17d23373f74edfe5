package com.caldenex.ask.activity;

import android.view.View;

/** Closes the Weibo share dialog of the news page. */
final class ShareCloseListener implements View.OnClickListener {

    private final NewsDetailActivity activity;

    ShareCloseListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
    }
}
