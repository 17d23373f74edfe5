/*
 * Builds a plain button for each tab position, labelled with the category's name. The button has a
 * transparent background and 16 sp text.
 */
package com.caldenex.newslib.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import com.caldenex.ask.view.TabAdapter;
import com.caldenex.newslib.data.NewsCategories;

/**
 * One tab button per news category, named after it. ScrollableTabView colours the selected one.
 */
public final class NewsTabAdapter implements TabAdapter {

	private Context context;
	private NewsCategories categories;

	public NewsTabAdapter(Context context) {
		this.context = context;
	}

	public final void setCategories(NewsCategories categories) {
		this.categories = categories;
	}

	@Override
	public final View getTabView(int pos) {
		Button tab = new Button(context);
		tab.setBackgroundColor(Color.TRANSPARENT);
		tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		// A position outside the names list gives an empty label. setCategories must be called
		// before tabs are built, since categoryNames is read without a null check.
		tab.setText(pos >= 0 && pos < categories.categoryNames.size() ? String.valueOf(categories.categoryNames.get(pos)) : "");
		return tab;
	}
}
