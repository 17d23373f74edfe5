/*
 * Item-click listener that the family-doctor order screen puts on its order list; it keeps that
 * screen but its click method does nothing.
 */
package com.caldenex.ask.view;

import android.view.View;
import android.widget.AdapterView;

public class MyHomeDocotrView$MyItemClickListener implements AdapterView.OnItemClickListener {
	final MyHomeDocotrView homeView;
	public MyHomeDocotrView$MyItemClickListener(MyHomeDocotrView homeView) {
		this.homeView = homeView;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
}
