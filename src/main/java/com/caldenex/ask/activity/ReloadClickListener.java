package com.caldenex.ask.activity;

import android.view.View;

/** In the picture preview: "choose again" goes back to the conversation and opens the picker. */
final class ReloadClickListener implements View.OnClickListener {

    private final MyConsultDetailActivity activity;

    ReloadClickListener(MyConsultDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.contentLayout.setVisibility(View.GONE);
        activity.listLayout.setVisibility(View.VISIBLE);
        activity.uploadHelper.show();
    }
}
