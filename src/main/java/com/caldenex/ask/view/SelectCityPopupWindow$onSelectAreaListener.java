/*
 * Callback that receives the city name the user chose in the city picker.
 */
package com.caldenex.ask.view;

public interface SelectCityPopupWindow$onSelectAreaListener {

	void onAreaSelected(String city);
}
