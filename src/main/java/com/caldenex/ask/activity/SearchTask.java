package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/** Searches questions for the typed words ("more": again for more) and lists their titles; or drugs for the drug search page. */
final class SearchTask extends AsyncTask<String, Void, Boolean> {

    static final int PAGE_SIZE = 10;

    private final SearchActivity activity;
    private final String keyword;
    private DrugsKeywordActivity drugs;

    SearchTask(SearchActivity activity) {
        this.activity = activity;
        this.keyword = activity.searchInput.getText().toString().trim();
    }

    /** The drug search: finds drugs for the page's keyword. */
    SearchTask(DrugsKeywordActivity activity) {
        this.activity = null;
        this.keyword = activity.keyword;
        this.drugs = activity;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        if (drugs != null) return drugs.searchModel.load();
        return activity.questionList.load(keyword);
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        if (drugs != null) {
            showDrugs(ok);
            return;
        }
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

    private void showDrugs(boolean ok) {
        drugs.loadingView.setVisibility(View.GONE);
        drugs.searchButton.setEnabled(true);
        drugs.resultList.onRefreshComplete();
        if (!ok) {
            drugs.resultList.setVisibility(View.GONE);
            drugs.refreshButton.setEnabled(true);
            drugs.refreshButton.setVisibility(View.VISIBLE);
            drugs.serverErrorView.showError();
            return;
        }
        drugs.serverErrorView.hideError();
        boolean empty = drugs.searchModel.getCount() == 0;
        drugs.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        drugs.resultList.setVisibility(empty ? View.GONE : View.VISIBLE);
        drugs.searchAdapter.notifyDataSetChanged();
    }
}
