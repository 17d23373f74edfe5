/*
 * Child row of the city picker showing one city name. The constructor inflates the level-two cell
 * into the row, and setName lets CityAdapter relabel a recycled row.
 */
package com.caldenex.ill.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.ask.R;

public class CityAdapter$CityView extends LinearLayout {
	final CityAdapter owner;
	private TextView nameView;
	LinearLayout container;

	public CityAdapter$CityView(CityAdapter owner, Context context, String name) {
		super(context);
		this.owner = owner;
		LayoutInflater li = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = li.inflate(R.layout.d_cell_set_city_level2, (ViewGroup) getRootView(), true);
		// The lookup runs on the row itself and finds the layout because the cell was just
		// inflated into this view.
		container = (LinearLayout)findViewById(R.id.d_popup_provice_level2_layout);
		nameView = (TextView) view.findViewById(R.id.d_popup_provice_level2_name);
		nameView.setText(name);
	}

	public void setName(String name) {
		nameView.setText(name);
	}
}
