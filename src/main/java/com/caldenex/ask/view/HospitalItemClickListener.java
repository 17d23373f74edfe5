/*
 * Opens HospitalDetails for a tapped hospital row, copying name, phone, address and detail from
 * its JSONObject as strings and also passing a Hospital built from the same object as "resource".
 */
package com.caldenex.ask.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caldenex.ask.activity.HospitalDetails;
import com.caldenex.doc.model.Hospital;

import org.json.JSONObject;

/** A tapped hospital opens its details. */
final class HospitalItemClickListener implements AdapterView.OnItemClickListener {

	private final SearchDiseaseView view;
	private final Activity activity;

	HospitalItemClickListener(SearchDiseaseView view, Activity activity) {
		this.view = view;
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// The cast assumes every row of the list is a JSONObject.
		JSONObject hospital = (JSONObject) item;
		Intent intent = new Intent(activity, HospitalDetails.class);
		// Each missing key becomes an empty string, so the details screen always receives all four
		// text extras.
		intent.putExtra("name", hospital.optString("name", ""));
		intent.putExtra("tel", hospital.optString("tel", ""));
		intent.putExtra("address", hospital.optString("address", ""));
		intent.putExtra("detail", hospital.optString("detail", ""));
		intent.putExtra("resource", new Hospital(hospital));
		activity.startActivity(intent);
	}
}
