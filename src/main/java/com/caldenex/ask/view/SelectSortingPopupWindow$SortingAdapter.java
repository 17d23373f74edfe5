/*
 * Adapts the sort popup's option array to built-in single-line rows. It reads the window's array
 * and current choice each time a row is drawn, so once the current sorting changes, a refresh
 * recolours the rows.
 */
package com.caldenex.ask.view;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** The sort options, the current one in the highlight colour. */
public class SelectSortingPopupWindow$SortingAdapter extends BaseAdapter {

	final SelectSortingPopupWindow window;

	public SelectSortingPopupWindow$SortingAdapter(SelectSortingPopupWindow window) {
		this.window = window;
	}

	@Override
	public int getCount() {
		return window.sortItems.length;
	}

	@Override
	public Object getItem(int position) {
		return window.sortItems[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(window.context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		TextView text = (TextView) convertView.findViewById(android.R.id.text1);
		text.setText(window.sortItems[position]);
		// The option equal to the current sorting is drawn blue and every other one dark grey.
		// equals is called on the option, so a null current sorting simply highlights nothing.
		text.setTextColor(window.sortItems[position].equals(window.currentSorting) ? Color.parseColor("#3dafe5")
				: Color.parseColor("#333333"));
		return convertView;
	}
}
