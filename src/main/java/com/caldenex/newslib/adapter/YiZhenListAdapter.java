/*
 * Shows YiZhenListData in two-line rows: the clinic's name on the first line and its start time on
 * the second. The list is empty until setDataSource is called.
 */
package com.caldenex.newslib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldenex.newslib.data.YiZhenListData;

/**
 * The free clinics: name and start time.
 */
public final class YiZhenListAdapter extends BaseAdapter {

	private Context context;
	private YiZhenListData dataSource;

	public YiZhenListAdapter(Context context) {
		this.context = context;
	}

	public final void setDataSource(YiZhenListData dataSource) {
		this.dataSource = dataSource;
	}

	@Override
	public final int getCount() {
		// A zero count without data keeps getView and getItem from reading a null source.
		return dataSource == null ? 0 : dataSource.getCount();
	}

	@Override
	public final Object getItem(int pos) {
		// Unlike the other adapters, getItem gives the clinic's id from the source, while
		// getItemId below gives only the position.
		return dataSource.getId(pos);
	}

	@Override
	public final long getItemId(int pos) {
		return pos;
	}

	@Override
	public final View getView(int pos, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only without a recycled view; both lines are rewritten on every bind.
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(dataSource.getName(pos));
		((TextView) convertView.findViewById(android.R.id.text2)).setText(dataSource.getStartTime(pos));
		return convertView;
	}
}
