/*
 * Wraps the view with id error_view, looked up in an activity or in a given root. That view gets a
 * retry click listener built around this object, and the show, hide and reset methods toggle its
 * visibility. StartAsyTask is the retry callback a screen registers through setCallback.
 */
package com.caldenex.ask.view;

import android.app.Activity;
import android.view.View;
import com.caldenex.ask.R;

public class ViewServerError {
	public interface StartAsyTask {
		public void retry();
	}
	View errorView;

	StartAsyTask callback;
	private Activity activity;

	public ViewServerError(Activity context) {
		this.activity = context;
		errorView = context.findViewById(R.id.error_view);
		errorView.setOnClickListener(new ViewServerError$RetryClickListener(
				this));
	}

	public ViewServerError(Activity context,View root) {
		this.activity = context;
		errorView = root.findViewById(R.id.error_view);
		errorView.setOnClickListener(new ViewServerError$RetryViewClickListener(
				this));
	}
	
	public final void setCallback(StartAsyTask callback) {
		this.callback = callback;
	}

	/**
	 * Unlike hideError, this also re-enables the view in case it had been disabled.
	 */
	public final void resetError() {
		errorView.setVisibility(View.GONE);
		errorView.setEnabled(true);
	}

	public final void showError() {
		errorView.setVisibility(View.VISIBLE);
	}

	public final void hideError() {
		errorView.setVisibility(View.GONE);
	}
	
	public final void hideErrorView(){
		errorView.setVisibility(View.GONE);
	}
}
