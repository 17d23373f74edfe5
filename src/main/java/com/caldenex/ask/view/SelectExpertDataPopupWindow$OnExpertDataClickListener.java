/*
 * Callback that reports the index of the chosen expert data item.
 */
package com.caldenex.ask.view;

public interface SelectExpertDataPopupWindow$OnExpertDataClickListener {

	void onExpertDataClick(int type);
}
