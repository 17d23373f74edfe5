/*
 * Builds numbered place rows from whichever loader the type selects. The list is read from that
 * loader again on every call, so counts and rows follow its latest contents. Both loaders are set
 * after construction; until the selected one is set, or while its getList returns null, there are
 * no rows. getView casts each item to Hospital, so the selected list must hold Hospital objects.
 */
package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldenex.ask.R;
import com.caldenex.ask.data.DrugstoreLoader;
import com.caldenex.ask.data.HospitalLoader;
import com.caldenex.doc.model.Hospital;

import java.util.List;

/**
 * The hospitals or drugstores near the user, numbered as on the map: name, address and distance.
 * The type given at creation ("hospital" or another) picks which loader's list is shown.
 */
public final class HospitalListAdapter extends BaseAdapter {

	private Context context;
	private String type;
	private HospitalLoader hospitalLoader;
	private DrugstoreLoader drugstoreLoader;

	public HospitalListAdapter(Context context, String type) {
		this.context = context;
		this.type = type;
	}

	public final void setHospitalLoader(HospitalLoader loader) {
		this.hospitalLoader = loader;
	}

	public final void setDrugstoreLoader(DrugstoreLoader loader) {
		this.drugstoreLoader = loader;
	}

	/**
	 * Only the exact string "hospital" selects the hospital loader. Any other type, null included,
	 * falls through to the drugstore loader.
	 */
	private List places() {
		if ("hospital".equals(type)) {
			return hospitalLoader == null ? null : hospitalLoader.getList();
		}
		return drugstoreLoader == null ? null : drugstoreLoader.getList();
	}

	@Override
	public final int getCount() {
		List list = places();
		return list == null ? 0 : list.size();
	}

	@Override
	public final Object getItem(int position) {
		return places().get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.search_hospital_item, parent, false);
		}
		// Rows are numbered from one: position 0 shows "1. " before the name, and position 4 shows
		// "5. ".
		Hospital place = (Hospital) places().get(position);
		((TextView) convertView.findViewById(R.id.hosName)).setText((position + 1) + ". " + place.getName());
		((TextView) convertView.findViewById(R.id.hosAddress)).setText(place.getAddress());
		((TextView) convertView.findViewById(R.id.distance)).setText(place.getDistance());
		return convertView;
	}
}
