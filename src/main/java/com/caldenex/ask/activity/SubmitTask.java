/*
 * Posts the consultation form as one request to the backend. The alter path is used when the
 * screen edits an existing consultation, and the ask path otherwise. The submit button stays
 * disabled while the request runs, so a second tap cannot send a duplicate. A reply with code 0
 * clears the saved draft and the detail field, then replaces this screen with the success screen.
 * Any other reply, or none, leaves the form as typed and shows the server's message or the
 * no-network text.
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
 * Sends the consultation (to a doctor, or about a free clinic) to the backend. On success the draft
 * is cleared and the "asked" screen opens; otherwise the server's message or the no-network hint shows.
 */
final class SubmitTask extends AsyncTask<String, Void, JSONObject> {

    private final ConsultAskActivity activity;

    SubmitTask(ConsultAskActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.submitButton.setEnabled(false);
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        // LinkedHashMap keeps the fields in the order they are put, so the request lists them in
        // this order.
        Map<String, String> p = new LinkedHashMap<String, String>();
        p.put("userid", String.valueOf(UserSession.getUserId()));
        p.put("docid", String.valueOf(activity.docId));
        // Missing ids are sent as empty strings rather than left out.
        p.put("questionid", activity.questionId == null ? "" : activity.questionId);
        p.put("yizhenid", activity.yizhenId == null ? "" : activity.yizhenId);
        // A typed illness name is used when it has anything besides spaces; a blank field falls
        // back to the screen's illName.
        p.put("illname", activity.patientIllEdit.getText().toString().trim().length() > 0
                ? activity.patientIllEdit.getText().toString().trim() : activity.illName);
        p.put("content", activity.illDetailEdit.getText().toString().trim());
        // Sex is sent as "0" for male and "1" otherwise.
        p.put("sex", activity.isMale ? "0" : "1");
        p.put("age", activity.ageText);
        p.put("province", activity.province == null ? "" : activity.province);
        p.put("city", activity.city == null ? "" : activity.city);
        p.put("phone", activity.phoneEdit.getText().toString());
        p.put("lat", String.valueOf(activity.latitude));
        p.put("lng", String.valueOf(activity.longitude));
        return AskServer.post(AskServer.apiHost, activity.isAlter ? "consult/alter" : "consult/ask", p);
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        activity.submitButton.setEnabled(true);
        // A null reply, or a code other than 0, is a failure; a missing code reads as -1.
        if (json == null || json.optInt("code", -1) != 0) {
            String msg = json == null ? activity.getString(R.string.info_no_network) : json.optString("msg", "");
            // An empty server message shows no toast.
            if (msg.length() > 0) Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            return;
        }
        // commit writes both draft keys synchronously, before the screen finishes.
        activity.draftPrefs.edit().putString("illDetailEditext", "").putString("patientIlltext", "").commit();
        activity.illDetailEdit.setText("");
        Intent intent = new Intent(activity, AskSucceedActivity.class);
        intent.putExtra("title", activity.getString(R.string.consultask));
        intent.putExtra("comFlag", "consult");
        intent.putExtra("yizhenState", activity.yizhenState);
        activity.startActivity(intent);
        activity.finish();
    }
}
