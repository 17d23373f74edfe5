/*
 * Shows the drugs of the SearchModel given at construction as two-line rows, with the name over
 * the maker, both looked up by position. The model supplies the count, so the list reflects the
 * model after each notifyDataSetChanged.
 */
package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldenex.ask.model.SearchModel;

/**
 * The drugs found for a keyword: name and maker.
 */
public final class SearchResultAdapter extends BaseAdapter {

	private Context context;
	private SearchModel model;

	public SearchResultAdapter(Context context, SearchModel model) {
		this.context = context;
		this.model = model;
	}

	@Override
	public final int getCount() {
		return model.getCount();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position instead of a drug; a result is read from the model by that
		// position.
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
		((TextView) convertView.findViewById(android.R.id.text1)).setText(model.getName(position));
		((TextView) convertView.findViewById(android.R.id.text2)).setText(model.getFactory(position));
		return convertView;
	}
}
