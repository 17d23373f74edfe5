/*
 * Opens ExpertDetailActivity for a tapped doctor row, sending its "id" as a long "docId" with the
 * same fixed "comefrom" marker the disease search uses.
 */
package com.caldenex.ask.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caldenex.ask.activity.ExpertDetailActivity;

import org.json.JSONObject;

import com.caldenex.ask.data.SearchDataHolder;

/** A tapped doctor opens the expert's page. */
final class DoctorListItemClickListener implements AdapterView.OnItemClickListener {

	private final SearchDoctorView view;
	private final Activity activity;

	DoctorListItemClickListener(SearchDoctorView view, Activity activity, SearchDataHolder searchData) {
		this.view = view;
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// The cast assumes every row of the list is a JSONObject.
		JSONObject doctor = (JSONObject) item;
		long docId;
		try {
			// optString gives "" for a missing key, so an absent or non-numeric id throws
			// NumberFormatException and the tap is ignored instead of opening a page with no
			// doctor.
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
