/*
 * Fills a list with two-line feedback rows read by position from a FeedBackDataManager that is set
 * after construction. The first line joins sender and time, and the second holds the content plus
 * any reply. Until setDataManager runs, getCount reports zero rows.
 */
package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldenex.ask.data.FeedBackDataManager;

/**
 * The user's feedback and the answers to it: who wrote, when, the text and the reply, if any.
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
		// With no manager there are zero rows, so the list does not ask getView for a row before
		// one is set.
		return dataManager == null ? 0 : dataManager.getCount();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the boxed position rather than a record, so callers read fields through the
		// manager.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled row is reused as it is; the platform's two-line layout is inflated only
			// when there is none.
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(dataManager.getSender(position) + "  " + dataManager.getTime(position));
		// A null or empty reply adds nothing. Otherwise the reply goes on a new line after a
		// label, so content "A" with reply "B" shows "A", a line break, the label, then "B".
		String reply = dataManager.getReply(position);
		((TextView) convertView.findViewById(android.R.id.text2)).setText(dataManager.getContent(position)
				+ (reply == null || reply.length() == 0 ? "" : "\n回复：" + reply));
		return convertView;
	}
}
