/*
 * Runs one of three searches, chosen by the constructor: questions (activity set), drugs (drugs
 * set) or the common search (common set), with the other targets left null. The keyword is taken
 * when the task is built. doInBackground loads the chosen screen's model, and onPostExecute sends
 * the result to the matching display path.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/** Searches questions for the typed words ("more": again for more) and lists their titles; or drugs for the drug search page, or everything for the common search. */
final class SearchTask extends AsyncTask<String, Void, Boolean> {

    /**
     * A result list of at least this many titles counts as a full page, so the observer shows the
     * more button.
     */
    static final int PAGE_SIZE = 10;

    private final SearchActivity activity;
    private final String keyword;
    private DrugsKeywordActivity drugs;
    private CommonSearchListActivity common;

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

    /** The common search: diseases, symptoms, drugs, doctors, hospitals and questions for the typed words. */
    SearchTask(CommonSearchListActivity activity) {
        this.activity = null;
        this.keyword = activity.keyword;
        this.common = activity;
    }

    @Override
    protected void onPreExecute() {
        // Only the common search prepares its screen before loading.
        if (common == null) return;
        common.showLoading();
        common.serverError.hideError();
        common.hintView.setVisibility(View.GONE);
        common.historyLayout.setVisibility(View.GONE);
        common.emptyHistoryLayout.setVisibility(View.GONE);
        // A blank keyword is not saved; a non-empty one is added to the history, and the history
        // is reloaded.
        if (keyword.length() > 0) {
            CommonSearchListActivity.saveHistory(common, keyword);
            common.loadHistory();
        }
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // The drug model is loaded without a keyword argument; the common search asks for every
        // category with "all".
        if (drugs != null) return drugs.searchModel.load();
        if (common != null) return common.searchDataHolder.load(keyword, "all");
        return activity.questionList.load(keyword);
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        if (drugs != null) {
            showDrugs(ok);
            return;
        }
        if (common != null) {
            showCommon(ok);
            return;
        }
        activity.loadingPanel.setVisibility(View.GONE);
        activity.loadingBar.setVisibility(View.GONE);
        activity.moreText.setVisibility(View.GONE);
        if (!ok) {
            android.widget.Toast.makeText(activity, "搜索失败，请稍后再试", android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        // The titles are copied into a new list so that an ArrayAdapter can show them as plain
        // text rows.
        List titles = new ArrayList();
        for (int i = 0; i < activity.questionList.getCount(); i++) titles.add(activity.questionList.getTitle(i));
        ArrayAdapter results = new ArrayAdapter(activity, android.R.layout.simple_list_item_1, titles);
        // The observer is registered before the adapter is set and then called once by hand, so
        // the more button matches the first result.
        results.registerDataSetObserver(activity.dataObserver);
        // This must happen before the observer runs, because the observer hides the more button
        // while historyMode is true.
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
        // On failure the list is hidden, and the refresh button and the error view take its place.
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

    /** Shows the result under the view of what was found first: a disease, symptom, drug, doctor, hospital, or questions. */
    private void showCommon(boolean ok) {
        common.hideLoading();
        if (!ok) {
            common.serverError.showError();
            return;
        }
        com.caldenex.ask.data.SearchDataHolder data = common.searchDataHolder;
        com.caldenex.ask.user.SearchResultData result = data.getResult();
        View view;
        // Only the first non-empty category is shown, in this order: diseases, symptoms, drugs,
        // doctors, hospitals. For example, a result with drugs and doctors shows only the drug
        // view. Questions are the fallback.
        if (!result.getJibList().isEmpty()) view = new com.caldenex.ask.view.SearchDiseaseView(common, data).getView();
        else if (!result.getSymptoms().isEmpty()) view = new com.caldenex.ask.view.SearchSymptomView(common, data).getRootView();
        else if (!result.getDrugs().isEmpty()) view = new com.caldenex.ask.view.SearchDrugView(common, data).getRootView();
        else if (!result.getDoctors().isEmpty()) view = new com.caldenex.ask.view.SearchDoctorView(common, data).getView();
        else if (!result.getHospitals().isEmpty()) view = new com.caldenex.ask.view.SearchHospitalView(common, data).getRootView();
        else {
            view = new com.caldenex.ask.view.SearchQuestion(common, data).getRootView();
            // The question view is added even with no questions; the empty case is also reported
            // to the screen.
            if (result.getQuestions().isEmpty()) common.onEmptyResult();
        }
        common.resultContainer.removeAllViews();
        common.resultContainer.addView(view);
    }
}
