/*
 * Loads one clinic's details off the main thread, then fills the owning activity's views.
 * onPreExecute shows the loading view and clears old errors, and doInBackground only runs the data
 * source's load and records whether it worked. onPostExecute then either shows the content or
 * picks an error display by error type. The task reads and writes the activity's package-level
 * fields directly, so the views, adapter and callback must already exist, as init arranges before
 * starting it.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;

import com.caldenex.ask.R;
import com.caldenex.ask.util.DateUtil;
import com.caldenex.base.net.ErrorType;

public class YiZhenDetailActivity$GetYiZhenAsyncTask extends AsyncTask
{
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask runs the two in that order,
     * so the result is visible on the UI thread.
     */
    boolean success;
    final YiZhenDetailActivity activity;

    public YiZhenDetailActivity$GetYiZhenAsyncTask(YiZhenDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute()
    {
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.errorView.setVisibility(View.GONE);
        activity.errorHandler.resetError();
    }

    @Override
    protected Object doInBackground(Object... params)
    {
        success = activity.dataSource.load();
        return null;
    }

    @Override
    protected void onPostExecute(Object result)
    {
        activity.loadingView.setVisibility(View.GONE);

        if (success) {
            // Only a page opened with YiZhenType true shows the button with its label; otherwise
            // the button stays invisible.
            if (activity.yiZhenType) {
                activity.previousButton.setVisibility(View.VISIBLE);
                activity.previousButton.setText("往期");
            } else {
                activity.previousButton.setVisibility(View.INVISIBLE);
            }

            activity.queryParams += "&主题=" + activity.dataSource.getTitle();

            activity.adapter.notifyDataSetChanged();

            activity.contentView.setVisibility(View.VISIBLE);
            activity.nameView.setText(activity.dataSource.getName());
            activity.titleView.setText(activity.dataSource.getTitle());
            // Start and end times arrive as second counts in strings; multiplying by 1000 gives
            // milliseconds, so "1500" becomes 1500000 before formatting.
            activity.timeView.setText("活动时间："
                    + DateUtil.formatStartTime(Long.valueOf(activity.dataSource
                            .getStartTime()) * 1000l)
                    + "-"
                    + DateUtil.formatEndTime(Long.valueOf(activity.dataSource
                            .getEndTime()) * 1000l));
            activity.descView.setText("   "
                    + activity.dataSource.getDescription());
            activity.descView.post(new YiZhenDetailDescPostRunnable(this));
            // 设置状态
            activity.status = Integer
                    .valueOf(activity.dataSource.getStatus());

            // Status 1, 2 and 3 each get their own background, while any other value keeps the
            // current one. A non-numeric status makes Integer.valueOf throw before this point.
            switch (activity.status) {
            case 1:
                activity.statusView.setBackgroundDrawable(activity.getResources()
                        .getDrawable(R.drawable.xc_start_btn_bg));
                break;
            case 2:
                activity.statusView.setBackgroundDrawable(activity.getResources()
                        .getDrawable(R.drawable.xc_ing_btn_bg));
                break;
            case 3:
                activity.statusView.setBackgroundDrawable(activity.getResources()
                        .getDrawable(R.drawable.xc_next_btn_bg));
                break;
            default:
                break;
            }
            // The callback is called without a null check, so setCallback must have run before the
            // load finishes.
            activity.callback.onPeriodLoaded(
                    activity.dataSource.getStartTime(),
                    activity.dataSource.getEndTime());
        } else {
            // With no network connection, the tappable error view is shown. Server format and
            // unknown errors go to the shared error handler instead. Any other error type only
            // hides the loading view.
            if (activity.dataSource.getErrorType() == ErrorType.NETWORK_NOT_CONNECT_ERROR) {
                activity.contentView
                        .setVisibility(View.GONE);
                activity.errorView
                        .setVisibility(View.VISIBLE);

            } else if (activity.dataSource.getErrorType() == ErrorType.SERVER_REPLY_FORMAT_ERROR
                    || activity.dataSource.getErrorType() == ErrorType.SERVER_UNKNOW_ERROR) {

                activity.errorHandler.showError();
                activity.errorView.setVisibility(View.GONE);
                activity.contentView.setVisibility(View.GONE);
            }
        }
    }
}
