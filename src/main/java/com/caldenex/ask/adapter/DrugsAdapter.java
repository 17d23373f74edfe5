/*
 * Shows each drug of a category as a two-line row, name above maker, in Android's built-in
 * two-line layout. Both values are read by position from the DrugsDataSource given at
 * construction.
 */
package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldenex.ask.data.DrugsDataSource;

/**
 * The drugs of one category: name and maker.
 */
public final class DrugsAdapter extends BaseAdapter {

	private Context context;
	private DrugsDataSource dataSource;

	public DrugsAdapter(Context context, DrugsDataSource dataSource) {
		this.context = context;
		this.dataSource = dataSource;
	}

	@Override
	public final int getCount() {
		return dataSource.getCount();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position, not a drug, so callers read the drug's data from the data source
		// by that position.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Only new rows are inflated. Recycled rows keep the built-in layout and just get new
		// texts.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(dataSource.getName(position));
		((TextView) convertView.findViewById(android.R.id.text2)).setText(dataSource.getFactory(position));
		return convertView;
	}
}
