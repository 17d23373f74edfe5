/*
 * Feeds FavoriteData rows to a list as MyFavoritesAdapter$QuestionView rows. It keeps a selection
 * flag per row while selection mode is on. setDataSource must come before setSelectionMode or any
 * list call, since each of these reads dataSource.
 */
package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.caldenex.ask.data.FavoriteData;

import java.util.Arrays;

public final class MyFavoritesAdapter extends BaseAdapter {
	
	private Context context;
	/**
	 * One flag per row, sized when selection mode is turned on, and null otherwise.
	 */
	private boolean selection[];
	private boolean selectionMode;
	FavoriteData dataSource;
	
	public MyFavoritesAdapter(final Context context) {
		this.context = context;
	}
	
	/**
	 * Valid only in selection mode and for an index below the size the array got then; otherwise
	 * the array access throws.
	 */
	public final void setItemChecked(final int index, final boolean checked) {
		selection[index] = checked;
	}
	
	public final void setDataSource(final FavoriteData dataSource) {
		this.dataSource = dataSource;
	}
	
	public final void setSelectionMode(final boolean selectionMode) {
		this.selectionMode = selectionMode;
		if (this.selectionMode) {
			// The length is fixed at dataSource.size() at this moment, so rows added later have no
			// flag until selection mode is set again.
			selection = new boolean[dataSource.size()];
			Arrays.fill(selection, false);
		} else {
			selection = null;
		}
	} 
	
	@Override
	public final int getCount() {
		return dataSource.size();
	}

	@Override
	public final Object getItem(final int position) {
		// Returns the position boxed as an Integer, not the favorite itself.
		return position;
	}

	@Override
	public final long getItemId(final int position) {
		return dataSource.getId(position);
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		MyFavoritesAdapter$QuestionView view;
		// A new row is built only when there is nothing to recycle; a reused row has its title and
		// status overwritten.
		if (convertView == null) {
			view = new MyFavoritesAdapter$QuestionView(this, context, dataSource.getTitle(position), dataSource.getStatus(position));
		} else {
			view = (MyFavoritesAdapter$QuestionView) convertView;
			view.setTitle(dataSource.getTitle(position));
			view.setStatus(dataSource.getStatus(position));
		}
		if (selectionMode) {
			view.setCheckBoxVisible(true);
			// Reads the stored flag so a recycled row does not show another row's tick.
			view.setChecked(selection[position]);
		} else {
			view.setCheckBoxVisible(false);
		}
		return view;
	}

}
