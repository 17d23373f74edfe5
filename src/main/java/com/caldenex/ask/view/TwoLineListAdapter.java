/*
 * Base adapter for two-line lists: subclasses supply getCount and getItem, and each JSONObject
 * item is shown as the values under the title and text keys given at construction.
 */
package com.caldenex.ask.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.json.JSONObject;

/** The server's records of a search result, each as two lines: the values of two of its keys. */
abstract class TwoLineListAdapter extends BaseAdapter {

	private final String titleKey;
	private final String textKey;

	TwoLineListAdapter(String titleKey, String textKey) {
		this.titleKey = titleKey;
		this.textKey = textKey;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		// Items must be JSONObjects; a missing key shows as an empty line. SymptomQuestionAdapter,
		// for example, passes the keys "title" and "content".
		JSONObject item = (JSONObject) getItem(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(item.optString(titleKey, ""));
		((TextView) convertView.findViewById(android.R.id.text2)).setText(item.optString(textKey, ""));
		return convertView;
	}
}
