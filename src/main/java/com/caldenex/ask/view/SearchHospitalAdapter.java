package com.caldenex.ask.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.json.JSONObject;

/** The hospitals the search found, with their addresses. */
final class SearchHospitalAdapter extends BaseAdapter {

	private final SearchHospitalView view;

	SearchHospitalAdapter(SearchHospitalView view, byte unused) {
		this.view = view;
	}

	@Override
	public int getCount() {
		return view.items.size();
	}

	@Override
	public Object getItem(int position) {
		return view.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(view.activity).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		JSONObject item = (JSONObject) getItem(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(item.optString("name", ""));
		((TextView) convertView.findViewById(android.R.id.text2)).setText(item.optString("address", ""));
		return convertView;
	}
}
