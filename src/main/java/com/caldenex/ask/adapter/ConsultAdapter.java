package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldenex.ask.R;
import com.caldenex.ask.data.ConsultDataManager;

/**
 * The user's consultations: question, time, state (0 not answered, 12 rated, else answered) and a
 * "new" badge while the item's read flag is set (the list clears it when the user comes back from
 * the detail).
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
			convertView = LayoutInflater.from(context).inflate(R.layout.consult_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_title)).setText(dataManager.getItem(position).getTitle());
		((TextView) convertView.findViewById(R.id.tv_time)).setText(dataManager.getItem(position).getTime());
		long status = dataManager.getItem(position).getStatus();
		String state;
		if (status == 0L) {
			state = "未回复";
		} else if (status == 12L) {
			state = "已评价";
		} else {
			state = "已回复";
		}
		((TextView) convertView.findViewById(R.id.tv_type)).setText(state);
		convertView.findViewById(R.id.iv_new).setVisibility(dataManager.getItem(position).isRead() ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
