package com.caldenex.ask.activity;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;

/** Follows the result list: "more" shows while a full page of results is listed. */
final class SearchDataObserver extends DataSetObserver {

    private final SearchActivity activity;

    SearchDataObserver(SearchActivity activity, Context context) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        boolean full = !activity.historyMode && activity.questionList.getCount() >= SearchTask.PAGE_SIZE;
        activity.moreButton.setVisibility(full ? View.VISIBLE : View.GONE);
    }
}
