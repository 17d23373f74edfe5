/*
 * Turns each element of the list given to setData into one row of the search-history layout, with
 * its text in the name field. An unset list yields no rows.
 */
package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldenex.ask.R;

import java.util.List;

/**
 * The stored search words. The list is shared with the caller, which changes it and then calls
 * notifyDataSetChanged.
 */
public final class HistoryAdapter extends BaseAdapter {

	private Context context;
	private List items;

	public HistoryAdapter(Context context) {
		this.context = context;
	}

	public final void setData(List items) {
		this.items = items;
	}

	@Override
	public final int getCount() {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.search_history_item_view, parent, false);
			// The clear button is hidden once, when the row is inflated. Recycled rows stay hidden
			// because nothing here makes the button visible again.
			convertView.findViewById(R.id.search_history_item_clear).setVisibility(View.GONE);
		}
		((TextView) convertView.findViewById(R.id.search_history_item_name)).setText(String.valueOf(items.get(position)));
		return convertView;
	}
}
