/*
 * Each click builds a new UpdateChecker with true as its second argument, makes this listener its
 * callback and starts the check. A result with a non-empty url opens that url with a view intent.
 * Failure is passed to the update screen's onCheckFailed, and the no-update and version-checked
 * answers do nothing.
 */
package com.caldenex.ask.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.caldenex.ask.util.UpdateCallback;
import com.caldenex.ask.util.UpdateChecker;
import com.caldenex.ask.util.UpdateInfo;

/** The update button fetches the new version's address and opens it, which downloads the package. */
final class UpdateClickListener implements View.OnClickListener, UpdateCallback {

    private final UpdateCheck activity;

    UpdateClickListener(UpdateCheck activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UpdateChecker checker = new UpdateChecker(activity, true);
        checker.setCallback(this);
        checker.checkUpdate();
    }

    @Override
    public void onUpdateResult(UpdateInfo info) {
        // A null info or an empty url opens nothing.
        if (info != null && info.getUrl().length() > 0) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUrl())));
        }
    }

    @Override
    public void onCheckFailed() {
        activity.onCheckFailed();
    }

    @Override
    public void onNoUpdate() {
    }

    @Override
    public void onVersionChecked(UpdateInfo info) {
    }
}
