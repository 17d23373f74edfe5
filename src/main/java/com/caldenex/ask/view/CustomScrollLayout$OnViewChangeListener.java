package com.caldenex.ask.view;

/**
 * Told each time CustomScrollLayout has settled on another page.
 */
public interface CustomScrollLayout$OnViewChangeListener {
	public void onViewChanged();
}
