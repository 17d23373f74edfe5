package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldenex.ask.R;
import com.caldenex.ask.support.DrugDataLoader;

/**
 * The common drugs in alphabetical order. The first drug of each initial letter carries the letter
 * as a section header.
 */
public final class DrugListAdapter extends BaseAdapter {

	private Context context;
	private DrugDataLoader loader;

	public DrugListAdapter(Context context, DrugDataLoader loader) {
		this.context = context;
		this.loader = loader;
	}

	@Override
	public final int getCount() {
		return loader.getCount();
	}

	@Override
	public final Object getItem(int position) {
		return loader.getName(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.drug_letter_item, parent, false);
		}
		TextView letterView = (TextView) convertView.findViewById(R.id.tv_head);
		String letter = loader.getLetter(position);
		if (position == 0 || !letter.equals(loader.getLetter(position - 1))) {
			letterView.setVisibility(View.VISIBLE);
			letterView.setText(letter);
		} else {
			letterView.setVisibility(View.GONE);
		}
		((TextView) convertView.findViewById(R.id.tv_name)).setText(loader.getName(position));
		return convertView;
	}
}
