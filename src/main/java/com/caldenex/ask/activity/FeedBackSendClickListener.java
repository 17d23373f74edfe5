/*
 * Checks and posts a feedback. It reads the content, type, contact and contact type from the form
 * and the device id from the ExpertPlus prefs, then posts them in a background task. On the main
 * thread it reports the outcome by toast. On success it clears the saved draft and opens the
 * conversation screen.
 */
package com.caldenex.ask.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;

import org.json.JSONObject;

/**
 * Sends the feedback (feedback/send, with the device id the conversation is listed by); once sent,
 * the draft is cleared and the conversation opens with the new entry.
 */
final class FeedBackSendClickListener implements View.OnClickListener {

    private final FeedBackSendActivity activity;

    FeedBackSendClickListener(FeedBackSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        final String content = activity.contentEdit.getText().toString().trim();
        // Blank or whitespace-only content is refused before any network call.
        if (content.length() == 0) {
            Toast.makeText(activity, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // The button stays disabled until the reply arrives. onPostExecute enables it again on
        // both success and failure, which prevents double sends.
        v.setEnabled(false);
        // If no device id has been stored, an empty string is sent.
        final String deviceId = activity.getSharedPreferences("ExpertPlus", Context.MODE_PRIVATE).getString("deviceid", "");
        // All form values are read here on the main thread, because the background thread must not
        // touch views.
        final String type = activity.typeText.getText().toString();
        final String contact = activity.contactEdit.getText().toString().trim();
        final String contactType = activity.qqText.getText().toString();
        new AsyncTask<Void, Void, JSONObject>() {
            @Override
            protected JSONObject doInBackground(Void... params) {
                return AskServer.post(AskServer.apiHost, "feedback/send", RemoteList.params("deviceid", deviceId,
                        "type", type, "content", content, "contact", contact, "contacttype", contactType));
            }

            @Override
            protected void onPostExecute(JSONObject json) {
                v.setEnabled(true);
                // A null reply means no response. A code other than 0 is a failure, and a missing
                // code is read as -1; the toast then shows the server's msg if present.
                if (json == null || json.optInt("code", -1) != 0) {
                    Toast.makeText(activity, json == null ? "网络连接失败，请稍后再试" : json.optString("msg", "发送失败"),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // Clears the draft text that the back button saves under "photo".
                activity.prefs.edit().remove("photo").commit();
                Toast.makeText(activity, "发送成功，感谢您的反馈", Toast.LENGTH_SHORT).show();
                activity.startActivity(new Intent(activity, FeedBackActivity.class).putExtra("send", "1"));
                activity.finish();
            }
        }.execute();
    }
}
