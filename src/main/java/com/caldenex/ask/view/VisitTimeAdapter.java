/*
 * Lists the popup window's items, one line each, reading window.items on every call instead of
 * keeping its own copy.
 */
package com.caldenex.ask.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** A family doctor's visiting times, one line each. */
class VisitTimeAdapter extends BaseAdapter {

	private final HomeDoctorVisitTimePopupWindow window;

	VisitTimeAdapter(HomeDoctorVisitTimePopupWindow window) {
		this.window = window;
	}

	@Override
	public int getCount() {
		return window.items.size();
	}

	@Override
	public Object getItem(int position) {
		return window.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(window.context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(String.valueOf(window.items.get(position)));
		return convertView;
	}
}
