/*
 * Posts a reply to the news article behind the selected comment. When the server answers with code
 * 0, the comment list is reloaded on the same background thread. The article is fixed when the
 * task is built, so later selection changes do not affect it. Afterwards the activity's send task
 * is cleared. A success empties the input, hides the keyboard and the panel, and refreshes the
 * adapter; a failure toasts the server message or a fallback.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;
import com.caldenex.common.util.UserSession;
import com.caldenex.newslib.model.News;

import org.json.JSONObject;

/** Sends the typed reply to the chosen comment's article (news/comment) and reloads the list's first page. */
final class SendCommentTask extends AsyncTask<String, Void, JSONObject> {

    private final MyCommentListActivity activity;
    private final News news;

    SendCommentTask(MyCommentListActivity activity) {
        this.activity = activity;
        // A negative selectedIndex, meaning nothing is chosen, falls back to the first item: -1
        // becomes 0.
        int i = activity.selectedIndex < 0 ? 0 : activity.selectedIndex;
        this.news = activity.newsDataSource.getItem(i).getNews();
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        JSONObject json = AskServer.post(AskServer.apiHost, "news/comment", RemoteList.params("userid",
                String.valueOf(UserSession.getUserId()), "newsid", news.getId(), "content", params[0]));
        if (json != null && json.optInt("code", -1) == 0) {
            // Reloading before returning means the adapter refresh in onPostExecute already sees
            // the reloaded data.
            activity.newsDataSource.load();
        }
        return json;
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        // Cleared whether the send succeeded or not.
        MyCommentListActivity.clearSendTask(activity);
        if (json != null && json.optInt("code", -1) == 0) {
            Toast.makeText(activity, "回复成功", Toast.LENGTH_SHORT).show();
            activity.commentInput.setText("");
            activity.hideKeyboard();
            activity.inputPanel.setVisibility(View.GONE);
            activity.commentAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(activity, json == null ? "网络连接失败，请稍后再试" : json.optString("msg", "回复失败"),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
