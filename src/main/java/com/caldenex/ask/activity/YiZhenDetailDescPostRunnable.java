package com.caldenex.ask.activity;

import android.view.View;

/** Once the description is laid out: a long one is folded to its first lines and gets the arrow. */
final class YiZhenDetailDescPostRunnable implements Runnable {

    private final YiZhenDetailActivity activity;

    YiZhenDetailDescPostRunnable(YiZhenDetailActivity$GetYiZhenAsyncTask task) {
        this.activity = task.activity;
    }

    @Override
    public void run() {
        boolean longText = activity.descView.getLineCount() > YiZhenDetailDescClickListener.FOLDED_LINES;
        activity.iconView.setVisibility(longText ? View.VISIBLE : View.GONE);
        activity.iconView.setSelected(false);
        if (longText) activity.descView.setMaxLines(YiZhenDetailDescClickListener.FOLDED_LINES);
    }
}
