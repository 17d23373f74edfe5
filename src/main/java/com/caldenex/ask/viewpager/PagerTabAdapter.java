/*
 * Builds each tab as a transparent Button with 16sp text, labelled from the titles passed to
 * setTitles.
 */
package com.caldenex.ask.viewpager;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

/**
 * The tabs of a CommonViewPagerTab: one button per title, in page order.
 */
public class PagerTabAdapter implements TabViewProvider {

	private final Context context;
	/**
	 * Starts as an empty array, so tabs created before setTitles have blank labels.
	 */
	private String[] titles = new String[0];

	public PagerTabAdapter(Context context) {
		this.context = context;
	}

	public final void setTitles(String[] titles) {
		this.titles = titles;
	}

	@Override
	public View createTabView(int position) {
		Button tab = new Button(context);
		tab.setBackgroundColor(Color.TRANSPARENT);
		tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		// An out-of-range position gets an empty label: with three titles, position 3 shows ""
		// instead of throwing.
		tab.setText(position >= 0 && position < titles.length ? titles[position] : "");
		return tab;
	}
}
