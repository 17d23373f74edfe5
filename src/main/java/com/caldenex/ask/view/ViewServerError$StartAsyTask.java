package com.caldenex.ask.view;

public abstract interface ViewServerError$StartAsyTask {
	/**
	 * Implemented by screens that can start their failed data load again.
	 */
	public void retry();
}
