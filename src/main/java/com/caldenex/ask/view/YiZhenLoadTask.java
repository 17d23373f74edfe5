package com.caldenex.ask.view;

import android.os.AsyncTask;
import android.view.View;

/**
 * Loads the free clinics into the list; once shown, a tapped clinic opens its details (the
 * view's item click listener is set on the list here).
 */
final class YiZhenLoadTask extends AsyncTask<String, Void, Boolean> {

    private final YiZhenView view;

    YiZhenLoadTask(YiZhenView view) {
        this.view = view;
        view.loading = true;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return view.listData.load();
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        view.loading = false;
        view.loadingView.setVisibility(View.GONE);
        if (!ok) {
            view.errorView.showError();
            return;
        }
        view.errorView.resetError();
        view.emptyView.setVisibility(view.listData.getCount() == 0 ? View.VISIBLE : View.GONE);
        YiZhenView$MyItemClickListener click = new YiZhenView$MyItemClickListener();
        click.owner = view;
        view.listView.setOnItemClickListener(click);
        view.listView.invalidateViews();
    }
}
