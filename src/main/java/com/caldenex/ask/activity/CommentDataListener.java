/*
 * Handles reply taps on comments: it stores the tapped position as selectedIndex, shows the input
 * panel, focuses the comment field and toggles the keyboard through MyCommentListActivity.
 */
package com.caldenex.ask.activity;

import android.view.View;

import com.caldenex.ask.adapter.CommentAdapter;

/** "Reply" on a comment opens the input panel for it. */
final class CommentDataListener implements CommentAdapter.CommentListener {

    private final MyCommentListActivity activity;

    CommentDataListener(MyCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReply(int position) {
        activity.selectedIndex = position;
        activity.inputPanel.setVisibility(View.VISIBLE);
        activity.commentInput.requestFocus();
        MyCommentListActivity.toggleKeyboard(activity);
    }
}
