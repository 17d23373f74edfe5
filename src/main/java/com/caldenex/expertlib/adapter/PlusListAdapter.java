/*
 * Shows PlusListModel in two-line rows. The first line is the doctor and the hospital; the second
 * is the time and the status, each pair joined by two spaces. The list stays empty until
 * setListModel is called.
 */
package com.caldenex.expertlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldenex.doc.data.PlusListModel;

/**
 * The user's bookings with experts: the expert, the hospital, the time and the booking's state.
 */
public final class PlusListAdapter extends BaseAdapter {

	private Context context;
	private PlusListModel listModel;

	public PlusListAdapter(Context context) {
		this.context = context;
	}

	public void setListModel(PlusListModel listModel) {
		this.listModel = listModel;
	}

	@Override
	public int getCount() {
		// With no model the count is 0, so getView never runs against a null model.
		return listModel == null ? 0 : listModel.getCount();
	}

	@Override
	public Object getItem(int pos) {
		// The position stands in for the item; callers index the model with it.
		return pos;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only without a recycled view; both text lines are rewritten below for every
			// row, so recycled rows show no stale text.
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(listModel.getDoctorName(pos) + "  " + listModel.getHospital(pos));
		((TextView) convertView.findViewById(android.R.id.text2)).setText(listModel.getTime(pos) + "  " + listModel.getStatus(pos));
		return convertView;
	}
}
