package com.caldenex.ask.activity;

import android.view.View;

/** Opens the comment field of the news page with the keyboard, for a new comment. */
final class CommentClickListener implements View.OnClickListener {

    private final NewsDetailActivity activity;

    CommentClickListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.replyTo = "";
        activity.commentInput.setHint("");
        activity.commentInput.requestFocus();
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) activity
                .getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.commentInput, 0);
    }
}
