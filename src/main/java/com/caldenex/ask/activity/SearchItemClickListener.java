/*
 * Opens DrugDetailActivity for the tapped search result, passing the model's id as "id".
 */
package com.caldenex.ask.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** A drug found by the search opens its detail page. */
final class SearchItemClickListener implements AdapterView.OnItemClickListener {

    private final DrugsKeywordActivity activity;

    SearchItemClickListener(DrugsKeywordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions count the header views, so these are subtracted. With one header,
        // position 3 is model row 2, and a tap on the header gives -1, which is ignored.
        int index = position - activity.resultList.getHeaderViewsCount();
        if (index < 0 || index >= activity.searchModel.getCount()) return;
        Intent intent = new Intent(activity, DrugDetailActivity.class);
        intent.putExtra("id", activity.searchModel.getId(index));
        activity.startActivity(intent);
    }
}
