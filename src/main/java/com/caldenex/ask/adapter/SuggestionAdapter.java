package com.caldenex.ask.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The search input's drop-down of known keywords; ArrayAdapter's filter keeps the ones that start
 * with the typed text.
 */
public final class SuggestionAdapter extends ArrayAdapter<String> {

	public SuggestionAdapter(Context context, String[] keywords) {
		super(context, android.R.layout.simple_dropdown_item_1line, keywords);
	}
}
