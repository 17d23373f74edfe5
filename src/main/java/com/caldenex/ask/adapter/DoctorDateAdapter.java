/*
 * Lists visiting times in Android's built-in one-line row, showing each element of the list given
 * at construction as its String.valueOf text.
 */
package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * A family doctor's visiting times, one line each.
 */
public final class DoctorDateAdapter extends BaseAdapter {

	private Context context;
	private List items;

	public DoctorDateAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public final int getCount() {
		// A null list is treated as empty.
		return items == null ? 0 : items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(String.valueOf(items.get(position)));
		return convertView;
	}
}
