/*
 * Callback that MyListView calls when a pull-down gesture is released past the threshold.
 */
package com.caldenex.ask.view;

public interface MyListView$OnRefreshListener {
	/**
	 * 刷新数据
	 */
	public void onRefresh();
}
