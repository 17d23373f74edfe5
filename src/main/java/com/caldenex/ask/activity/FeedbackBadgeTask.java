/*
 * Queries feedback/hasnew with the device id in the background. On the main thread it sets
 * extraBadgeCount; when there is a new reply, it also records hasNew in the FeedBack prefs,
 * switches the personal tab to its badge icons and redraws the current tab.
 */
package com.caldenex.ask.activity;

import android.content.Context;
import android.os.AsyncTask;

import com.caldenex.ask.R;
import com.caldenex.ask.data.AskServer;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** Asks whether the feedback of this device has a new reply and marks the personal tab if so. */
final class FeedbackBadgeTask extends AsyncTask<String, Void, Boolean> {

    private final HomeTabActivity activity;

    FeedbackBadgeTask(HomeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(String... args) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("deviceid", activity.getSharedPreferences("ExpertPlus", Context.MODE_PRIVATE).getString("deviceid", ""));
        JSONObject json = AskServer.get(AskServer.apiHost, "feedback/hasnew", params);
        // A null reply, a non-zero or missing code, or a hasnew other than 1 each count as no new
        // reply.
        return json != null && json.optInt("code", -1) == 0 && json.optInt("hasnew", 0) == 1;
    }

    @Override
    protected void onPostExecute(Boolean hasNew) {
        // A "no" answer resets the count to 0 but does not change the icons. Only a "yes" answer
        // swaps them.
        activity.extraBadgeCount = hasNew ? 1 : 0;
        if (hasNew) {
            activity.getSharedPreferences("FeedBack", Context.MODE_PRIVATE).edit().putBoolean("hasNew", true).commit();
            activity.personalIconNormal = R.drawable.personal_center_badge;
            activity.personalIconSelected = R.drawable.personal_center_selected_badge;
            activity.updateTabs(activity.currentTab);
        }
    }
}
