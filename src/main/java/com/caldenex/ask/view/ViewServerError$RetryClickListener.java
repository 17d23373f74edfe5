package com.caldenex.ask.view;

import android.view.View;

/**
 * A tap on a screen's error view: it is hidden and disabled (resetError enables it again) and the
 * screen loads again.
 */
public class ViewServerError$RetryClickListener implements View.OnClickListener {

	final ViewServerError error;

	public ViewServerError$RetryClickListener(ViewServerError error) {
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
