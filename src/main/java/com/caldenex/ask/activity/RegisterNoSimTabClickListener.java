/*
 * Switches the register screen to the no-SIM panel and hides the SIM panel. It also swaps the
 * tabs' backgrounds and text colours, so the second tab looks selected.
 */
package com.caldenex.ask.activity;

import android.view.View;
import com.caldenex.ask.R;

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
        // The selected background is a colour resource, while the unselected one is a drawable.
        activity.secondTab.setBackgroundResource(R.color.register_tab_selected_bg);
        activity.secondTab.setTextColor(activity.getResources().getColor(R.color.register_tab_selected_text));
        activity.firstTab.setBackgroundResource(R.drawable.register_tab_unselected_bg);
        activity.firstTab.setTextColor(activity.getResources().getColor(R.color.register_tab_unselected_text));
    }
}
