/*
 * Turns a tap on a search-result row into a launch of ExpertDetailActivity: the row's JSONObject
 * supplies its "id", which is parsed as a long and sent as "docId" together with a fixed
 * "comefrom" marker.
 */
package com.caldenex.ask.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caldenex.ask.activity.ExpertDetailActivity;

import org.json.JSONObject;

/** A tapped doctor opens the expert's page. */
final class DoctorItemClickListener implements AdapterView.OnItemClickListener {

	private final SearchDiseaseView view;
	private final Activity activity;

	DoctorItemClickListener(SearchDiseaseView view, Activity activity) {
		this.view = view;
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// The cast assumes the list's adapter holds JSONObjects; any other item type throws
		// ClassCastException here.
		JSONObject doctor = (JSONObject) item;
		long docId;
		try {
			// A missing id becomes "" and fails the parse, as does a non-numeric one, and the tap
			// is then ignored; e.g. " 42 " opens doctor 42 but "abc" opens nothing.
			docId = Long.parseLong(doctor.optString("id", "").trim());
		} catch (NumberFormatException e) {
			return;
		}
		Intent intent = new Intent(activity, ExpertDetailActivity.class);
		intent.putExtra("docId", docId);
		intent.putExtra("comefrom", "CommonSearchListActivity");
		activity.startActivity(intent);
	}
}
