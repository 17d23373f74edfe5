/*
 * Opens the article of a tapped comment row.
 */
package com.caldenex.ask.activity;

import android.view.View;
import android.widget.AdapterView;

/** A comment row opens its article. */
final class CommentItemClickListener implements AdapterView.OnItemClickListener {

    private final MyCommentListActivity activity;

    CommentItemClickListener(MyCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions count header rows, so the headers are subtracted. With one header,
        // position 3 is data index 2, and taps that fall outside the data range do nothing.
        int index = position - activity.listView.getHeaderViewsCount();
        if (index >= 0 && index < activity.newsDataSource.getCount()) {
            MyCommentListActivity.openNewsDetail(activity, index);
        }
    }
}
