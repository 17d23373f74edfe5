/*
 * Callback that ElasticScrollView invokes when a pull is released past its threshold.
 */
package com.caldenex.ask.view;

public interface ElasticScrollView$OnRefreshListener
{
	public void onRefresh();
}
