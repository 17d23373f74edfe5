/*
 * Checks the comment box and sends a signed-out user to login, leaving the text in place.
 * Otherwise it posts the comment in a background task. On the main thread it then re-enables the
 * button and either clears the form or shows the server's message. newsId and replyTo are captured
 * before the task starts.
 */
package com.caldenex.ask.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;
import com.caldenex.common.util.UserSession;

import org.json.JSONObject;

/**
 * Sends the typed comment on the article (or the reply to the comment picked in the page) with
 * news/comment; a signed-out user is sent to the login screen first.
 */
final class PostClickListener implements View.OnClickListener {

    private final NewsDetailActivity activity;

    PostClickListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String content = activity.commentInput.getText().toString().trim();
        // Trimming first means whitespace-only text counts as empty.
        if (content.length() == 0) {
            Toast.makeText(activity, "请输入评论内容", Toast.LENGTH_SHORT).show();
            return;
        }
        if (UserSession.isGuest()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return;
        }
        // The button stays disabled until the response is handled, so a second tap cannot start
        // another post meanwhile.
        activity.postButton.setEnabled(false);
        // The article id and reply target are read now on the main thread, so later changes in the
        // page do not alter this post.
        final String newsId = activity.news.getId();
        final String replyTo = activity.replyTo;
        new AsyncTask<Void, Void, JSONObject>() {
            @Override
            protected JSONObject doInBackground(Void... params) {
                return AskServer.post(AskServer.apiHost, "news/comment", RemoteList.params("userid",
                        String.valueOf(UserSession.getUserId()), "newsid", newsId, "replyid", replyTo,
                        "content", content));
            }

            @Override
            protected void onPostExecute(JSONObject json) {
                activity.postButton.setEnabled(true);
                // A code of 0 means the comment was accepted. A missing code defaults to -1 and
                // counts as failure.
                if (json != null && json.optInt("code", -1) == 0) {
                    activity.statParams += "&评论=成功";
                    activity.commentInput.setText("");
                    // Clearing replyTo and the hint makes the next post a comment on the article
                    // itself rather than a reply.
                    activity.replyTo = "";
                    activity.commentInput.setHint("");
                    activity.hideKeyboard();
                    Toast.makeText(activity, "评论成功", Toast.LENGTH_SHORT).show();
                } else {
                    // A null response is shown as a connection failure; otherwise the server's msg
                    // is shown, or a generic failure text.
                    Toast.makeText(activity, json == null ? "网络连接失败，请稍后再试" : json.optString("msg", "评论失败"),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }
}
