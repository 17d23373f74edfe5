/*
 * Loads the activity's doctorSource off the main thread and then updates the DepartmentIllActivity
 * views. The source is captured when the task is built, and if the activity has replaced
 * doctorSource since then, the result is dropped. The spinner, footer and more button are hidden
 * on every path. A failed first load swaps the content for the error view, while a failed "more"
 * load only shows a toast.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

/** Loads the doctors of the department's illnesses; they come in one page. */
final class IllDoctorLoadTask extends AsyncTask<String, Void, Boolean> {

    private final DepartmentIllActivity activity;
    private final com.caldenex.doc.data.DoctorSource source;
    private boolean more;

    IllDoctorLoadTask(DepartmentIllActivity activity) {
        this.activity = activity;
        this.source = activity.doctorSource;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // Only a first parameter equal to "more" marks a follow-up load. No parameter, or any
        // other value, means a first load.
        more = params.length > 0 && "more".equals(params[0]);
        return source.load();
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        // A task built for an earlier source must not touch views that now belong to another
        // illness's doctors.
        if (source != activity.doctorSource) return;
        activity.loadingView.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.GONE);
        activity.footerText.setVisibility(View.GONE);
        activity.moreButton.setVisibility(View.GONE);
        if (!ok) {
            if (more) {
                Toast.makeText(activity, "加载失败，请重试", Toast.LENGTH_SHORT).show();
            } else {
                activity.contentLayout.setVisibility(View.GONE);
                activity.errorView.setVisibility(View.VISIBLE);
            }
            return;
        }
        // The empty view appears only after a successful load that returned no doctors.
        activity.emptyView.setVisibility(source.getCount() == 0 ? View.VISIBLE : View.GONE);
        activity.doctorAdapter.notifyDataSetChanged();
    }
}
