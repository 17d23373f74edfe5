/*
 * Shows ConsultDetailData in Android's two-line rows. The first line is the sender and the time
 * joined by two spaces; the second is the message. Until setDetailData is called the list is
 * empty.
 */
package com.caldenex.expertlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldenex.doc.model.ConsultDetailData;

/**
 * The exchange of one consultation with an expert: who wrote, when, and the text.
 */
public final class ConsultDetailAdapter extends BaseAdapter {

	private Context context;
	private ConsultDetailData detailData;

	public ConsultDetailAdapter(Context context) {
		this.context = context;
	}

	public void setDetailData(ConsultDetailData detailData) {
		this.detailData = detailData;
	}

	@Override
	public int getCount() {
		// A zero count keeps the list from asking getView for rows before the data is set.
		return detailData == null ? 0 : detailData.getCount();
	}

	@Override
	public Object getItem(int pos) {
		// Returns the position itself, not a message; callers read the content from the data
		// object.
		return pos;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when there is no recycled view; recycled rows are refilled
			// below, so both lines must be set on every call.
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(detailData.getSender(pos) + "  " + detailData.getTime(pos));
		((TextView) convertView.findViewById(android.R.id.text2)).setText(detailData.getMessage(pos));
		return convertView;
	}
}
