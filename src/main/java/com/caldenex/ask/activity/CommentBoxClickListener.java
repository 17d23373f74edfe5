package com.caldenex.ask.activity;

import android.view.View;

/** The comment box at the bottom of the news page starts a new comment. */
final class CommentBoxClickListener implements View.OnClickListener {

    private final NewsDetailActivity activity;

    CommentBoxClickListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.statParams += "&点击=评论";
        activity.commentListener.onClick(v);
    }
}
