package com.caldenex.ask.activity;

import android.view.View;

/** The SMS tab shows the SIM panel and marks its tab as selected. */
final class RegisterSimTabClickListener implements View.OnClickListener {

    private final RegisterActivity activity;

    RegisterSimTabClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.simPanel.setVisibility(View.VISIBLE);
        activity.noSimPanel.setVisibility(View.GONE);
        activity.firstTab.setBackgroundResource(0x7f070000);
        activity.firstTab.setTextColor(activity.getResources().getColor(0x7f070026));
        activity.secondTab.setBackgroundResource(0x7f02006b);
        activity.secondTab.setTextColor(activity.getResources().getColor(0x7f070003));
    }
}
