/*
 * List row that shows one consult record's title and content. The constructor inflates the row
 * layout into the row itself and keeps its two text views. The setters let ConsultRecordAdapter
 * refill a recycled row without inflating again.
 */
package com.caldenex.expertlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.ask.R;

public class ConsultRecordAdapter$ConsultListView extends LinearLayout {
	final ConsultRecordAdapter owner;
	private TextView titleView;
	private TextView contentView;

	public ConsultRecordAdapter$ConsultListView(ConsultRecordAdapter owner, Context context, String title, String content) {
		super(context);
		this.owner = owner;
		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A view with no parent is its own root, so the layout is attached directly under this
		// LinearLayout and the returned view is this row.
		View view = li.inflate(R.layout.a_topic_record_list_item, (ViewGroup) getRootView(), true);

		titleView = (TextView) view.findViewById(R.id.title_view_6);
		titleView.setText(title);

		contentView = (TextView) view.findViewById(R.id.a_research_record_list_item_content);
		contentView.setText(content);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setContent(String content) {
		contentView.setText(content);
	}
}
