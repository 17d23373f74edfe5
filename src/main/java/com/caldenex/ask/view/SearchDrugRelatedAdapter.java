/*
 * Lists the drugs of the current search in Android's built-in two-line row, name above and disease
 * below. It reads the view's user data on every call, so the rows follow whatever the view holds
 * at the next refresh.
 */
package com.caldenex.ask.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldenex.ask.user.SearchItem;

/** The drugs the search found, with the illness each treats. */
final class SearchDrugRelatedAdapter extends BaseAdapter {

	private final SearchDrugView view;

	SearchDrugRelatedAdapter(SearchDrugView view) {
		this.view = view;
	}

	@Override
	public int getCount() {
		// A null drug list counts as empty, so the list shows no rows instead of failing.
		return view.userData.getDrugs() == null ? 0 : view.userData.getDrugs().size();
	}

	@Override
	public Object getItem(int position) {
		return view.userData.getDrugs().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when the list has no recycled view to hand back; otherwise
			// the old one is refilled.
			convertView = LayoutInflater.from(view.activity).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		SearchItem item = (SearchItem) getItem(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getName());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(item.getDisease());
		return convertView;
	}
}
