/*
 * Loads a page of questionSource off the main thread and refreshes the questions list. The source
 * and its row count are captured when the task is constructed, so the task must be built just
 * before execute. A result for a source the activity has since replaced is dropped. The more
 * button reappears only when a full page arrived.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

/** Loads the selected illness's questions ("more": the next page after those shown). */
final class IllQuestionLoadTask extends AsyncTask<String, Void, Boolean> {

    static final int PAGE_SIZE = 10;

    private final DepartmentIllActivity activity;
    private final com.caldenex.ill.data.IllQuestionSource source;
    private boolean more;
    private int before;

    IllQuestionLoadTask(DepartmentIllActivity activity) {
        this.activity = activity;
        this.source = activity.questionSource;
        // The count is read at construction and not in doInBackground, so it reflects the rows
        // shown before this load starts.
        this.before = source.getCount();
    }

    @Override
    protected Boolean doInBackground(String... params) {
        more = params.length > 0 && "more".equals(params[0]);
        // A first load asks for page 1, and "more" asks for before / PAGE_SIZE + 1. With 20 rows
        // shown that is page 3, and with 25 rows it is also page 3, because of integer division.
        return source.load(more ? before / PAGE_SIZE + 1 : 1);
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        if (source != activity.questionSource) return;
        activity.loadingView.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.GONE);
        activity.footerText.setVisibility(View.GONE);
        if (!ok) {
            if (more) {
                // After a failed "more", the button is shown again so the user can retry.
                activity.moreButton.setVisibility(View.VISIBLE);
                Toast.makeText(activity, "加载失败，请重试", Toast.LENGTH_SHORT).show();
            } else {
                activity.contentLayout.setVisibility(View.GONE);
                activity.errorView.setVisibility(View.VISIBLE);
            }
            return;
        }
        // This counts the new rows for "more" and all rows for a first load. With before 20 and
        // count 30, added is 10 and the button shows; with count 27, added is 7 and it hides.
        int added = source.getCount() - (more ? before : 0);
        activity.emptyView.setVisibility(source.getCount() == 0 ? View.VISIBLE : View.GONE);
        activity.moreButton.setVisibility(added >= PAGE_SIZE ? View.VISIBLE : View.GONE);
        activity.questionAdapter.notifyDataSetChanged();
    }
}
