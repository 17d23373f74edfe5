/*
 * Sends one appointment off the main thread. A loading dialog opens first, then the form fields
 * and the screen's stored choices are gathered into a parameter map and posted to plus/submit, and
 * the reply decides the outcome. The dialog is dismissed and the submit button re-enabled on every
 * outcome, so a failed submit can be tried again.
 */
package com.caldenex.ask.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.caldenex.ask.R;
import com.caldenex.ask.data.AskServer;
import com.caldenex.common.util.UserSession;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends the signed-in user's appointment (slot, patient, phone with its code, purposes). On success
 * the form is cleared and the user's appointments open; otherwise the server's message shows.
 */
final class LoginCheckTask extends AsyncTask<String, Void, JSONObject> {

    private final PlusAskActivity activity;

    LoginCheckTask(PlusAskActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        PlusAskActivity.showLoadingDialog(activity);
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        // A LinkedHashMap keeps the parameters in the order they are put, so they go out in this
        // order.
        Map<String, String> p = new LinkedHashMap<String, String>();
        p.put("userid", String.valueOf(UserSession.getUserId()));
        // A non-null docIds string wins over the single numeric docId.
        p.put("docid", activity.docIds == null ? String.valueOf(activity.docId) : activity.docIds);
        // Optional choices that were never set go out as empty strings rather than the text null.
        p.put("expertid", activity.expertId == null ? "" : activity.expertId);
        p.put("plustime", activity.plusTime == null ? "" : activity.plusTime);
        p.put("halfday", activity.halfDays == null ? "" : activity.halfDays);
        p.put("name", activity.patientNameEditText.getText().toString().trim());
        p.put("sex", String.valueOf(activity.sex));
        p.put("idcard", activity.idCardNumber == null ? "" : activity.idCardNumber);
        p.put("province", activity.province == null ? "" : activity.province);
        p.put("city", activity.city == null ? "" : activity.city);
        p.put("phone", activity.phoneNumEditText.getText().toString().trim());
        p.put("code", activity.yzmeEditText.getText().toString().trim());
        p.put("illness", activity.patientIllEditText.getText().toString().trim());
        p.put("condition", activity.patientConditionEdiText.getText().toString().trim());
        StringBuilder purposes = new StringBuilder();
        // Joins the purposes with commas and no trailing separator: a set holding 2 and 5 gives
        // "2,5", and an empty set gives an empty string.
        for (Object o : activity.purposeSet) purposes.append(purposes.length() > 0 ? "," : "").append(o);
        p.put("purpose", purposes.toString());
        return AskServer.post(AskServer.apiHost, "plus/submit", p);
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        PlusAskActivity.dismissLoadingDialog(activity);
        activity.sumbitBtn.setEnabled(true);
        // A null reply counts as no network. A reply without a numeric code reads as -1 and, like
        // any non-zero code, is a failure.
        if (json == null || json.optInt("code", -1) != 0) {
            String msg = json == null ? activity.getString(R.string.info_no_network) : json.optString("msg", "");
            // An empty server message shows no toast at all.
            if (msg.length() > 0) Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(activity, "预约已提交", Toast.LENGTH_SHORT).show();
        // On success the form is cleared, the appointment list opens, and this screen finishes so
        // that back skips it.
        PlusAskActivity.clearForm(activity);
        activity.startActivity(new Intent(activity, MyPlusListActivity.class));
        activity.finish();
    }
}
