/*
 * Fills a grid with the FeeItems of the list passed at construction, one two-line cell each, with
 * the name above the price. The list reference is kept, not copied, and getView casts each element
 * to FeeItem, so the list must hold only FeeItems.
 */
package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldenex.ask.entity.FeeItem;

import java.util.List;

/**
 * A telephone doctor's services in a grid: what is bought and its price.
 */
public final class ServiceGridAdapter extends BaseAdapter {

	private Context context;
	private List services;

	public ServiceGridAdapter(Context context, List services) {
		this.context = context;
		this.services = services;
	}

	@Override
	public final int getCount() {
		// A null list gives no cells.
		return services == null ? 0 : services.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the FeeItem object itself, so a click handler can read it directly.
		return services.get(position);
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
		FeeItem service = (FeeItem) services.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(service.getName());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(service.getPrice());
		return convertView;
	}
}
