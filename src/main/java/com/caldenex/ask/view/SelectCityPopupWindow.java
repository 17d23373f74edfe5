/*
 * Shows a full-screen focusable popup that lists cities, with the province list hidden. The
 * adapter and click listeners receive this window. An item click reaches the static selectCity,
 * which records the chosen name, notifies the optional listener and dismisses the window. A cancel
 * control is wired to its own listener.
 */
package com.caldenex.ask.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import com.caldenex.ask.R;

/**
 * 选择城市弹框
 * 
 *
 */

public class SelectCityPopupWindow extends PopupWindow {

	CityListAdapter areaAdapter;
	private ListView provinceList;
	private View contentView;
	/**
	 * Set only in selectCity; the constructor argument of the same name goes to the adapter, not
	 * this field.
	 */
	String selectedCity;
	private Context context;

	private ListView cityList;

	public SelectCityPopupWindow(Context context,String selectedCity) {
		super(context);
		this.context = context;

		contentView = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.ask_select_city_popup, null);
		provinceList = (ListView) contentView.findViewById(R.id.province_list);
		// Only the city list is used in this popup; the province list stays hidden.
		provinceList.setVisibility(View.GONE);
		cityList = (ListView) contentView.findViewById(R.id.city_list);
		// The adapter gets the initial selection so it can mark the current city.
		areaAdapter = new CityListAdapter(this,context,selectedCity);

		cityList.setAdapter(areaAdapter);
		contentView.findViewById(R.id.city_cancel).setOnClickListener(
				new CityCancelClickListener(this));
		cityList.setOnItemClickListener(new CityItemClickListener(this));

		setContentView(contentView);
		setWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setAnimationStyle(R.style.popup_window_animation);
		ColorDrawable dw = new ColorDrawable(0x50000000);
		// A non-null background drawable lets PopupWindow handle outside touches and the back key
		// for this focusable window.
		setBackgroundDrawable(dw);

	}

	/**
	 * Static helper for the item-click listener: reads the city string at the position from the
	 * adapter, stores it, calls the listener if one is set, then closes the popup.
	 */
	static void selectCity(SelectCityPopupWindow window, int position) {
		window.selectedCity = (String) window.areaAdapter.getItem(position);
		String city = window.selectedCity;
		if (window.listener != null) {
			window.listener.onAreaSelected(city);
		}
		window.dismiss();
	}

	public final void setOnSelectAreaListener(SelectCityPopupWindow$onSelectAreaListener listener) {
		this.listener = listener;
	}
	SelectCityPopupWindow$onSelectAreaListener listener;

}
