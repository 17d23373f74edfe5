/*
 * After a telephone-doctor purchase, saves tab index 3 in the TabActivity prefs and the MyOrder
 * page in the PersonalCenterActivity prefs. It then closes any open doctor-details screen, starts
 * the tab screen and finishes itself.
 */
package com.caldenex.ask.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/** "My doctor" opens the personal tab on the user's orders. */
final class HomeClickListener implements View.OnClickListener {

    private final BuyTelephoneDoctorSuccessActivity activity;

    HomeClickListener(BuyTelephoneDoctorSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.getSharedPreferences("TabActivity", Context.MODE_PRIVATE).edit().putInt("index", 3).commit();
        activity.getSharedPreferences("PersonalCenterActivity", Context.MODE_PRIVATE).edit().putString("activity", "MyOrder")
                .putInt("index", 3).commit();
        // current is a static reference to the open details screen; finishing it keeps it off the
        // back stack behind the tab screen.
        if (PhoneDoctorDetailsActivity.current != null) PhoneDoctorDetailsActivity.current.finish();
        activity.startActivity(new Intent(activity, HomeTabActivity.class));
        activity.finish();
    }
}
