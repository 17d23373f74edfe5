/*
 * Shows a free clinic's questions and answers in two-line rows, with the question first and the
 * answer second. When tabType is 1, both lines get the colours from the app's resources.
 */
package com.caldenex.expertlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldenex.ask.R;
import com.caldenex.doc.data.YiZhenDataSource;

/**
 * The questions answered in a free clinic: question and the doctor's answer. Tab 1 (past clinics)
 * uses the same other text colours as the clinic header.
 */
public final class YiZhenAdapter extends BaseAdapter {

	private Context context;
	private YiZhenDataSource dataSource;
	/**
	 * Fixed at construction, so every row of one adapter is styled the same way.
	 */
	private int tabType;

	public YiZhenAdapter(Context context, YiZhenDataSource dataSource, int tabType) {
		this.context = context;
		this.dataSource = dataSource;
		this.tabType = tabType;
	}

	@Override
	public int getCount() {
		// There is no null check here, so the source passed to the constructor must not be null.
		return dataSource.getCount();
	}

	@Override
	public Object getItem(int pos) {
		return pos;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
			// Colours are set only when a row is inflated. That is enough because recycled rows
			// come from this same adapter and so already carry the same tab's colours; any other
			// tabType keeps the layout's default colours.
			if (tabType == 1) {
				((TextView) convertView.findViewById(android.R.id.text1)).setTextColor(context.getResources().getColor(R.color.chat_bg_pressed));
				((TextView) convertView.findViewById(android.R.id.text2)).setTextColor(context.getResources().getColor(R.color.yizhen_fragment_time_txt));
			}
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(dataSource.getQuestion(pos));
		((TextView) convertView.findViewById(android.R.id.text2)).setText(dataSource.getAnswer(pos));
		// The question and answer are written on every bind, so recycled rows never keep earlier
		// text.
		return convertView;
	}
}
