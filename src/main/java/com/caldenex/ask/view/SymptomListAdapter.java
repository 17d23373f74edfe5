/*
 * Shows the symptoms of the first disease in the search result as a two-line list, reading the
 * list afresh from the view on every call, so it always follows the view's current searchResult.
 */
package com.caldenex.ask.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldenex.ask.user.CommonSearchIdName;
import com.caldenex.ask.user.CommonSearchJib;

/** The symptoms of the disease found. */
final class SymptomListAdapter extends BaseAdapter {

	private final SearchDiseaseView view;

	SymptomListAdapter(SearchDiseaseView view) {
		this.view = view;
	}

	private java.util.List getList() {
		// Only the first jib entry is used; an empty jib list throws IndexOutOfBoundsException
		// here instead of giving an empty list.
		return ((CommonSearchJib) view.searchResult.getJibList().get(0)).getSymptoms();
	}

	@Override
	public int getCount() {
		return getList().size();
	}

	@Override
	public Object getItem(int position) {
		return getList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(view.activity).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		// Rows reuse the recycled view; the first line shows the symptom's search name and the
		// second line is left blank.
		CommonSearchIdName item = (CommonSearchIdName) getItem(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getSearchName());
		((TextView) convertView.findViewById(android.R.id.text2)).setText("");
		return convertView;
	}
}
