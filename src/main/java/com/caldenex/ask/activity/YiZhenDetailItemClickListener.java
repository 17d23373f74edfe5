/*
 * Each tap on a question row appends a fixed click marker to the screen's queryParams. When the
 * tapped row is itself a TextView, its text is then toggled between full and two lines.
 */
package com.caldenex.ask.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/** A tapped question of the clinic opens or folds its answer text. */
final class YiZhenDetailItemClickListener implements AdapterView.OnItemClickListener {

    private final YiZhenDetailActivity activity;

    YiZhenDetailItemClickListener(YiZhenDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.queryParams += "&点击=问题";
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            // Any limit other than Integer.MAX_VALUE opens the text fully, and a full text folds
            // back to two lines.
            t.setMaxLines(t.getMaxLines() == Integer.MAX_VALUE ? 2 : Integer.MAX_VALUE);
        }
    }
}
