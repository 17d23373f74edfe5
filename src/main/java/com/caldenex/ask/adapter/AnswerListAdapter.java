/*
 * Shows each answer as a two-line row, doctor name above answer text, read by position from the
 * QuestionDetailData given through setDetailData. Until that data is set, the list reports no
 * rows.
 */
package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldenex.ask.model.QuestionDetailData;

/**
 * The answers to a question: the doctor and the answer.
 */
public final class AnswerListAdapter extends BaseAdapter {

	private Context context;
	private QuestionDetailData detailData;

	public AnswerListAdapter(Context context) {
		this.context = context;
	}

	public final void setDetailData(QuestionDetailData detailData) {
		this.detailData = detailData;
	}

	@Override
	public final int getCount() {
		return detailData == null ? 0 : detailData.getCount();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself rather than an answer object, so callers look the answer up
		// in the detail data.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Only new rows are inflated. Recycled rows already hold the built-in two-line layout and
		// just get new texts.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(detailData.getDoctorName(position));
		((TextView) convertView.findViewById(android.R.id.text2)).setText(detailData.getAnswer(position));
		return convertView;
	}
}
