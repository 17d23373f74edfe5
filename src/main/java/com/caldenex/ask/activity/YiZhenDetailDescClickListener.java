package com.caldenex.ask.activity;

import android.view.View;

/** A tap on the description opens it fully, or folds it back to its first lines. */
final class YiZhenDetailDescClickListener implements View.OnClickListener {

    static final int FOLDED_LINES = 3;

    private final YiZhenDetailActivity activity;

    YiZhenDetailDescClickListener(YiZhenDetailActivity activity) {
        this.activity = activity;
    }

    static void toggle(YiZhenDetailActivity activity) {
        boolean folded = activity.descView.getMaxLines() == FOLDED_LINES;
        activity.descView.setMaxLines(folded ? Integer.MAX_VALUE : FOLDED_LINES);
        activity.iconView.setSelected(folded);
    }

    @Override
    public void onClick(View v) {
        toggle(activity);
    }
}
