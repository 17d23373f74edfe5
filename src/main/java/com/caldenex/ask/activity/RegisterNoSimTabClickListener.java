package com.caldenex.ask.activity;

import android.view.View;

/** The user-name tab shows the no-SIM panel and marks its tab as selected. */
final class RegisterNoSimTabClickListener implements View.OnClickListener {

    private final RegisterActivity activity;

    RegisterNoSimTabClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.simPanel.setVisibility(View.GONE);
        activity.noSimPanel.setVisibility(View.VISIBLE);
        activity.secondTab.setBackgroundResource(0x7f070000);
        activity.secondTab.setTextColor(activity.getResources().getColor(0x7f070026));
        activity.firstTab.setBackgroundResource(0x7f02006b);
        activity.firstTab.setTextColor(activity.getResources().getColor(0x7f070003));
    }
}
