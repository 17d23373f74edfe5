/*
 * Loads badge counts off the main thread, then on the UI thread copies them into the owning
 * HomeTabActivity, stores them in the "homeBadgeinfo" preferences, and picks the news and personal
 * tab icons before redrawing the current tab. The activity keeps the running instance in
 * getBadgeTask and starts a new one only while that field is null. onPostExecute clears that field
 * whether or not the load succeeded.
 */
package com.caldenex.ask.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.caldenex.ask.R;
import com.caldenex.ask.data.BadgeRepository;

public class HomeTabActivity$GetHomeBadgeTask extends AsyncTask<Object, Object, Object> {
    /**
     * Set in doInBackground and read in onPostExecute, which AsyncTask runs after it on the UI
     * thread.
     */
    boolean success;
    final HomeTabActivity activity;

    public HomeTabActivity$GetHomeBadgeTask(HomeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... args) {
        // The repository is stored on the activity so that onPostExecute can read the counts back
        // from it.
        activity.badgeRepository = new BadgeRepository(this.activity);
        success = activity.badgeRepository.load();
        return null;
    }

    @Override
    protected void onPostExecute(Object rst) {

        if (success) {

            SharedPreferences badgeInfo = activity.getSharedPreferences("homeBadgeinfo", Context.MODE_PRIVATE);

            activity.newsCount = activity.badgeRepository.getNewsCount();

            try {
                // All three counts fall back to 0 together. For example, if the ask value is "3"
                // and the consult value is "x", askNum is first set to 3 and then reset to 0 by
                // the catch.
                activity.askNum = Integer.parseInt(activity.badgeRepository.getAskNum());
                activity.consultNum = Integer.parseInt(activity.badgeRepository.getConsultNum());
                activity.commentNum = Integer.parseInt(activity.badgeRepository.getCommentNum());
            } catch (Exception e) {
                activity.askNum = 0;
                activity.consultNum = 0;
                activity.commentNum = 0;
            }

            SharedPreferences.Editor badgeInfoEditor = badgeInfo.edit();

            badgeInfoEditor.putInt("news", activity.newsCount);
            badgeInfoEditor.putInt("ask_num", activity.askNum);
            badgeInfoEditor.putInt("consult_num", activity.consultNum);
            badgeInfoEditor.putInt("comment_num", activity.commentNum);
            badgeInfoEditor.commit();


            //健康资讯
            if (activity.newsCount != 0) {
                activity.newsIconNormal = R.drawable.news_badge;
                activity.newsIconSelected = R.drawable.news_selected_badge;
            } else {
                activity.newsIconNormal = R.drawable.news;
                activity.newsIconSelected = R.drawable.news_selected;
            }
            //个人中心
            if (activity.askNum + activity.consultNum + activity.commentNum + activity.extraBadgeCount > 0) {
                activity.personalIconNormal = R.drawable.personal_center_badge;
                activity.personalIconSelected = R.drawable.personal_center_selected_badge;
            } else {
                activity.personalIconNormal = R.drawable.personal_center;
                activity.personalIconSelected = R.drawable.personal_center_selected;
            }

            activity.updateTabs(activity.currentTab);
        }

        // Cleared on both paths so that a later onResume can start a fresh load.
        activity.getBadgeTask = null;
    }
}
