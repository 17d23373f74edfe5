package com.caldenex.ask.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;

import org.json.JSONObject;

/** "Send" posts the feedback with its type and contact; on success the feedback conversation opens. */
final class FeedBackSendClickListener implements View.OnClickListener {

    private final FeedBackSendActivity activity;

    FeedBackSendClickListener(FeedBackSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        final String content = activity.contentEdit.getText().toString().trim();
        if (content.length() == 0) {
            Toast.makeText(activity, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        v.setEnabled(false);
        final String contact = activity.contactEdit.getText().toString().trim();
        final String type = activity.typeText.getText().toString();
        final String deviceId = activity.getSharedPreferences("ExpertPlus", Context.MODE_PRIVATE).getString("deviceid", "");
        new AsyncTask<Void, Void, JSONObject>() {
            @Override
            protected JSONObject doInBackground(Void... params) {
                return AskServer.post(AskServer.apiHost, "feedback/send", RemoteList.params("deviceid", deviceId,
                        "content", content, "contact", contact, "contacttype",
                        activity.qqText.getText().toString(), "type", type));
            }

            @Override
            protected void onPostExecute(JSONObject json) {
                v.setEnabled(true);
                if (json == null || json.optInt("code", -1) != 0) {
                    Toast.makeText(activity, json == null ? "网络连接失败，请稍后再试" : json.optString("msg", "发送失败"),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                activity.prefs.edit().putString("photo", "").commit();
                Intent intent = new Intent(activity, FeedBackActivity.class);
                intent.putExtra("send", "1");
                activity.startActivity(intent);
                activity.finish();
            }
        }.execute();
    }
}
