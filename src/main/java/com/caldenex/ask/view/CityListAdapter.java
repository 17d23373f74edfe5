/*
 * Lists "全国" at position 0 and the provinces from CityDataSource after it, one text row each,
 * highlighting the row whose name equals the name passed in.
 */
package com.caldenex.ask.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldenex.expertlib.data.city.CityDataSource;

/**
 * The places of the city filter: "全国" (everywhere), then every province and municipality. The one
 * chosen before is shown in the highlight colour.
 */
class CityListAdapter extends BaseAdapter {

	static final String EVERYWHERE = "全国";

	private final SelectCityPopupWindow window;
	private final Context context;
	private final String selected;

	CityListAdapter(SelectCityPopupWindow window, Context context, String selected) {
		this.window = window;
		this.context = context;
		this.selected = selected;
	}

	@Override
	public int getCount() {
		// One row more than there are provinces, for the everywhere entry.
		return CityDataSource.getProvinceCount() + 1;
	}

	@Override
	public Object getItem(int position) {
		// Positions after 0 are shifted by one; for example, position 3 shows province index 2.
		return position == 0 ? EVERYWHERE : CityDataSource.getProvinceName(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		TextView text = (TextView) convertView.findViewById(android.R.id.text1);
		String place = (String) getItem(position);
		text.setText(place);
		// The colour is set on every bind because recycled rows keep the colour of their last
		// place; a null selection highlights nothing.
		text.setTextColor(place.equals(selected) ? Color.parseColor("#3dafe5") : Color.parseColor("#333333"));
		return convertView;
	}
}
