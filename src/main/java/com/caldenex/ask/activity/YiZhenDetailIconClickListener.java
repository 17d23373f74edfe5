package com.caldenex.ask.activity;

import android.view.View;

/** The arrow beside the description opens or folds it, as a tap on the text does. */
final class YiZhenDetailIconClickListener implements View.OnClickListener {

    private final YiZhenDetailActivity activity;

    YiZhenDetailIconClickListener(YiZhenDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        YiZhenDetailDescClickListener.toggle(activity);
    }
}
