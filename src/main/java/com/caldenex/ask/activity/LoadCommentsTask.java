package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

/**
 * Loads the user's comments: the first page on the first run, the next page after that. The empty
 * hint shows when there are none, the refresh view when the first load failed.
 */
final class LoadCommentsTask extends AsyncTask<String, Void, Boolean> {

    private final MyCommentListActivity activity;
    private final boolean first;

    LoadCommentsTask(MyCommentListActivity activity) {
        this.activity = activity;
        this.first = activity.newsDataSource.getCount() == 0;
        activity.loadTask = this;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return first ? activity.newsDataSource.load() : activity.newsDataSource.loadMore();
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        MyCommentListActivity.clearLoadTask(activity);
        activity.loadingView.setVisibility(View.GONE);
        activity.listView.onLoadMoreComplete();
        boolean empty = activity.newsDataSource.getCount() == 0;
        activity.refreshView.setVisibility(!ok && empty ? View.VISIBLE : View.GONE);
        activity.findViewById(com.caldenex.ask.R.id.mycomment_empty_txt).setVisibility(ok && empty ? View.VISIBLE : View.GONE);
        if (ok) {
            if (first) {
                MyCommentListActivity.clearCommentBadge(activity);
            }
            activity.commentAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(activity, com.caldenex.ask.R.string.netconnecterror, Toast.LENGTH_SHORT).show();
        }
    }
}
