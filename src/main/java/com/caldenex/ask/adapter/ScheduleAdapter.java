/*
 * Shows the list of PlusTimeInfo given at construction as one single-line row per entry, holding
 * that entry's time text. The adapter keeps the list reference, so changes to that list show after
 * notifyDataSetChanged.
 */
package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldenex.doc.model.PlusTimeInfo;

import java.util.List;

/**
 * An expert's bookable visiting times (PlusTimeInfo), one line each.
 */
public final class ScheduleAdapter extends BaseAdapter {

	private Context context;
	private List times;

	public ScheduleAdapter(Context context, List times) {
		this.context = context;
		this.times = times;
	}

	@Override
	public final int getCount() {
		// A null list counts as no rows.
		return times == null ? 0 : times.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the entry itself, which callers cast to PlusTimeInfo as getView does.
		return times.get(position);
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
		((TextView) convertView.findViewById(android.R.id.text1)).setText(((PlusTimeInfo) times.get(position)).getTime());
		return convertView;
	}
}
