/*
 * Adapts QuestionData to rows of MyQuestionAdapter$MyQuestionCell, with optional per-row selection
 * flags. setDataSource must come first, since the count, ids, views and setSelectionMode all read
 * dataSource.
 */
package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.caldenex.ask.data.QuestionData;
import com.caldenex.ask.model.QuestionItem;

import java.util.Arrays;

public final class MyQuestionAdapter extends BaseAdapter {
	
	private QuestionData dataSource;
	private boolean selection[];
	private boolean selectionMode;
	private Context context;
	
	public MyQuestionAdapter(final Context context) {
		this.context = context;
	}
	
	/**
	 * Throws unless selection mode has been turned on at least once and index is below the array
	 * length set then.
	 */
	public final void setItemChecked(final int index, final boolean checked) {
		selection[index] = checked;
	}

	public final void setDataSource(final QuestionData questions) {
		this.dataSource = questions;
	}
	
	/**
	 * Turning the mode off keeps the old array; turning it on again replaces it with a cleared one
	 * sized to the current data.
	 */
	public final void setSelectionMode(final boolean selectionMode) {
		this.selectionMode = selectionMode;
		if (this.selectionMode) {
			selection = new boolean[dataSource.size()];
			Arrays.fill(selection, false);
		}
	}
	
	@Override
	public final int getCount() {
		return dataSource.size();
	}

	@Override
	public final Object getItem(int idx) {
		return idx;
	}

	@Override
	public final long getItemId(int idx) {
		QuestionData questions = this.dataSource;
		// Out-of-range positions map to 0 instead of throwing; for example, idx 5 with 3 items
		// gives 0.
		return idx >= 0 && idx < questions.items.size() ? ((QuestionItem) questions.items.get(idx)).getId() : 0L;
	}

	@Override
	public final View getView(int idx, View convertView, ViewGroup parent) {
		MyQuestionAdapter$MyQuestionCell cell;
		if (convertView == null) {
			// For a recycled cell, all four bound fields are rewritten, so only the checkbox state
			// below depends on selection mode.
			cell = new MyQuestionAdapter$MyQuestionCell(this, context, dataSource.getTitle(idx), dataSource.getSubtitle(idx), dataSource.hasBadge(idx), dataSource.getStatus(idx));
		} else {
			cell = (MyQuestionAdapter$MyQuestionCell) convertView;
			cell.setTitle(dataSource.getTitle(idx));
			cell.setSubtitle(dataSource.getSubtitle(idx));
			cell.setBadgeVisible(dataSource.hasBadge(idx));
			cell.setStatus(dataSource.getStatus(idx));
		}
		if (selectionMode) {
			cell.setCheckBoxVisible(true);
			cell.setChecked(selection[idx]);
		} else {
			cell.setCheckBoxVisible(false);
		}
		return cell;
	}

}
