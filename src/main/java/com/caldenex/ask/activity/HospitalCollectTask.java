/*
 * Mirrors the unfavourite task: it posts a favourite request for the activity's hospital in the
 * background, then always re-enables the buttons on the main thread. Only a reply whose code is 0
 * sets collected and collectCount to 1, stores 1 under the per-user hospital key in prefs, and
 * switches the star on. hospitalId and prefs must be set on the activity before execute is called.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.caldenex.ask.R;
import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;
import com.caldenex.common.util.UserSession;

import org.json.JSONObject;

/** Adds the hospital to the user's favourites; the star and the stored mark follow the answer. */
final class HospitalCollectTask extends AsyncTask<String, Void, JSONObject> {

    private final HospitalOverallInformationActivity activity;

    HospitalCollectTask(HospitalOverallInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        // Uses the same parameters as the unfavourite call, the current user id and hospitalId,
        // but a different endpoint path.
        return AskServer.post(AskServer.apiHost, "hospital/collect",
                RemoteList.params("userid", String.valueOf(UserSession.getUserId()), "id", activity.hospitalId));
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        activity.setButtonsEnabled(true);
        // A null reply gets a fixed message. A reply with a missing or non-zero code shows the
        // server's msg, or a default, and leaves every state unchanged.
        if (json == null || json.optInt("code", -1) != 0) {
            Toast.makeText(activity, json == null ? "网络连接失败，请稍后再试" : json.optString("msg", "收藏失败"),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        activity.collected = true;
        activity.collectCount = 1;
        // The key is built exactly as in the unfavourite task, so the two tasks overwrite the same
        // stored mark for a given user and hospital.
        activity.prefs.edit().putInt(UserSession.getUserId() + "hoscollect" + activity.hospitalId, 1).commit();
        activity.favoriteButton.setImageResource(R.drawable.icon_job_fav_on);
        Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show();
    }
}
