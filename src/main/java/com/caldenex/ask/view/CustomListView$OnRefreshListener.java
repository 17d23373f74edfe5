/*
 * Callback that CustomListView fires when a pull past the header height is released.
 */
package com.caldenex.ask.view;

/**
 * 当拉动改变被调用的接口
 */
public interface CustomListView$OnRefreshListener {
	public void onRefresh();
}
