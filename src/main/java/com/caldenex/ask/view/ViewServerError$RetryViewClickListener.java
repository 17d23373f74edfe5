package com.caldenex.ask.view;

import android.view.View;

/**
 * A tap on the error view inside a page: it is hidden and disabled (resetError enables it again)
 * and the page loads again.
 */
public class ViewServerError$RetryViewClickListener implements View.OnClickListener {

	final ViewServerError error;

	public ViewServerError$RetryViewClickListener(ViewServerError error) {
		this.error = error;
	}

	@Override
	public void onClick(View v) {
		v.setEnabled(false);
		error.hideError();
		if (error.callback != null) {
			error.callback.retry();
		}
	}
}
