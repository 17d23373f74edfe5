/*
 * Keeps the rating prompt's state in string preferences and decides when each prompt variant may
 * appear. markYes and markNo are called from EstimateDialog's buttons, and both shouldShow checks
 * read those same keys. As a result, one acceptance or three refusals turn off both variants. The
 * show methods post the dialog's creation to the main looper of the given context.
 */
package com.caldenex.askxywy.domain.estimate.helper;

import android.content.Context;
import android.os.Handler;

import com.caldenex.askxywy.domain.estimate.dialog.EstimateDialog;
import com.caldenex.askxywy.preference.PreferenceHelper;

public class EstimateHelper {

    public static void markYes(Context context) {
        PreferenceHelper.getInstance(context).putString("KEY_ESTIMATE_YES",
                "1");
    }

    /**
     * Increments a refusal count stored as a decimal string, starting at "1" when the value is
     * absent or empty; for example, "2" becomes "3". A stored value that is not an integer makes
     * Integer.parseInt throw NumberFormatException.
     */
    public static void markNo(Context context) {
        String count = PreferenceHelper.getInstance(context).getString(
                "KEY_ESTIMATE_NO");
        if (count != null && count.length() > 0) {
            PreferenceHelper.getInstance(context).putString(
                    "KEY_ESTIMATE_NO",
                    String.valueOf(Integer.parseInt(count) + 1));
        } else {
            PreferenceHelper.getInstance(context).putString(
                    "KEY_ESTIMATE_NO",
                    "1");
        }
    }

    /**
     * Variant 1 appears only when there is no acceptance, there are fewer than three refusals, and
     * the stored launch count is at least three. A missing launch count returns false.
     */
    public static boolean shouldShowAll(Context context) {
        String yesFlag = PreferenceHelper.getInstance(context).getString(
                "KEY_ESTIMATE_YES");
        if (yesFlag != null && yesFlag.length() > 0 && yesFlag.equals("1")) {
            return false;
        }
        String noCount = PreferenceHelper.getInstance(context).getString(
                "KEY_ESTIMATE_NO");
        if (noCount != null && noCount.length() > 0
                && Integer.parseInt(noCount) >= 3) {
            return false;
        }
        String launchTimes = PreferenceHelper.getInstance(context).getString(
                "KEY_CONTINUE_LAUNCH_TIMES");
        if (launchTimes != null
                && Integer.parseInt(launchTimes) >= 3) {
            return true;
        }
        return false;
    }

    /**
     * Variant 2 skips the launch-count test, so it appears whenever there is no acceptance and
     * there are fewer than three refusals.
     */
    public static boolean shouldShowGood(Context context) {
        String yesFlag = PreferenceHelper.getInstance(context).getString(
                "KEY_ESTIMATE_YES");
        if (yesFlag != null && yesFlag.length() > 0 && yesFlag.equals("1")) {
            return false;
        }
        String noCount = PreferenceHelper.getInstance(context).getString(
                "KEY_ESTIMATE_NO");
        if (noCount != null && noCount.length() > 0
                && Integer.parseInt(noCount) >= 3) {
            return false;
        }
        return true;
    }

    public static void showAllDialog(final Context context) {
        if (shouldShowAll(context)) {
            // Posting to the main looper builds the dialog on the UI thread, after the current
            // call returns, even when the caller is already on the main thread.
            Handler handler = new Handler(context.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    new EstimateDialog(context).showForType(1);
                }
            });
        }
    }

    public static void showGoodDialog(final Context context) {
        if (shouldShowGood(context)) {
            Handler handler = new Handler(context.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    new EstimateDialog(context).showForType(2);
                }
            });
        }
    }
}
