/*
 * Opens the full text of a tapped consultation record, passing its title and content to the search
 * content screen.
 */
package com.caldenex.ask.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** A tapped consultation record opens its full text. */
final class RecordItemClickListener implements AdapterView.OnItemClickListener {

    private final ConsultRecordActivity activity;

    RecordItemClickListener(ConsultRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as the loader index, with no header offset. Positions outside
        // the loader's count are ignored.
        if (position < 0 || position >= activity.recordLoader.getCount()) return;
        Intent intent = new Intent(activity, CommonSearchContentActivity.class);
        intent.putExtra("title", activity.recordLoader.getTitle(position));
        intent.putExtra("content", activity.recordLoader.getContent(position));
        activity.startActivity(intent);
    }
}
