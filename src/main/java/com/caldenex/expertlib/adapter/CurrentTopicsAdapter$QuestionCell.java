/*
 * Row view for the topics list: the constructor inflates the topic item layout into the row and
 * keeps the title and content views. bind fills them from the owning adapter's featured entries,
 * while CurrentTopicsAdapter writes regular topics into the same fields directly.
 */
package com.caldenex.expertlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.ask.R;

public class CurrentTopicsAdapter$QuestionCell extends LinearLayout {
	final CurrentTopicsAdapter owner;
	TextView titleView;
	TextView contentView;

	public CurrentTopicsAdapter$QuestionCell(CurrentTopicsAdapter owner, Context context) {
		super(context);
		this.owner = owner;
		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = li.inflate(R.layout.a_current_topic_item, (ViewGroup) getRootView(), true);
		titleView = (TextView) view.findViewById(R.id.a_research_topic_item_title);
		contentView = (TextView) view.findViewById(R.id.content_view);
	}

	/**
	 * pos is an index among featured topics, so it is only valid below the source's featured
	 * count.
	 */
	public void bind(int pos) {
		titleView.setText(owner.dataSource.getFeaturedTitle(pos));
		contentView.setText(owner.dataSource.getFeaturedContent(pos));
	}
}
