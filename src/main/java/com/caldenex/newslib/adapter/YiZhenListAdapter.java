package com.caldenex.newslib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldenex.ask.R;
import com.caldenex.newslib.data.YiZhenListData;

/**
 * The free clinics, newest first: name and time.
 */
public final class YiZhenListAdapter extends BaseAdapter {

	private Context context;
	private YiZhenListData dataSource;

	public YiZhenListAdapter(Context context) {
		this.context = context;
	}

	public final void setDataSource(YiZhenListData dataSource) {
		this.dataSource = dataSource;
	}

	@Override
	public final int getCount() {
		return dataSource == null ? 0 : dataSource.getCount();
	}

	@Override
	public final Object getItem(int pos) {
		return dataSource.getId(pos);
	}

	@Override
	public final long getItemId(int pos) {
		return pos;
	}

	@Override
	public final View getView(int pos, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.yizhen_list_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_name)).setText(dataSource.getName(pos));
		((TextView) convertView.findViewById(R.id.tv_time)).setText(dataSource.getTime(pos));
		return convertView;
	}
}
