/*
 * Pages through the signed-in user's news comments. load() fetches page 1 and loadMore() fetches
 * the page after the last one kept, both with the user id from UserSession. getItem(i) wraps each
 * JSON row as a Comment, which reads the text, the reply, the time and the nested news article.
 */
package com.caldenex.newslib.data;

import android.content.Context;

import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;
import com.caldenex.common.util.UserSession;
import com.caldenex.newslib.model.News;

import org.json.JSONObject;

/** The user's comments on news and the replies to them, page by page. */
public class NewsDataSource extends RemoteList {

    final Context context;
    /**
     * Last page merged into entries. Only a successful loadMore() moves it forward, and load()
     * resets it.
     */
    private int page = 1;

    public NewsDataSource(Context context) {
        this.context = context;
    }

    public boolean load() {
        page = 1;
        // The page is reset before the fetch, so it is 1 even when this request fails.
        return fetch(AskServer.apiHost, "news/mycomments", params("userid", String.valueOf(UserSession.getUserId()), "page", "1"));
    }

    public boolean loadMore() {
        // entries is copied before the fetch and rebuilt after it. On success the list becomes the
        // old rows plus what entries holds after the fetch. On failure the old rows come back and
        // page stays put; for example, after page 2 a failed call still asks for page 3 next time.
        java.util.List<JSONObject> before = new java.util.ArrayList<JSONObject>(entries);
        boolean ok = fetch(AskServer.apiHost, "news/mycomments", params("userid", String.valueOf(UserSession.getUserId()),
                "page", String.valueOf(page + 1)));
        if (ok) {
            page++;
            before.addAll(entries);
        }
        entries.clear();
        entries.addAll(before);
        return ok;
    }

    public Comment getItem(int i) {
        return new Comment(entry(i));
    }

    /** A comment with the article it belongs to. */
    public static class Comment {
        final JSONObject json;

        Comment(JSONObject json) {
            this.json = json;
        }

        public String getContent() { return json.optString("content", ""); }
        public String getReply() { return json.optString("reply", ""); }
        public String getTime() { return json.optString("time", ""); }

        /**
         * A row without a "news" object still gives a News, with empty strings and comment count
         * "0".
         */
        public News getNews() {
            JSONObject n = json.optJSONObject("news");
            return new News(n == null ? new JSONObject() : n);
        }
    }
}
