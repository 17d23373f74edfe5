package com.caldenex.ask.activity;

import android.view.View;

/** A dot under the guide shows the page of its index (the dot's tag). */
final class DotClickListener implements View.OnClickListener {

    private final GuidanceActivity activity;

    DotClickListener(GuidanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        activity.setCurrentDot(position);
        GuidanceActivity.showPage(activity, position);
    }
}
