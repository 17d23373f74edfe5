/*
 * Callback that receives one order string; MyHomeDocotrView stores it through
 * setStatisticsListener.
 */
package com.caldenex.ask.view;

public interface MyHomeDocotrView$OnStatisticsListener {
	public void onStatistics(String order);
}
