/*
 * Callback that CustomListView fires when an idle scroll stops on the last row.
 */
package com.caldenex.ask.view;

/**
 * 加载更多回调接口
 */
public interface CustomListView$OnLoadMoreListener {
	public void onLoadMore();
}
