package com.caldenex.ask.view;

import android.app.Activity;

/**
 * The last page of the order screen: the orders the user has still to rate.
 */
public class MyCommentOrderView extends OrderPageView {

	/** Set while the orders are loaded or loading; clearing it makes the next reload fetch them. */
	public boolean loading = false;

	public MyCommentOrderView(Activity activity) {
		super(activity, "4");
	}

	@Override
	boolean isLoaded() {
		return loading;
	}

	@Override
	void setLoaded(boolean loaded) {
		loading = loaded;
	}
}
