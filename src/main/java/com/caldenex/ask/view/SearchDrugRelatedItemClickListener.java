/*
 * Opens the drug detail screen for a tapped drug row, passing the drug's id under the key id.
 */
package com.caldenex.ask.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caldenex.ask.activity.DrugDetailActivity;
import com.caldenex.ask.user.SearchItem;

/** A tapped drug opens its detail page. */
final class SearchDrugRelatedItemClickListener implements AdapterView.OnItemClickListener {

	private final SearchDrugView view;
	private final Activity activity;

	SearchDrugRelatedItemClickListener(SearchDrugView view, Activity activity) {
		this.view = view;
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		Intent intent = new Intent(activity, DrugDetailActivity.class);
		// Expects the row item to be a SearchItem, as SearchDrugRelatedAdapter supplies; any other
		// type fails this cast.
		intent.putExtra("id", ((SearchItem) item).getId());
		activity.startActivity(intent);
	}
}
