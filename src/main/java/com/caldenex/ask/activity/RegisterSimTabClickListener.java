/*
 * Shows the SIM panel and hides the no-SIM panel. It styles the first tab as selected and the
 * second as unselected, mirroring the no-SIM tab listener.
 */
package com.caldenex.ask.activity;

import android.view.View;
import com.caldenex.ask.R;

/** The SMS tab shows the SIM panel and marks its tab as selected. */
final class RegisterSimTabClickListener implements View.OnClickListener {

    private final RegisterActivity activity;

    RegisterSimTabClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both panels and both tabs are set on every tap, so the result is the same whatever was
        // shown before.
        activity.simPanel.setVisibility(View.VISIBLE);
        activity.noSimPanel.setVisibility(View.GONE);
        activity.firstTab.setBackgroundResource(R.color.register_tab_selected_bg);
        activity.firstTab.setTextColor(activity.getResources().getColor(R.color.register_tab_selected_text));
        activity.secondTab.setBackgroundResource(R.drawable.register_tab_unselected_bg);
        activity.secondTab.setTextColor(activity.getResources().getColor(R.color.register_tab_unselected_text));
    }
}
