/*
 * Shows drug names from a DrugDataLoader in vertical rows, each with a letter header above the
 * name. It also implements SectionIndexer so a fast-scroll index can jump by letter. A new section
 * starts at position 0 and wherever getLetter differs from the letter at the position before.
 * Every method here uses that same test, so the loader's rows must be grouped by letter for the
 * sections to be unique.
 */
package com.caldenex.ask.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.caldenex.ask.support.DrugDataLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The common drugs in alphabetical order. The first drug of each initial letter carries the letter
 * as a section header; the letters are the sections of the list's index strip.
 */
public final class DrugListAdapter extends BaseAdapter implements SectionIndexer {

	private Context context;
	private DrugDataLoader loader;

	public DrugListAdapter(Context context, DrugDataLoader loader) {
		this.context = context;
		this.loader = loader;
	}

	@Override
	public final int getCount() {
		return loader.getCount();
	}

	@Override
	public final Object getItem(int position) {
		return loader.getName(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final Object[] getSections() {
		List<String> letters = new ArrayList<String>();
		for (int i = 0; i < getCount(); i++) {
			// For the letters A, A, B, C, C this yields the sections A, B, C. A letter that
			// reappears after a different one would be listed twice.
			if (i == 0 || !loader.getLetter(i).equals(loader.getLetter(i - 1))) {
				letters.add(loader.getLetter(i));
			}
		}
		return letters.toArray();
	}

	@Override
	public final int getPositionForSection(int section) {
		// Counting from -1 makes the first section start section 0. With A, A, B, C, C, section 2
		// returns position 3, and a section past the end returns -1.
		int found = -1;
		for (int i = 0; i < getCount(); i++) {
			if (i == 0 || !loader.getLetter(i).equals(loader.getLetter(i - 1))) {
				found++;
				if (found == section) {
					return i;
				}
			}
		}
		return -1;
	}

	@Override
	public final int getSectionForPosition(int position) {
		int section = -1;
		for (int i = 0; i <= position && i < getCount(); i++) {
			if (i == 0 || !loader.getLetter(i).equals(loader.getLetter(i - 1))) {
				section++;
			}
		}
		// Counts section starts up to the given position: with A, A, B, position 1 gives 0 and
		// position 2 gives 1. An empty list leaves -1, which is clamped to 0.
		return Math.max(section, 0);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Rows are built in code with the header at child 0 and the name at child 1. The lines
		// below depend on that order.
		LinearLayout row = (LinearLayout) convertView;
		if (row == null) {
			row = new LinearLayout(context);
			row.setOrientation(LinearLayout.VERTICAL);
			float density = context.getResources().getDisplayMetrics().density;
			TextView letterView = new TextView(context);
			letterView.setBackgroundColor(Color.parseColor("#eeeeee"));
			letterView.setPadding((int) (12 * density), (int) (2 * density), 0, (int) (2 * density));
			row.addView(letterView);
			TextView nameView = new TextView(context);
			nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			nameView.setPadding((int) (12 * density), (int) (12 * density), 0, (int) (12 * density));
			row.addView(nameView);
		}
		TextView letterView = (TextView) row.getChildAt(0);
		String letter = loader.getLetter(position);
		// The header is hidden rather than removed, so a recycled row can show it again.
		if (position == 0 || !letter.equals(loader.getLetter(position - 1))) {
			letterView.setVisibility(View.VISIBLE);
			letterView.setText(letter);
		} else {
			letterView.setVisibility(View.GONE);
		}
		((TextView) row.getChildAt(1)).setText(loader.getName(position));
		return row;
	}
}
