package com.caldenex.ask.activity;

import android.content.Context;
import android.os.AsyncTask;

import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;

/**
 * New news marked on the tab: the news tab tells the server they have been seen, reloads the
 * channel pages as they are shown and clears the tab's badge.
 */
final class NewsBadgeTask extends AsyncTask<String, Void, Void> {

    private final NewsActivity activity;

    NewsBadgeTask(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(String... args) {
        AskServer.post(AskServer.apiHost, "news/seen", RemoteList.params("deviceid",
                activity.getSharedPreferences("ExpertPlus", Context.MODE_PRIVATE).getString("deviceid", "")));
        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        activity.pendingRefresh = true;
        activity.newsViews[activity.currentPage].onPullRefresh();
        if (activity.getParent() instanceof HomeTabActivity) {
            ((HomeTabActivity) activity.getParent()).clearNewsBadge();
        }
    }
}
