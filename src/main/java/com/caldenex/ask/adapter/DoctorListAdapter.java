/*
 * Binds expert rows from the family_doctor_list_item layout to the DoctorListModel given at
 * construction. It reuses DoctorAdapter's row holder, so the views are looked up once per row.
 * Each bind sets name, title, department, hospital and speciality by position and loads the photo
 * URL through Universal Image Loader.
 */
package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.caldenex.ask.R;
import com.caldenex.doc.data.DoctorListModel;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Experts of a department or a designation: photo, name, title, department, hospital and speciality.
 */
public final class DoctorListAdapter extends BaseAdapter {

	private Context context;
	private DoctorListModel model;

	public DoctorListAdapter(Context context, DoctorListModel model) {
		this.context = context;
		this.model = model;
	}

	@Override
	public final int getCount() {
		return model.getCount();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position, not a doctor, so callers read the doctor's fields from the model
		// by that position.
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
		// The holder's price view is never written here, so it shows whatever the layout puts in
		// it.
		holder.nameView.setText(model.getName(position));
		holder.titleView.setText(model.getTitle(position));
		holder.departmentView.setText(model.getDepartment(position));
		holder.hospitalView.setText(model.getHospital(position));
		holder.goodAtView.setText(model.getGoodAt(position));
		ImageLoader.getInstance().displayImage(model.getPhotoUrl(position), holder.photoView);
		return convertView;
	}
}
