/*
 * Fills a list from a QuestionSource. It builds a QuestionCell for each new row and rebinds
 * recycled cells. setQuestionSource must be called before the list asks for its count, since
 * getCount reads the source directly.
 */
package com.caldenex.ill.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.caldenex.ill.data.QuestionSource;

public final class IllQuestuionAdapter extends BaseAdapter {
	
	private Context context = null;
	private QuestionSource questionSource = null;
	
	public IllQuestuionAdapter(Context context) {
		this.context = context;
	}
	
	public void setQuestionSource(QuestionSource questionSource) {
		this.questionSource = questionSource;
	}

	@Override
	public int getCount() {
		return questionSource.getCount();
	}

	@Override
	public Object getItem(int position) {
		// The item is the position itself. Callers read the data from the source.
		return position;	
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IllQuestuionAdapter$QuestionCell cell = null;
		
		// A new cell gets its texts in the constructor, and a recycled one is updated through its
		// setters.
		if (convertView == null) {
			String title = questionSource.getTitle(position);
			String subtitle = questionSource.getSubtitle(position);
			questionSource.getIcon(position);
			cell = new IllQuestuionAdapter$QuestionCell(
					this,
					context,
					title,
					subtitle);
		} else {
			// The cast holds because every view this adapter returns is a QuestionCell.
			cell = (IllQuestuionAdapter$QuestionCell) convertView;
			cell.setTitle(questionSource.getTitle(position));
			cell.setSubtitle(questionSource.getSubtitle(position));
		}
		
		return cell;
	}

}
