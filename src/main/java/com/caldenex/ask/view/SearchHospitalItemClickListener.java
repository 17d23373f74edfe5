/*
 * Opens the hospital details screen for a tapped search result. The name, phone, address and
 * detail text from the row's JSON go as separate extras, and a Hospital built from the same object
 * goes along as well.
 */
package com.caldenex.ask.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caldenex.ask.activity.HospitalDetails;
import com.caldenex.doc.model.Hospital;

import org.json.JSONObject;

import com.caldenex.ask.data.SearchDataHolder;

/** A tapped hospital opens its details. */
final class SearchHospitalItemClickListener implements AdapterView.OnItemClickListener {

	private final SearchHospitalView view;
	private final Activity activity;

	SearchHospitalItemClickListener(SearchHospitalView view, Activity activity, SearchDataHolder session) {
		this.view = view;
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		JSONObject hospital = (JSONObject) item;
		Intent intent = new Intent(activity, HospitalDetails.class);
		// A missing key is sent as an empty string.
		intent.putExtra("name", hospital.optString("name", ""));
		intent.putExtra("tel", hospital.optString("tel", ""));
		intent.putExtra("address", hospital.optString("address", ""));
		intent.putExtra("detail", hospital.optString("detail", ""));
		// putExtra only takes this object because Hospital is Parcelable or Serializable.
		intent.putExtra("resource", new Hospital(hospital));
		activity.startActivity(intent);
	}
}
