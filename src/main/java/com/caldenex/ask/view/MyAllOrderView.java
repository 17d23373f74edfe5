package com.caldenex.ask.view;

import android.app.Activity;

/**
 * The first page of the order screen: all of the user's orders.
 */
public class MyAllOrderView extends OrderPageView {

	/** Set while the orders are loaded or loading; clearing it makes the next reload fetch them. */
	public boolean hasLoaded = false;

	public MyAllOrderView(Activity activity) {
		super(activity, "1");
	}

	@Override
	boolean isLoaded() {
		return hasLoaded;
	}

	@Override
	void setLoaded(boolean loaded) {
		hasLoaded = loaded;
	}
}
