/*
 * Fetches the order's family-doctor details in the background and hands back only the data object.
 * The success screen's doctor info, conversation id, status, online time and visit times are
 * filled from it, and a failed fetch leaves an empty doctor info.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;

import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;
import com.caldenex.ask.model.FamilyDoctorInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** Loads the bought family-doctor service (doctor, conversation, consulting hours) for the success screen. */
final class LoadTask extends AsyncTask<String, Void, JSONObject> {

    private final BuyFamilyDoctorSuccessActivity activity;

    LoadTask(BuyFamilyDoctorSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        JSONObject json = AskServer.get(AskServer.apiHost, "familydoctor/orderinfo",
                RemoteList.params("orderid", activity.orderNumber == null ? "" : activity.orderNumber));
        // A null response or a code other than 0 gives null, which the main-thread step treats as
        // failure.
        return json == null || json.optInt("code", -1) != 0 ? null : json.optJSONObject("data");
    }

    @Override
    protected void onPostExecute(JSONObject data) {
        activity.progressView.setVisibility(View.GONE);
        // Each run starts a new visit-time list, which stays empty when the fetch fails.
        activity.visitTimes = new ArrayList();
        if (data == null) {
            // On failure doctorInfo is built from an empty object so it is never null, while the
            // other fields and the visit-time button stay untouched.
            activity.doctorInfo = new FamilyDoctorInfo(new JSONObject());
            return;
        }
        activity.doctorInfo = new FamilyDoctorInfo(data);
        activity.questionId = data.optString("questionid", "");
        // The status defaults to "0" and the other strings to "" when their keys are missing.
        activity.consultStatus = data.optString("consultstatus", "0");
        activity.onlineTime = data.optString("onlinetime", "");
        JSONArray times = data.optJSONArray("visittimes");
        for (int i = 0; times != null && i < times.length(); i++) activity.visitTimes.add(times.optString(i));
        // The visit-time button is enabled only when at least one time arrived.
        activity.visitTimeButton.setEnabled(!activity.visitTimes.isEmpty());
    }
}
