/*
 * Full-screen popup listing sort options, with a fluent setter that stores a click callback. The
 * constructor inflates one of two layouts, chosen by how many options there are, and installs
 * three helper listeners built around this window: a dismiss click on the outer view, an adapter
 * and item-click handler on the list, and a touch listener on the content. It then sets size,
 * focus, animation and a tinted background.
 */
package com.caldenex.ask.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import com.caldenex.ask.R;

public class SelectSortingPopupWindow extends PopupWindow {

	Context context;
	String[] sortItems;
	LayoutInflater inflater;
	SelectSortingPopupWindow$OnSortingClickListener listener;
	View contentView;
	String currentSorting;
	
	/**
	 * Returns this, so the setter can be chained straight after construction. The listener field
	 * stays null until this is called.
	 */
	public final SelectSortingPopupWindow setOnSortingClickListener(SelectSortingPopupWindow$OnSortingClickListener listener) {
		this.listener = listener;
		return this;
	}
	
	public SelectSortingPopupWindow(Context ctx, String[] sorts, String selectedSorting) {
		super(ctx);
		
		this.context = ctx;
		this.sortItems = sorts;
		this.currentSorting = selectedSorting;
		
		LayoutInflater layoutInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// sorts must be non-null because its length is read here. Six or fewer items use the short
		// layout; seven or more use the long one.
		if(this.sortItems.length < 7) {
			contentView = layoutInflater.inflate(R.layout.ask_select_sorting_popup, null);
		} else {
		    contentView = layoutInflater.inflate(R.layout.ask_select_sorting_popup_long, null);
		}
		contentView.findViewById(R.id.select_sorting_popup_window_0513).setOnClickListener(new SelectSortingPopupWindow$SortingDismissListener(this));
		
		ListView listView = (ListView) contentView.findViewById(R.id.list_view_4);
		listView.setAdapter(new SelectSortingPopupWindow$SortingAdapter(this));
		listView.setOnItemClickListener(new SelectSortingPopupWindow$SortingItemClickListener(this));

		this.setContentView(contentView);
		
		// Both dimensions fill the parent. setFocusable(true) lets the window take focus while it
		// is shown.
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
	    this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);

		this.setFocusable(true);
		
		this.setAnimationStyle(R.style.popup_window_animation);
		// The colour is ARGB black with alpha 0x50, giving a translucent backdrop.
		this.setBackgroundDrawable(new ColorDrawable(0x50000000));
		
		contentView.setOnTouchListener(new SelectSortingPopupWindow$SortingTouchListener(this));
	}
}
