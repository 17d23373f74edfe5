/*
 * Handles a share outcome on the caring-friends screen. A result of "complete" starts a SubmitTask
 * with argument 0, and any non-empty message then shows as a short toast.
 */
package com.caldenex.ask.activity;

import android.widget.Toast;

/** Shows a share result on the caring-friends page; a finished share earns its points. */
final class ResultRunnable implements Runnable {

    private final CaringFriendsActivity activity;
    private final String result;
    private final String message;

    ResultRunnable(CaringFriendsActivity activity, String result, String message) {
        this.activity = activity;
        this.result = result;
        this.message = message;
    }

    @Override
    public void run() {
        // Calling equals on the literal keeps a null result from throwing.
        if ("complete".equals(result)) {
            new com.caldenex.ask.remote.api.share.SubmitTask(activity, 0).execute();
        }
        if (message != null && message.length() > 0) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
