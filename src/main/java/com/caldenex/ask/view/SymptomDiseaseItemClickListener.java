/*
 * Turns a tapped related disease into a new search on the hosting screen. The activity must be a
 * CommonSearchListActivity, or the cast fails.
 */
package com.caldenex.ask.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caldenex.ask.activity.CommonSearchListActivity;

/** A tapped disease the symptom may point to is searched in turn. */
final class SymptomDiseaseItemClickListener implements AdapterView.OnItemClickListener {

	private final SearchSymptomView view;
	private final Activity activity;

	SymptomDiseaseItemClickListener(SearchSymptomView view, Activity activity) {
		this.view = view;
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// The name follows the disease adapter's rule: a JSON item gives its name key, anything
		// else its string form.
		String name = item instanceof org.json.JSONObject ? ((org.json.JSONObject) item).optString("name", "") : String.valueOf(item);
		((CommonSearchListActivity) activity).searchFor(name);
	}
}
