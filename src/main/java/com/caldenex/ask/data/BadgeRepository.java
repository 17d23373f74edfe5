/*
 * Asks the API host for the tab badge counts of the session's user, sending the last news id
 * stored in preferences, and keeps the counts for the getters. Until a load succeeds the getters
 * give 0 and "0"; a failed load leaves the previous counts.
 */
package com.caldenex.ask.data;

import android.content.Context;

import com.caldenex.common.util.UserSession;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** Counts of unread news, answers, consultation replies and comments for the tab badges. */
public class BadgeRepository {

    private final Context context;
    private int newsCount;
    private String askNum = "0";
    private String consultNum = "0";
    private String commentNum = "0";

    public BadgeRepository(Context context) {
        this.context = context;
    }

    public boolean load() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", String.valueOf(UserSession.getUserId()));
        // The news id comes from "news_last" in the "homeBadgeinfo" preferences, 0 when never
        // stored.
        params.put("newsid", String.valueOf(context.getSharedPreferences("homeBadgeinfo", Context.MODE_PRIVATE)
                .getInt("news_last", 0)));
        JSONObject json = AskServer.get(AskServer.apiHost, "badge/home", params);
        // A null reply (request or JSON failure) counts as failure, as does any code but 0,
        // including a missing code read as -1.
        if (json == null || json.optInt("code", -1) != 0) return false;
        JSONObject data = json.optJSONObject("data");
        if (data == null) return false;
        newsCount = data.optInt("news", 0);
        askNum = data.optString("ask_num", "0");
        consultNum = data.optString("consult_num", "0");
        commentNum = data.optString("comment_num", "0");
        return true;
    }

    public int getNewsCount() { return newsCount; }
    public String getAskNum() { return askNum; }
    public String getConsultNum() { return consultNum; }
    public String getCommentNum() { return commentNum; }
}
