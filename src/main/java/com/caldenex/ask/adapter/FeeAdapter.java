/*
 * Shows a telephone doctor's fee options in Android's built-in single-choice row. Each row shows
 * the name and price joined by two spaces and is checked when its FeeItem reports itself selected.
 * The list comes from the constructor, and a null list counts as empty.
 */
package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.caldenex.ask.entity.FeeItem;

import java.util.List;

/**
 * The fee choices of a telephone doctor: what is bought and its price, the chosen one checked.
 */
public final class FeeAdapter extends BaseAdapter {

	private Context context;
	private List feeList;

	public FeeAdapter(Context context, List feeList) {
		this.context = context;
		this.feeList = feeList;
	}

	@Override
	public final int getCount() {
		return feeList == null ? 0 : feeList.size();
	}

	@Override
	public final Object getItem(int position) {
		return feeList.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
		}
		// Elements are cast to FeeItem, so the list must hold only FeeItem objects.
		FeeItem fee = (FeeItem) feeList.get(position);
		CheckedTextView feeView = (CheckedTextView) convertView.findViewById(android.R.id.text1);
		feeView.setText(fee.getName() + "  " + fee.getPrice());
		// The check mark is set from the item's own selected state on every bind, so a recycled
		// row never keeps another fee's check.
		feeView.setChecked(fee.isSelected());
		return convertView;
	}
}
