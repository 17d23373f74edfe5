/*
 * Feeds consult records from a ConsultRecordSource into a list. It builds a ConsultListView for
 * each new position and refills recycled rows with the title and content at that position.
 */
package com.caldenex.expertlib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.caldenex.doc.data.ConsultRecordSource;

public final class ConsultRecordAdapter extends BaseAdapter {
	ConsultRecordSource records;
	Context context;

	public ConsultRecordAdapter(Context context) {
		this.context = context;
	}

	public void setRecords(ConsultRecordSource sources) {
		// Has to be called before the list first asks for its count, because getCount reads the
		// source directly.
		records = sources;
	}

	@Override
	public int getCount() {
		return records.getCount();
	}

	@Override
	public Object getItem(int pos) {
		return null;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		ConsultRecordAdapter$ConsultListView cell = null;
		if (convertView == null) {
			cell = new ConsultRecordAdapter$ConsultListView(this, context, records.getTitle(pos), records.getContent(pos));
		} else {
			// Recycled views are cast directly, so this adapter must only receive rows it created
			// itself.
			cell = (ConsultRecordAdapter$ConsultListView) convertView;
			cell.setTitle(records.getTitle(pos));
			cell.setContent(records.getContent(pos));
		}
		return cell;
	}
}
