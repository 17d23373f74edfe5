/*
 * Fragment that shows one GridView of dates: setters store the adapter and click listeners, and
 * onCreateView inflates the grid once and attaches whichever of them are set. Later calls return
 * the same grid, so setters called after the first onCreateView do not reach it.
 */
package com.roomorama.caldroid;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.caldenex.askxywy.R;

public class DateGridFragment extends Fragment {

	public final void useDefaultLayout() {
		layoutId = R.layout.caldroid_date_grid;
	}
	
	private AdapterView.OnItemClickListener onItemClickListener;

	public final void setItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
	
	private AdapterView.OnItemLongClickListener onItemLongClick;

	public final void setItemLongClickListener(AdapterView.OnItemLongClickListener onItemLongClick) {
		this.onItemLongClick = onItemLongClick;
	}
	
	private DateGridAdapter datesAdapter;
	
	public final void setGridAdapter(DateGridAdapter adapter) {
		datesAdapter = adapter;
	}
	
	private GridView gridView;
	private int layoutId = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {
		// Zero means no layout was chosen, so the default grid layout is used, the same one
		// useDefaultLayout sets.
		if (layoutId == 0) {
			layoutId = R.layout.caldroid_date_grid;
		}
		if (gridView == null) {
			gridView = (GridView) inflater.inflate(layoutId, container, false);
			// Attach the adapter to the gridView
			if (datesAdapter != null) {
				gridView.setAdapter(datesAdapter);
			}
			if (onItemClickListener != null) {
				gridView.setOnItemClickListener(onItemClickListener);
			}
			if (onItemLongClick != null) {
				gridView.setOnItemLongClickListener(onItemLongClick);
			}
		} else {
			// Reuse the existing grid: detach it from its old parent first
			ViewGroup parent = (ViewGroup) gridView.getParent();
			if (parent != null) {
				parent.removeView(gridView);
			}
		}
		return gridView;
	}
	
	
}
