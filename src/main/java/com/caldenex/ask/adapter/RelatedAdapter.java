/*
 * Shows the questions of a model-package QuestionLoader, set after construction, as two-line rows
 * of title and content read by position. Until setQuestionLoader runs the list has no rows, and a
 * newly set loader appears only after notifyDataSetChanged.
 */
package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldenex.ask.model.QuestionLoader;

/**
 * The questions related to a drug: title and the start of the answer.
 */
public final class RelatedAdapter extends BaseAdapter {

	private Context context;
	private QuestionLoader loader;

	public RelatedAdapter(Context context) {
		this.context = context;
	}

	public final void setQuestionLoader(QuestionLoader loader) {
		this.loader = loader;
	}

	@Override
	public final int getCount() {
		// A missing loader counts as zero rows, so getView is not asked for a row before one is
		// set.
		return loader == null ? 0 : loader.getCount();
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
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(loader.getTitle(position));
		((TextView) convertView.findViewById(android.R.id.text2)).setText(loader.getContent(position));
		return convertView;
	}
}
