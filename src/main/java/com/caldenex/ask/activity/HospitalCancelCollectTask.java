/*
 * Sends an unfavourite request for the activity's hospital on a background thread, then returns to
 * the main thread with the reply. There it always re-enables the activity's buttons first. Only
 * when the server's code is 0 does it clear collected and collectCount, store 0 under the per-user
 * hospital key in prefs, and switch the star off. hospitalId and prefs must be set on the activity
 * before execute is called, and the params given to execute are not read.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.caldenex.ask.R;
import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;
import com.caldenex.common.util.UserSession;

import org.json.JSONObject;

/** Removes the hospital from the user's favourites; the star and the stored mark follow the answer. */
final class HospitalCancelCollectTask extends AsyncTask<String, Void, JSONObject> {

    private final HospitalOverallInformationActivity activity;

    HospitalCancelCollectTask(HospitalOverallInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        // The request carries the current user id and hospitalId, and whatever AskServer.post
        // returns goes unchanged to onPostExecute.
        return AskServer.post(AskServer.apiHost, "hospital/uncollect",
                RemoteList.params("userid", String.valueOf(UserSession.getUserId()), "id", activity.hospitalId));
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        // Buttons are re-enabled before the result is checked, so both the failure path and the
        // success path leave them usable.
        activity.setButtonsEnabled(true);
        // A null reply shows a fixed message, and a code that is missing (read as -1) or non-zero
        // shows the server's msg, or a default text. Neither case changes any state.
        if (json == null || json.optInt("code", -1) != 0) {
            Toast.makeText(activity, json == null ? "网络连接失败，请稍后再试" : json.optString("msg", "取消收藏失败"),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        activity.collected = false;
        activity.collectCount = 0;
        // The key joins the user id, "hoscollect" and the hospital id, so user 7 and hospital "12"
        // give "7hoscollect12". commit writes synchronously on the main thread.
        activity.prefs.edit().putInt(UserSession.getUserId() + "hoscollect" + activity.hospitalId, 0).commit();
        activity.favoriteButton.setImageResource(R.drawable.icon_job_fav_off);
        Toast.makeText(activity, "已取消收藏", Toast.LENGTH_SHORT).show();
    }
}
