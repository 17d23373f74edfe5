/*
 * Builds a frame holding a ListView and a centred empty-state text, and backs the list with one
 * adapter that asks the subclass for the count, titles, subtitles and tap action. A subclass loads
 * its data in refreshData and then calls showItems to display it; getContentView is the view the
 * favourites screen puts on the page.
 */
package com.caldenex.ask.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * One page of the favourites screen: a list of marked items, with a line of text when there are
 * none. A tap opens the item.
 */
abstract class CollectPageView {

	final Activity activity;
	final FrameLayout rootView;
	final ListView listView;
	/**
	 * Rows use the platform's two-line layout, filled from itemTitle and itemSubtitle; items are
	 * just their positions, so only the subclass knows the data.
	 */
	final BaseAdapter adapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return itemCount();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Views are recycled, so both texts are set again on every bind.
				convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false);
			}
			((TextView) convertView.findViewById(android.R.id.text1)).setText(itemTitle(position));
			((TextView) convertView.findViewById(android.R.id.text2)).setText(itemSubtitle(position));
			return convertView;
		}
	};

	CollectPageView(Activity activity, String emptyText) {
		this.activity = activity;
		rootView = new FrameLayout(activity);
		listView = new ListView(activity);
		rootView.addView(listView);
		TextView emptyView = new TextView(activity);
		emptyView.setText(emptyText);
		emptyView.setTextColor(Color.parseColor("#636363"));
		emptyView.setGravity(Gravity.CENTER);
		rootView.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// The list shows the empty text itself whenever the adapter has no items.
		listView.setEmptyView(emptyView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tap passes only the row position; the subclass reads its own data for it.
				openItem(position);
			}
		});
	}

	/** Shows the items read last; the list gets its adapter once the subclass has its data. */
	final void showItems() {
		if (listView.getAdapter() == null) {
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	abstract int itemCount();

	abstract String itemTitle(int position);

	abstract String itemSubtitle(int position);

	abstract void openItem(int position);

	/** Reads the marked items again. */
	public abstract void refreshData();

	public final View getContentView() {
		return rootView;
	}
}
