package com.caldenex.ask.activity;

import com.caldenex.ask.view.CustomListView$OnLoadMoreListener;

/** Reaching the end of the comment list loads the next page, one load at a time. */
final class CommentScrollListener implements CustomListView$OnLoadMoreListener {

    private final MyCommentListActivity activity;

    CommentScrollListener(MyCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (activity.loadTask == null) {
            new LoadCommentsTask(activity).execute("");
        } else {
            activity.listView.onLoadMoreComplete();
        }
    }
}
