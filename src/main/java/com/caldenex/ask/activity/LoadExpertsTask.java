/*
 * Serves two screens. For the appointment expert list, it loads the experts and switches between
 * the error, empty and list views. When the illness field is set, it instead loads one page of
 * that illness's experts and updates that page's footer controls. Only the illness mode reads the
 * "more" argument.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;

/** Loads the appointment experts and shows them, the "none found" view, or the error view; or an illness's experts. */
final class LoadExpertsTask extends AsyncTask<String, Void, Boolean> {

    private final PlusExpertListActivity activity;
    private IllnessDetailActivity illness;
    private boolean more;

    LoadExpertsTask(PlusExpertListActivity activity) {
        this.activity = activity;
    }

    /** An illness's recommended experts ("more": the next page). */
    LoadExpertsTask(IllnessDetailActivity activity) {
        // In the illness mode the expert-list activity is null, so every later step checks the
        // illness field first.
        this.activity = null;
        this.illness = activity;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        if (illness != null) {
            more = params.length > 0 && "more".equals(params[0]);
            // Pages use LoadRelatedTask's size of 10. With 20 experts shown, "more" asks for page
            // 20/10+1 = 3; without "more" the request is for page 1.
            int page = more ? illness.expertData.getCount() / LoadRelatedTask.PAGE_SIZE + 1 : 1;
            // The illness id comes from the illId extra, or -1 when the extra is missing.
            return illness.expertData.load(illness.getIntent().getLongExtra("illId", -1), page);
        }
        return activity.expertData.load();
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        if (illness != null) {
            showIllnessExperts(ok);
            return;
        }
        activity.loadingView.setVisibility(View.GONE);
        activity.expertListView.onRefreshComplete();
        // lastTime is stamped on every attempt, successful or not.
        activity.lastTime = System.currentTimeMillis();
        if (!ok) {
            activity.serverErrorView.showError();
            return;
        }
        activity.serverErrorView.resetError();
        boolean empty = activity.expertData.getCount() == 0;
        activity.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        activity.expertListView.setVisibility(empty ? View.GONE : View.VISIBLE);
        // The adapter is attached once, through the list's time-updating setter; later loads only
        // notify it.
        if (activity.expertListView.getAdapter() == null) {
            activity.expertListView.setAdapterAndUpdateTime(activity.expertAdapter);
        }
        activity.expertAdapter.notifyDataSetChanged();
    }

    private void showIllnessExperts(boolean ok) {
        illness.loadingView.setVisibility(View.GONE);
        illness.expertProgress.setVisibility(View.GONE);
        illness.retryLayout.setEnabled(true);
        if (!ok) {
            // A failed next page keeps the experts already shown and offers the more button with a
            // retry hint. A failed first page shows the retry layout instead.
            if (more) {
                illness.expertFooterText.setText("加载失败，请重试");
                illness.expertFooterText.setVisibility(View.VISIBLE);
                illness.expertMoreButton.setVisibility(View.VISIBLE);
            } else {
                illness.retryLayout.setVisibility(View.VISIBLE);
            }
            return;
        }
        illness.expertsLoaded = true;
        illness.expertFooterText.setVisibility(View.GONE);
        // The more button disappears once the loader reports that all experts are loaded.
        illness.expertMoreButton.setVisibility(illness.expertData.isAllLoaded() ? View.GONE : View.VISIBLE);
        illness.expertAdapter.notifyDataSetChanged();
    }
}
