/*
 * Shows the doctors of the view's current search result, each as a two-line row built from its
 * JSON fields, and reads the result again on every call.
 */
package com.caldenex.ask.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.json.JSONObject;

/** The doctors who treat the disease found. */
final class DoctorAdapter extends BaseAdapter {

	private final SearchDiseaseView view;

	DoctorAdapter(SearchDiseaseView view) {
		this.view = view;
	}

	@Override
	public int getCount() {
		return view.searchResult.getDoctors().size();
	}

	@Override
	public Object getItem(int position) {
		return view.searchResult.getDoctors().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with the view's activity; recycled rows have both lines set again below.
			convertView = LayoutInflater.from(view.activity).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		// Items are JSONObject doctors; missing fields print as empty, so a doctor without a title
		// shows the name and a trailing space.
		JSONObject item = (JSONObject) getItem(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(item.optString("name", "") + " " + item.optString("title", ""));
		((TextView) convertView.findViewById(android.R.id.text2)).setText(item.optString("hospital", ""));
		return convertView;
	}
}
