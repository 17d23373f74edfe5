/*
 * Hides the emoji panel and the soft keyboard when the user drags a conversation list. It works
 * for either of two conversation screens, and each constructor picks that screen's text field,
 * whose window token is used to close the keyboard.
 */
package com.caldenex.ask.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

/** Scrolling the conversation closes the keyboard and the emoji panel. */
final class ListScrollListener implements AbsListView.OnScrollListener {

    private final android.app.Activity activity;
    private final View emojiPanel;
    private final View input;

    /**
     * The panel and field are read when the listener is built, so the activity's emojiPanel and
     * input field must already be set at that point.
     */
    ListScrollListener(MyConsultDetailActivity activity) {
        this.activity = activity;
        this.emojiPanel = activity.emojiPanel;
        this.input = activity.inputEdit;
    }

    ListScrollListener(MyQuestionDetailActivity activity) {
        this.activity = activity;
        this.emojiPanel = activity.emojiPanel;
        this.input = activity.followUpInput;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only a finger drag acts here; fling and idle states leave the panel and keyboard as they
        // are.
        if (scrollState != SCROLL_STATE_TOUCH_SCROLL) return;
        emojiPanel.setVisibility(View.GONE);
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
