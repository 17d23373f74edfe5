/*
 * Makes one centred, single-line text cell per title. getItemId asks IllNameSource for the id at
 * the same position, so the titles and the source must be in the same order.
 */
package com.caldenex.ill.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldenex.ill.data.IllNameSource;

import java.util.List;

/**
 * The illnesses of a department as one row of name cells. Each cell's item id is the illness id
 * from the source.
 */
public final class IllGridAdapter extends BaseAdapter {

	private Context context;
	/**
	 * A raw list, so titles may be any objects; each one is shown through String.valueOf.
	 */
	private List titles;
	private IllNameSource dataSource;

	public IllGridAdapter(Context context, List titles) {
		this.context = context;
		this.titles = titles;
	}

	public void setDataSource(IllNameSource dataSource) {
		this.dataSource = dataSource;
	}

	@Override
	public int getCount() {
		// The count comes only from titles; the source is consulted only for ids.
		return titles.size();
	}

	@Override
	public Object getItem(int pos) {
		return titles.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// setDataSource must be called before ids are requested, or this throws on null.
		return dataSource.getId(pos);
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		// The cast assumes recycled views come from this adapter, which only creates TextViews.
		TextView cell = (TextView) convertView;
		if (cell == null) {
			cell = new TextView(context);
			cell.setGravity(Gravity.CENTER);
			// 10 dp converted to pixels and truncated: at density 1.5 this gives 15 px above and
			// below, and at 2.0 it gives 20 px.
			int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
			cell.setPadding(0, padding, 0, padding);
			cell.setSingleLine(true);
		}
		// String.valueOf turns a null title into the text "null".
		cell.setText(String.valueOf(titles.get(pos)));
		return cell;
	}
}
