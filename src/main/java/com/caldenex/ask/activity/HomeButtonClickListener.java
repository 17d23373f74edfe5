package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/** The home button of a screen goes back to the first tab of the tab screen. */
final class HomeButtonClickListener implements View.OnClickListener {

    private final Activity activity;

    HomeButtonClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.getSharedPreferences("TabActivity", Activity.MODE_PRIVATE).edit().putInt("index", 0).commit();
        if (activity.getParent() instanceof HomeTabActivity) {
            HomeTabActivity.tabHost.setCurrentTab(0);
            return;
        }
        Intent intent = new Intent(activity, HomeTabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
