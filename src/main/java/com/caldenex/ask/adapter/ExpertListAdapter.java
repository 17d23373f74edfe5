/*
 * Binds expert search results to family_doctor_list_item rows through DoctorAdapter's shared row
 * holder. Name, title, department, hospital and photo URL are read by position from the
 * ExpertSearchData set through setData. The photo loads through Universal Image Loader.
 */
package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.caldenex.ask.R;
import com.caldenex.ask.data.ExpertSearchData;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Experts found by a search or a hot word: photo, name, title, department and hospital.
 */
public final class ExpertListAdapter extends BaseAdapter {

	private Context context;
	private ExpertSearchData data;

	public ExpertListAdapter(Context context) {
		this.context = context;
	}

	public final void setData(ExpertSearchData data) {
		this.data = data;
	}

	@Override
	public final int getCount() {
		// With no data yet the list is empty, so the adapter can be attached before a search
		// returns.
		return data == null ? 0 : data.getCount();
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		DoctorAdapter.DoctorRowHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.family_doctor_list_item, parent, false);
			holder = new DoctorAdapter.DoctorRowHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (DoctorAdapter.DoctorRowHolder) convertView.getTag();
		}
		// The speciality view is not written here, so it shows whatever the layout puts in it.
		holder.nameView.setText(data.getName(position));
		holder.titleView.setText(data.getTitle(position));
		holder.departmentView.setText(data.getDepartment(position));
		holder.hospitalView.setText(data.getHospital(position));
		ImageLoader.getInstance().displayImage(data.getPhotoUrl(position), holder.photoView);
		return convertView;
	}
}
