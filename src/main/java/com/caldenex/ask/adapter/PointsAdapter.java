/*
 * Shows each earning rule of the PointsData given at construction as a two-line row, with the
 * title above its points, both read by position. The adapter keeps no list of its own; the row
 * count comes straight from the data.
 */
package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldenex.ask.data.PointsData;

/**
 * The ways to earn points: what to do and how many points it gives.
 */
public final class PointsAdapter extends BaseAdapter {

	private Context context;
	private PointsData pointsData;

	public PointsAdapter(Context context, PointsData pointsData) {
		this.context = context;
		this.pointsData = pointsData;
	}

	@Override
	public final int getCount() {
		return pointsData.getCount();
	}

	@Override
	public final Object getItem(int position) {
		// Hands back the position rather than a rule, so a caller uses it to query the PointsData.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(pointsData.getTitle(position));
		((TextView) convertView.findViewById(android.R.id.text2)).setText(pointsData.getPoints(position));
		return convertView;
	}
}
