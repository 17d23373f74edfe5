/*
 * Callback that receives the chosen type string from the feedback type picker.
 */
package com.caldenex.ask.view;

public interface SelectFeedBackPopupWindow$OnLeiXingClickListener {

	void onLeiXingClick(String leiXing);
}
