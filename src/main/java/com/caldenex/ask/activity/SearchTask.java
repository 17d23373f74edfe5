package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/** Searches questions for the typed words ("more": again for more) and lists their titles. */
final class SearchTask extends AsyncTask<String, Void, Boolean> {

    static final int PAGE_SIZE = 10;

    private final SearchActivity activity;
    private final String keyword;

    SearchTask(SearchActivity activity) {
        this.activity = activity;
        this.keyword = activity.searchInput.getText().toString().trim();
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return activity.questionList.load(keyword);
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        activity.loadingPanel.setVisibility(View.GONE);
        activity.loadingBar.setVisibility(View.GONE);
        activity.moreText.setVisibility(View.GONE);
        if (!ok) {
            android.widget.Toast.makeText(activity, "搜索失败，请稍后再试", android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        List titles = new ArrayList();
        for (int i = 0; i < activity.questionList.getCount(); i++) titles.add(activity.questionList.getTitle(i));
        ArrayAdapter results = new ArrayAdapter(activity, android.R.layout.simple_list_item_1, titles);
        results.registerDataSetObserver(activity.dataObserver);
        activity.historyMode = false;
        activity.resultHeader.setVisibility(View.VISIBLE);
        if (activity.clearHistoryButton != null) activity.clearHistoryButton.setVisibility(View.INVISIBLE);
        activity.setListAdapter(results);
        activity.dataObserver.onChanged();
    }
}
