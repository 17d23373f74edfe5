/*
 * Lists the visiting dates held in the popup's expertData, one line per ScheduleTime, and colours
 * the row whose position equals the popup's selectedIndex; the item click listener sets that
 * index, so the adapter reads all of its state from the popup.
 */
package com.caldenex.ask.view;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldenex.doc.model.ScheduleTime;

/** An expert's visiting dates (ScheduleTime): date, weekday and half day; the chosen one highlighted. */
class ExpertDataAdapter extends BaseAdapter {

	private final SelectExpertDataPopupWindow window;

	ExpertDataAdapter(SelectExpertDataPopupWindow window) {
		this.window = window;
	}

	@Override
	public int getCount() {
		return window.expertData.size();
	}

	@Override
	public Object getItem(int position) {
		return window.expertData.get(position);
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
		// The cast assumes every entry of expertData is a ScheduleTime.
		ScheduleTime time = (ScheduleTime) window.expertData.get(position);
		TextView text = (TextView) convertView.findViewById(android.R.id.text1);
		text.setText(time.getTime() + "  " + time.getWeek() + "  " + time.getHalfDay());
		// The colour is set on every bind, not only on the chosen row, because a recycled row
		// would otherwise keep an earlier row's highlight.
		text.setTextColor(position == window.selectedIndex ? Color.parseColor("#3dafe5") : Color.parseColor("#333333"));
		return convertView;
	}
}
