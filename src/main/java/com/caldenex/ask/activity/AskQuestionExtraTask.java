/*
 * Reloads the home badge counts in the background. When the load succeeds, the ask count is stored
 * as the int "ask_num" in the "homeBadgeinfo" preferences; a failed load leaves the stored value
 * as it was.
 */
package com.caldenex.ask.activity;

import android.content.Context;
import android.os.AsyncTask;

import com.caldenex.ask.data.BadgeRepository;

/** Beside the question: fetches the home badges again so "my questions" shows the new count. */
final class AskQuestionExtraTask extends AsyncTask<String, Void, Boolean> {

    private final AskQuestionActivity activity;
    private final BadgeRepository badges;

    AskQuestionExtraTask(AskQuestionActivity activity) {
        this.activity = activity;
        this.badges = new BadgeRepository(activity.getApplicationContext());
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return badges.load();
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        if (!ok) return;
        int asks;
        // A count that is not a number, such as null or an empty string, is stored as 0.
        try {
            asks = Integer.parseInt(badges.getAskNum());
        } catch (NumberFormatException e) {
            asks = 0;
        }
        activity.getApplicationContext().getSharedPreferences("homeBadgeinfo", Context.MODE_PRIVATE).edit()
                .putInt("ask_num", asks).commit();
    }
}
