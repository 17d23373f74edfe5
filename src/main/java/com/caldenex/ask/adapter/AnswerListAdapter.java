package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldenex.ask.R;
import com.caldenex.ask.model.QuestionDetailData;

/**
 * The answers to a question: the doctor, the answer and its time.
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
		return detailData == null ? 0 : detailData.getAnswerCount();
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.answer_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_name)).setText(detailData.getAnswerDoctor(position));
		((TextView) convertView.findViewById(R.id.tv_content)).setText(detailData.getAnswerContent(position));
		((TextView) convertView.findViewById(R.id.tv_time)).setText(detailData.getAnswerTime(position));
		return convertView;
	}
}
