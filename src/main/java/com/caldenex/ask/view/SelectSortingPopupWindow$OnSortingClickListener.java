/*
 * Callback taking a chosen sort item string and its int index.
 */
package com.caldenex.ask.view;

public abstract interface SelectSortingPopupWindow$OnSortingClickListener {
	abstract void onSortingClick(String sortItem, int which);
}
