/*
 * Group row of the city picker showing one province name. The constructor inflates the level-one
 * cell into the row and keeps the name view and the dividing line view, and setName relabels a
 * recycled row.
 */
package com.caldenex.ill.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.ask.R;

public class CityAdapter$ProvinceView extends LinearLayout {
	final CityAdapter owner;
	private TextView nameView;
	View divider;

	public CityAdapter$ProvinceView(CityAdapter owner, Context context, String name) {
		super(context);
		this.owner = owner;
		LayoutInflater li = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The row has no parent yet, so it is its own root and the cell's views become children of
		// this LinearLayout.
		View view = li.inflate(R.layout.d_cell_set_city_level1, (ViewGroup) getRootView(), true);
		nameView = (TextView) view.findViewById(R.id.d_popup_provice_level1_name);
		nameView.setText(name);
		divider = view.findViewById(R.id.d_popup_provice_level1_dividing_line);
	}

	public void setName(String name) {
		nameView.setText(name);
	}
}
