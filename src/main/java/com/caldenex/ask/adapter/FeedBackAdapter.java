package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldenex.ask.R;
import com.caldenex.ask.data.FeedBackDataManager;

/**
 * The user's feedback and the answers to it, oldest first: who wrote, when, and the text.
 */
public final class FeedBackAdapter extends BaseAdapter {

	private Context context;
	private FeedBackDataManager dataManager;

	public FeedBackAdapter(Context context) {
		this.context = context;
	}

	public final void setDataManager(FeedBackDataManager dataManager) {
		this.dataManager = dataManager;
	}

	@Override
	public final int getCount() {
		return dataManager == null ? 0 : dataManager.getCount();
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
			convertView = LayoutInflater.from(context).inflate(R.layout.feedback_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_name)).setText(dataManager.getSender(position));
		((TextView) convertView.findViewById(R.id.tv_time)).setText(dataManager.getTime(position));
		((TextView) convertView.findViewById(R.id.tv_content)).setText(dataManager.getContent(position));
		return convertView;
	}
}
