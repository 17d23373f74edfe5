/*
 * Shows each consultation from the ConsultDataManager set through setDataManager as a two-line
 * row. The question goes on the first line; the second holds the doctor, the time, a state text
 * and an unread mark. The state is worked out from the numeric status on every bind.
 */
package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldenex.ask.data.ConsultDataManager;

/**
 * The user's consultations: question, doctor, time, state (0 not answered, 12 rated, else answered)
 * and a "new reply" mark until the item is read (the list marks it read when the user opens it).
 */
public final class ConsultAdapter extends BaseAdapter {

	private Context context;
	private ConsultDataManager dataManager;

	public ConsultAdapter(Context context) {
		this.context = context;
	}

	public final void setDataManager(ConsultDataManager dataManager) {
		this.dataManager = dataManager;
	}

	@Override
	public final int getCount() {
		// With no data manager yet, the list counts as empty.
		return dataManager == null ? 0 : dataManager.getCount();
	}

	@Override
	public final Object getItem(int position) {
		return dataManager.getItem(position);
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
		// The second line joins doctor name, time and state with two spaces between each. It adds
		// the new-reply mark only when isRead returns false.
		ConsultDataManager.Consult consult = dataManager.getItem(position);
		long status = consult.getStatus();
		String state;
		// Statuses are compared as longs. Any value other than 0 and 12, such as 5, falls through
		// to the answered text.
		if (status == 0L) {
			state = "未回复";
		} else if (status == 12L) {
			state = "已评价";
		} else {
			state = "已回复";
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(consult.getContent());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(consult.getDoctorName() + "  " + consult.getTime()
				+ "  " + state + (!consult.isRead() ? "  新回复" : ""));
		return convertView;
	}
}
