/*
 * Starts a new search on the hosting screen for a tapped symptom of the disease view, using the
 * item's search name. The row item must be a CommonSearchIdName and the activity a
 * CommonSearchListActivity, or a cast fails.
 */
package com.caldenex.ask.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caldenex.ask.activity.CommonSearchListActivity;
import com.caldenex.ask.user.CommonSearchIdName;

/** A tapped symptom of the disease is searched in turn. */
final class SymptomItemClickListener implements AdapterView.OnItemClickListener {

	private final SearchDiseaseView view;
	private final Activity activity;

	SymptomItemClickListener(SearchDiseaseView view, Activity activity) {
		this.view = view;
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		((CommonSearchListActivity) activity).searchFor(((CommonSearchIdName) item).getSearchName());
	}
}
